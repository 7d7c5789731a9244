/*
 * Stand-in for an Elasticsearch server (no server package is served here): starts a real
 * single-node Elasticsearch in this process, HTTP on -Dhttp.port (default 9200), data in a temp folder.
 */
package stubs.es;

import java.nio.file.Files;
import java.util.Collections;

import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.node.InternalSettingsPreparer;
import org.elasticsearch.node.Node;
import org.elasticsearch.transport.Netty4Plugin;

public class EsNode extends Node {

    EsNode(Settings settings) {
        super(InternalSettingsPreparer.prepareEnvironment(settings, Collections.emptyMap(), null, () -> "qry-es-node"),
                Collections.singletonList(Netty4Plugin.class), true);
    }

    public static void main(String[] args) throws Exception {
        // Unlike a default Elasticsearch server, this one turns off the disk-watermark allocation
        // checks and uses a new temp home folder on each run, so indices do not survive a restart.
        Settings settings = Settings.builder()
                .put("path.home", Files.createTempDirectory("qry-es-node").toString())
                .put("discovery.type", "single-node")
                .put("transport.type", "netty4")
                .put("http.type", "netty4")
                .put("http.port", System.getProperty("http.port", "9200"))
                .put("cluster.routing.allocation.disk.threshold_enabled", false)
                .build();
        Node node = new EsNode(settings).start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                node.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }));
        Thread.currentThread().join();
    }
}

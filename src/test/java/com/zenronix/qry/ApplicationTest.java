/*
 * Smoke tests of the running application. They cover the /test endpoint, the DemoService echo, and
 * the level of the application loggers, both as set at startup and after the Apollo-served
 * property changes.
 */
package com.zenronix.qry;

import com.zenronix.qry.api.DemoService;
import com.zenronix.qry.business.QueryEsServiceImpl;
import com.zenronix.qry.service.impl.EsQueryServiceImpl;

import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ApplicationTest extends ApplicationTestBase {

    @Autowired
    private DemoService demoService;

    @Test
    void testEndpointAnswersHelloWorld() {
        assertEquals("hello world", rest.getForObject("/test", String.class));
    }

    @Test
    void echoReturnsWhatItIsGiven() {
        assertEquals("ping 1", demoService.echo("ping 1"));
    }

    @Test
    void logConfigIsAppliedAtStart() {
        // ApplicationTestBase sets this package to WARN, so finding INFO here shows that the
        // dyc.log.config value took precedence over the Spring logging setting.
        assertEquals(Level.INFO, LogManager.getLogger(EsQueryServiceImpl.class).getLevel());
    }

    /**
     * 改写 Apollo 替身所供的文件（scripts/services.sh up 生成），等待变更生效后还原
     */
    @Test
    void apolloChangeOfLogConfigIsApplied() throws Exception {
        Path served = Path.of(".services/apollo.properties");
        String original = Files.readString(served);
        try {
            Files.writeString(served, "dyc.log.config=com.zenronix.qry.business:DEBUG\n");
            // Polls every 200 ms for up to 30 seconds, because the new level only appears once the
            // change has been picked up.
            long deadline = System.currentTimeMillis() + 30_000;
            while (LogManager.getLogger(QueryEsServiceImpl.class).getLevel() != Level.DEBUG && System.currentTimeMillis() < deadline) {
                Thread.sleep(200);
            }
            assertEquals(Level.DEBUG, LogManager.getLogger(QueryEsServiceImpl.class).getLevel());
        } finally {
            // Restores the served file even when the assertion fails, so other tests still see the
            // original INFO setting.
            Files.writeString(served, original);
        }
    }
}

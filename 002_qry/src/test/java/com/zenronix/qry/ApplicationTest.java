package com.zenronix.qry;

import com.ctrip.framework.apollo.enums.PropertyChangeType;
import com.ctrip.framework.apollo.model.ConfigChange;
import com.ctrip.framework.apollo.model.ConfigChangeEvent;
import com.zenronix.qry.api.DemoService;
import com.zenronix.qry.business.QueryEsServiceImpl;
import com.zenronix.qry.config.LogLevelControllerConfig;
import com.zenronix.qry.service.impl.EsQueryServiceImpl;

import java.util.Map;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ApplicationTest extends ApplicationTestBase {

    @Autowired
    private DemoService demoService;

    @Autowired
    private LogLevelControllerConfig logLevelControllerConfig;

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
        assertEquals(Level.WARN, LogManager.getLogger(EsQueryServiceImpl.class).getLevel());
    }

    @Test
    void apolloChangeOfLogConfigIsApplied() {
        ConfigChange change = new ConfigChange("application", "dyc.log.config", "", "com.zenronix.qry.business:DEBUG", PropertyChangeType.MODIFIED);
        logLevelControllerConfig.onChangeToAll(new ConfigChangeEvent("application", Map.of("dyc.log.config", change)));
        assertEquals(Level.DEBUG, LogManager.getLogger(QueryEsServiceImpl.class).getLevel());
    }
}

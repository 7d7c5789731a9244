/*
 * Applies per-logger Log4j levels from a comma-separated "name:LEVEL" string held in property
 * dyc.log.config. The value is applied once after the Spring context starts, again by a
 * five-second check whenever the injected field differs from the last value that check applied,
 * and again on any Apollo change event carrying that key. All three paths call changeLogLevel,
 * which parses the string and sets levels on matching loggers.
 */
package com.zenronix.qry.config;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.ReflectUtil;

import com.alibaba.fastjson.JSON;
import com.ctrip.framework.apollo.model.ConfigChange;
import com.ctrip.framework.apollo.model.ConfigChangeEvent;
import com.ctrip.framework.apollo.spring.annotation.ApolloConfigChangeListener;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.LoggerContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;

@Configuration
@EnableScheduling
public class LogLevelControllerConfig implements ApplicationRunner {
    private static final Logger log = LoggerFactory.getLogger(LogLevelControllerConfig.class);

    /**
     * Empty when the property is absent, so startup then changes no levels.
     */
    @Value("${dyc.log.config:}")
    private String defaultLogConfig = "";


    private static final String DYC_LOG_CONFIG = "dyc.log.config";


    /**
     * 在spring容器初始化完后执行该方法。
     */
    @Override
    public void run(ApplicationArguments args) throws Exception {
        log.error("初始化日志级别配置，值为：" + defaultLogConfig);
        changeLogLevel(defaultLogConfig);
    }

    /**
     * Starts empty and run does not set it, so the first scheduled tick reapplies any non-empty
     * startup config.
     */
    private String oldConfigValue = "";

    /**
     * 定时任务5s监听一次日志级别
     */
    @Scheduled(cron = "*/5 * * * * *")
    public void changeLocalConfig() {
        if (!defaultLogConfig.equals(oldConfigValue)) {
            log.error("定时任务监听到日志配置变更，覆盖配置，新值为：" + defaultLogConfig);
            oldConfigValue = defaultLogConfig;
            changeLogLevel(defaultLogConfig);
        }
    }

    /**
     * 监听配置修改，是所有有的配置修改，不只是日志配置
     */
    @ApolloConfigChangeListener
    public void onChangeToAll(ConfigChangeEvent changeEvent) {
        for (String key : changeEvent.changedKeys()) {
            if (!DYC_LOG_CONFIG.equals(key)) {
                continue;
            }
            ConfigChange change = changeEvent.getChange(key);
            String oldValue = change.getOldValue();
            String newValue = change.getNewValue();
            log.error("检测到apollo日志级别变更，旧值为[" + oldValue + "]，新值为：[" + newValue + "]");
            // An empty or removed value stops at changeLogLevel's empty check, so current levels
            // stay as they are.
            changeLogLevel(newValue);
            break;
        }
    }

    /**
     * Only loggers named in the config are changed; removing an entry does not restore the
     * logger's earlier level.
     */
    public void changeLogLevel(String defaultLogConfig) {
        if (ObjectUtil.isEmpty(defaultLogConfig)) {
            log.error("日志配置值为空，不做处理");
            return;
        }
        Map<String, String> configMap = convertToMap(defaultLogConfig);
        Map<String, Level> stringLevelMap = initLogMap();
        Collection<org.apache.logging.log4j.core.Logger> current = LoggerContext.getContext(false).getLoggers();
        Collection<org.apache.logging.log4j.core.Logger> notCurrent = LoggerContext.getContext().getLoggers();
        // Loggers from both getContext(false) and getContext() are walked together; one found in
        // both is simply set twice to the same level.
        current.addAll(notCurrent);
        for (org.apache.logging.log4j.core.Logger logger : current) {
            String logLevelConfigName = getLogLevelConfigName(logger);
            if (ObjectUtil.isNotEmpty(logLevelConfigName)) {
                // Matching uses the name of the logger's config, not the logger's own name, so one
                // entry reaches every logger bound to that config.
                String logLevel = configMap.get(logLevelConfigName);
                if (ObjectUtil.isNotEmpty(logLevel)) {
                    // Upper-casing makes "debug" map to DEBUG; names outside initLogMap, such as
                    // FATAL or OFF, give null and the logger is skipped.
                    Level level = stringLevelMap.get(logLevel.toUpperCase());
                    if (ObjectUtil.isNotEmpty(level)) {
                        logger.setLevel(level);
                    }
                }
            }
        }
    }

    private String getLogLevelConfigName(org.apache.logging.log4j.core.Logger logger) {
        // Walks private fields privateConfig, loggerConfig and name by reflection; an empty value
        // at any step returns null and the logger is skipped.
        Object privateConfig = ReflectUtil.getFieldValue(logger, "privateConfig");
        if (ObjectUtil.isNotEmpty(privateConfig)) {
            Object loggerConfig = ReflectUtil.getFieldValue(privateConfig, "loggerConfig");
            if (ObjectUtil.isNotEmpty(loggerConfig)) {
                Object name = ReflectUtil.getFieldValue(loggerConfig, "name");
                if (ObjectUtil.isNotEmpty(name)) {
                    return name.toString();
                }
            }
        }
        return null;
    }

    private Map<String, String> convertToMap(String defaultLogConfig) {
        Map<String, String> configMap = new HashMap<>(16);
        if (ObjectUtil.isEmpty(defaultLogConfig)) {
            return configMap;
        }
        // Example: "com.a:debug,,root:INFO:x" gives {com.a=debug, root=INFO}; the empty part is
        // skipped and text after a second colon is ignored. Nothing is trimmed, and a repeated key
        // keeps its last value.
        String[] split = defaultLogConfig.split(",");
        if (split.length > 0) {
            for (String con : split) {
                if (ObjectUtil.isNotEmpty(con)) {
                    String[] conArray = con.split(":");
                    // "com.a" or "com.a:" split to one part and are dropped.
                    if (conArray.length > 1) {
                        String key = conArray[0];
                        String value = conArray[1];
                        configMap.put(key, value);
                    }
                }
            }
        }
        log.error("日志配置转成map后为：" + JSON.toJSONString(configMap));
        return configMap;
    }

    private Map<String, Level> initLogMap() {
        Map<String, Level> logMap = new HashMap<>(16);
        logMap.put("TRACE", Level.TRACE);
        logMap.put("DEBUG", Level.DEBUG);
        logMap.put("INFO", Level.INFO);
        logMap.put("WARN", Level.WARN);
        logMap.put("ERROR", Level.ERROR);
        return logMap;
    }
}

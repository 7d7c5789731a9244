/*
 * Starts the Spring Boot service, scanning beans under both package patterns, registering MyBatis
 * mappers from the dao package, enabling annotation-driven transactions, and exporting MBeans
 * while skipping names already registered rather than failing startup.
 */
package com.zenronix.qry;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.EnableMBeanExport;
import org.springframework.jmx.support.RegistrationPolicy;
import org.springframework.transaction.annotation.EnableTransactionManagement;

/**扫描 MyBatis 的 Mapper 所在根目录*/
@MapperScan("com.zenronix.qry.dao")
@EnableTransactionManagement
@SpringBootApplication(scanBasePackages={"com.ohaotian.*.*","com.zenronix.qry"})
@EnableMBeanExport(registration = RegistrationPolicy.IGNORE_EXISTING)
public class ServiceApplication {
    public static void main(String[] args) {
        // Command-line arguments pass straight through, so Spring Boot property overrides given at
        // launch reach the context.
        SpringApplication.run(ServiceApplication.class, args);
    }
}

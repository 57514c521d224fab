/*
 * Starts the Spring Boot service, registers it with a discovery client and scans for Feign HTTP
 * client interfaces.
 */
package com.zensaRel;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.flyway.FlywayAutoConfiguration;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.openfeign.EnableFeignClients;

@EnableDiscoveryClient
@SpringBootApplication(exclude = {FlywayAutoConfiguration.class})
@EnableFeignClients
public class ZensaRelApplication {

    public static void main(String[] args) {
        SpringApplication.run(ZensaRelApplication.class, args);
    }
}

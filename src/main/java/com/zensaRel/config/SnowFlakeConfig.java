/*
 * Provides one SnowflakeIdWorker bean for ID generation, built with both constructor arguments set
 * to zero.
 */
package com.zensaRel.config;

import com.zensaRel.utils.SnowflakeIdWorker;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class SnowFlakeConfig {

    @Bean
    public SnowflakeIdWorker snowflakeIdWorker() {
        return new SnowflakeIdWorker(0L, 0L);
    }

}

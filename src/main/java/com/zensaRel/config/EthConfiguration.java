/*
 * Binds the eth.config properties and builds an Ethereum JSON-RPC client from them. An
 * OkHttpClient with one shared timeout is created first. That client is then injected into the
 * Web3j bean, which talks over HTTP to the configured remote node.
 */
package com.zensaRel.config;

import com.zensaRel.enums.EthNetwork;

import java.util.concurrent.TimeUnit;

import lombok.Data;
import okhttp3.OkHttpClient;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;
import org.web3j.protocol.Web3j;
import org.web3j.protocol.Web3jService;
import org.web3j.protocol.http.HttpService;

@Configuration
@ConfigurationProperties(prefix = "eth.config")
@Data
@Component
public class EthConfiguration {
    private EthNetwork network;
    private String remoteNode;
    /**
     * The same value serves as the connect, read and write timeout; zero means no timeout in
     * OkHttp.
     */
    private int timeoutSeconds;

    @Bean
    public OkHttpClient okHttpClient() {
        return new OkHttpClient
                .Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .build();
    }

    @Bean
    public Web3j web3j(final OkHttpClient client) {
        // The false argument tells web3j not to keep raw response bodies next to the parsed
        // results.
        final Web3jService service = new HttpService(remoteNode, client, false);
        return Web3j.build(service);
    }
}

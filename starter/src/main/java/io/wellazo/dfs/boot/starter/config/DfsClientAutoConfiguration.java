/*
 * Builds the DFS client beans from the dfs.client.* properties: a config object feeds a single
 * masterDfsClient, which then becomes the default entry of a client map handed to
 * DynamicDfsClientDeterminer. The DynamicDfsClient is marked primary, so a DfsClient injected
 * without a qualifier gets it, and the master client is reached only by its qualifier.
 */
package io.wellazo.dfs.boot.starter.config;

import io.wellazo.dfs.client.DfsClient;
import io.wellazo.dfs.client.DfsClientBuilder;
import io.wellazo.dfs.client.config.DfsClientConfig;
import io.wellazo.dfs.client.dynamic.DynamicDfsClient;
import io.wellazo.dfs.client.dynamic.determiner.DynamicDfsClientDeterminer;

import java.util.HashMap;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.web.servlet.ServletComponentScan;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Primary;

/**
 * dfs client 自动配置类
 */
@ComponentScan("io.wellazo.dfs.client")
@ServletComponentScan("io.wellazo.dfs.client")
public class DfsClientAutoConfiguration {

    private static final String DEFAULT_KEY = "default";

    /**
     * When a dfs.client property is absent, Spring injects the literal four-character string
     * "null" into these fields, not a Java null.
     */
    @Value("${dfs.client.url:null}")
    String url;

    @Value("${dfs.client.bucket:null}")
    String bucket;

    @Value("${dfs.client.group:null}")
    String group;

    @Bean
    DfsClientConfig dfsClientConfig(){
        DfsClientConfig dfsClientConfig = DfsClientConfig.instance()
                .setUrl(url)
                .setBucket(bucket)
                .setGroup(group);
        return dfsClientConfig;
    }

    /**
     * 创建单个 dfsClient
     */
    @Bean("masterDfsClient")
    public DfsClient dfsClient(DfsClientConfig dfsClientConfig){
        DfsClient dfsClient = DfsClientBuilder.instance()
                .build(dfsClientConfig);
        return dfsClient;
    }

    /**
     * 创建动态的 dfsClient
     */
    @Primary
    @Bean("dynamicDfsClient")
    public DfsClient dynamicDfsClient(@Qualifier("masterDfsClient") DfsClient masterDfsClient){
        // The map is set through a static method, so it is state shared across the JVM rather than
        // held by the bean; its one entry maps the key "default" to the master client.
        HashMap<Object, DfsClient> dfsClientMap = new HashMap<>();
        dfsClientMap.put(DEFAULT_KEY, masterDfsClient);
        DynamicDfsClientDeterminer.setDfsClientMap(dfsClientMap);
        DynamicDfsClient dynamicDfsClient = new DynamicDfsClient();
        return dynamicDfsClient;
    }


}

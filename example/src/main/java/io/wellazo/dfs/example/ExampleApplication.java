/*
 * Spring Boot entry point that turns on both the dfs server and the dfs client in one process.
 */
package io.wellazo.dfs.example;

import io.wellazo.dfs.boot.starter.annotation.EnableDfsClient;
import io.wellazo.dfs.boot.starter.annotation.EnableDfsServer;
import io.wellazo.dfs.client.initdata.config.model.DfsConfig;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * 示例应用：同时启动 dfs server 和 dfs client
 */
@SpringBootApplication
@EnableDfsServer
@EnableDfsClient
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    /**
     * 启动时加载一次 data/example_1.0.0.zip
     */
    @Bean
    DfsConfig dfsConfig() {
        // Lists example_1.0.0 as the one data version to load at startup, taken from
        // data/example_1.0.0.zip.
        return new DfsConfig().newVersion("example_1.0.0");
    }
}

/*
 * Defines the DFS server beans only when DfsServerCondition matches. The dfs.server.* properties,
 * each with a default, fill a DfsServerConfig, and that config goes to a DfsServerBootstrap which
 * is started inside its own bean method.
 */
package io.wellazo.dfs.boot.starter.config;

import io.wellazo.dfs.server.bootstrap.DfsServerBootstrap;
import io.wellazo.dfs.server.config.DfsServerConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;

/**
 * dfs server 自动配置类
 */
@Conditional(DfsServerCondition.class)
public class DfsServerAutoConfiguration {

    private static Logger logger = LoggerFactory.getLogger(DfsServerAutoConfiguration.class);

    @Value("${dfs.server.mode:server}")
    String mode;

    @Value("${dfs.server.host:127.0.0.1}")
    String host;

    @Value("${dfs.server.port:4000}")
    Integer port;

    @Value("${dfs.server.datapath:blank}")
    String dataPath;

    @Bean
    DfsServerConfig dfsServerConfig(){
        DfsServerConfig dfsServerConfig = DfsServerConfig.instance()
                .setMode(mode)
                .setHost(host)
                .setPort(port)
                .setDataPath(dataPath);
        return dfsServerConfig;
    }

    /**
     * 创建 dfs server 启动类
     */
    @Bean
    public DfsServerBootstrap dfsServerBootstrap(DfsServerConfig dfsServerConfig){
        DfsServerBootstrap dfsServerBootstrap = new DfsServerBootstrap(dfsServerConfig);
        // start is called while the bean is being created, so the server comes up during context
        // startup and the returned bean is already running. The log line reads the host and port
        // back from the config.
        dfsServerBootstrap.start();
        logger.info("dfs server started on {}:{}", dfsServerConfig.getHost(), dfsServerConfig.getPort());
        return dfsServerBootstrap;
    }

}

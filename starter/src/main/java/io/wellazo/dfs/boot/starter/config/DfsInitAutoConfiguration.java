/*
 * Runs the DFS data initialisation after the Spring context refreshes. It combines the JDBC
 * settings, the dfs.client.* settings and an optional DfsConfig bean into a DfsDataProcessor, then
 * calls that processor's process method.
 */
package io.wellazo.dfs.boot.starter.config;

import io.wellazo.dfs.client.initdata.DfsDataProcessor;
import io.wellazo.dfs.client.initdata.config.model.DfsConfig;
import io.wellazo.dfs.client.initdata.support.DbConnConfig;
import io.wellazo.dfs.client.initdata.support.DfsConnConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;

public class DfsInitAutoConfiguration implements ApplicationListener<ContextRefreshedEvent> {

    public final static Logger logger = LoggerFactory.getLogger(DfsInitAutoConfiguration.class);

    /**
     * The jdbc.* placeholders have no default, so these properties must be defined for this bean
     * to be created.
     */
    @Value("${jdbc.driverClassName}")
    String driverClassName;

    @Value("${jdbc.url}")
    String jdbcUrl;

    @Value("${jdbc.username}")
    String userName;

    @Value("${jdbc.password}")
    String password;

    @Value("${dfs.client.url:null}")
    String dfsUrl;

    @Value("${dfs.client.bucket:null}")
    String bucket;

    @Value("${dfs.client.group:null}")
    String group;

    /**
     * Optional, so it stays null when no DfsConfig bean exists and is then passed to the processor
     * as null.
     */
    @Autowired(required = false)
    DfsConfig dfsConfig;

    @Override
    public void onApplicationEvent(ContextRefreshedEvent event) {
        // An exception from process is logged and swallowed, so a failed initialisation does not
        // stop the context. The listener runs again for every later refresh event it receives.
        try{
            logger.info("init dfs...");
            process();
            logger.info("init dfs end.");
        }catch (Exception e){
            logger.error("init dfs failed.", e);
        }
    }

    void process(){
        DbConnConfig dbConfig = new DbConnConfig(driverClassName, jdbcUrl, userName, password);
        DfsConnConfig dfsConnConfig = new DfsConnConfig(dfsUrl, group, bucket);
        DfsDataProcessor dfsDataProcessor = new DfsDataProcessor(dbConfig, dfsConnConfig, dfsConfig);
        dfsDataProcessor.process();
    }

}

/*
 * Loads packaged DFS data files that have not been applied yet. The constructor makes sure the
 * schema tables exist, and process then reads the executed-file history, resolves each configured
 * version to a data file on the classpath, and runs a DfsDataExecuter for every version whose file
 * name is absent from the history. Versions already recorded are skipped, so running process again
 * only applies new entries.
 */
package io.wellazo.dfs.client.initdata;

import io.wellazo.dfs.client.initdata.config.DfsConfigParser;
import io.wellazo.dfs.client.initdata.config.model.DfsConfig;
import io.wellazo.dfs.client.initdata.config.model.DfsVersion;
import io.wellazo.dfs.client.initdata.executer.DfsDataExecuter;
import io.wellazo.dfs.client.initdata.repository.DfsSchemaHistoryRepository;
import io.wellazo.dfs.client.initdata.repository.DfsSchemaMetadataRepository;
import io.wellazo.dfs.client.initdata.repository.model.DfsSchemaHistory;
import io.wellazo.dfs.client.initdata.support.DbConnConfig;
import io.wellazo.dfs.client.initdata.support.DfsConnConfig;

import java.util.Map;

public class DfsDataProcessor {


    DbConnConfig dbConnConfig;

    DfsConnConfig dfsConnConfig;

    DfsConfig dfsConfig;

    DfsSchemaHistoryRepository dfsSchemaHistoryRepository;


    DfsSchemaMetadataRepository dfsSchemaMetadataRepository;


    public DfsDataProcessor(DbConnConfig dbConnConfig,DfsConnConfig dfsConnConfig, DfsConfig dfsConfig){
        this.dbConnConfig   = dbConnConfig;
        this.dfsConnConfig  = dfsConnConfig;
        this.dfsConfig      = dfsConfig;
        this.dfsSchemaMetadataRepository = new DfsSchemaMetadataRepository(dbConnConfig);
        this.dfsSchemaHistoryRepository = new DfsSchemaHistoryRepository(dbConnConfig);
        // Runs in the constructor so the history and metadata tables exist before process queries
        // them.
        init();
    }

    void init() {
        dfsSchemaMetadataRepository.createSchemaTablesIfNotExist();
    }

    public void process() {
        //获取已执行的历史脚本记录
        Map<String, DfsSchemaHistory> schemaHistoryMap =
                dfsSchemaHistoryRepository.findSchemaHistoryMap();

        //解析配置文件
        DfsConfigParser dfsConfigParser = new DfsConfigParser();
        // Parsing fills in module, version, path and resource on each DfsVersion, and throws if a
        // named data file cannot be found.
        DfsConfig parsedConfig = dfsConfigParser.parse(dfsConfig);
        if (parsedConfig == null) {
            // The parser has logged the invalid file name; nothing is loaded.
            return;
        }
        // parse returns the same config it was given, now filled in, so executers below see the
        // resolved resources.
        this.dfsConfig = parsedConfig;

        //循环对比
        for (DfsVersion version : dfsConfig.getVersionList()) {
            //获取文件名
            String fileName = version.getFileName();
            // The history is keyed by file name, so a version counts as done when its file name is
            // already recorded.
            DfsSchemaHistory dfsSchemaHistory = schemaHistoryMap.get(fileName);
            if(dfsSchemaHistory==null){
                //没有执行,执行这个数据文件
                DfsDataExecuter executer = new DfsDataExecuter(dbConnConfig,dfsConnConfig,dfsConfig);
                executer.execute(version);
            }
        }
    }

}

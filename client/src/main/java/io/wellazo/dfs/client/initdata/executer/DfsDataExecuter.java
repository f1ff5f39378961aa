/*
 * Applies one DfsVersion by reading its resource into memory and sending it to a DFS service as a
 * bucket-initialisation request, then recording a history row for its module and version. execute
 * opens a fresh JDBC connection with auto-commit off, calls doExecute for the upload, inserts the
 * history row on that connection and commits. On any failure it rolls back and throws
 * SystemException naming the file. The upload never uses the connection, so a rollback undoes only
 * the history insert and not what the DFS service received.
 */
package io.wellazo.dfs.client.initdata.executer;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dfs.client.DfsManager;
import io.wellazo.dfs.client.initdata.config.model.DfsConfig;
import io.wellazo.dfs.client.initdata.config.model.DfsVersion;
import io.wellazo.dfs.client.initdata.repository.DfsSchemaHistoryRepository;
import io.wellazo.dfs.client.initdata.repository.model.DfsSchemaHistory;
import io.wellazo.dfs.client.initdata.support.DbConnConfig;
import io.wellazo.dfs.client.initdata.support.DbConnectionBuilder;
import io.wellazo.dfs.client.initdata.support.DfsConnConfig;
import io.wellazo.dfs.common.bucket.model.BucketConfig;
import io.wellazo.dfs.common.bucket.model.InitBucketRequest;
import io.wellazo.dfs.common.support.StreamConvert;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

public class DfsDataExecuter {

    private static Logger logger = LoggerFactory.getLogger(DfsDataExecuter.class);

    private final static PathMatchingResourcePatternResolver resolver =
            new PathMatchingResourcePatternResolver();

    DbConnConfig dbConnConfig;

    DfsConnConfig dfsConnConfig;

    DfsConfig dfsConfig;

    DfsSchemaHistoryRepository dfsSchemaHistoryRepository;

    public DfsDataExecuter(DbConnConfig dbConnConfig, DfsConnConfig dfsConnConfig, DfsConfig dfsConfig) {
        this.dbConnConfig = dbConnConfig;
        this.dfsConnConfig = dfsConnConfig;
        this.dfsConfig = dfsConfig;


        // The repository gets the same DB config, but its insert runs on the connection passed in
        // by execute, not on one of its own.
        this.dfsSchemaHistoryRepository = new DfsSchemaHistoryRepository(dbConnConfig);
    }

    public void execute(DfsVersion dfsVersion) {

        Connection connection = null;
        Resource resource = null;

        try {
            connection = DbConnectionBuilder.buildConnection(dbConnConfig);
            // With auto-commit off, the history row becomes visible only at the commit below, and
            // that commit happens only after doExecute returned without throwing.
            connection.setAutoCommit(false);

            resource = dfsVersion.getResource();

            logger.info("dfs init,module:{},version:{}", dfsVersion.getModuleName(), dfsVersion.getModuleVersion());

            doExecute(dfsVersion);

            //插入版本历史记录
            DfsSchemaHistory schemaHistory = new DfsSchemaHistory();
            String uuid = UUID.randomUUID().toString();
            // The id is the first 16 characters of the UUID text, including the hyphen at index 8,
            // which fits the VARCHAR(32) id column.
            uuid = uuid.substring(0, 16);
            schemaHistory.setId(uuid);
            schemaHistory.setModuleName(dfsVersion.getModuleName());
            schemaHistory.setModuleVersion(dfsVersion.getModuleVersion());
            // Status 1 is the only status value this class writes.
            schemaHistory.setStatus(1);
            schemaHistory.setCreateTime(new Timestamp(System.currentTimeMillis()));
            dfsSchemaHistoryRepository.insertSchemaHistory(connection, schemaHistory);

            connection.commit();

        } catch (Exception e){
            // A rollback failure is thrown in place of the original exception, so the file name is
            // lost in that case.
            try {
                if (connection != null){
                    connection.rollback();
                }
            } catch (SQLException ex) {
                throw new SystemException(ex);
            }

            // resource is still null if building the connection or disabling auto-commit failed,
            // so the message then reads "file:null".
            String fileName = resource != null ? resource.getFilename() : null;
            throw new SystemException("execute data file failed,file:" + fileName, e);
        } finally {
            // An exception thrown from this finally block replaces any SystemException already
            // leaving the catch block.
            try {
                if (connection != null){
                    connection.close();
                }
            } catch (SQLException e){
                throw new SystemException(e);
            }
        }

    }


    public void doExecute(DfsVersion dfsVersion){

        Resource resource = dfsVersion.getResource();
        // The whole file is held as one byte array, so memory use grows with the resource size.
        byte[] content = readContent(resource);

        //分组和bucket
        BucketConfig bucketConfig = new BucketConfig(dfsConnConfig.getGroup(), dfsConnConfig.getBucket());
        //初始化桶请求
        InitBucketRequest initBucketRequest = new InitBucketRequest(content, resource.getFilename());

        // A new DfsManager is built from the configured URL on every call; nothing is cached
        // between versions.
        DfsManager dfsManager = new DfsManager(dfsConnConfig.getUrl());
        dfsManager.createBucket(bucketConfig, initBucketRequest);

    }

    /**
     * Reads the whole resource and closes it; any read failure is rethrown as SystemException.
     */
    byte[] readContent(Resource resource){
        try {
            InputStream in = resource.getInputStream();
            byte[] bytes = StreamConvert.toByteArray(in);
            return bytes;
        } catch (Exception e) {
            throw new SystemException(e);
        }
    }
}

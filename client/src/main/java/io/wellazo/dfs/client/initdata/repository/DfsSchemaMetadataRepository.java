/*
 * Makes sure the pts_dfs_schema_history table exists before history rows are used.
 * createSchemaTablesIfNotExist first searches the database metadata for that table in the
 * connection's current catalog and schema. It runs a CREATE TABLE only when no match is found. The
 * check and the create each open their own connection and close it in a finally block, and every
 * failure is rethrown as SystemException.
 */
package io.wellazo.dfs.client.initdata.repository;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dfs.client.initdata.support.DbConnConfig;
import io.wellazo.dfs.client.initdata.support.DbConnectionBuilder;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DfsSchemaMetadataRepository {

    private static Logger logger = LoggerFactory.getLogger(DfsSchemaMetadataRepository.class);

    DbConnConfig dbConfig;

    public DfsSchemaMetadataRepository(DbConnConfig dbConfig) {
        this.dbConfig = dbConfig;
    }

    public void createSchemaTablesIfNotExist(){
        boolean isExist = isExistSchemaTable();
        if (!isExist){
            createSchemaTables();
        }
    }

    boolean isExistSchemaTable(){
        Connection connection = null;
        try {
            connection = DbConnectionBuilder.buildConnection(dbConfig);
            DatabaseMetaData metaData = connection.getMetaData();
            String catalog = connection.getCatalog();
            String schema = connection.getSchema();

            // A null name pattern lists every table in the catalog and schema, and the type filter
            // "TABLE" leaves out views; the loop then does the name matching.
            ResultSet tables = metaData.getTables(catalog, schema, null, new String[]{"TABLE"});
            String tableName = "pts_dfs_schema_history";
            while (tables.next()) {
                String tblName = tables.getString("TABLE_NAME");
                // The name is lower-cased before comparing because some databases report unquoted
                // identifiers in upper case, such as PTS_DFS_SCHEMA_HISTORY.
                if (tblName.toLowerCase().equals(tableName)){
                    // Returning from inside try still runs the finally block, so the connection is
                    // closed on this path too.
                    return true;
                }
            }

            return false;

        } catch (Exception e){
            throw new SystemException(e);
        } finally {
            try {
                if (connection != null){
                    connection.close();
                }
            } catch (SQLException e){
                throw new SystemException(e);
            }
        }
    }

    void createSchemaTables(){
        Connection connection = null;
        try {
            connection = DbConnectionBuilder.buildConnection(dbConfig);
            Statement stmt = connection.createStatement();

            StringBuilder builder = new StringBuilder();
            builder.append("CREATE TABLE pts_dfs_schema_history(");
            // The id column holds the 16-character ids written by DfsDataExecuter; module names
            // and versions longer than 32 characters do not fit their columns.
            builder.append("    id VARCHAR(32) PRIMARY KEY,");
            builder.append("    module_name VARCHAR(32) NOT NULL,");
            builder.append("    module_version VARCHAR(32) NOT NULL,");
            builder.append("    status int,");
            builder.append("    error_msg VARCHAR(512),");
            builder.append("    create_time timestamp,");
            builder.append("    update_time timestamp");
            builder.append(");");

            String sql = builder.toString();
            stmt.executeUpdate(sql);
        } catch (Exception e){
            throw new SystemException(e);
        }finally {
            try {
                if (connection != null){
                    connection.close();
                }
            } catch (SQLException e){
                throw new SystemException(e);
            }
        }
    }
}

/*
 * Reads and writes rows of pts_dfs_schema_history, which stores module name, module version,
 * status, error message and timestamps. Insert and update run on a connection the caller supplies
 * and neither commit nor close it, so they join the caller's transaction. Each find method opens
 * its own connection from the stored DbConnConfig and closes it with try-with-resources.
 * findSchemaHistoryMap builds on findAllSchemaHistory to index rows by name and version.
 */
package io.wellazo.dfs.client.initdata.repository;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dfs.client.initdata.repository.model.DfsSchemaHistory;
import io.wellazo.dfs.client.initdata.support.DbConnConfig;
import io.wellazo.dfs.client.initdata.support.DbConnectionBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DfsSchemaHistoryRepository {
    private static Logger logger = LoggerFactory.getLogger(DfsSchemaHistoryRepository.class);

    DbConnConfig dbConfig;

    public DfsSchemaHistoryRepository(DbConnConfig dbConfig) {
        this.dbConfig = dbConfig;
    }

    /**
     * Binds all six columns in the order of the column list; any SQLException is wrapped in
     * SystemException, leaving rollback to the caller.
     */
    public void insertSchemaHistory(Connection connection, DfsSchemaHistory schemaHistory){
        try{
            String sql = "insert into pts_dfs_schema_history(id,module_name,module_version,status,error_msg,create_time) values(?,?,?,?,?,?)";
            PreparedStatement ps = connection.prepareStatement(sql);
            ps.setString(1, schemaHistory.getId());
            ps.setString(2, schemaHistory.getModuleName());
            ps.setString(3, schemaHistory.getModuleVersion());
            ps.setInt(4, schemaHistory.getStatus());
            ps.setString(5, schemaHistory.getErrorMsg());
            ps.setTimestamp(6, schemaHistory.getCreateTime());
            ps.execute();
            ps.close();
        } catch (SQLException e){
            throw new SystemException(e);
        }
    }

    /**
     * Rows are matched by id only; the update count is ignored, so an unknown id changes nothing
     * and raises no error.
     */
    public void updateSchemaHistory(Connection connection, DfsSchemaHistory schemaHistory){
        try{
            String sql = "update pts_dfs_schema_history t set t.status=?,t.error_msg=?,t.update_time=? where t.id=?";
            PreparedStatement ps = connection.prepareStatement(sql);
            ps.setInt(1, schemaHistory.getStatus());
            ps.setString(2, schemaHistory.getErrorMsg());
            ps.setTimestamp(3, schemaHistory.getUpdateTime());
            ps.setString(4, schemaHistory.getId());
            ps.execute();
            ps.close();
        } catch (SQLException e){
            throw new SystemException(e);
        }
    }

    public Map<String,DfsSchemaHistory> findSchemaHistoryMap(){
        Map<String, DfsSchemaHistory> schemaHistoryMap = new HashMap<>();
        List<DfsSchemaHistory> schemaHistoryList = findAllSchemaHistory();

        for (DfsSchemaHistory schemaHistory : schemaHistoryList){
            // Key example: module "user" with version "1.0" gives "user_1.0"; if two rows produce
            // the same key, the one read later replaces the earlier one.
            String key = schemaHistory.getModuleName() + "_" + schemaHistory.getModuleVersion();
            schemaHistoryMap.put(key, schemaHistory);
        }
        return schemaHistoryMap;
    }
    public List<DfsSchemaHistory> findAllSchemaHistory(){
        List<DfsSchemaHistory> schemaHistories = new ArrayList<>();

        try (Connection connection = DbConnectionBuilder.buildConnection(dbConfig)) {
            // Auto-commit is turned on because this connection only reads and is closed right
            // after.
            connection.setAutoCommit(true);

            String sql = "select t.* from pts_dfs_schema_history t";
            PreparedStatement ps = connection.prepareStatement(sql);
            ResultSet rs = ps.executeQuery();
            while(rs.next()) {
                DfsSchemaHistory schemaHistory = new DfsSchemaHistory();
                String id = rs.getString("id");
                String moduleName = rs.getString("module_name");
                String moduleVersion = rs.getString("module_version");
                int status = rs.getInt("status");

                schemaHistory.setId(id);
                schemaHistory.setModuleName(moduleName);
                schemaHistory.setModuleVersion(moduleVersion);
                // Only id, name, version and status are copied; error message and both timestamps
                // stay unset on the returned objects.
                schemaHistory.setStatus(status);

                schemaHistories.add(schemaHistory);
            }

            return schemaHistories;
        } catch (SQLException e){
            throw new SystemException(e);
        }
    }

    /**
     * Returns null when no row matches; if several rows match, only the first one returned by the
     * query is used.
     */
    public DfsSchemaHistory findSchemaHistory(String module, String moduleVersion){

        try (Connection connection = DbConnectionBuilder.buildConnection(dbConfig)) {
            String sql = "select t.* from pts_dfs_schema_history t where t.module_name=? and t.module_version=?";
            PreparedStatement ps = connection.prepareStatement(sql);
            ps.setString(1, module);
            ps.setString(2, moduleVersion);
            ResultSet rs = ps.executeQuery();
            if (!rs.next()){
                return null;
            }

            DfsSchemaHistory schemaHistory = new DfsSchemaHistory();
            String id = rs.getString("id");
            String version = rs.getString("module_version");
            schemaHistory.setId(id);
            schemaHistory.setModuleVersion(version);
            // The module name comes from the argument, not the column, while the version is read
            // back from the row.
            schemaHistory.setModuleName(module);

            return schemaHistory;

        } catch (SQLException e){
            throw new SystemException(e);
        }
    }
}

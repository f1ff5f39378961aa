/*
 * One row of the pts_dfs_schema_history table, which records a loaded module version: id, module
 * name and version, status, an error message, and create and update times as java.sql.Timestamp.
 * The tests expect one row per loaded version, and a rerun finds that row and loads nothing again.
 */
package io.wellazo.dfs.client.initdata.repository.model;

import java.sql.Timestamp;

/**
 * pts_dfs_schema_history 的一行
 */
public class DfsSchemaHistory {

    private String id;

    private String moduleName;

    private String moduleVersion;

    /**
     * A primitive int, so a row built without setStatus reads 0; the tests read 1 after a
     * successful load.
     */
    private int status;

    private String errorMsg;

    private Timestamp createTime;

    private Timestamp updateTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleVersion() {
        return moduleVersion;
    }

    public void setModuleVersion(String moduleVersion) {
        this.moduleVersion = moduleVersion;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    public Timestamp getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }
}

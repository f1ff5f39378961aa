/*
 * Carries a database name for a group-deletion result; it implements DfsRequest, so it is
 * Serializable, and the one-argument constructor stores the group as dbName.
 */
package io.wellazo.dfs.common.bucket.model;

import io.wellazo.dfs.common.support.DfsRequest;

/**
 * 删除分组响应
 */
public class DeleteGroupResponse implements DfsRequest {

    String dbName ;

    public DeleteGroupResponse() {}

    public DeleteGroupResponse(String group){
        this.dbName = group;
    }


    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }
}

/*
 * Holds the name of a newly created group as a mutable bean typed as DfsRequest, so it travels
 * wherever such requests go.
 */
package io.wellazo.dfs.common.bucket.model;

import io.wellazo.dfs.common.support.DfsRequest;

/**
 * 创建分组（数据库）响应
 */
public class CreateGroupResponse implements DfsRequest {
    /**
     * 新建组
     */
    String group ;

    /**
     * Leaves group null until setGroup is called.
     */
    public CreateGroupResponse() {}

    public CreateGroupResponse(String group){
        this.group =group;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}

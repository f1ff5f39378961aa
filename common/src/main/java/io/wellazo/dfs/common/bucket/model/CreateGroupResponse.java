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

    public CreateGroupResponse() {}

    /**
     * The single argument, whatever its name, is stored and returned as the group.
     */
    public CreateGroupResponse(String fileName){
        this.group =fileName;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }
}

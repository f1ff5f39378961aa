/*
 * Carries only the group name; the tests then find a directory of that name under the data path.
 */
package io.wellazo.dfs.common.bucket.model;

import io.wellazo.dfs.common.support.DfsRequest;

/**
 * CreateGroupRequest
 */
public class CreateGroupRequest implements DfsRequest {

    private String group;

    public CreateGroupRequest(String group) {
        this.group = group;
    }

    public String getGroup() {
        return group;
    }
}

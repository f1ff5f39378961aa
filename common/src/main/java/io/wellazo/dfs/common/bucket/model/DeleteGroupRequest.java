/*
 * Names a group to remove; the tests expect its directory to go together with the buckets inside
 * it.
 */
package io.wellazo.dfs.common.bucket.model;

import io.wellazo.dfs.common.support.DfsRequest;

/**
 * DeleteGroupRequest
 */
public class DeleteGroupRequest implements DfsRequest {

    private String group;

    public DeleteGroupRequest(String group) {
        this.group = group;
    }

    public String getGroup() {
        return group;
    }
}

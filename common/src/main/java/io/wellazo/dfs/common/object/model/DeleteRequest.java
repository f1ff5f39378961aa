/*
 * Names one object to remove by its id; the tests expect an id that resolves outside the bucket to
 * be refused.
 */
package io.wellazo.dfs.common.object.model;

import io.wellazo.dfs.common.support.DfsRequest;

/**
 * 删除对象请求
 */
public class DeleteRequest implements DfsRequest {

    private String objectId;

    public DeleteRequest(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectId() {
        return objectId;
    }
}

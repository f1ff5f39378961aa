/*
 * Names the group and bucket to remove; the tests expect the bucket directory and its contents to
 * go while the group stays.
 */
package io.wellazo.dfs.common.bucket.model;

import io.wellazo.dfs.common.support.DfsRequest;

/**
 * DeleteBucketRequest
 */
public class DeleteBucketRequest implements DfsRequest {

    private String group;

    private String bucket;

    public DeleteBucketRequest(String group, String bucket) {
        this.group = group;
        this.bucket = bucket;
    }

    public String getGroup() {
        return group;
    }

    public String getBucket() {
        return bucket;
    }
}

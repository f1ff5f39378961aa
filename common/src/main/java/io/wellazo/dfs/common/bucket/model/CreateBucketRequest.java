/*
 * Request to make a bucket in a group, with both names fixed at construction; the tests then find
 * the bucket as a directory inside the group's directory.
 */
package io.wellazo.dfs.common.bucket.model;

import io.wellazo.dfs.common.support.DfsRequest;

/**
 * CreateBucketRequest
 */
public class CreateBucketRequest implements DfsRequest {

    private String group;

    private String bucket;

    public CreateBucketRequest(String group, String bucket) {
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

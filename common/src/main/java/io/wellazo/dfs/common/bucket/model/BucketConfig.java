/*
 * Serializable pair of group and bucket, fixed at construction; createBucket takes it together
 * with the init data.
 */
package io.wellazo.dfs.common.bucket.model;

import java.io.Serializable;

/**
 * 存储桶配置：分组和存储桶
 */
public class BucketConfig implements Serializable {

    private String group;

    private String bucket;

    public BucketConfig(String group, String bucket) {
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

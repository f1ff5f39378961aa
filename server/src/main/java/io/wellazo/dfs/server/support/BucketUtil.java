/*
 * Builds directory strings by joining the data path, group and bucket with slashes: data path /d,
 * group g and bucket b give /d/g/b.
 */
package io.wellazo.dfs.server.support;

import io.wellazo.dfs.common.context.DfsContext;

/**
 * 分组和存储桶在数据目录下的位置
 */
public class BucketUtil {

    /**
     * 数据目录/group
     */
    public static String getGroupPath(String group) {
        return DfsContext.getDataPath() + "/" + group;
    }

    /**
     * 数据目录/group/bucket
     */
    public static String getBucketPath(String group, String bucket) {
        return getGroupPath(group) + "/" + bucket;
    }
}

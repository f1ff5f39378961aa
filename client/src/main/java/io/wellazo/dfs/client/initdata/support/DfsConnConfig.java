/*
 * Immutable target for loaded data: the server's host:port, the group and the bucket, all fixed in
 * the constructor with no setters.
 */
package io.wellazo.dfs.client.initdata.support;

/**
 * dfs 连接配置：服务地址、分组和存储桶
 */
public class DfsConnConfig {

    private String url;

    private String group;

    private String bucket;

    public DfsConnConfig(String url, String group, String bucket) {
        this.url = url;
        this.group = group;
        this.bucket = bucket;
    }

    public String getUrl() {
        return url;
    }

    public String getGroup() {
        return group;
    }

    public String getBucket() {
        return bucket;
    }
}

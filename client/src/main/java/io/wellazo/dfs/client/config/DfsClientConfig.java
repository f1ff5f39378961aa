/*
 * Fluent holder for what a client needs to reach one bucket: the server's host:port, the group and
 * the bucket. instance() starts an empty config, and each setter returns the same object so the
 * calls chain.
 */
package io.wellazo.dfs.client.config;

/**
 * DfsClientConfig
 */
public class DfsClientConfig {

    /**服务地址，host:port**/
    private String url;

    /**分组**/
    private String group;

    /**存储桶**/
    private String bucket;

    public static DfsClientConfig instance(){
        return new DfsClientConfig();
    }

    public String getUrl() {
        return url;
    }

    public DfsClientConfig setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getGroup() {
        return group;
    }

    public DfsClientConfig setGroup(String group) {
        this.group = group;
        return this;
    }

    public String getBucket() {
        return bucket;
    }

    public DfsClientConfig setBucket(String bucket) {
        this.bucket = bucket;
        return this;
    }
}

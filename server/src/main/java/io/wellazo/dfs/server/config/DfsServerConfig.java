package io.wellazo.dfs.server.config;

import io.wellazo.core.utils.FileUtils;
import io.wellazo.dfs.common.context.DfsContext;
import io.wellazo.dfs.common.support.DfsConstants;

/**
 * DfsServerConfig
 */
public class DfsServerConfig {

    /**是否开启本地文件存储服务，默认开启**/
    private boolean enable = true;

    /** 模式 */
    private String mode = DfsConstants.MODE_SERVER;

    /**服务ip**/
    private String host = "127.0.0.1";

    /**服务端口**/
    private Integer port = 5000;

    /**本地数据文件存储位置**/
    private String dataPath;

    public static DfsServerConfig instance(){
        return new DfsServerConfig();
    }

    public String getHost() {
        return host;
    }

    public DfsServerConfig setHost(String host) {
        this.host = host;
        return this;
    }

    public Integer getPort() {
        return port;
    }

    public DfsServerConfig setPort(Integer port) {
        this.port = port;
        return this;
    }

    public String getDataPath() {
        return dataPath;
    }

    public DfsServerConfig setDataPath(String dataPath) {
        this.dataPath = dataPath;
        // Stored globally, so the last config to call this decides where every bucket action reads
        // and writes.
        DfsContext.setDataPath(dataPath);
        // Creating the directory at configuration time means a bad path fails here, before the
        // server starts.
        FileUtils.createDirRecursionIfNotExist(dataPath);
        return this;
    }

    /**
     * Returns this same instance, not a copy.
     */
    public DfsServerConfig get() {
        return this;
    }

    public String getMode() {
        return mode;
    }

    public DfsServerConfig setMode(String mode) {
        this.mode = mode;
        return this;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Unlike the other setters, this one returns void, so it cannot be chained.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}

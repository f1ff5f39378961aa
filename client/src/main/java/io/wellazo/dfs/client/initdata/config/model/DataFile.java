/*
 * Mutable holder for one data zip under data/: its file name, the Spring Resource it is read from,
 * the module name and version that a <module>_<version> name carries, and its path. The class sets
 * no field itself, so every value comes through a setter and any of them may be null.
 */
package io.wellazo.dfs.client.initdata.config.model;

import org.springframework.core.io.Resource;

/**
 * 数据文件，data/<module>_<version>.zip
 */
public class DataFile {

    private String fileName;

    private Resource resource;

    private String moduleName;

    private String moduleVersion;

    private String filePath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Resource getResource() {
        return resource;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleVersion() {
        return moduleVersion;
    }

    public void setModuleVersion(String moduleVersion) {
        this.moduleVersion = moduleVersion;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}

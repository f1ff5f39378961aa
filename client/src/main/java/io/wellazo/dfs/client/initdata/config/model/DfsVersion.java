/*
 * Names one data version to load, built from a <module>_<version> file name. Only the file name is
 * fixed at construction. The module name, version, file path and Resource start null and are
 * filled through setters, as the processor test does by hand before it passes the object to the
 * executer.
 */
package io.wellazo.dfs.client.initdata.config.model;

import org.springframework.core.io.Resource;

/**
 * 要加载的数据版本，文件名为 <module>_<version>
 */
public class DfsVersion {

    private String fileName;

    private String moduleName;

    private String moduleVersion;

    private String filePath;

    private Resource resource;

    public DfsVersion(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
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

    public Resource getResource() {
        return resource;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }
}

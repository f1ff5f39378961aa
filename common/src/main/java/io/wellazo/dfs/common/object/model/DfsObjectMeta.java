/*
 * Metadata kept as json beside each stored object: the object id, its file type and its file name.
 * The no-argument constructor and setters let an instance be filled field by field, and the other
 * constructor sets all three fields at once.
 */
package io.wellazo.dfs.common.object.model;

import java.io.Serializable;

/**
 * 对象的元数据，以json保存在对象旁边
 */
public class DfsObjectMeta implements Serializable {

    private String objectId;

    private String fileType;

    private String fileName;

    public DfsObjectMeta() {}

    public DfsObjectMeta(String objectId, String fileType, String fileName) {
        this.objectId = objectId;
        this.fileType = fileType;
        this.fileName = fileName;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}

/*
 * Upload of one object: its bytes, file name and file type, fixed at construction. The tests read
 * the name and type back from the object's metadata after find.
 */
package io.wellazo.dfs.common.object.model;

import io.wellazo.dfs.common.support.DfsRequest;

/**
 * 上传对象请求
 */
public class PutRequest implements DfsRequest {

    private byte[] content;

    private String fileName;

    private String fileType;

    public PutRequest(byte[] content, String fileName, String fileType) {
        this.content = content;
        this.fileName = fileName;
        this.fileType = fileType;
    }

    public byte[] getContent() {
        return content;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileType() {
        return fileType;
    }
}

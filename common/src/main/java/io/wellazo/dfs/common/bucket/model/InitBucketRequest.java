/*
 * Carries a zip as raw bytes with its file name, for filling a new bucket; the constructor keeps
 * the array it is given without copying it.
 */
package io.wellazo.dfs.common.bucket.model;

import io.wellazo.dfs.common.support.DfsRequest;

/**
 * 初始化存储桶请求：压缩文件的内容和文件名
 */
public class InitBucketRequest implements DfsRequest {

    private byte[] data;

    private String fileName;

    public InitBucketRequest(byte[] data, String fileName) {
        this.data = data;
        this.fileName = fileName;
    }

    public byte[] getData() {
        return data;
    }

    public String getFileName() {
        return fileName;
    }
}

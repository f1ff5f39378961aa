/*
 * Loads an object's metadata by rebuilding the two-level hash directory path under the bucket. It
 * rejects any path that canonicalises outside the bucket, reads the .json file as UTF-8 text, and
 * binds it to DfsObjectMeta with fastjson. Every failure comes out as SystemException.
 */
package io.wellazo.dfs.server.object.action;

import com.alibaba.fastjson.JSON;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dfs.common.bucket.model.BucketConfig;
import io.wellazo.dfs.common.object.model.DfsObjectMeta;
import io.wellazo.dfs.server.support.BucketUtil;
import io.wellazo.dfs.server.support.DfsUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

public class FindMetaProcessor {

    public DfsObjectMeta readMeta(BucketConfig bucketContext,String objectId){
        try{
            String bucketPath = BucketUtil.getBucketPath(bucketContext.getGroup(), bucketContext.getBucket());

            //生成二级目录
            String[] hashCodes = DfsUtil.getHashCode(objectId);
            // PutMetaProcessor builds the same bucket/hash0/hash1 path, so metadata written for an
            // id is found here.
            String dirPath = bucketPath + "/" + hashCodes[0] + "/" + hashCodes[1];

            //文件元信息及所在二级目录
            String filePath = dirPath + "/" + objectId + ".json";

            // Both paths are canonicalised before comparing, so an id containing ".." that leads
            // out of the bucket is rejected. Path.startsWith compares whole name elements, so a
            // sibling "bucket2" does not pass as inside "bucket".
            File base = new File(bucketPath).getCanonicalFile();
            File metaFile = new File(filePath).getCanonicalFile();
            if (!metaFile.toPath().startsWith(base.toPath())) {
                throw new SystemException("invalid object path:" + filePath);
            }

            String json = readJsonFile(metaFile.getPath());
            DfsObjectMeta objectMeta = JSON.parseObject(json, DfsObjectMeta.class);
            return objectMeta;


        }catch (Exception e){
            // The catch covers the path check too, so its SystemException reaches the caller
            // wrapped inside another SystemException.
            throw new SystemException(e);
        }
    }

    String readJsonFile(String filePath) {
        try {
            File file = new File(filePath);
            // Reads one character at a time into the buffer. Try-with-resources closes the reader
            // even when a read throws.
            int ch = 0;
            StringBuffer sb = new StringBuffer();
            try (Reader reader = new InputStreamReader(new FileInputStream(file),"utf-8")) {
                while ((ch = reader.read()) != -1) {
                    sb.append((char) ch);
                }
            }
            return sb.toString();


        } catch (IOException e) {
            throw new SystemException(e);
        }

    }

    /**
     * Strips the last extension and appends .json: "photo.jpg" becomes "photo.json".
     */
    String getMetaFileName(String fileName){
        String fileId = getFileId(fileName);
        return fileId + ".json";
    }

    String getFileId(String fileName){
        // A name with no dot has no extension to strip, so it is rejected rather than used whole.
        int lastIndex = fileName.lastIndexOf(".");
        if(lastIndex == -1){
            throw new SystemException("invalid file type,fileName:"+fileName);
        }
        String fileId = fileName.substring(0,lastIndex);
        return fileId;
    }

}

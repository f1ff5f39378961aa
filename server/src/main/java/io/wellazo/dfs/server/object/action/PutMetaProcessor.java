/*
 * Writes an object's metadata as JSON at the same bucket/hash0/hash1/objectId.json path that
 * FindMetaProcessor reads and DeleteAction removes. The record holds the id plus the request's
 * file name and type, serialised with fastjson and written as UTF-8.
 */
package io.wellazo.dfs.server.object.action;

import com.alibaba.fastjson.JSON;

import io.wellazo.core.exception.SystemException;
import io.wellazo.core.utils.FileUtils;
import io.wellazo.dfs.common.bucket.model.BucketConfig;
import io.wellazo.dfs.common.object.model.DfsObjectMeta;
import io.wellazo.dfs.common.object.model.PutRequest;
import io.wellazo.dfs.server.support.BucketUtil;
import io.wellazo.dfs.server.support.DfsUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class PutMetaProcessor {

    /**
     * 写入元数据
     * @param bucketContext bucket的上下文
     * @param putRequest 上传的对象
     * @param objectId objectId
     */
    public void writeMeta(BucketConfig bucketContext,PutRequest putRequest,String objectId){

        String bucketPath = BucketUtil.getBucketPath(bucketContext.getGroup(), bucketContext.getBucket());

        //生成二级目录
        String[] hashCodes = DfsUtil.getHashCode(objectId);
        String dirPath = bucketPath + "/" + hashCodes[0] + "/" + hashCodes[1];

        //文件元信息及所在二级目录
        String filePath = dirPath + "/" + objectId + ".json";

        //创建文件
        FileUtils.createFileIfNotExist(filePath);

        //写入fileName和fileType
        String fileName = putRequest.getFileName();
        String fileType = putRequest.getFileType();
        // Argument order is id, type, then name: type comes before name here.
        DfsObjectMeta objectMeta = new DfsObjectMeta(objectId,fileType,fileName);

        //转为json
        String json = JSON.toJSONString(objectMeta);

        // 写入文件
        writeJsonFile(filePath,json);
    }

    void writeJsonFile(String filePath,String json){
        // append=false truncates an existing file, so a rewrite replaces the whole record rather
        // than adding to it. Any IOException, including on close, becomes SystemException.
        File file = new File(filePath);
        try (BufferedWriter writer = new BufferedWriter(
                new OutputStreamWriter(new FileOutputStream(file,false),"UTF-8"))) {
            writer.write(json);
            writer.flush();
        }catch (IOException e){
            throw new SystemException(e);
        }
    }

    String getMetaFileName(String fileName){
        String fileId = getFileId(fileName);
        return fileId + ".json";
    }

    String getFileId(String fileName){

        // Everything before the last dot is kept: "a.b.txt" gives "a.b". With no dot, lastIndexOf
        // is -1 and a SystemException is thrown.
        int lastIndex = fileName.lastIndexOf(".");
        if(lastIndex == -1){
            throw new SystemException("invalid file type,fileName:"+fileName);
        }
        String fileId = fileName.substring(0,lastIndex);
        return fileId;
    }
}

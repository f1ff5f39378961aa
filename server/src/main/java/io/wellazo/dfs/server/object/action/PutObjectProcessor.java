/*
 * Writes an upload's content bytes to bucketPath/h0/h1/objectId, with h0 and h1 taken from hashing
 * the objectId, after creating the directories and the file. The find and delete actions rebuild
 * this path from the objectId alone, so the layout must stay in step with them.
 */
package io.wellazo.dfs.server.object.action;

import io.wellazo.core.exception.SystemException;
import io.wellazo.core.utils.FileUtils;
import io.wellazo.dfs.common.bucket.model.BucketConfig;
import io.wellazo.dfs.common.object.model.PutRequest;
import io.wellazo.dfs.server.support.BucketUtil;
import io.wellazo.dfs.server.support.DfsUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PutObjectProcessor {

    /**
     * 写入数据
     * @param bucketContext bucket的上下文
     * @param putRequest 上传的对象
     * @param objectId objectId
     */
    public void writeObject(BucketConfig bucketContext, PutRequest putRequest,String objectId){
        try{
            byte[] content = putRequest.getContent();

            String bucketPath = BucketUtil.getBucketPath(bucketContext.getGroup(), bucketContext.getBucket());

            //生成二级目录
            String[] hashCodes = DfsUtil.getHashCode(objectId);
            // Same layout the find side reads; the hash codes come only from objectId.
            String dirPath = bucketPath + "/" + hashCodes[0] + "/" + hashCodes[1];

            //创建文件目录
            FileUtils.createDirRecursionIfNotExist(dirPath);

            // The object file has no extension; its metadata sits beside it as objectId.json.
            String filePath = dirPath + "/" + objectId;

            FileUtils.createFileIfNotExist(filePath);

            //写入文件
            try (BufferedOutputStream buff = new BufferedOutputStream(new FileOutputStream(new File(filePath)))) {
                // FileOutputStream opens without append, so writing the same objectId again
                // replaces the old bytes instead of extending them.
                buff.write(content);
                buff.flush();
            }

        }catch (IOException e){
            // I/O failures become an unchecked SystemException, so callers need no throws clause.
            throw new SystemException(e);
        }
    }
}

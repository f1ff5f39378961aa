/*
 * Reads an object's bytes from bucket/hash0/hash1/objectId, after resolveInBucket confirms that
 * the canonical path stays inside the bucket directory. DeleteAction reuses that same check.
 * IOException is rethrown as SystemException.
 */
package io.wellazo.dfs.server.object.action;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dfs.common.bucket.model.BucketConfig;
import io.wellazo.dfs.common.support.StreamConvert;
import io.wellazo.dfs.server.support.BucketUtil;
import io.wellazo.dfs.server.support.DfsUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FindObjectProcessor {

    /**
     * 读取数据
     * @param bucketContext bucket的上下文
     * @param objectId objectId
     * @return 数据
     */
    public byte[] readObject(BucketConfig bucketContext, String objectId){
        try{
            String bucketPath = BucketUtil.getBucketPath(bucketContext.getGroup(), bucketContext.getBucket());

            //生成二级目录
            String[] hashCodes = DfsUtil.getHashCode(objectId);
            String dirPath = bucketPath + "/" + hashCodes[0] + "/" + hashCodes[1];

            String filePath = dirPath + "/" + objectId;

            // 读取文件
            File objectFile = resolveInBucket(bucketPath, filePath);
            BufferedInputStream stream = new BufferedInputStream(new FileInputStream(objectFile));
            // The result is a single byte array, so the whole object is held in memory at once.
            byte[] bytes = StreamConvert.toByteArray(stream);
            return bytes;

        }catch (IOException e){
            throw new SystemException(e);
        }
    }

    /**
     * Canonicalises both paths and requires the file to lie under the bucket. It returns the
     * canonical file, so callers open the checked path rather than the raw string. If the path
     * leaves the bucket it throws SystemException, not IOException.
     */
    File resolveInBucket(String bucketPath, String filePath) throws IOException {
        File base = new File(bucketPath).getCanonicalFile();
        File file = new File(filePath).getCanonicalFile();
        if (!file.toPath().startsWith(base.toPath())) {
            throw new SystemException("invalid object path:" + filePath);
        }
        return file;
    }
}

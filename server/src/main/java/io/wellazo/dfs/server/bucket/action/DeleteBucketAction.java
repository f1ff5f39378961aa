/*
 * Deletes a bucket by recursively removing its directory, taken from BucketUtil for the request's
 * group and bucket. Any IOException is rethrown as SystemException, and an empty response is
 * returned on success.
 */
package io.wellazo.dfs.server.bucket.action;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dfs.common.bucket.model.DeleteBucketRequest;
import io.wellazo.dfs.common.bucket.model.DeleteBucketResponse;
import io.wellazo.dfs.server.support.BucketUtil;

import java.io.File;
import java.io.IOException;

/**
 * DeleteBucketAction
 */
public class DeleteBucketAction {

    public DeleteBucketResponse execute(DeleteBucketRequest deleteBucketRequest){
        String bucketPath = BucketUtil.getBucketPath(deleteBucketRequest.getGroup(), deleteBucketRequest.getBucket());
        try {
            // The commons-io call deletes the directory and everything inside it.
            org.apache.commons.io.FileUtils.deleteDirectory(new File(bucketPath));
        } catch (IOException e) {
            throw new SystemException(e);
        }
        return new DeleteBucketResponse();
    }
}

package io.wellazo.dfs.server.bucket.action;

import io.wellazo.dfs.common.bucket.model.DeleteBucketRequest;
import io.wellazo.dfs.common.bucket.model.DeleteBucketResponse;

/**
 * DeleteBucketAction
 */
public class DeleteBucketAction {

    public DeleteBucketResponse execute(DeleteBucketRequest deleteBucketRequest){
        return null;
    }
}

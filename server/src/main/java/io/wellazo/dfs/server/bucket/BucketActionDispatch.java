/*
 * Serves the bucket RPC interface by mapping each call to a matching action object. Each call
 * builds a fresh action, so no state is kept between requests. Group calls go to the group
 * actions, and bucket calls go to the bucket actions. The two createBucket overloads differ only
 * in whether an initial archive is unpacked into the new bucket.
 */
package io.wellazo.dfs.server.bucket;

import io.wellazo.dfs.common.bucket.BucketAction;
import io.wellazo.dfs.common.bucket.model.CreateBucketRequest;
import io.wellazo.dfs.common.bucket.model.CreateBucketResponse;
import io.wellazo.dfs.common.bucket.model.CreateGroupRequest;
import io.wellazo.dfs.common.bucket.model.CreateGroupResponse;
import io.wellazo.dfs.common.bucket.model.DeleteBucketRequest;
import io.wellazo.dfs.common.bucket.model.DeleteBucketResponse;
import io.wellazo.dfs.common.bucket.model.DeleteGroupRequest;
import io.wellazo.dfs.common.bucket.model.DeleteGroupResponse;
import io.wellazo.dfs.common.bucket.model.InitBucketRequest;
import io.wellazo.dfs.server.bucket.action.CreateBucketAction;
import io.wellazo.dfs.server.bucket.action.CreateGroupAction;
import io.wellazo.dfs.server.bucket.action.DeleteBucketAction;
import io.wellazo.dfs.server.bucket.action.DeleteGroupAction;

/**
 * BucketActionDispatch
 */
public class BucketActionDispatch implements BucketAction{

    /**
     * The request's group name is echoed back in the response built by CreateGroupAction.
     */
    @Override
    public CreateGroupResponse createGroup(CreateGroupRequest createGroupRequest) {
        return new CreateGroupAction().execute(createGroupRequest);
    }

    @Override
    public DeleteGroupResponse deleteGroup(DeleteGroupRequest deleteGroupRequest) {
        return new DeleteGroupAction().execute(deleteGroupRequest);
    }

    @Override
    public CreateBucketResponse createBucket(CreateBucketRequest createBucketRequest) {
        return new CreateBucketAction().execute(createBucketRequest);
    }

    /**
     * Creates the bucket directory, then unpacks the zip bytes carried by initRequest into it; see
     * CreateBucketAction.initBucket.
     */
    @Override
    public CreateBucketResponse createBucket(CreateBucketRequest createBucketRequest, InitBucketRequest initRequest) {
        return new CreateBucketAction().execute(createBucketRequest,initRequest);
    }

    /**
     * Removes the whole bucket directory tree, including every stored file in it.
     */
    @Override
    public DeleteBucketResponse deleteBucket(DeleteBucketRequest deleteBucketRequest) {
        return new DeleteBucketAction().execute(deleteBucketRequest);
    }
}

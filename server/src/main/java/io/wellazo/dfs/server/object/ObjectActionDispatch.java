/*
 * Serves the object RPC interface by passing each call to a new action object built with the
 * caller's BucketConfig. That config travels with every request, so the dispatcher itself holds no
 * bucket state. put returns a String result from PutAction, find returns one DfsObject by id, and
 * findList and delete return their response models.
 */
package io.wellazo.dfs.server.object;

import io.wellazo.dfs.common.bucket.model.BucketConfig;
import io.wellazo.dfs.common.object.ObjectAction;
import io.wellazo.dfs.common.object.model.DeleteRequest;
import io.wellazo.dfs.common.object.model.DeleteResponse;
import io.wellazo.dfs.common.object.model.DfsObject;
import io.wellazo.dfs.common.object.model.FindListRequest;
import io.wellazo.dfs.common.object.model.FindListResponse;
import io.wellazo.dfs.common.object.model.PutRequest;
import io.wellazo.dfs.server.object.action.DeleteAction;
import io.wellazo.dfs.server.object.action.FindAction;
import io.wellazo.dfs.server.object.action.FindListAction;
import io.wellazo.dfs.server.object.action.PutAction;

/**
 * ObjectActionDispatch
 */
public class ObjectActionDispatch implements ObjectAction {

    /**
     * A new PutAction per call means nothing from one upload carries over to the next.
     */
    @Override
    public String put(BucketConfig bucketConfig, PutRequest putRequest) {
        return new PutAction(bucketConfig).execute(putRequest);
    }

    /**
     * Unlike the other calls, find takes a bare object id instead of a request model.
     */
    @Override
    public DfsObject find(BucketConfig bucketConfig, String objectId) {
        return new FindAction(bucketConfig).execute(objectId);
    }

    @Override
    public FindListResponse findList(BucketConfig bucketConfig, FindListRequest findListRequest) {
        return new FindListAction(bucketConfig).execute(findListRequest);
    }

    @Override
    public DeleteResponse delete(BucketConfig bucketConfig, DeleteRequest deleteRequest) {
        return new DeleteAction(bucketConfig).execute(deleteRequest);
    }
}

/*
 * Implements the DFS client contract for one fixed bucket by forwarding every call to an
 * ObjectAction. Each call passes along the BucketConfig held by the client, so all objects go to
 * the group and bucket chosen at construction. Deletes and batch lookups are wrapped in request
 * objects before forwarding.
 */
package io.wellazo.dfs.client;

import io.wellazo.dfs.common.bucket.model.BucketConfig;
import io.wellazo.dfs.common.object.ObjectAction;
import io.wellazo.dfs.common.object.model.DeleteRequest;
import io.wellazo.dfs.common.object.model.DfsObject;
import io.wellazo.dfs.common.object.model.FindListRequest;
import io.wellazo.dfs.common.object.model.FindListResponse;
import io.wellazo.dfs.common.object.model.PutRequest;

import java.util.List;

public class DefaultDfsClient implements DfsClient{

    private BucketConfig bucketConfig;

    private ObjectAction objectAction;

    /**
     * Leaves both fields null, since only the two-argument constructor sets them.
     */
    public DefaultDfsClient(){

    }

    public DefaultDfsClient(BucketConfig bucketConfig,ObjectAction objectAction){
        this.objectAction = objectAction;
        this.bucketConfig = bucketConfig;
    }

    @Override
    public String put(PutRequest putRequest) {
        // Returns whatever id string the ObjectAction returns for the stored object.
        return objectAction.put(bucketConfig,putRequest);
    }


    @Override
    public void delete(String objectId) {
        // The single id is wrapped in a DeleteRequest because ObjectAction takes a request object
        // rather than a bare id.
        DeleteRequest deleteRequest = new DeleteRequest(objectId);
        objectAction.delete(bucketConfig,deleteRequest);
    }


    @Override
    public DfsObject find(String objectId) {
        DfsObject dfsObject = objectAction.find(bucketConfig, objectId);
        return dfsObject;
    }


    @Override
    public List<DfsObject> findList(List<String> objectIdList) {
        FindListRequest findListRequest = new FindListRequest(objectIdList);
        FindListResponse findListResponse = objectAction.findList(bucketConfig, findListRequest);
        // Only the object list is taken from the response.
        return findListResponse.getObjectList();
    }
}

/*
 * Implements DfsClient by choosing the target client anew on every call. Each method asks
 * DynamicDfsClientDeterminer for the client registered under the current thread's key and forwards
 * the call unchanged, so one instance can serve several buckets.
 */
package io.wellazo.dfs.client.dynamic;

import io.wellazo.dfs.client.DfsClient;
import io.wellazo.dfs.client.dynamic.determiner.DynamicDfsClientDeterminer;
import io.wellazo.dfs.common.object.model.DfsObject;
import io.wellazo.dfs.common.object.model.PutRequest;

import java.util.List;

public class DynamicDfsClient implements DfsClient {



    @Override
    public String put(PutRequest request) {
        // If no client is registered under the current key, the determiner throws a
        // SystemException before any request is sent.
        return DynamicDfsClientDeterminer.determineTargetDfsClient().put(request);
    }

    @Override
    public void delete(String objectId) {
         DynamicDfsClientDeterminer.determineTargetDfsClient().delete(objectId);
    }

    @Override
    public DfsObject find(String objectId) {
        return DynamicDfsClientDeterminer.determineTargetDfsClient().find(objectId);
    }

    @Override
    public List<DfsObject> findList(List<String> objectIdList) {
        return DynamicDfsClientDeterminer.determineTargetDfsClient().findList(objectIdList);
    }
}

/*
 * Declares object operations scoped to a bucket: each method takes the BucketConfig first, then
 * stores, fetches by key, lists or deletes objects within that bucket.
 */
package io.wellazo.dfs.common.object;

import io.wellazo.dfs.common.bucket.model.BucketConfig;
import io.wellazo.dfs.common.object.model.DeleteRequest;
import io.wellazo.dfs.common.object.model.DeleteResponse;
import io.wellazo.dfs.common.object.model.DfsObject;
import io.wellazo.dfs.common.object.model.FindListRequest;
import io.wellazo.dfs.common.object.model.FindListResponse;
import io.wellazo.dfs.common.object.model.PutRequest;

public interface ObjectAction {
    String put (BucketConfig bucketConfig , PutRequest objectRequest);
    /**
     * Looks up a single object by its key inside the configured bucket.
     */
    DfsObject find(BucketConfig bucketConfig , String key);
    FindListResponse findList (BucketConfig bucketConfig , FindListRequest findListRequest);
    DeleteResponse delete(BucketConfig bucketConfig , DeleteRequest deleteRequest);
}

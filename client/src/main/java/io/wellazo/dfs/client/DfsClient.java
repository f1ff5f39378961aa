/*
 * Contract for putting, finding, batch-finding and deleting DFS objects by id. find and findList
 * carry the join library's FindOne and FindList markers under a JoinProvider for DfsObject.
 */
package io.wellazo.dfs.client;

import io.wellazo.dfs.common.object.model.DfsObject;
import io.wellazo.dfs.common.object.model.PutRequest;
import io.wellazo.join.annotation.FindList;
import io.wellazo.join.annotation.FindOne;
import io.wellazo.join.annotation.JoinProvider;

import java.util.List;

@JoinProvider(model = DfsObject.class)
public interface DfsClient {

    String put(PutRequest request);

    @FindOne
    DfsObject find(String objectId);

    @FindList
    List<DfsObject> findList(List<String> objectIdList);

    void delete(String objectId);

}

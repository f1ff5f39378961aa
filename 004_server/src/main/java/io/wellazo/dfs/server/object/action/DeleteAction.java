package io.wellazo.dfs.server.object.action;

import io.wellazo.dfs.common.bucket.model.BucketConfig;
import io.wellazo.dfs.common.object.model.DeleteRequest;
import io.wellazo.dfs.common.object.model.DeleteResponse;

/**
 * Delete handler bound to one bucket configuration, like the find and put actions.
 */
public class DeleteAction {

    BucketConfig dbContext;

    public DeleteAction(BucketConfig dbContext){
        this.dbContext = dbContext;
    }

    public DeleteResponse execute(DeleteRequest deleteRequest) {

        return null;
    }
}

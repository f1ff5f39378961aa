package io.wellazo.dfs.server.bucket.action;

import io.wellazo.dfs.common.bucket.model.DeleteGroupRequest;
import io.wellazo.dfs.common.bucket.model.DeleteGroupResponse;

/**
 * DeleteGroupAction
 */
public class DeleteGroupAction {

    public DeleteGroupResponse execute(DeleteGroupRequest deleteDbRequest){
        return null;
    }
}

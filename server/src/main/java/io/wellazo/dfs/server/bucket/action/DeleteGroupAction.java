/*
 * Deletes a whole group by recursively removing the group directory from BucketUtil, which removes
 * every bucket stored under it. IO failures become SystemException, and the response echoes the
 * group name.
 */
package io.wellazo.dfs.server.bucket.action;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dfs.common.bucket.model.DeleteGroupRequest;
import io.wellazo.dfs.common.bucket.model.DeleteGroupResponse;
import io.wellazo.dfs.server.support.BucketUtil;

import java.io.File;
import java.io.IOException;

/**
 * DeleteGroupAction
 */
public class DeleteGroupAction {

    public DeleteGroupResponse execute(DeleteGroupRequest deleteGroupRequest){
        String group = deleteGroupRequest.getGroup();
        try {
            // Any bucket directories inside the group are removed along with it.
            org.apache.commons.io.FileUtils.deleteDirectory(new File(BucketUtil.getGroupPath(group)));
        } catch (IOException e) {
            throw new SystemException(e);
        }
        return new DeleteGroupResponse(group);
    }
}

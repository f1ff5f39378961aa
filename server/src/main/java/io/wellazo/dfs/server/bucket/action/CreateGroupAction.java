/*
 * Creates a group's directory on disk from the path BucketUtil gives for the group name, leaving
 * an existing directory untouched, and returns a response carrying the same group name.
 */
package io.wellazo.dfs.server.bucket.action;

import io.wellazo.core.utils.FileUtils;
import io.wellazo.dfs.common.bucket.model.CreateGroupRequest;
import io.wellazo.dfs.common.bucket.model.CreateGroupResponse;
import io.wellazo.dfs.server.support.BucketUtil;

/**
 * CreateGroupAction
 */
public class CreateGroupAction {

    public CreateGroupResponse execute(CreateGroupRequest createGroupRequest){
        createGroupIfNotExist(createGroupRequest.getGroup());
        return new CreateGroupResponse(createGroupRequest.getGroup());
    }

    /**
     * Repeated calls are harmless because the directory is created only if it is absent.
     */
    public void createGroupIfNotExist(String group){
        String groupPath = BucketUtil.getGroupPath(group);

        FileUtils.createDirRecursionIfNotExist(groupPath);

    }
}

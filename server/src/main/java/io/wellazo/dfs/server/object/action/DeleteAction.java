package io.wellazo.dfs.server.object.action;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dfs.common.bucket.model.BucketConfig;
import io.wellazo.dfs.common.object.model.DeleteRequest;
import io.wellazo.dfs.common.object.model.DeleteResponse;
import io.wellazo.dfs.server.support.BucketUtil;
import io.wellazo.dfs.server.support.DfsUtil;

import java.io.IOException;
import java.nio.file.Files;

/**
 * Delete handler bound to one bucket configuration, like the find and put actions.
 */
public class DeleteAction {

    BucketConfig bucketConfig;

    private FindObjectProcessor findObjectProcessor = new FindObjectProcessor();

    public DeleteAction(BucketConfig bucketConfig){
        this.bucketConfig = bucketConfig;
    }

    /**
     * Removes the object and its metadata, found by the same hash directories and the same
     * in-bucket check as the find side; an object that is not there is not an error.
     */
    public DeleteResponse execute(DeleteRequest deleteRequest) {
        String objectId = deleteRequest.getObjectId();
        String bucketPath = BucketUtil.getBucketPath(bucketConfig.getGroup(), bucketConfig.getBucket());
        String[] hashCodes = DfsUtil.getHashCode(objectId);
        String filePath = bucketPath + "/" + hashCodes[0] + "/" + hashCodes[1] + "/" + objectId;
        try {
            Files.deleteIfExists(findObjectProcessor.resolveInBucket(bucketPath, filePath).toPath());
            Files.deleteIfExists(findObjectProcessor.resolveInBucket(bucketPath, filePath + ".json").toPath());
        } catch (IOException e) {
            throw new SystemException(e);
        }
        return new DeleteResponse();
    }
}

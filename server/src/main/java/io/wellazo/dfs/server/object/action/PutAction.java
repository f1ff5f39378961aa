/*
 * Stores a new object. It makes sure the group and then the bucket exist, generates a fresh object
 * id, writes the binary content and then its JSON metadata, and returns the id for later find or
 * delete calls.
 */
package io.wellazo.dfs.server.object.action;

import io.wellazo.dfs.common.bucket.model.BucketConfig;
import io.wellazo.dfs.common.object.model.PutRequest;
import io.wellazo.dfs.server.bucket.action.CreateBucketAction;
import io.wellazo.dfs.server.bucket.action.CreateGroupAction;
import io.wellazo.dfs.server.support.DfsUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PutAction {
    private static Logger logger = LoggerFactory.getLogger(PutAction.class);

    private PutObjectProcessor putObjectProcessor = new PutObjectProcessor();

    private PutMetaProcessor putMetaProcessor = new PutMetaProcessor();

    private BucketConfig bucketConfig;

    public PutAction(BucketConfig bucketConfig){
        this.bucketConfig = bucketConfig;
    }

    public String execute(PutRequest putRequest) {
//        创建group
        String group =  bucketConfig.getGroup();
        new CreateGroupAction().createGroupIfNotExist(group);
//        创建bucket
        String bucket = bucketConfig.getBucket();
        new CreateBucketAction().createBucketIfNotExist(group,bucket);
//        写入对象内容(二进制)
        String objectId = DfsUtil.genObjectId();
        // Content is written before metadata. If writeMeta throws, the data file stays on disk and
        // no id is returned.
        putObjectProcessor.writeObject(bucketConfig,putRequest,objectId);
//        写入对象元数据(json)
        putMetaProcessor.writeMeta(bucketConfig,putRequest,objectId);
        return objectId;
    }

}

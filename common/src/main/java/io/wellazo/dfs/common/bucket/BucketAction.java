package io.wellazo.dfs.common.bucket;

import io.wellazo.dfs.common.bucket.model.CreateBucketRequest;
import io.wellazo.dfs.common.bucket.model.CreateBucketResponse;
import io.wellazo.dfs.common.bucket.model.CreateGroupRequest;
import io.wellazo.dfs.common.bucket.model.CreateGroupResponse;
import io.wellazo.dfs.common.bucket.model.DeleteBucketRequest;
import io.wellazo.dfs.common.bucket.model.DeleteBucketResponse;
import io.wellazo.dfs.common.bucket.model.DeleteGroupRequest;
import io.wellazo.dfs.common.bucket.model.DeleteGroupResponse;
import io.wellazo.dfs.common.bucket.model.InitBucketRequest;

/**
 * 存储桶动作
 */
public interface BucketAction {

    /**
     * 创建组
     * @param createGroupRequest 创建组请求
     * @return 创建组响应
     */
    CreateGroupResponse createGroup(CreateGroupRequest createGroupRequest);

    /**
     * 删除组
     * @param deleteGroupRequest 删除组请求
     * @return 删除组响应
     */
    DeleteGroupResponse deleteGroup(DeleteGroupRequest deleteGroupRequest);

    /***
     * 创建存储桶
     * @param createBucketRequest 创建存储桶请求
     * @return 创建存储桶响应
     */
    CreateBucketResponse createBucket(CreateBucketRequest createBucketRequest) ;

    /***
     * 创建存储桶
     * @param createBucketRequest 创建存储桶请求
     * @param initBucketRequest 初始化存储桶请求
     * @return 创建存储桶响应
     */
    CreateBucketResponse createBucket(CreateBucketRequest createBucketRequest , InitBucketRequest initBucketRequest) ;

    /**
     * 删除存储桶
     * @param deleteBucketRequest 删除存储桶请求
     * @return 删除存储桶响应
     */
    DeleteBucketResponse deleteBucket(DeleteBucketRequest deleteBucketRequest);

}

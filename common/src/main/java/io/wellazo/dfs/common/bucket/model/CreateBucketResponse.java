package io.wellazo.dfs.common.bucket.model;

import io.wellazo.dfs.common.support.DfsResponse;

/**
 * CreateBucketResponse
 */
public class CreateBucketResponse implements DfsResponse {
}

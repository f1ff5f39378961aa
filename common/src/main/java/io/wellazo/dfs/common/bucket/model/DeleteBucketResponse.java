package io.wellazo.dfs.common.bucket.model;

import io.wellazo.dfs.common.support.DfsResponse;

/**
 * DeleteBucketResponse
 */
public class DeleteBucketResponse implements DfsResponse {
}

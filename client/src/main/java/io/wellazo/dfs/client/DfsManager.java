/*
 * Creates buckets on a DFS server through a remote BucketAction reached by RPC at a fixed url.
 */
package io.wellazo.dfs.client;

import io.wellazo.dfs.common.bucket.BucketAction;
import io.wellazo.dfs.common.bucket.model.BucketConfig;
import io.wellazo.dfs.common.bucket.model.CreateBucketRequest;
import io.wellazo.dfs.common.bucket.model.InitBucketRequest;
import io.wellazo.rpc.client.RpcClient;
import io.wellazo.rpc.client.config.RpcClientConfig;
import io.wellazo.rpc.client.router.lookup.FixedLookup;

public class DfsManager {

    private String url;

    public DfsManager(String url){
       this.url = url;
    }

    public void createBucket(BucketConfig bucketConfig, InitBucketRequest initBucketRequest){
        // Only the group and bucket names are copied from the BucketConfig into the create
        // request; the init request is passed through unchanged.
        CreateBucketRequest createBucketRequest = new CreateBucketRequest(bucketConfig.getGroup(),bucketConfig.getBucket());
        getBucketAction().createBucket(createBucketRequest,initBucketRequest);
    }

     /**
      * Builds a new RpcClient and proxy on each call, with the same fixed "rpc" protocol and
      * "kryo" codec the client builder uses.
      */
     BucketAction getBucketAction(){
        RpcClientConfig rpcClientConfig = RpcClientConfig
                .instance()
                .setProtocol("rpc")
                .setCodec("kryo");
        RpcClient rpcClient = new RpcClient(rpcClientConfig);

        BucketAction bucketAction = (BucketAction) rpcClient.getBean(BucketAction.class, new FixedLookup(url));

       return bucketAction;
    }

}

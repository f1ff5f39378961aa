/*
 * Builds a DfsClient that talks to a remote ObjectAction over RPC. The builder reads the server
 * url, group and bucket from a DfsClientConfig, then wraps the remote proxy and the bucket in a
 * DefaultDfsClient.
 */
package io.wellazo.dfs.client;

import io.wellazo.dfs.client.config.DfsClientConfig;
import io.wellazo.dfs.common.bucket.model.BucketConfig;
import io.wellazo.dfs.common.object.ObjectAction;
import io.wellazo.rpc.client.RpcClient;
import io.wellazo.rpc.client.config.RpcClientConfig;
import io.wellazo.rpc.client.router.lookup.FixedLookup;

public class DfsClientBuilder {

    private DfsClientBuilder(){

    }

    public static DfsClientBuilder instance(){
        return new DfsClientBuilder();
    }

    public DfsClient build(DfsClientConfig dfsClientConfig){
        // The protocol and codec are fixed to "rpc" and "kryo"; DfsClientConfig has no say in
        // them.
        RpcClientConfig rpcClientConfig = RpcClientConfig
                .instance()
                .setProtocol("rpc")
                .setCodec("kryo");
        RpcClient rpcClient = new RpcClient(rpcClientConfig);

        // FixedLookup pins every call to the single configured url.
        ObjectAction objectAction = (ObjectAction) rpcClient.getBean(ObjectAction.class, new FixedLookup(dfsClientConfig.getUrl()));
        String group = dfsClientConfig.getGroup();
        String bucket = dfsClientConfig.getBucket();
        DfsClient dfsClient = new DefaultDfsClient(new BucketConfig(group,bucket),objectAction);
        return dfsClient;

    }
}

/*
 * Starts the storage server's RPC endpoint. start builds an RPC server config from the configured
 * host and port with the "rpc" protocol and "kryo" codec, exports two services on it (object
 * operations backed by ObjectActionDispatch and bucket/group operations backed by
 * BucketActionDispatch), then starts the server.
 */
package io.wellazo.dfs.server.bootstrap;

import io.wellazo.dfs.common.bucket.BucketAction;
import io.wellazo.dfs.common.object.ObjectAction;
import io.wellazo.dfs.server.bucket.BucketActionDispatch;
import io.wellazo.dfs.server.config.DfsServerConfig;
import io.wellazo.dfs.server.object.ObjectActionDispatch;
import io.wellazo.rpc.server.RpcServer;
import io.wellazo.rpc.server.config.ExporterBean;
import io.wellazo.rpc.server.config.RpcServerConfig;

/**
 * DfsServerBootstrap
 */
public class DfsServerBootstrap {

    /**
     * Supplies only host and port here; the data directory is set on this config separately and
     * read elsewhere through DfsContext.
     */
    DfsServerConfig dfsServerConfig;

    public DfsServerBootstrap(DfsServerConfig dfsServerConfig) {
        this.dfsServerConfig = dfsServerConfig;
    }

    public void start(){
        // Protocol and codec are fixed strings, so only the address comes from DfsServerConfig.
        RpcServerConfig rpcServerConfig = RpcServerConfig.instance()
                .setProtocol("rpc")
                .setCodec("kryo")
                .setHost(dfsServerConfig.getHost())
                .setPort(dfsServerConfig.getPort());

        // Each export pairs an interface with the object that serves its calls; a single
        // dispatcher instance serves every call for its interface.
        ExporterBean exporterBean = new ExporterBean()
                .setServiceInterface(ObjectAction.class)
                .setServiceObject(new ObjectActionDispatch());
        // 注册 ObjectAction.class
        rpcServerConfig.export(exporterBean);

        // 注册 BucketAction.class
        exporterBean = new ExporterBean()
                .setServiceInterface(BucketAction.class)
                .setServiceObject(new BucketActionDispatch());
        rpcServerConfig.export(exporterBean);

        // Both services must be exported before the server is built from the config.
        RpcServer rpcServer = new RpcServer(rpcServerConfig);
        rpcServer.start();

    }


}

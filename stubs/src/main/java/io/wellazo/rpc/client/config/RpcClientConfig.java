package io.wellazo.rpc.client.config;

/**
 * Stand-in for the maker's io.wellazo.rpc library, which no registry serves. The protocol and
 * codec names are taken and not modelled: calls always go as Java object streams over TCP.
 */
public class RpcClientConfig {

    public static RpcClientConfig instance() {
        return new RpcClientConfig();
    }

    public RpcClientConfig setProtocol(String protocol) {
        return this;
    }

    public RpcClientConfig setCodec(String codec) {
        return this;
    }
}

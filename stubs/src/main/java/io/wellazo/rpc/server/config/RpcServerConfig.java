package io.wellazo.rpc.server.config;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's io.wellazo.rpc library, which no registry serves: where the server
 * listens and which objects it exports. The protocol and codec names are taken and not modelled:
 * calls always go as Java object streams over TCP.
 */
public class RpcServerConfig {

    private String host;

    private Integer port;

    /** exported beans by the name of their service interface */
    private Map<String, ExporterBean> exporters = new HashMap<>();

    public static RpcServerConfig instance() {
        return new RpcServerConfig();
    }

    public RpcServerConfig setProtocol(String protocol) {
        return this;
    }

    public RpcServerConfig setCodec(String codec) {
        return this;
    }

    public String getHost() {
        return host;
    }

    public RpcServerConfig setHost(String host) {
        this.host = host;
        return this;
    }

    public Integer getPort() {
        return port;
    }

    public RpcServerConfig setPort(Integer port) {
        this.port = port;
        return this;
    }

    public void export(ExporterBean exporterBean) {
        exporters.put(exporterBean.getServiceInterface().getName(), exporterBean);
    }

    public ExporterBean getExporter(String serviceInterfaceName) {
        return exporters.get(serviceInterfaceName);
    }
}

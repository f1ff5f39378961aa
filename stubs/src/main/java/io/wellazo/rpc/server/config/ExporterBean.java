package io.wellazo.rpc.server.config;

/**
 * Stand-in for the maker's io.wellazo.rpc library, which no registry serves: an object exported
 * under its service interface.
 */
public class ExporterBean {

    private Class<?> serviceInterface;

    private Object serviceObject;

    public Class<?> getServiceInterface() {
        return serviceInterface;
    }

    public ExporterBean setServiceInterface(Class<?> serviceInterface) {
        this.serviceInterface = serviceInterface;
        return this;
    }

    public Object getServiceObject() {
        return serviceObject;
    }

    public ExporterBean setServiceObject(Object serviceObject) {
        this.serviceObject = serviceObject;
        return this;
    }
}

package io.wellazo.rpc.client;

import io.wellazo.core.exception.SystemException;
import io.wellazo.rpc.client.config.RpcClientConfig;
import io.wellazo.rpc.client.router.lookup.FixedLookup;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.Socket;

/**
 * Stand-in for the maker's io.wellazo.rpc library, which no registry serves. Each call on a bean
 * opens a TCP connection to the looked-up "host:port", sends the call to RpcServer as a Java
 * object stream and answers the server's result, or throws the exception that the server threw.
 */
public class RpcClient {

    public RpcClient(RpcClientConfig config) {
    }

    public Object getBean(Class<?> serviceInterface, FixedLookup lookup) {
        return Proxy.newProxyInstance(serviceInterface.getClassLoader(), new Class<?>[]{serviceInterface},
                (proxy, method, args) -> call(serviceInterface, method, args, lookup.getUrl()));
    }

    Object call(Class<?> serviceInterface, Method method, Object[] args, String url) throws Throwable {
        Object[] reply;
        int colon = url.lastIndexOf(':');
        try (Socket socket = new Socket(url.substring(0, colon), Integer.parseInt(url.substring(colon + 1)))) {
            ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
            out.writeObject(new Object[]{serviceInterface.getName(), method.getName(), method.getParameterTypes(), args});
            out.flush();
            reply = (Object[]) new ObjectInputStream(socket.getInputStream()).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new SystemException("rpc call failed:" + url + " " + method.getName(), e);
        }
        if (reply[1] != null) {
            throw (Throwable) reply[1];
        }
        return reply[0];
    }
}

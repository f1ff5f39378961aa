package io.wellazo.rpc.server;

import io.wellazo.core.exception.SystemException;
import io.wellazo.rpc.server.config.ExporterBean;
import io.wellazo.rpc.server.config.RpcServerConfig;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for the maker's io.wellazo.rpc library, which no registry serves. It listens on the
 * configured host and port and answers each connection with one call: it reads
 * {interface name, method name, parameter types, arguments} as a Java object stream, runs the
 * method on the exported object and writes back {result, exception}. It trusts its callers, so it
 * is for loopback and tests only.
 */
public class RpcServer {

    private RpcServerConfig config;

    public RpcServer(RpcServerConfig config) {
        this.config = config;
    }

    /**
     * Returns once the socket listens; calls are served by daemon threads.
     */
    public void start() {
        ServerSocket serverSocket;
        try {
            serverSocket = new ServerSocket();
            serverSocket.bind(new InetSocketAddress(config.getHost(), config.getPort()));
        } catch (IOException e) {
            throw new SystemException("rpc server can not listen on " + config.getHost() + ":" + config.getPort(), e);
        }
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = serverSocket.accept();
                    Thread worker = new Thread(() -> serve(socket));
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "rpc-server-" + config.getPort());
        acceptor.setDaemon(true);
        acceptor.start();
    }

    void serve(Socket socket) {
        try (socket) {
            Object[] call = (Object[]) new ObjectInputStream(socket.getInputStream()).readObject();
            Object[] reply = new Object[2];
            try {
                ExporterBean exporter = config.getExporter((String) call[0]);
                if (exporter == null) {
                    throw new SystemException("no service exported as " + call[0]);
                }
                reply[0] = exporter.getServiceInterface().getMethod((String) call[1], (Class<?>[]) call[2])
                        .invoke(exporter.getServiceObject(), (Object[]) call[3]);
            } catch (InvocationTargetException e) {
                reply[1] = e.getCause();
            } catch (Exception e) {
                reply[1] = e;
            }
            ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
            out.writeObject(reply);
            out.flush();
        } catch (IOException | ClassNotFoundException e) {
            // the caller went away or sent no call: nothing to answer
        }
    }
}

/*
 * Starts one real server per JVM, in a static initializer that runs the first time the class is
 * used, and hands tests clients for group g. Tests in several classes share its port and its
 * temporary data directory.
 */
package io.wellazo.dfs.client;

import io.wellazo.dfs.client.config.DfsClientConfig;
import io.wellazo.dfs.server.bootstrap.DfsServerBootstrap;
import io.wellazo.dfs.server.config.DfsServerConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * One real server for the tests of this module, on 127.0.0.1, a free port and a temporary data path.
 */
public class TestServer {

    public static final Path DATA_PATH;

    public static final String URL;

    static {
        try {
            DATA_PATH = Files.createTempDirectory("dfs-test");
            int port;
            // Binding port 0 lets the system pick a free port. The port is read back and the
            // socket closed before the server binds it.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            new DfsServerBootstrap(DfsServerConfig.instance().setPort(port).setDataPath(DATA_PATH.toString())).start();
            URL = "127.0.0.1:" + port;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static DfsClient client(String bucket) {
        // Each call builds a new client for the given bucket of group g on the shared server.
        return DfsClientBuilder.instance().build(DfsClientConfig.instance().setUrl(URL).setGroup("g").setBucket(bucket));
    }
}

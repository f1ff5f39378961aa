/*
 * Names the three run modes as string constants: process, server and cluster.
 */
package io.wellazo.dfs.common.support;

public class DfsConstants {

    /**模式，进程模式*/
    public final static String MODE_PROCESS = "process" ;

    /**模式，服务器模式*/
    public final static String MODE_SERVER = "server" ;

    /**模式，集群模式*/
    public final static String MODE_CLUSTER = "cluster" ;

}

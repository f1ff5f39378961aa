/*
 * Stores the DFS client key for the current thread so DynamicDfsClientDeterminer can pick a client
 * per call. Callers set the key before DFS calls and remove it afterwards.
 */
package io.wellazo.dfs.client.dynamic.holder;

public class DynamicDfsClientKeyHolder {

    private static ThreadLocal<String> contextHolder = new ThreadLocal<>();

    public static void setDfsClientKey(String dfsClientKey) {
        contextHolder.set(dfsClientKey);
    }

    public static String getDfsClientKey() {
        return contextHolder.get();
    }

    /**
     * Clearing matters on pooled threads: a key left set would steer later, unrelated work on the
     * same thread to that client.
     */
    public static void removeDfsClientKey() {
        contextHolder.remove();
    }
}

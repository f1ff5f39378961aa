/*
 * Keeps a static registry of DfsClients by key and resolves which one the current thread should
 * use. The key comes from DynamicDfsClientKeyHolder's thread-local value, falling back to
 * "default" when none is set. Clients must be registered with put or setDfsClientMap before any
 * lookup, or lookups throw.
 */
package io.wellazo.dfs.client.dynamic.determiner;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dfs.client.DfsClient;
import io.wellazo.dfs.client.dynamic.holder.DynamicDfsClientKeyHolder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class DynamicDfsClientDeterminer  {


    private static final String DEFAULT_KEY = "default";

    /**
     * One map shared by all threads and all DynamicDfsClient instances; the keys are typed Object,
     * but put and the lookup both use strings.
     */
    private static Map<Object, DfsClient> dfsClientMap = new HashMap<>();

    /**
     * 根据具体key获取DfsClient
     * @return dfsClient
     */
    public static DfsClient determineTargetDfsClient(){
        Object dfsClientKey = determineCurrentLookupKey();
        DfsClient dfsClient = dfsClientMap.get(dfsClientKey);
        // No fallback to the default client here: a thread whose key has no entry, for example "b"
        // with only "default" registered, gets an exception.
        if (dfsClient == null) {
            throw new SystemException("not found dfs client by key:" + dfsClientKey);
        }
        return dfsClient;
    }

    /**
     * 确定当前的dfsClient key
     */
    protected static Object determineCurrentLookupKey() {
        String dfsClientKey = DynamicDfsClientKeyHolder.getDfsClientKey();
        // Both null (key never set on this thread) and an empty string select "default".
        if (StringUtils.isEmpty(dfsClientKey)) {
            return DEFAULT_KEY;
        }
        return dfsClientKey;
    }

    public static boolean containsKey(String dfsClientKey) {
        return dfsClientMap.containsKey(dfsClientKey);
    }

    public static void put(String dfsClientKey,DfsClient dfsClient) {
        dfsClientMap.put(dfsClientKey, dfsClient);
    }

    public static void remove(String dfsClientKey) {
        if (dfsClientMap.containsKey(dfsClientKey)) {
            dfsClientMap.remove(dfsClientKey);
        }
    }

    /**
     * Replaces the whole registry, so clients added earlier with put are dropped unless the new
     * map holds them.
     */
    public static void setDfsClientMap(Map<Object, DfsClient> clientMap) {
        dfsClientMap = clientMap;
    }

    public static Map<Object, DfsClient> getDfsClientMap() {
        return dfsClientMap;
    }
}

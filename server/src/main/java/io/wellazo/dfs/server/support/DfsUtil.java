package io.wellazo.dfs.server.support;

import io.wellazo.dfs.common.support.FileIdUtils;

/**
 * 对象id及其二级目录
 */
public class DfsUtil {

    /**
     * A new unique id of hex characters, safe in a file name and in a URL path.
     */
    public static String genObjectId() {
        return FileIdUtils.getRandomIdByUUID();
    }

    /**
     * The two folder names that an object lies in, each 0 to 255, taken from the id's hash code:
     * the same id always gives the same two.
     */
    public static String[] getHashCode(String objectId) {
        int hashCode = objectId.hashCode();
        return new String[]{String.valueOf(hashCode & 0xff), String.valueOf((hashCode >>> 8) & 0xff)};
    }
}

package io.wellazo.dfs.common.support;

import java.util.UUID;

/**
 * 文件id
 */
public class FileIdUtils {

    /**
     * A random UUID without its dashes: 32 hex characters.
     */
    public static String getRandomIdByUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}

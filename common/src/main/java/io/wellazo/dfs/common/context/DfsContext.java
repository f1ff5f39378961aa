/*
 * Holds the data storage path in one static field shared across the whole process; it is null
 * until setDataPath runs.
 */
package io.wellazo.dfs.common.context;

/**
 * 数据所存储的位置
 */
public class DfsContext {

    private static String dataPath;

    public static String getDataPath() {
        return dataPath;
    }

    public static void setDataPath(String dataPath) {
        DfsContext.dataPath = dataPath;
    }
}

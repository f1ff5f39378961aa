package io.wellazo.core.utils;

import io.wellazo.core.exception.SystemException;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the maker's io.wellazo.core library, which no registry serves: creates folders and
 * empty files that are not there yet.
 */
public class FileUtils {

    public static void createDirRecursionIfNotExist(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new SystemException("create dir failed:" + dirPath);
        }
    }

    public static void createFileIfNotExist(String filePath) {
        try {
            new File(filePath).createNewFile();
        } catch (IOException e) {
            throw new SystemException("create file failed:" + filePath, e);
        }
    }
}

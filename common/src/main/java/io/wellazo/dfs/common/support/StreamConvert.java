package io.wellazo.dfs.common.support;

import java.io.IOException;
import java.io.InputStream;

/**
 * 流转换
 */
public class StreamConvert {

    /**
     * Reads the stream to its end and closes it.
     */
    public static byte[] toByteArray(InputStream inputStream) throws IOException {
        try (InputStream in = inputStream) {
            return in.readAllBytes();
        }
    }
}

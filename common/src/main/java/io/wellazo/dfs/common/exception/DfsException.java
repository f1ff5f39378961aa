/*
 * Signals DFS failures as a SystemException; every constructor passes its message, cause and
 * status code unchanged to the matching superclass constructor.
 */
package io.wellazo.dfs.common.exception;

import io.wellazo.core.exception.SystemException;

/**
 * 自定义异常类
 */
public class DfsException extends SystemException {
    public DfsException() {
    }

    public DfsException(String message) {
        super(message);
    }

    public DfsException(Throwable cause) {
        super(cause);
    }

    public DfsException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Lets callers attach a numeric status code alongside the message.
     */
    public DfsException(int statusCode, String message) {
        super(statusCode, message);
    }

    public DfsException(int statusCode, String message, Throwable cause) {
        super(statusCode, message, cause);
    }
}

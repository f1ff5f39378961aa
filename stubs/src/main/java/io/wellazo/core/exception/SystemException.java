package io.wellazo.core.exception;

/**
 * Stand-in for the maker's io.wellazo.core library, which no registry serves: an unchecked
 * exception that may carry a numeric status code.
 */
public class SystemException extends RuntimeException {

    private int statusCode;

    public SystemException() {
    }

    public SystemException(String message) {
        super(message);
    }

    public SystemException(Throwable cause) {
        super(cause);
    }

    public SystemException(String message, Throwable cause) {
        super(message, cause);
    }

    public SystemException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public SystemException(int statusCode, String message, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }
}

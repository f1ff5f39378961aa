package io.wellazo.core.exception;

/**
 * Stand-in for the maker's io.wellazo.core library, which no registry serves: an unchecked
 * exception for a fault in the application's own configuration or data.
 */
public class ApplicationException extends RuntimeException {

    public ApplicationException(String message) {
        super(message);
    }
}

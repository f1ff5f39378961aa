package io.wellazo.core;

/**
 * Stand-in for the maker's io.wellazo.core library, which no registry serves: the answer of a web
 * call, written out as JSON.
 */
public class Result<T> {

    private boolean success;

    private T data;

    public static <T> Result<T> ok(T data) {
        Result<T> result = new Result<>();
        result.success = true;
        result.data = data;
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}

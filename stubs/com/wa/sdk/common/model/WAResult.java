/*
 * Stand-in for the WA SDK's result base: a code, a message and the data it carries.
 */
package com.wa.sdk.common.model;

public class WAResult<T> {
    private int code;
    private String message;
    private T data;

    public WAResult() {
    }

    public WAResult(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", message='" + message + "', data=" + data + "}";
    }
}

/*
 * Stand-in for the WA SDK's result callback: every SDK call answers through one of these methods.
 */
package com.wa.sdk.common.model;

public interface WACallback<T> {
    void onSuccess(int code, String message, T result);

    void onCancel();

    void onError(int code, String message, T result, Throwable throwable);
}

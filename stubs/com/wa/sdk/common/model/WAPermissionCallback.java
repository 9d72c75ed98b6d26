/*
 * Stand-in for the WA SDK's runtime-permission callback.
 */
package com.wa.sdk.common.model;

public interface WAPermissionCallback {
    void onCancel();

    void onRequestPermissionResult(String[] permissions, boolean[] grantResults);
}

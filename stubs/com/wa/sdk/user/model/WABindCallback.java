/*
 * Stand-in for the WA SDK's account-binding callback, with its two progress steps.
 */
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WACallback;

public interface WABindCallback extends WACallback<WABindResult> {
    void onLoginAccount(String platform);

    void onBindingAccount(String accessToken, String platform);
}

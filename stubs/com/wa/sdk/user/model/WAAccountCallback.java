/*
 * Stand-in for the WA SDK's account-centre callback: one method for each change it can make.
 */
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

public interface WAAccountCallback {
    void onLoginAccountChanged(WALoginResult result);

    void onBoundAccountChanged(boolean binding, WABindResult result);

    void onRealNameAuthChanged(WAResult<WACertificationInfo> result);
}

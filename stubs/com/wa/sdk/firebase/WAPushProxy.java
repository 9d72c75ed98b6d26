/*
 * Stand-in for the WA SDK's push service: the device token is made once per install and kept in
 * the app's SharedPreferences; no messaging service is reached.
 */
package com.wa.sdk.firebase;

import com.wa.sdk.core.WASdkProperties;

public class WAPushProxy {

    public static String getFireabseDeviceToken() {
        return WASdkProperties.getInstance().getInstallValue("firebase_token");
    }
}

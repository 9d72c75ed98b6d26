/*
 * Provides static tracking hooks that subclasses hide with their own static versions. Here
 * onAppCreate only writes a log line, and every set method ignores its JSON string.
 */
package sdk;

import android.app.Application;

import org.cocos2dx.lua.SdkHelper;

public abstract class BaseTrackHelper {
    private static String TAG = "BaseTrackHelper";

    public static void onAppCreate(Application application) {
        SdkHelper.log("onAppCreate ~~~~~~~~~~~");
    }

    public static void setRegister(String params) {

    }

    public static void setLoginSuccess(String params) {

    }

    public static void setPayment(String params) {

    }

    public static void setLevel(String params) {

    }

    public static void setOrder(String params) {

    }


}

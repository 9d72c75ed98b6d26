/*
 * Static entry points for tracking events, each forwarding the raw JSON string to HotCloudHelper.
 * Static methods are hidden rather than overridden, so calls must name TrackHelper to reach these
 * versions. onAppCreate is inherited and only logs.
 */
package sdk;

import org.cocos2dx.lua.SdkHelper;

public class TrackHelper extends BaseTrackHelper {
    private static String TAG = "TrackHelper";


    public static void setRegister(String params) {
        SdkHelper.log("sdk setRegister");

        try {
            HotCloudHelper.setRegister(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setLoginSuccess(String params) {
        try {
            HotCloudHelper.setLoginSuccess(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setPayment(final String params) {
        try {
            HotCloudHelper.setPayment(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLevel(String params) {
        try {
            HotCloudHelper.setLevel(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setOrder(final String params) {
        SdkHelper.log("sdk setOrder");
        // No try is needed here, because HotCloudHelper.setOrder catches its own parse errors.
        HotCloudHelper.setOrder(params);
    }
}

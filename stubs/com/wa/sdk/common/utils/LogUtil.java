/*
 * Stand-in for the WA SDK's logger: writes to android.util.Log only while logcat output is on.
 */
package com.wa.sdk.common.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogUtil {

    private static boolean sLogcat = false;

    public static void setLogcat(boolean enable) {
        sLogcat = enable;
    }

    public static boolean isLogcat() {
        return sLogcat;
    }

    public static void d(String tag, String msg) {
        if (sLogcat) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (sLogcat) {
            Log.e(tag, msg);
        }
    }

    public static String getStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}

/*
 * Stand-in for the WA SDK's core: keeps the debug mode and the role data (server id, game user id,
 * nickname, level) that tracked events carry, and the activity it was initialized with.
 */
package com.wa.sdk.core;

import android.app.Activity;

public class WACoreProxy {

    private static boolean sDebugMode = false;
    private static Activity sActivity;
    private static String sServerId = "";
    private static String sGameUserId = "";
    private static String sNickname = "";
    private static int sLevel = 0;

    public static void setDebugMode(boolean debugMode) {
        sDebugMode = debugMode;
    }

    public static boolean isDebugMode() {
        return sDebugMode;
    }

    public static void initialize(Activity activity) {
        sActivity = activity;
        WASdkProperties.getInstance().setContext(activity);
    }

    public static Activity getActivity() {
        return sActivity;
    }

    public static void setServerId(String serverId) {
        sServerId = serverId;
    }

    public static String getServerId() {
        return sServerId;
    }

    public static void setGameUserId(String gameUserId) {
        sGameUserId = gameUserId;
    }

    public static String getGameUserId() {
        return sGameUserId;
    }

    public static void setNickname(String nickname) {
        sNickname = nickname;
    }

    public static String getNickname() {
        return sNickname;
    }

    public static void setLevel(int level) {
        sLevel = level;
    }

    public static int getLevel() {
        return sLevel;
    }
}

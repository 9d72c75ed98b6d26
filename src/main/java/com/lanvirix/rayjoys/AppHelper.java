/*
 * Holds the game's context for the helpers that have none of their own: the package name, whether
 * the installed app is debuggable, a folder on external storage, and an MD5 digest in hex.
 */
package com.lanvirix.rayjoys;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import java.io.File;
import java.security.MessageDigest;

public class AppHelper {

    private static AppHelper _instance = null;
    private static Context gameCX = null;

    public static AppHelper getInstance() {
        if (null == _instance) {
            _instance = new AppHelper();
        }
        return _instance;
    }

    public void setGameCX(Context context) {
        gameCX = context;
    }

    public static String getPackageName() {
        return gameCX.getPackageName();
    }

    public static boolean isApkInDebug() {
        return (gameCX.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * A folder of this name under external storage, created when missing.
     */
    public static String getSkCardPath(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String encryptionMD5(byte[] byteStr) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(byteStr);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}

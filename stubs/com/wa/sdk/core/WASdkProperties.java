/*
 * Stand-in for the WA SDK's properties: the registry of channel components per module, and the
 * client id, finger id and device id of this install.
 */
package com.wa.sdk.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.wa.sdk.WAConstants;
import com.wa.sdk.apw.WAApwComponent;
import com.wa.sdk.common.WACommonComponent;
import com.wa.sdk.social.WASocialComponent;

import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class WASdkProperties {

    public static final String META_CLIENT_ID = "com.wa.sdk.CLIENT_ID";
    private static final String PREFS = "wa_sdk_properties";
    private static final WASdkProperties INSTANCE = new WASdkProperties();

    private final Map<String, Map<String, WAComponent>> mComponents = new LinkedHashMap<>();
    private Context mContext;

    private WASdkProperties() {
        register(new WACommonComponent());
        register(new WASocialComponent(WAConstants.CHANNEL_FACEBOOK));
        register(new WASocialComponent(WAConstants.CHANNEL_GOOGLE));
        register(new WAApwComponent());
    }

    private void register(WAComponent component) {
        Map<String, WAComponent> byChannel = mComponents.get(component.getModule());
        if (byChannel == null) {
            byChannel = new LinkedHashMap<>();
            mComponents.put(component.getModule(), byChannel);
        }
        byChannel.put(component.getPlaf(), component);
    }

    public static WASdkProperties getInstance() {
        return INSTANCE;
    }

    void setContext(Context context) {
        mContext = context.getApplicationContext();
    }

    public WAComponent getComponent(String channel, String module) {
        return getComponentsByModule(module).get(channel);
    }

    public Map<String, WAComponent> getComponentsByModule(String module) {
        Map<String, WAComponent> byChannel = mComponents.get(module);
        return byChannel == null ? new LinkedHashMap<String, WAComponent>() : byChannel;
    }

    public String getClientId() {
        try {
            Object value = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get(META_CLIENT_ID);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getSdkFingerId() {
        String fields = Build.BRAND + "|" + Build.MODEL + "|" + Build.DEVICE + "|" + Build.PRODUCT
                + "|" + Build.MANUFACTURER + "|" + Build.FINGERPRINT;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(fields.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public String getDeviceId() {
        String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty()) {
            return androidId;
        }
        return getInstallValue("device_id");
    }

    /**
     * A random value made the first time it is asked for and kept for this install.
     */
    public String getInstallValue(String key) {
        SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String value = prefs.getString(key, null);
        if (value == null) {
            value = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, value).apply();
        }
        return value;
    }
}

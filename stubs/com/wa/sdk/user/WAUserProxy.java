/*
 * Stand-in for the WA SDK's sign-in service. Accounts live in memory: the logged-in account, the
 * cached one, the platform accounts bound to each user and each user's real-name state. A platform
 * account's id comes from the platform and this device's id; the SDK's screens (login, switch,
 * account centre, real-name) are not rebuilt: they answer at once, or show a plain choice dialog.
 */
package com.wa.sdk.user;

import android.app.Activity;
import android.app.AlertDialog;

import com.wa.sdk.WAConstants;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.user.model.WAAccount;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WABindResult;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class WAUserProxy {

    public static final int CODE_OK = 200;
    public static final int CODE_NOT_LOGIN = 401;
    public static final int CODE_PLATFORM_NOT_SUPPORTED = 404;
    public static final int CODE_NOT_BOUND = 410;

    private static WALoginResult sLogin;
    private static WALoginResult sCache;
    private static int sLoginFlowType = WAConstants.LOGIN_FLOW_TYPE_DEFAULT;
    private static final Set<String> sKnownUsers = new HashSet<>();
    private static final Map<String, Map<String, WAAccount>> sBound = new HashMap<>();
    private static final Map<String, WACertificationInfo> sCertified = new HashMap<>();

    public static String getCurrChannel() {
        return WAConstants.CHANNEL_WA;
    }

    public static void setLoginFlowType(int flowType) {
        sLoginFlowType = flowType;
    }

    /**
     * WINGA (guest) and every platform the SDK has a social component for.
     */
    private static List<String> loginPlatforms() {
        List<String> platforms = new ArrayList<>();
        platforms.add(WAConstants.CHANNEL_WA);
        platforms.addAll(WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_SOCIAL).keySet());
        return platforms;
    }

    private static String platformUserId(String platform) {
        return platform.toLowerCase() + "_" + WASdkProperties.getInstance().getDeviceId();
    }

    /**
     * The user a platform account is bound to, else the user that account makes by itself.
     */
    private static String ownerOf(String platform, String platformUserId) {
        for (Map.Entry<String, Map<String, WAAccount>> user : sBound.entrySet()) {
            WAAccount account = user.getValue().get(platform);
            if (account != null && account.getPlatformUserId().equals(platformUserId)) {
                return user.getKey();
            }
        }
        // This stub makes the user id on the device, 1000000 plus the platform account id's hash
        // with its sign bit cleared; the real SDK's user id comes from its server.
        return String.valueOf(1000000L + (platformUserId.hashCode() & 0x7fffffffL));
    }

    private static WALoginResult doLogin(String platform) {
        String platformUserId = platformUserId(platform);
        String userId = ownerOf(platform, platformUserId);
        boolean firstLogin = sKnownUsers.add(userId);
        // Both tokens here are random UUIDs, where the real SDK gets them from its server.
        sLogin = new WALoginResult(CODE_OK, "Login success", userId, UUID.randomUUID().toString(), platform,
                platformUserId, UUID.randomUUID().toString(), WAConstants.CHANNEL_WA.equals(platform),
                !boundOf(userId).isEmpty(), firstLogin);
        sCache = sLogin;
        return sLogin;
    }

    private static Map<String, WAAccount> boundOf(String userId) {
        Map<String, WAAccount> bound = sBound.get(userId);
        if (bound == null) {
            bound = new LinkedHashMap<>();
            sBound.put(userId, bound);
        }
        return bound;
    }

    public static void loginUI(Activity activity, boolean enableCache, WACallback<WALoginResult> callback) {
        if (enableCache && sCache != null && sLoginFlowType == WAConstants.LOGIN_FLOW_TYPE_DEFAULT) {
            login(activity, sCache.getPlatform(), callback, "");
        } else {
            login(activity, WAConstants.CHANNEL_WA, callback, "");
        }
    }

    public static void login(Activity activity, String platform, WACallback<WALoginResult> callback, String extInfo) {
        if (platform == null || !loginPlatforms().contains(platform)) {
            callback.onError(CODE_PLATFORM_NOT_SUPPORTED, "Platform \"" + platform + "\" not supported", null, null);
            return;
        }
        callback.onSuccess(CODE_OK, "Login success", doLogin(platform));
    }

    public static void switchAccount(Activity activity, String platform, WACallback<WALoginResult> callback) {
        login(activity, platform, callback, "");
    }

    public static void logout(Activity activity) {
        sLogin = null;
    }

    public static void clearLoginCache() {
        sCache = null;
    }

    public static void bindingAccount(Activity activity, String platform, String extInfo, WABindCallback callback) {
        if (sLogin == null) {
            callback.onError(CODE_NOT_LOGIN, "Not logged in", null, null);
            return;
        }
        if (platform == null || WAConstants.CHANNEL_WA.equals(platform) || !loginPlatforms().contains(platform)) {
            callback.onError(CODE_PLATFORM_NOT_SUPPORTED, "Platform \"" + platform + "\" not supported", null, null);
            return;
        }
        callback.onLoginAccount(platform);
        // The access token is a random UUID made here, with no platform login behind it, unlike
        // the real bind.
        String accessToken = UUID.randomUUID().toString();
        callback.onBindingAccount(accessToken, platform);
        String platformUserId = platformUserId(platform);
        boundOf(sLogin.getUserId()).put(platform, new WAAccount(platform, platformUserId, ""));
        callback.onSuccess(CODE_OK, "Bind success", new WABindResult(CODE_OK, "Bind success", platform, platformUserId, accessToken));
    }

    public static void queryBoundAccount(WACallback<WAAccountResult> callback) {
        if (sLogin == null) {
            callback.onError(CODE_NOT_LOGIN, "Not logged in", null, null);
            return;
        }
        List<WAAccount> accounts = new ArrayList<>(boundOf(sLogin.getUserId()).values());
        callback.onSuccess(CODE_OK, "OK", new WAAccountResult(CODE_OK, "OK", accounts));
    }

    public static void unBindAccount(String platform, String platformUserId, WACallback<WAResult> callback) {
        WAAccount account = sLogin == null ? null : boundOf(sLogin.getUserId()).get(platform);
        if (account == null || !account.getPlatformUserId().equals(platformUserId)) {
            callback.onError(CODE_NOT_BOUND, "Account \"" + platformUserId + "\" is not bound", null, null);
            return;
        }
        boundOf(sLogin.getUserId()).remove(platform);
        callback.onSuccess(CODE_OK, "Unbind success", new WAResult(CODE_OK, "Unbind success", null));
    }

    public static boolean isBoundPlatformAccount() {
        return sLogin != null && !boundOf(sLogin.getUserId()).isEmpty();
    }

    public static void getAccountInfo(Activity activity, String platform, WACallback<WAUser> callback) {
        if (sLogin == null) {
            callback.onError(CODE_NOT_LOGIN, "Not logged in", null, null);
            return;
        }
        callback.onSuccess(CODE_OK, "OK", new WAUser(platformUserId(platform), sLogin.getUserId(),
                platform + " player " + sLogin.getUserId(), platform));
    }

    public static boolean canOpenAccountManager() {
        return sLogin != null;
    }

    public static boolean canOpenAccountSwitch() {
        return sLogin != null;
    }

    public static boolean canOpenRealNameAuth(Activity activity) {
        return sLogin != null && !sCertified.containsKey(sLogin.getUserId());
    }

    /**
     * The switch screen: a dialog of the platforms to log in with; dismissing it cancels.
     */
    public static void openAccountSwitchManager(final Activity activity, final WACallback<WALoginResult> callback) {
        final List<String> platforms = loginPlatforms();
        new AlertDialog.Builder(activity)
                .setTitle("Switch account")
                .setItems(platforms.toArray(new String[0]), (dialog, which) -> switchAccount(activity, platforms.get(which), callback))
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
    }

    /**
     * The account centre: a dialog offering switch, bind and real-name; each choice makes that
     * change and answers through the matching callback method.
     */
    public static void openAccountManager(final Activity activity, final WAAccountCallback callback) {
        final List<String> labels = new ArrayList<>();
        final List<Runnable> actions = new ArrayList<>();
        for (final String platform : loginPlatforms()) {
            labels.add("Switch to " + platform);
            actions.add(() -> callback.onLoginAccountChanged(doLogin(platform)));
        }
        for (final String platform : loginPlatforms()) {
            if (!WAConstants.CHANNEL_WA.equals(platform) && sLogin != null && !boundOf(sLogin.getUserId()).containsKey(platform)) {
                labels.add("Bind " + platform);
                actions.add(() -> bindingAccount(activity, platform, "", new WABindCallback() {
                    public void onLoginAccount(String p) { }
                    public void onBindingAccount(String accessToken, String p) { }
                    public void onSuccess(int code, String message, WABindResult result) { callback.onBoundAccountChanged(true, result); }
                    public void onCancel() { }
                    public void onError(int code, String message, WABindResult result, Throwable t) {
                        callback.onBoundAccountChanged(false, new WABindResult(code, message, platform, "", ""));
                    }
                }));
            }
        }
        labels.add("Real-name authentication");
        actions.add(() -> callback.onRealNameAuthChanged(certify()));
        new AlertDialog.Builder(activity)
                .setTitle("Account center")
                .setItems(labels.toArray(new String[0]), (dialog, which) -> actions.get(which).run())
                .show();
    }

    private static WAResult<WACertificationInfo> certify() {
        if (sLogin == null) {
            return new WAResult<>(CODE_NOT_LOGIN, "Not logged in", null);
        }
        // In this stub certification asks for no identity data and records every logged-in user as
        // an adult with verified status; the real SDK's real-name screen asks the user for that
        // data.
        WACertificationInfo info = new WACertificationInfo(WAConstants.REAL_NAME_AGE_ADULT, WAConstants.REAL_NAME_STATUS_YES);
        sCertified.put(sLogin.getUserId(), info);
        return new WAResult<>(CODE_OK, "Certified", info);
    }

    public static void openRealNameAuthManager(Activity activity, WACallback<WACertificationInfo> callback) {
        WAResult<WACertificationInfo> result = certify();
        if (result.getData() == null) {
            callback.onError(result.getCode(), result.getMessage(), null, null);
        } else {
            callback.onSuccess(result.getCode(), result.getMessage(), result.getData());
        }
    }

    private static WACertificationInfo certificationInfo() {
        WACertificationInfo info = sCertified.get(sLogin.getUserId());
        return info != null ? info : new WACertificationInfo(WAConstants.REAL_NAME_AGE_UNKNOWN, WAConstants.REAL_NAME_STATUS_NO);
    }

    public static void queryUserCertificationInfo(Activity activity, String platform, WACallback<WACertificationInfo> callback) {
        if (sLogin == null) {
            callback.onError(CODE_NOT_LOGIN, "Not logged in", null, null);
            return;
        }
        callback.onSuccess(CODE_OK, "OK", certificationInfo());
    }

    public static void queryLoginUserAuthenticateState(Activity activity, String platform, WACallback<Integer> callback) {
        if (sLogin == null) {
            callback.onError(CODE_NOT_LOGIN, "Not logged in", null, null);
            return;
        }
        callback.onSuccess(CODE_OK, "OK", certificationInfo().getUserRealNameStatus());
    }
}

/*
 * Defines the shared string and int codes of the SDK: the log tag, channel and module names,
 * currency codes, pay methods, real-name and anti-addiction settings, gender, ad-close timing and
 * SDK type. The proxies pair a CHANNEL_ value with a MODULE_ value when asking WAComponentFactory
 * for a component, e.g. CHANNEL_APW with MODULE_APP_WALL, or CHANNEL_WA with MODULE_COMMON. Every
 * field is a compile-time constant, so its value is copied into each class that reads it and a
 * changed value only takes effect where callers are recompiled. TAG, for instance, folds
 * WASdkInterfaceVersion.BUILD in at compile time and reads "WA_INTERFACE_3.9.6". The private
 * constructor leaves the class with static members only.
 */
package com.wa.sdk;

/**
 * 常量定义
 */
public class WAConstants {

    /** 日志TAG */
    public static final String TAG = "WA_INTERFACE_" + WASdkInterfaceVersion.BUILD;
    public static final String CHANNEL_CONFIG_MARK = "com.wa.sdk.CHANNEL_CONFIG_MARK";

    /***************************************************************************
     * Push
     **************************************************************************/
    /** 推送消息点击回执 */
    public static final String ACTION_NOTIFICATION_OPENED = "com.wa.sdk.push.intent.NOTIFICATION_OPENED";

    /***************************************************************************
     * Login & Pay & Track
     **************************************************************************/
    /*
     * 1 - 首次登录 <br/>
     * 2 - 账号重新绑定
     */
    public static final int LOGIN_FLOW_TYPE_DEFAULT = 1;
    public static final int LOGIN_FLOW_TYPE_REBIND = 2;
    /** 邀请(好友) */
    public static final String REQUEST_INVITE = "INVITE";
    /** 礼物请求(好友) */
    public static final String REQUEST_REQUEST = "REQUEST";
    /** 请求好友赠送礼物 */
    public static final String REQUEST_GIFT_ASK = "GIFT_ASK";
    /** 赠送礼物给好友 */
    public static final String REQUEST_GIFT_SEND = "GIFT_SEND";

    /***************************************************************************
     * Pay
     **************************************************************************/
    /**
     * 支付货币类型
     */
    public static final String CURRENCY_USD = "USD";
    /**
     * Currency values are the three-letter ISO 4217 codes as plain strings; TWD has the same form
     * even though its constant lacks the CURRENCY_ prefix, so it is referenced as WAConstants.TWD.
     */
    public static final String CURRENCY_CAD = "CAD";
    public static final String CURRENCY_GBP = "GBP";
    public static final String CURRENCY_EUR = "EUR";
    public static final String TWD = "TWD";
    public static final String CURRENCY_HKD = "HKD";
    public static final String CURRENCY_BRL = "BRL";
    public static final String CURRENCY_JPY = "JPY";
    public static final String CURRENCY_CNY = "CNY";
    public static final String CURRENCY_KRW = "KRW";
    public static final String CURRENCY_KPW = "KPW";
    public static final String CURRENCY_VND = "VND";

    /** 本地支付SDK调起 */
    public static final int PAY_METHOD_NATIVE = 1;
    /** WebView支付 */
    public static final int PAY_METHOD_WEBVIEW = 2;
    /** 网页版-支付中心（WS_PAYMENT_CENTER）*/
    public static final int PAY_METHOD_WS_PAYMENT_CENTER = 3;

    /**
     * Payment channel names share one string space with the module and channel constants below:
     * CHANNEL_CSC and MODULE_CSC are both "CSC", so a bare string can't tell a channel from a
     * module and has to be read in context.
     */
    public static final String CHANNEL_APPLE = "APPLE";
    public static final String CHANNEL_CSC = "CSC";
    public static final String CHANNEL_QQ = "QQ";
    public static final String CHANNEL_WEBPAY = "WEBPAY";
    public static final String CHANNEL_APTOIDE = "APTOIDE";

    /***************************************************************************
     * Social
     **************************************************************************/
    public static final String FB_PERMISSION_PUBLIC_PROFILE = "public_profile";
    /** Facebook好友权限 */
    public static final String FB_PERMISSION_USER_FRIENDS = "user_friends";
    /** Facebook分享权限 */
    public static final String FB_PERMISSION_PUBLISH_ACTIONS = "publish_actions";

    /***************************************************************************
     * Module
     **************************************************************************/
    public static final String MODULE_CORE = "CORE";
    /**
     * Module names are the second key passed to WAComponentFactory.createComponent and the key of
     * WASdkProperties.getComponentsByModule; the proxies treat a null component for a channel and
     * module pair as unsupported. MODULE_AD and CHANNEL_AD are the same string, "AD".
     */
    public static final String MODULE_LOGIN_TRACK = "LOGINCSC";
    public static final String MODULE_TRACK = "TRA";
    public static final String MODULE_USER = "USR";
    public static final String MODULE_PAY = "PAY";
    public static final String MODULE_SOCIAL = "SOC";
    public static final String MODULE_PUSH = "PUSH";
    public static final String MODULE_APP_WALL = "APW";
    public static final String MODULE_AD = "AD";
    public static final String MODULE_HUP = "HUP";
    public static final String MODULE_CSC = "CSC";
    public static final String MODULE_COMMON = "CMN";

    /***************************************************************************
     * Common
     **************************************************************************/
    public static final String COM_WA_SDK_INTERFACE_ENABLE_IM = "com.wa.sdk.interface.ENABLE_IM";
    public static final String COM_WA_SDK_INTERFACE_ENABLE_AND = "com.wa.sdk.interface.ENABLE_AND";

    /** 男 */
    public static final int GENDER_MALE = 1;
    /** 女 */
    public static final int GENDER_FEMALE = 0;
    /** 未知性别 */
    public static final int GENDER_UNKNOWN = 2;

    /***************************************************************************
     * Real name authentication
     **************************************************************************/
    public static final int REAL_NAME_STATUS_UNKNOWN = -1;
    /** 已实名认证 */
    public static final int REAL_NAME_STATUS_YES = 0;
    /** 未实名认证 */
    public static final int REAL_NAME_STATUS_NO = 1;
    /** 已实名认证，未成年 */
    @Deprecated
    public static final int REAL_NAME_STATUS_YES_MINOR = 2;
    /** 已实名认证，实名认证中 */
    public static final int REAL_NAME_STATUS_YES_IDENTIFYING = 3;

    /**
     * -1 marks an unknown age and 18 is the adult value; a plain comparison such as age >=
     * REAL_NAME_AGE_ADULT puts the unknown -1 on the under-18 side, so code comparing against 18
     * has to handle -1 on its own.
     */
    public static final int REAL_NAME_AGE_UNKNOWN = -1;
    public static final int REAL_NAME_AGE_ADULT = 18;

    /**
     * Zero is the only real-name type defined here and stands for no type.
     */
    public static final int REAL_NAME_TYPE_NONE = 0;

    /** 防沉迷开启 */
    public static final int GAME_ADDICTION_OPEN = 1;
    /** 防沉迷状态未知 */
    public static final int GAME_ADDICTION_UNKNOWN = -1;

    /** 登录实名认证设置：强制实名 */
    public static final int LOGIN_REAL_NAME_AUTH_ON_FORCE = 1;
    /** 登录实名认证设置：无强制实名，但弹窗提示 */
    public static final int LOGIN_REAL_NAME_AUTH_ON_TIP = 2;
    /** 登录实名认证设置：不启用 */
    public static final int LOGIN_REAL_NAME_AUTH_OFF = 0;

    /** 支付实名认证设置：强制实名 */
    public static final int PAYMENT_REAL_NAME_AUTH_ON = 1;
    /** 支付实名认证设置：不启用 */
    public static final int PAYMENT_REAL_NAME_AUTH_OFF = 0;

    /***************************************************************************
     * Ad
     **************************************************************************/
    public static final int CLOSE_AD_BEFORE_PLAY_VIDEO = 0;
    /**
     * Close timing codes run 0, 1, 2 in the order before, during and after video playback.
     */
    public static final int CLOSE_AD_IN_PLAYING_VIDEO = 1;
    public static final int CLOSE_AD_AFTER_PLAY_VIDEO = 2;

    /***************************************************************************
     * Multi payment channel
     **************************************************************************/
    /** 支付渠道关闭 */
    public static final int PAY_CHANNEL_STATUS_CLOSED = -1;
    /** 支付渠道开启 */
    public static final int PAY_CHANNEL_STATUS_OPEN = 1;

    /***************************************************************************
     * Channel
     **************************************************************************/
    /** WA渠道 */
    public static final String CHANNEL_WA = "WINGA";
    /**
     * Channel names are the first key passed to WAComponentFactory.createComponent; several differ
     * from their constant names, e.g. CHANNEL_WA is "WINGA" and CHANNEL_APW is "WAAPW", so callers
     * go through the constants rather than writing the strings.
     */
    public static final String CHANNEL_GOOGLE = "GOOGLE";
    public static final String CHANNEL_CHARTBOOST = "CHARTBOOST";
    public static final String CHANNEL_APW = "WAAPW";
    public static final String CHANNEL_FIREBASE = "FIREBASE";
    public static final String CHANNEL_HUP = "WAHUP";
    public static final String CHANNEL_H5_PLATFORM = "H5_PLATFORM";
    public static final String CHANNEL_FACEBOOK = "FACEBOOK";
    public static final String CHANNEL_APPSFLYER = "APPSFLYER";
    public static final String CHANNEL_WECHAT = "WECHAT";
    public static final String CHANNEL_AD = "AD";
    public static final String CHANNEL_INSTAGRAM = "INSTAGRAM";
    public static final String CHANNEL_TWITTER = "TWITTER";
    public static final String CHANNEL_VK = "VK";

    /**
     * 现有渠道
     */
    public static final String CHANNEL_UC = "UC";
    public static final String CHANNEL_QIHU360 = "QIHU360";
    public static final String CHANNEL_OPPO = "OPPO";
    public static final String CHANNEL_VIVO = "VIVO";
    public static final String CHANNEL_XIAOMI = "XIAOMI";
    public static final String CHANNEL_HUAWEI = "HUAWEI";
    public static final String CHANNEL_HUAWEI_HMS = "HUAWEI_HMS";
    public static final String CHANNEL_MEIZU = "MEIZU";
    public static final String CHANNEL_BAIDU = "BAIDU";
    /** 应用宝 */
    public static final String CHANNEL_YSDK = "YSDK";
    /** 应用宝QQ */
    public static final String CHANNEL_YSDK_QQ = "YSDK_QQ";
    /** 应用宝微信 */
    public static final String CHANNEL_YSDK_WX = "YSDK_WX";

    /***************************************************************************
     * Other
     **************************************************************************/
    /** SharedPrefrences key : 平台版本 */
    public static final String SP_KEY_WA_SDK_TYPE = "wa_sdk_type";
    /** 平台版本类型, 1-中国版 */
    public static final int WA_SDK_TYPE_FR = 0;
    /**
     * Value stored under SP_KEY_WA_SDK_TYPE; 0 and 1 are the only SDK types defined here, so any
     * other stored value matches neither constant.
     */
    public static final int WA_SDK_TYPE_CN = 1;

    /**
     * Private so that no instance is ever made; callers use the static fields.
     */
    private WAConstants() {
    }

}

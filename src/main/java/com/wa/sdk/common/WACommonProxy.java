/*
 * Routes common-module calls (logging, runtime permission checks, the update link, floating view,
 * announcements, activity pages and lifecycle events) from the host Activity to WAICommon
 * components made by WAComponentFactory. Single-target calls use the CHANNEL_WA component, built
 * on first use and cached in one static field shared by those methods. Channel-specific calls
 * first check WASdkProperties for a common component under the given channel, then build one
 * without touching the cache. Lifecycle methods fan out to every channel WASdkProperties lists for
 * MODULE_COMMON, and the Activity onActivityResult lets WACallbackManager consume a result before
 * any component sees it.
 */
package com.wa.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.wa.sdk.WAActivityAnalytics;
import com.wa.sdk.WAConstants;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WACallbackManager;
import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.core.WAComponentFactory;
import com.wa.sdk.core.WASdkProperties;

import java.util.Map;

/**
 * 第三方SDK代理类,调用第三方SDK接口<br>
 * 模块名:"CMN"<br>
 * 渠道名:"WINGA" / [WAConstants#CHANNEL_WA]
 *
 */
public final class WACommonProxy {

    /**
     * Shared by the logging, permission and update-link methods; once set it is never cleared or
     * replaced by shown code, including onDestroy, so it outlives any single Activity.
     */
    private static WAICommon mCommonComponent;

	/***************************************************************************
	 * Logcat
	 **************************************************************************/
    /**
     * 显示日志
     */
    public static void enableLogcat(Activity activity) {
        // While the factory returns null the field stays null, so every call retries creation
        // until one succeeds; after that, calls skip the factory.
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_COMMON);
            if (mCommonComponent == null) {
                Log.e(WAConstants.TAG, "Logcat dose not supported");
                return;
            }
        }
        mCommonComponent.enableLogcat(activity);
    }

    /**
     * 隐藏日志
     */
    public static void disableLogcat(Activity activity) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_COMMON);
            if (mCommonComponent == null) {
                Log.e(WAConstants.TAG, "Logcat dose not supported");
                return;
            }
        }
        mCommonComponent.disableLogcat(activity);
    }

    /**
     * 记录运行日志
     */
    public static void log(String tag, String msg) {
        // Without a component the tag and msg are dropped; only the fixed error line is written
        // through android.util.Log.
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_COMMON);
            if (mCommonComponent == null) {
                Log.e(WAConstants.TAG, "Logcat dose not supported");
                return;
            }
        }
        mCommonComponent.log(tag, msg);
    }

    /**
     * 记录事件日志
     */
    public static void logEvent(String event, String type, long start, String msg) {
        // All four arguments, start included as a long, pass through unchanged; with no component
        // the event is dropped.
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_COMMON);
            if (mCommonComponent == null) {
                Log.e(WAConstants.TAG, "Logcat dose not supported");
                return;
            }
        }
        mCommonComponent.logEvent(event, type, start, msg);
    }

    /**
     * Needs no common component, so it works even when none exists; true means WACallbackManager
     * consumed the result, which the Activity overload below uses to stop early.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return WACallbackManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 动态准入
     * Android M
     */
    public static void checkSelfPermission(Activity activity, String permission,
                                           WAPermissionCallback callback) {
        // With no component this returns without invoking the callback, so a caller waiting on it
        // gets no answer.
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_COMMON);
            if (mCommonComponent == null) {
                Log.e(WAConstants.TAG, "Logcat dose not supported");
                return;
            }
        }
        mCommonComponent.checkSelfPermission(activity, permission, callback);
    }

    /**
     * 动态准入<br>
     * 获取动态权限，若权限被用户拒绝，可通过开关设置强制获取权限<br>
     * Android M
     */
    public static void checkSelfPermission(Activity activity, String permission, boolean force,
                                           String title, String message, WAPermissionCallback callback) {
        // force, title and message pass through untouched; how a refused permission is asked again
        // is left to the component.
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_COMMON);
            if (mCommonComponent == null) {
                Log.e(WAConstants.TAG, "Logcat dose not supported");
                return;
            }
        }
        mCommonComponent.checkSelfPermission(activity, permission, force, title, message, callback);
    }

    /**
     * 动态准入结果
     * Android M
     */
    public static boolean onRequestPermissionsResult(Activity activity, int requestCode,
                                                  String[] permissions, int[] grantResults) {
        // False when no component exists, so the host sees the result as unhandled; otherwise the
        // component's answer is returned.
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_COMMON);
            if (mCommonComponent == null) {
                Log.e(WAConstants.TAG, "Logcat dose not supported");
                return false;
            }
        }
        return mCommonComponent.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * 获取应用下载链接
     */
    public static void getAppUpdateLink(WACallback<String> callback) {
        if (mCommonComponent == null) {
            mCommonComponent = (WAICommon) WAComponentFactory.createComponent(WAConstants.CHANNEL_WA, WAConstants.MODULE_COMMON);
            if (mCommonComponent == null) {
                Log.e(WAConstants.TAG, "Logcat dose not supported");
                // Unlike the permission methods, a missing component is reported here through the
                // callback, as error 400 with a fixed message and null for the last two arguments;
                // a null callback is skipped.
                if (callback != null) {
                    callback.onError(400,
                            "WINGA platform not support module CMN", null, null);
                }
                return;
            }
        }
        mCommonComponent.getAppUpdateLink(callback);
    }

	/***************************************************************************
	 * Multiple Channel
	 **************************************************************************/
    /**
     * 切换悬浮窗
     */
    public static void floatView(Activity activity, String channel, boolean isShow) {
        // The WASdkProperties check runs first, so a channel with no common component entry is
        // rejected without calling the factory; the null check below covers a channel that passes
        // but still yields no component.
        if (WASdkProperties.getInstance().getComponent(channel, WAConstants.MODULE_COMMON) == null) {
            Log.e(WAConstants.TAG, "Common module dose not supported");
            return;
        }
        // A local, not the cached field, holds this one, so per-channel calls never replace the
        // CHANNEL_WA component the other methods share.
        WAICommon mCommonComponent = (WAICommon) WAComponentFactory
                .createComponent(channel, WAConstants.MODULE_COMMON);
        if (mCommonComponent == null) {
            Log.e(WAConstants.TAG, "Logcat dose not supported");
            return;
        }
        mCommonComponent.floatView(activity, isShow);
    }

    /**
     * 获取公告信息
     */
    public static void getAnnouncementInfo(Activity activity, String channel) {
        if (WASdkProperties.getInstance().getComponent(channel, WAConstants.MODULE_COMMON) == null) {
            Log.e(WAConstants.TAG, "Common module dose not supported");
            return;
        }
        WAICommon mCommonComponent = (WAICommon) WAComponentFactory
                .createComponent(channel, WAConstants.MODULE_COMMON);
        if (mCommonComponent == null) {
            Log.e(WAConstants.TAG, "Logcat dose not supported");
            return;
        }
        mCommonComponent.getAnnouncementInfo(activity);
    }

    /**
     * 获取活动报名页面
     */
    public static WAActivityAdPage getActivityAdPage(Activity activity, String channel, final WACallback<WAResult> callback) {
        // Either failed check returns null without invoking the callback, so callers must
        // null-check the page.
        if (WASdkProperties.getInstance().getComponent(channel, WAConstants.MODULE_COMMON) == null) {
            Log.e(WAConstants.TAG, "Common module dose not supported");
            return null;
        }
        WAICommon mCommonComponent = (WAICommon) WAComponentFactory
                .createComponent(channel, WAConstants.MODULE_COMMON);
        if (mCommonComponent == null) {
            Log.e(WAConstants.TAG, "Logcat dose not supported");
            return null;
        }
        return mCommonComponent.getActivityAdPage(activity, callback);
    }

    /**
     * Null on either failed check, as in getActivityAdPage; otherwise the component's object is
     * returned as is.
     */
    public static WAActivityAnalytics getActivityAnalytics(Activity activity, String channel) {
        if (WASdkProperties.getInstance().getComponent(channel, WAConstants.MODULE_COMMON) == null) {
            Log.e(WAConstants.TAG, "Common module dose not supported");
            return null;
        }
        WAICommon mCommonComponent = (WAICommon) WAComponentFactory
                .createComponent(channel, WAConstants.MODULE_COMMON);
        if (mCommonComponent == null) {
            Log.e(WAConstants.TAG, "Logcat dose not supported");
            return null;
        }
        return mCommonComponent.getActivityAnalytics(activity);
    }

	/***************************************************************************
	 * Activity life cycle
	 **************************************************************************/
	public static void onCreate(Activity activity, Bundle savedInstanceState) {
		// Only the map's keys, the channel names, are read; each channel's component comes from
		// the factory, channels yielding null are skipped, and order follows the map's key
		// iteration.
		Map<String, ?> componentSet = 
				WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_COMMON);
		for (String channel : componentSet.keySet()) {
			WAICommon component = (WAICommon) WAComponentFactory.createComponent(channel, WAConstants.MODULE_COMMON);
			if (component != null) {
				component.onCreate(activity, savedInstanceState);
			}
		}
	}
	
	public static void onStart(Activity activity) {
		Map<String, ?> componentSet = 
				WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_COMMON);
		for (String channel : componentSet.keySet()) {
			WAICommon component = (WAICommon) WAComponentFactory.createComponent(channel, WAConstants.MODULE_COMMON);
			if (component != null) {
			    component.onStart(activity);
			}
		}
	}
	
	public static void onResume(Activity activity) {
		Map<String, ?> componentSet = 
				WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_COMMON);
		for (String channel : componentSet.keySet()) {
			WAICommon component = (WAICommon) WAComponentFactory.createComponent(channel, WAConstants.MODULE_COMMON);
			if (component != null) {
			    component.onResume(activity);
			}
		}
	}
	
	public static void onPause(Activity activity) {
		Map<String, ?> componentSet = 
				WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_COMMON);
		for (String channel : componentSet.keySet()) {
			WAICommon component = (WAICommon) WAComponentFactory.createComponent(channel, WAConstants.MODULE_COMMON);
			if (component != null) {
			    component.onPause(activity);
			}
		}
	}
	
	public static void onStop(Activity activity) {
		Map<String, ?> componentSet = 
				WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_COMMON);
		for (String channel : componentSet.keySet()) {
			WAICommon component = (WAICommon) WAComponentFactory.createComponent(channel, WAConstants.MODULE_COMMON);
			if (component != null) {
			    component.onStop(activity);
			}
		}
	}
	
	public static void onRestart(Activity activity) {
		Map<String, ?> componentSet = 
				WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_COMMON);
		for (String channel : componentSet.keySet()) {
			WAICommon component = (WAICommon) WAComponentFactory.createComponent(channel, WAConstants.MODULE_COMMON);
			if (component != null) {
			    component.onRestart(activity);
			}
		}
	}
	
	public static void onNewIntent(Activity activity, Intent intent) {
		Map<String, ?> componentSet = 
				WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_COMMON);
		for (String channel : componentSet.keySet()) {
			WAICommon component = (WAICommon) WAComponentFactory.createComponent(channel, WAConstants.MODULE_COMMON);
			if (component != null) {
			    component.onNewIntent(activity, intent);
			}
		}
	}
	
	/**
	 * If WACallbackManager returns true the method ends before the loop; on false every listed
	 * component gets the same four arguments.
	 */
	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
	    if (onActivityResult(requestCode, resultCode, data)) {
	        return;
        }
		Map<String, ?> componentSet = 
				WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_COMMON);
		for (String channel : componentSet.keySet()) {
			WAICommon component = (WAICommon) WAComponentFactory.createComponent(channel, WAConstants.MODULE_COMMON);
			if (component != null) {
			    component.onActivityResult(activity, requestCode, resultCode, data);
			}
		}
	}
	
	/**
	 * Destroy reaches every listed component, yet the cached CHANNEL_WA field stays set, so a
	 * later call on another Activity reuses it.
	 */
	public static void onDestroy(Activity activity) {
		Map<String, ?> componentSet = 
				WASdkProperties.getInstance().getComponentsByModule(WAConstants.MODULE_COMMON);
		for (String channel : componentSet.keySet()) {
			WAICommon component = (WAICommon) WAComponentFactory.createComponent(channel, WAConstants.MODULE_COMMON);
			if (component != null) {
			    component.onDestroy(activity);
			}
		}
	}
}

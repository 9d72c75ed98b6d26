/*
 * Stand-in for the WA SDK's common-module interface, as WACommonProxy calls it.
 */
package com.wa.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wa.sdk.WAActivityAnalytics;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.common.model.WAResult;

public interface WAICommon {
    void enableLogcat(Activity activity);

    void disableLogcat(Activity activity);

    void log(String tag, String msg);

    void logEvent(String event, String type, long start, String msg);

    void checkSelfPermission(Activity activity, String permission, WAPermissionCallback callback);

    void checkSelfPermission(Activity activity, String permission, boolean force, String title,
                             String message, WAPermissionCallback callback);

    boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void getAppUpdateLink(WACallback<String> callback);

    void floatView(Activity activity, boolean isShow);

    void getAnnouncementInfo(Activity activity);

    WAActivityAdPage getActivityAdPage(Activity activity, WACallback<WAResult> callback);

    WAActivityAnalytics getActivityAnalytics(Activity activity);

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onDestroy(Activity activity);
}

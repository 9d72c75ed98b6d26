/*
 * Stand-in for the WA SDK's WINGA common component ("WINGA", "CMN"): the logcat switch, logs,
 * runtime permissions, the update link, a placeholder float view and announcement, and the
 * activity's lifecycle state.
 */
package com.wa.sdk.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wa.sdk.WAActivityAnalytics;
import com.wa.sdk.WAConstants;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WACallbackManager;
import com.wa.sdk.common.model.WACallbackManagerImpl;
import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponent;

import java.util.HashMap;
import java.util.Map;

public class WACommonComponent extends WAComponent implements WAICommon {

    private static final int REQUEST_PERMISSION = 0x5741;
    private final Map<Integer, Object[]> mPermissionRequests = new HashMap<>();
    private int mNextRequest = REQUEST_PERMISSION;
    private Activity mActivity;
    private String mState = "";
    private TextView mFloatView;

    public WACommonComponent() {
        super(WAConstants.CHANNEL_WA, WAConstants.MODULE_COMMON);
    }

    public String getState() {
        return mState;
    }

    @Override
    public void enableLogcat(Activity activity) {
        LogUtil.setLogcat(true);
    }

    @Override
    public void disableLogcat(Activity activity) {
        LogUtil.setLogcat(false);
    }

    @Override
    public void log(String tag, String msg) {
        LogUtil.d(tag, msg);
    }

    @Override
    public void logEvent(String event, String type, long start, String msg) {
        LogUtil.d(WAConstants.TAG, "event=" + event + ", type=" + type + ", start=" + start
                + ", elapsed=" + (System.currentTimeMillis() - start) + ", msg=" + msg);
    }

    @Override
    public void checkSelfPermission(Activity activity, String permission, WAPermissionCallback callback) {
        checkSelfPermission(activity, permission, false, null, null, callback);
    }

    /**
     * Answers at once when granted; else asks Android, and with force a refusal leads to the app's
     * settings page (after a dialog with the title and message), whose result answers.
     */
    @Override
    public void checkSelfPermission(Activity activity, String permission, boolean force, String title,
                                    String message, WAPermissionCallback callback) {
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onRequestPermissionResult(new String[]{permission}, new boolean[]{true});
            return;
        }
        int requestCode = mNextRequest++;
        mPermissionRequests.put(requestCode, new Object[]{callback, force, title, message});
        activity.requestPermissions(new String[]{permission}, requestCode);
    }

    @Override
    public boolean onRequestPermissionsResult(final Activity activity, int requestCode,
                                              final String[] permissions, int[] grantResults) {
        Object[] request = mPermissionRequests.remove(requestCode);
        if (request == null) {
            return false;
        }
        final WAPermissionCallback callback = (WAPermissionCallback) request[0];
        if (grantResults.length == 0) {
            // Android hands empty results for a request that was interrupted.
            callback.onCancel();
            return true;
        }
        boolean[] granted = new boolean[grantResults.length];
        boolean allGranted = true;
        for (int i = 0; i < grantResults.length; i++) {
            granted[i] = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            allGranted &= granted[i];
        }
        if (allGranted || !(Boolean) request[1]) {
            callback.onRequestPermissionResult(permissions, granted);
            return true;
        }
        new AlertDialog.Builder(activity)
                .setTitle((String) request[2])
                .setMessage((String) request[3])
                .setPositiveButton(android.R.string.ok, (dialog, which) -> openSettings(activity, permissions, callback))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onCancel())
                .show();
        return true;
    }

    private void openSettings(final Activity activity, final String[] permissions, final WAPermissionCallback callback) {
        int requestCode = WACallbackManagerImpl.RequestCodeOffset.PermissionSettings.toRequestCode();
        WACallbackManager.getInstance().registerCallbackImpl(requestCode, (resultCode, data) -> {
            boolean[] granted = new boolean[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                granted[i] = activity.checkSelfPermission(permissions[i]) == PackageManager.PERMISSION_GRANTED;
            }
            callback.onRequestPermissionResult(permissions, granted);
        });
        activity.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)), requestCode);
    }

    @Override
    public void getAppUpdateLink(WACallback<String> callback) {
        if (mActivity == null) {
            callback.onError(400, "No activity created yet", null, null);
            return;
        }
        callback.onSuccess(200, "OK", "https://play.google.com/store/apps/details?id=" + mActivity.getPackageName());
    }

    @Override
    public void floatView(Activity activity, boolean isShow) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (mFloatView != null && mFloatView.getParent() != null) {
            ((ViewGroup) mFloatView.getParent()).removeView(mFloatView);
        }
        if (isShow) {
            mFloatView = new TextView(activity);
            mFloatView.setText("WA float view");
            mFloatView.setTextColor(0xFFFFFFFF);
            mFloatView.setBackgroundColor(0xFF1565C0);
            content.addView(mFloatView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void getAnnouncementInfo(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("Announcement")
                .setMessage("The SDK's announcement would show here.")
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    @Override
    public WAActivityAdPage getActivityAdPage(Activity activity, WACallback<WAResult> callback) {
        return new WAActivityAdPage(activity, callback);
    }

    @Override
    public WAActivityAnalytics getActivityAnalytics(Activity activity) {
        return new WAActivityAnalytics(activity);
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        mActivity = activity;
        mState = "created";
    }

    @Override
    public void onStart(Activity activity) {
        mState = "started";
    }

    @Override
    public void onResume(Activity activity) {
        mState = "resumed";
    }

    @Override
    public void onPause(Activity activity) {
        mState = "paused";
    }

    @Override
    public void onStop(Activity activity) {
        mState = "stopped";
    }

    @Override
    public void onRestart(Activity activity) {
        mState = "restarted";
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        activity.setIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtil.d(WAConstants.TAG, "Activity result not for the SDK: " + requestCode + "/" + resultCode);
    }

    @Override
    public void onDestroy(Activity activity) {
        mState = "destroyed";
        if (mActivity == activity) {
            mActivity = null;
        }
    }
}

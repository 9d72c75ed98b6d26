/*
 * Stand-in for the WA SDK's activity sign-up page: bound to the activity and the callback it was
 * asked for with.
 */
package com.wa.sdk.common;

import android.app.Activity;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;

public class WAActivityAdPage {
    private final Activity mActivity;
    private final WACallback<WAResult> mCallback;

    public WAActivityAdPage(Activity activity, WACallback<WAResult> callback) {
        mActivity = activity;
        mCallback = callback;
    }
}

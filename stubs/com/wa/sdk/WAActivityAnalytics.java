/*
 * Stand-in for the WA SDK's activity analytics: bound to the activity it was asked for with.
 */
package com.wa.sdk;

import android.app.Activity;

public class WAActivityAnalytics {
    private final Activity mActivity;

    public WAActivityAnalytics(Activity activity) {
        mActivity = activity;
    }
}

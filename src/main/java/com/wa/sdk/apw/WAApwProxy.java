/*
 * Forwards show and hide requests for the entry flow icon to the component WAComponentFactory
 * returns for CHANNEL_APW and MODULE_APP_WALL. Each call asks the factory anew; nothing is cached
 * here.
 */
package com.wa.sdk.apw;

import android.app.Activity;

import com.wa.sdk.WAConstants;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WAComponentFactory;

/**
 * Module: "APW"<br>
 * Channel: "WAAPW" / [WAConstants#CHANNEL_APW]
 */
public final class WAApwProxy {

    public static void showEntryFlowIcon(Activity activity) {
        WAIApw apw = (WAIApw) WAComponentFactory.createComponent(WAConstants.CHANNEL_APW, WAConstants.MODULE_APP_WALL);
        // A null component counts as unsupported: the request is logged and dropped, and the
        // caller gets no signal.
        if (apw == null) {
            LogUtil.e(WAConstants.TAG, "App wall module dose not supported");
            return;
        }
        apw.showEntryFlowIcon(activity);
    }

    public static void hideEntryFlowIcon(Activity activity) {
        WAIApw apw = (WAIApw) WAComponentFactory.createComponent(WAConstants.CHANNEL_APW, WAConstants.MODULE_APP_WALL);
        if (apw == null) {
            LogUtil.e(WAConstants.TAG, "App wall module dose not supported");
            return;
        }
        apw.hideEntryFlowIcon(activity);
    }
}

/*
 * Stand-in for the WA SDK's app-wall module interface, as WAApwProxy calls it.
 */
package com.wa.sdk.apw;

import android.app.Activity;

public interface WAIApw {
    void showEntryFlowIcon(Activity activity);

    void hideEntryFlowIcon(Activity activity);
}

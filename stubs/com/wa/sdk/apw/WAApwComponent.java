/*
 * Stand-in for the WA SDK's app-wall component ("WAAPW", "APW"): the entry flow icon is a plain
 * placeholder view added to the activity's content and removed again.
 */
package com.wa.sdk.apw;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wa.sdk.WAConstants;
import com.wa.sdk.core.WAComponent;

public class WAApwComponent extends WAComponent implements WAIApw {

    public static final String ICON_TAG = "wa_entry_flow_icon";

    public WAApwComponent() {
        super(WAConstants.CHANNEL_APW, WAConstants.MODULE_APP_WALL);
    }

    @Override
    public void showEntryFlowIcon(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content.findViewWithTag(ICON_TAG) != null) {
            return;
        }
        TextView icon = new TextView(activity);
        icon.setTag(ICON_TAG);
        icon.setText("Apps");
        icon.setTextColor(0xFF000000);
        icon.setBackgroundColor(0xFFFFC107);
        content.addView(icon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void hideEntryFlowIcon(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View icon = content.findViewWithTag(ICON_TAG);
        if (icon != null) {
            content.removeView(icon);
        }
    }
}

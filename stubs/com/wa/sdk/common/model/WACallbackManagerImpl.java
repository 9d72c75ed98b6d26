/*
 * Stand-in for the WA SDK's request-code table: each offset is a distinct activity request code,
 * and Callback is what a component registers for one with WACallbackManager.
 */
package com.wa.sdk.common.model;

import android.content.Intent;

public class WACallbackManagerImpl {

    private static final int REQUEST_CODE_BASE = 0xFACE;

    public enum RequestCodeOffset {
        PickImage,
        PickVideo,
        PermissionSettings;

        public int toRequestCode() {
            return REQUEST_CODE_BASE + ordinal();
        }
    }

    public interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }
}

/*
 * Stand-in for the WA SDK's activity-result router: components register a callback for a request
 * code, and an activity result with that code runs it.
 */
package com.wa.sdk.common.model;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class WACallbackManager {

    private static final WACallbackManager INSTANCE = new WACallbackManager();
    private final Map<Integer, WACallbackManagerImpl.Callback> mCallbacks = new HashMap<>();

    public static WACallbackManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerCallbackImpl(int requestCode, WACallbackManagerImpl.Callback callback) {
        mCallbacks.put(requestCode, callback);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        WACallbackManagerImpl.Callback callback;
        synchronized (this) {
            callback = mCallbacks.remove(requestCode);
        }
        if (callback == null) {
            return false;
        }
        callback.onActivityResult(resultCode, data);
        return true;
    }
}

/*
 * Plays the Lua side for the tests and the start: starts the app as Android would, lets the main
 * looper and the stand-in GL thread run, and reads what reached the Lua bridge stand-in.
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class LuaPlayer {
    private static int nextHandle = 100;

    private LuaPlayer() {
    }

    public static ActivityController<AppActivity> start() {
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /** A Lua function handle that no other call has used. */
    public static int handle() {
        return nextHandle++;
    }

    /** Runs what is queued on the main looper and on the GL thread, then gives the replies so far. */
    public static List<String> replies(int handle) {
        try {
            shadowOf(Looper.getMainLooper()).idle();
            CountDownLatch drained = new CountDownLatch(1);
            Cocos2dxGLSurfaceView.getInstance().queueEvent(drained::countDown);
            drained.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return Cocos2dxLuaJavaBridge.getReplies(handle);
    }

    /** The one reply of this handle, as JSON. */
    public static JSONObject reply(int handle) throws Exception {
        List<String> replies = replies(handle);
        if (replies.size() != 1) {
            throw new AssertionError("expected one reply on " + handle + ", got " + replies);
        }
        return new JSONObject(replies.get(0));
    }
}

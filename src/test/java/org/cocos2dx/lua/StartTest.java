/*
 * Robolectric starts the app from its manifest and checks the application class, the channel id
 * and the network check. It then checks that a Lua login answers with status 0 and binds the
 * started activity as the game activity.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dx.tools.DXTools;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsFromTheManifestAndAnswersLua() throws Exception {
        AppActivity activity = LuaPlayer.start().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof AppListener);
        assertEquals(300101, SdkHelper.getChannelId());
        assertTrue(DXTools.isNetworkAvailable());

        int handle = LuaPlayer.handle();
        SdkHelper.login(handle, "{}");
        JSONObject reply = LuaPlayer.reply(handle);
        assertEquals(0, reply.getInt("status"));
        assertEquals(activity, SdkHelper.getInstance().getGameActivity());
    }
}

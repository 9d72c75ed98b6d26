/*
 * The start command (see README): Robolectric creates AppListener and AppActivity from the manifest,
 * then a few Lua calls run and every reply that reaches the Lua bridge is printed.
 */
package org.cocos2dx.lua;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        AppActivity activity = LuaPlayer.start().get();
        System.out.println("Started " + activity.getApplication().getClass().getName() + " and " + activity.getClass().getName()
                + ": channel " + SdkHelper.getChannelId() + ", SDK " + SdkHelper.getSdkName()
                + ", products " + SdkHelper.getProductInfo() + ", network " + com.dx.tools.DXTools.isNetworkAvailable());
        int login = LuaPlayer.handle();
        SdkHelper.login(login, "{}");
        System.out.println("login -> " + LuaPlayer.replies(login));
        int pay = LuaPlayer.handle();
        SdkHelper.pay(pay, "{\"itemID\":\"com.gamehollywood.bombertank.gem60\",\"appTransID\":\"start-1\"}");
        System.out.println("pay -> " + LuaPlayer.replies(pay));
        int extend = LuaPlayer.handle();
        SdkHelper.extendedMethod(extend, "{\"func\":\"queryAuthState\"}");
        System.out.println("extend queryAuthState -> " + LuaPlayer.replies(extend));
    }
}

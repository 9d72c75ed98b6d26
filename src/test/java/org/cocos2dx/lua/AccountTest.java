/*
 * Tests the account calls of `SdkHelper` as Lua sees them: each call gets a fresh handle, and what
 * reached the Lua bridge on it is read back, mostly as JSON. Each test starts the activity and
 * logs in with an empty config first. Extended functions are chosen by the "func" field, and a
 * nested config travels as an escaped JSON string inside the request. Screens that offer choices
 * are list dialogs; `choose` clicks one item by its label, after a `replies` call has run the main
 * looper so the dialog exists.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void startLoggedIn() throws Exception {
        LuaPlayer.start();
        int login = LuaPlayer.handle();
        // Every test begins from a logged-in account; the login reply must carry status 0.
        SdkHelper.login(login, "{}");
        assertEquals(0, LuaPlayer.reply(login).getInt("status"));
    }

    /**
     * `extend` insists on exactly one reply; `extendReplies` returns them all, for calls that send
     * none or several.
     */
    private static JSONObject extend(String request) throws Exception {
        int handle = LuaPlayer.handle();
        SdkHelper.extendedMethod(handle, request);
        return LuaPlayer.reply(handle);
    }

    private static List<String> extendReplies(String request) {
        int handle = LuaPlayer.handle();
        SdkHelper.extendedMethod(handle, request);
        return LuaPlayer.replies(handle);
    }

    private static void choose(String label) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ShadowAlertDialog shadow = org.robolectric.Shadows.shadowOf(dialog);
        CharSequence[] items = shadow.getItems();
        // The item is found by its label rather than its position; a label that is not offered
        // fails the test.
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(label)) {
                shadow.clickOnItem(i);
                return;
            }
        }
        throw new AssertionError(label + " not offered");
    }

    @Test
    public void loginWithParamLogsInOnThatPlatform() throws Exception {
        int handle = LuaPlayer.handle();
        // The config value is a JSON string inside the JSON request, hence the doubled escaping.
        SdkHelper.loginWithParam(handle, "{\"config\":\"{\\\"platform\\\":\\\"FACEBOOK\\\"}\"}");
        JSONObject reply = LuaPlayer.reply(handle);
        assertEquals(0, reply.getInt("status"));
        assertEquals("FACEBOOK", reply.getString("platform"));
        assertFalse(reply.getBoolean("isGuestAccount"));
        // The first login on a platform reports `isFistLogin` true; the same login repeated
        // reports false.
        assertTrue(reply.getBoolean("isFistLogin"));

        SdkHelper.loginWithParam(handle, "{\"config\":\"{\\\"platform\\\":\\\"FACEBOOK\\\"}\"}");
        assertFalse(new JSONObject(LuaPlayer.replies(handle).get(1)).getBoolean("isFistLogin"));
    }

    @Test
    public void loginWithEmptyPlatformIsReportedOnExtend() throws Exception {
        int extend = LuaPlayer.handle();
        // Registering a handle with an empty extended request makes it the one that receives
        // events such as the change-account failure below. The login's own handle gets nothing.
        SdkHelper.extendedMethod(extend, "{}");
        int handle = LuaPlayer.handle();
        SdkHelper.loginWithParam(handle, "{\"config\":\"{}\"}");
        JSONObject reply = LuaPlayer.reply(extend);
        assertEquals("changeAccount", reply.getString("event"));
        assertEquals(2, reply.getInt("status"));
        assertEquals("platform is empty", reply.getString("msg"));
        assertEquals(List.of(), LuaPlayer.replies(handle));
    }

    @Test
    public void logoutRepliesAndRefusesAccountScreensAndPay() throws Exception {
        int handle = LuaPlayer.handle();
        // Logout replies once with an empty string. Afterwards switching is refused, the account
        // screens send nothing and open no dialog, and pay sends nothing.
        SdkHelper.logout(handle, "{}");
        assertEquals(List.of(""), LuaPlayer.replies(handle));
        assertFalse(SdkHelper.canSwitchAccount());

        assertEquals(List.of(), extendReplies("{\"func\":\"openAccountCenter\"}"));
        assertEquals(List.of(), extendReplies("{\"func\":\"openSwitchAcView\"}"));
        assertNull(ShadowDialog.getLatestDialog());
        int pay = LuaPlayer.handle();
        SdkHelper.pay(pay, "{\"itemID\":\"com.gamehollywood.bombertank.gem60\",\"appTransID\":\"t\"}");
        assertEquals(List.of(), LuaPlayer.replies(pay));
    }

    @Test
    public void switchAccountChangesThePlatform() throws Exception {
        JSONObject reply = extend("{\"func\":\"switchAccount\",\"config\":\"{\\\"platform\\\":\\\"GOOGLE\\\"}\"}");
        assertEquals("changeAccount", reply.getString("event"));
        assertEquals(0, reply.getInt("status"));
        assertEquals("GOOGLE", reply.getString("platform"));

        reply = extend("{\"func\":\"switchAccount\",\"config\":\"{\\\"platform\\\":\\\"VK\\\"}\"}");
        // Switching to the second platform gives status 2, where the first gave status 0.
        assertEquals(2, reply.getInt("status"));
    }

    @Test
    public void realNameCertifiesTheUser() throws Exception {
        // The auth state result is 1 before certification and 0 after. Once certified, opening the
        // screen again sends nothing.
        assertEquals(1, extend("{\"func\":\"queryAuthState\"}").getInt("result"));
        assertTrue(SdkHelper.canOpenRNAuth());

        JSONObject reply = extend("{\"func\":\"openRealNameAuth\"}");
        assertEquals("realNameAuth", reply.getString("event"));
        assertEquals(18, reply.getInt("age"));

        reply = extend("{\"func\":\"queryAuthInfo\"}");
        assertEquals(0, reply.getInt("rnStatus"));
        assertEquals(18, reply.getInt("age"));
        assertEquals(0, extend("{\"func\":\"queryAuthState\"}").getInt("result"));
        assertFalse(SdkHelper.canOpenRNAuth());
        assertEquals(List.of(), extendReplies("{\"func\":\"openRealNameAuth\"}"));
    }

    @Test
    public void accountScreensAnswerTheChoiceMade() throws Exception {
        int handle = LuaPlayer.handle();
        SdkHelper.extendedMethod(handle, "{\"func\":\"openAccountCenter\"}");
        LuaPlayer.replies(handle);
        choose("Bind GOOGLE");
        // All three screens reply on one handle, so the replies accumulate at indices 0, 1 and 2.
        // The account center labels items "Bind <platform>", while the switch view offers bare
        // platform names.
        JSONObject bound = new JSONObject(LuaPlayer.replies(handle).get(0));
        assertEquals("boundAccount", bound.getString("event"));
        assertEquals("GOOGLE", bound.getString("platform"));

        SdkHelper.extendedMethod(handle, "{\"func\":\"openSwitchAcView\"}");
        LuaPlayer.replies(handle);
        choose("FACEBOOK");
        JSONObject switched = new JSONObject(LuaPlayer.replies(handle).get(1));
        assertEquals("changeAccount", switched.getString("event"));
        assertEquals("FACEBOOK", switched.getString("platform"));

        SdkHelper.extendedMethod(handle, "{\"func\":\"openSwitchAcView\"}");
        LuaPlayer.replies(handle);
        ShadowDialog.getLatestDialog().cancel();
        // Cancelling the switch dialog answers with status 1.
        assertEquals(1, new JSONObject(LuaPlayer.replies(handle).get(2)).getInt("status"));
    }

    @Test
    public void boundAccountsAreBoundQueriedAndUnbound() throws Exception {
        assertFalse(SdkHelper.getIsBinding());
        JSONObject bound = extend("{\"func\":\"openBindingAcView\",\"config\":\"{\\\"platform\\\":\\\"FACEBOOK\\\"}\"}");
        assertEquals(0, bound.getInt("status"));
        String platformUserId = bound.getString("platformUserId");
        assertTrue(SdkHelper.getIsBinding());

        JSONObject query = extend("{\"func\":\"queryBoundAccount\"}");
        assertEquals(1, query.getInt("num"));
        // `infoList` is itself a JSON string whose entries are keyed info_1, info_2 and so on,
        // each again a JSON string, so it is parsed twice.
        JSONObject info = new JSONObject(new JSONObject(query.getString("infoList")).getString("info_1"));
        assertEquals(platformUserId, info.getString("platformUserId"));

        JSONObject account = extend("{\"func\":\"getAccountInfo\",\"platform\":\"FACEBOOK\"}");
        assertEquals("FACEBOOK", new JSONObject(account.getString("userInfo")).getString("platform"));

        // Unbinding without a `platformUserId` sends nothing. With it, the first call gives status
        // 0, a repeat gives status 2, and the bound count drops to 0.
        assertEquals(List.of(), extendReplies("{\"func\":\"unbindAccount\",\"platform\":\"FACEBOOK\"}"));
        String unbind = "{\"func\":\"unbindAccount\",\"platform\":\"FACEBOOK\",\"platformUserId\":\"" + platformUserId + "\"}";
        assertEquals(0, extend(unbind).getInt("status"));
        assertEquals(2, extend(unbind).getInt("status"));
        assertEquals(0, extend("{\"func\":\"queryBoundAccount\"}").getInt("num"));
    }

    @Test
    public void bindingWithEmptyPlatformIsReported() throws Exception {
        List<String> replies = extendReplies("{\"func\":\"openBindingAcView\",\"config\":\"{}\"}");
        // Binding with an empty platform sends two replies on the same handle: status 3, then
        // status 2.
        assertEquals(3, new JSONObject(replies.get(0)).getInt("status"));
        assertEquals(2, new JSONObject(replies.get(1)).getInt("status"));
    }

    @Test
    public void gettersAndSwitchesAnswerFromTheSdk() throws Exception {
        assertEquals("WINGA", SdkHelper.getSdkName());
        assertEquals(3001, SdkHelper.getSdkId());
        assertTrue(SdkHelper.canBindingAccount());
        assertTrue(SdkHelper.canSwitchAccount());
        // An unknown func still replies once, with an empty string.
        assertEquals(List.of(""), extendReplies("{\"func\":\"noSuchFunc\"}"));

        // The cached account comes back on the next login, until the cache is cleaned.
        int handle = LuaPlayer.handle();
        SdkHelper.loginWithParam(handle, "{\"config\":\"{\\\"platform\\\":\\\"GOOGLE\\\"}\"}");
        // A plain login after `loginWithParam` returns the platform cached from it. After
        // `cleanLoginCache` the next login reports the SDK's own name instead.
        SdkHelper.login(handle, "{}");
        assertEquals("GOOGLE", new JSONObject(LuaPlayer.replies(handle).get(1)).getString("platform"));
        SdkHelper.cleanLoginCache();
        SdkHelper.login(handle, "{}");
        assertEquals("WINGA", new JSONObject(LuaPlayer.replies(handle).get(2)).getString("platform"));

        SdkHelper.exitGame();
        // After `exitGame`, switching accounts is no longer allowed.
        assertFalse(SdkHelper.canSwitchAccount());
    }
}

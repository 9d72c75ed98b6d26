/*
 * Tests the non-account services of `SdkHelper`: tracking calls, role data, server id and
 * nickname, customer-service screens, the float view switch, and the SDK identifiers. Each test
 * starts the activity first. `extend` sends an extended request on a fresh handle and returns
 * every reply, so calls that send nothing compare equal to an empty list. Customer-service funcs
 * show an alert dialog whose message `shownScreen` returns after checking the shared title.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.track.model.WAEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @Before
    public void start() {
        LuaPlayer.start();
    }

    private static List<String> extend(String request) {
        int handle = LuaPlayer.handle();
        SdkHelper.extendedMethod(handle, request);
        return LuaPlayer.replies(handle);
    }

    @Test
    public void trackingCallsReplyOnTheirOwnHandles() {
        int register = LuaPlayer.handle();
        int loginSuccess = LuaPlayer.handle();
        int payment = LuaPlayer.handle();
        int level = LuaPlayer.handle();
        int order = LuaPlayer.handle();
        SdkHelper.setRegister(register, "{\"accountId\":\"a1\"}");
        SdkHelper.setLoginSuccess(loginSuccess, "{\"accountId\":\"a1\"}");
        SdkHelper.setPayment(payment, "{\"transactionId\":\"t1\",\"paymentType\":\"gp\",\"currencyType\":\"USD\",\"currencyAmount\":\"9.99\"}");
        SdkHelper.setLevel(level, "{\"level\":6}");
        // Even input that is not JSON gets the same single empty-string reply as the valid
        // tracking calls.
        SdkHelper.setOrder(order, "not json");
        for (int handle : new int[]{register, loginSuccess, payment, level, order}) {
            assertEquals(List.of(""), LuaPlayer.replies(handle));
        }
    }

    @Test
    public void submitRoleDataAppliesTheRoleAndTracksTheEvent() {
        // `roleData` and `params` are JSON strings nested inside the request, hence the doubled
        // escaping.
        String request = "{\"roleData\":\"{\\\"zone\\\":\\\"s7\\\",\\\"playerId\\\":\\\"p42\\\",\\\"playerName\\\":\\\"Ace\\\",\\\"playerLevel\\\":12}\","
                + "\"params\":\"{\\\"eventName\\\":\\\"level_up\\\",\\\"stage\\\":3}\"}";
        int handle = LuaPlayer.handle();
        SdkHelper.submitRoleData(handle, request);
        // The reply echoes the whole request unchanged.
        assertEquals(List.of(request), LuaPlayer.replies(handle));

        assertEquals("s7", WACoreProxy.getServerId());
        assertEquals("p42", WACoreProxy.getGameUserId());
        assertEquals("Ace", WACoreProxy.getNickname());
        assertEquals(12, WACoreProxy.getLevel());
        List<WAEvent> events = WAEvent.getTrackedEvents();
        WAEvent event = events.get(events.size() - 1);
        assertEquals("level_up", event.getEventName());
        // The stage stays an integer in the event values, and the event carries the role's
        // `gameUserId`.
        assertEquals(3, event.getEventValues().get("stage"));
        assertEquals("p42", event.getRoleData().get("gameUserId"));
    }

    @Test
    public void submitRoleDataWithoutEventNameOnlyAppliesTheRole() {
        int before = WAEvent.getTrackedEvents().size();
        int handle = LuaPlayer.handle();
        // Without `params` no event is tracked and nothing is replied, yet the role is still
        // applied; an empty zone and a level of -1 are accepted.
        SdkHelper.submitRoleData(handle, "{\"roleData\":\"{\\\"zone\\\":\\\"\\\",\\\"playerId\\\":\\\"p9\\\",\\\"playerName\\\":\\\"Bo\\\",\\\"playerLevel\\\":-1}\"}");
        assertEquals(List.of(), LuaPlayer.replies(handle));
        assertEquals("p9", WACoreProxy.getGameUserId());
        assertEquals(before, WAEvent.getTrackedEvents().size());
    }

    @Test
    public void serverIdAndNicknameReachTheCore() {
        // `setServerId` applies the id without replying.
        assertEquals(List.of(), extend("{\"func\":\"setServerId\",\"serverId\":\"s3\"}"));
        assertEquals("s3", WACoreProxy.getServerId());
        SdkHelper.setNickName("Zed");
        assertEquals("Zed", WACoreProxy.getNickname());
    }

    private static String shownScreen() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals("Bomber Tank Support", shadow.getTitle().toString());
        return shadow.getMessage().toString();
    }

    @Test
    public void customerServiceFuncsOpenTheirScreens() {
        extend("{\"func\":\"openRobotAI\",\"showFlag\":\"0\",\"config\":\"{\\\"vip\\\":\\\"1\\\"}\"}");
        // An explicit `showFlag` of "0" is used as given. When it is absent, flag 1 is used and
        // the config shows as null.
        assertEquals("Robot AI (flag 0, config {vip=1})", shownScreen());
        extend("{\"func\":\"openOperationAI\"}");
        assertEquals("Operation AI (flag 1, config null)", shownScreen());
        extend("{\"func\":\"openFAQs\"}");
        assertTrue(shownScreen().startsWith("FAQs"));
        extend("{\"func\":\"openFAQSection\",\"sectionId\":\"12\"}");
        assertTrue(shownScreen().startsWith("FAQ section 12"));
        extend("{\"func\":\"openSingleFAQ\",\"FAQId\":\"345\"}");
        assertTrue(shownScreen().startsWith("FAQ 345"));
        extend("{\"func\":\"openManualService\"}");
        assertTrue(shownScreen().startsWith("Manual service"));
        extend("{\"func\":\"openAiHelp\",\"config\":\"{\\\"language\\\":\\\"en\\\",\\\"isVip\\\":true}\"}");
        assertEquals("AI Help (language en, VIP true)", shownScreen());
    }

    @Test
    public void faqScreensWithoutTheirIdOpenNothing() {
        // An FAQ screen whose id is missing or empty opens no dialog at all.
        extend("{\"func\":\"openFAQSection\"}");
        extend("{\"func\":\"openSingleFAQ\",\"FAQId\":\"\"}");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void showFloatViewSwitchesDebugAndLogOutput() {
        SdkHelper.showFloatView(LuaPlayer.handle(), "{\"isShow\":true}");
        // Handle 0 is read only to drain the queues so the switch has been applied. Showing turns
        // on both debug mode and logcat output; hiding turns logcat off but leaves debug mode on.
        LuaPlayer.replies(0);
        assertTrue(WACoreProxy.isDebugMode());
        assertTrue(LogUtil.isLogcat());

        SdkHelper.showFloatView(LuaPlayer.handle(), "{\"isShow\":false}");
        LuaPlayer.replies(0);
        assertTrue(WACoreProxy.isDebugMode());
        assertFalse(LogUtil.isLogcat());
    }

    @Test
    public void sdkIdsComeFromTheManifestBuildAndInstall() {
        assertEquals("wa_client_300101", SdkHelper.getSdkClientId());
        // The finger id is 40 lowercase hex characters. The token and the device id are non-empty
        // and come back the same on a second call.
        assertTrue(SdkHelper.getSdkFingerId().matches("[0-9a-f]{40}"));
        String token = SdkHelper.getFirebaseToken();
        assertFalse(token.isEmpty());
        assertEquals(token, SdkHelper.getFirebaseToken());
        assertFalse(SdkHelper.getSdkDeviceId().isEmpty());
        assertEquals(SdkHelper.getSdkDeviceId(), SdkHelper.getSdkDeviceId());
    }
}

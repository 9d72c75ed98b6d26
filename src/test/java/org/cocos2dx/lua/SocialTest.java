/*
 * Robolectric tests drive the Lua-facing SDK bridge and the WA proxies against a started
 * AppActivity, then check what reaches Lua or the callbacks. Each test begins with
 * LuaPlayer.start(), which returns the ActivityController whose activity the proxies act on.
 * LuaPlayer.handle() gives a callback handle, and LuaPlayer.replies returns that handle's reply
 * strings, which are parsed here as JSON. The two recorder classes turn WACallback and
 * WAPermissionCallback answers into strings, so a whole sequence of answers can be compared with
 * one assertEquals. Results that arrive later, from a picker, a permission prompt or the settings
 * page, are fed in through Robolectric shadows with receiveResult or onRequestPermissionsResult.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import com.wa.sdk.WAConstants;
import com.wa.sdk.apw.WAApwComponent;
import com.wa.sdk.apw.WAApwProxy;
import com.wa.sdk.common.WACommonComponent;
import com.wa.sdk.common.WACommonProxy;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WACallbackManagerImpl;
import com.wa.sdk.common.model.WAPermissionCallback;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.social.WASocialProxy;
import com.wa.sdk.social.model.WAAchievement;
import com.wa.sdk.social.model.WAShareLinkContent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import sdk.GoogleHelper;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {

    /** Keeps each answer a callback gets as "success:<code>:<result>", "cancel" or "error:<code>:<message>". */
    static class Answers<T> implements WACallback<T> {
        /**
         * Tests compare this whole list, so a second answer to the same callback would show up as
         * an extra entry and fail the equality check.
         */
        final List<String> got = new ArrayList<>();
        /**
         * Only onSuccess sets this, so it stays null after a cancel or error, and a test reading
         * last.getData() on a failed call would throw NullPointerException.
         */
        T last;

        public void onSuccess(int code, String message, T result) { last = result; got.add("success:" + code + ":" + result); }

        public void onCancel() { got.add("cancel"); }

        /**
         * The result and Throwable are dropped; only the code and message are recorded, which is
         * what the 400 check in socialProxyRoutesByPlatformOrReports400 compares against.
         */
        public void onError(int code, String message, T result, Throwable t) { got.add("error:" + code + ":" + message); }
    }

    /**
     * Records permission answers as "<first permission>=<granted>" or "cancel". Only index 0 is
     * read, which is enough because every request in these tests names a single permission.
     */
    static class Permission implements WAPermissionCallback {
        final List<String> got = new ArrayList<>();

        public void onCancel() { got.add("cancel"); }

        public void onRequestPermissionResult(String[] permissions, boolean[] grantResults) { got.add(permissions[0] + "=" + grantResults[0]); }
    }

    /**
     * Sends a share request and returns the newest reply for the handle as JSON, or null when
     * nothing has been answered yet, as with a share still waiting on a picker. Replies accumulate
     * per handle, so reusing a handle returns the latest reply rather than one from an earlier
     * share.
     */
    private static JSONObject share(int handle, String request) throws Exception {
        SdkHelper.Share(handle, request);
        List<String> replies = LuaPlayer.replies(handle);
        return replies.isEmpty() ? null : new JSONObject(replies.get(replies.size() - 1));
    }

    @Test
    public void linkShareRepliesOnShareAndTheExtendFuncSharesAgain() throws Exception {
        LuaPlayer.start();
        int handle = LuaPlayer.handle();
        JSONObject reply = share(handle, "{\"shareType\":\"link\",\"title\":\"Win\",\"contentUri\":\"https://example.com/p\"}");
        assertEquals(0, reply.getInt("status"));
        assertTrue(reply.getString("msg").startsWith("Shared to FACEBOOK"));

        // The extend call gets its own handle, yet the count is checked on the first handle: the
        // test expects the re-share to answer the earlier link share's handle, taking it from one
        // reply to two.
        int extend = LuaPlayer.handle();
        SdkHelper.extendedMethod(extend, "{\"func\":\"share\"}");
        assertEquals(2, LuaPlayer.replies(handle).size());

        // Reusing the handle works because share() reads the newest reply. An empty contentUri is
        // expected to fail with status 2 instead of 0.
        assertEquals(2, share(handle, "{\"shareType\":\"link\",\"contentUri\":\"\"}").getInt("status"));
    }

    @Test
    public void imageAndVideoShareGoThroughThePicker() throws Exception {
        AppActivity activity = LuaPlayer.start().get();
        ShadowActivity shadow = shadowOf(activity);
        int handle = LuaPlayer.handle();
        // An image share cannot answer until a file is picked, so no reply exists yet and share()
        // returns null.
        assertNull(share(handle, "{\"shareType\":\"image\"}"));
        // The pending picker is read back so its action and PickImage request code can be checked;
        // the result fed in below must match this started intent.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals(WACallbackManagerImpl.RequestCodeOffset.PickImage.toRequestCode(), picker.requestCode);

        // A temp file backs the file Uri that is handed back as the picked image.
        File image = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // receiveResult finds the earlier startActivityForResult by its intent and delivers
        // RESULT_OK with the picked Uri under that request code. The reply then appears at index
        // 0.
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        JSONObject reply = new JSONObject(LuaPlayer.replies(handle).get(0));
        assertEquals(0, reply.getInt("status"));
        assertTrue(reply.getString("msg").contains("photo"));

        share(handle, "{\"shareType\":\"video\",\"title\":\"Clip\"}");
        // The video share is held until its pick as well, so the count stays at 1 (only the image
        // reply) until the result below arrives.
        assertEquals(1, LuaPlayer.replies(handle).size());
        picker = shadow.getNextStartedActivityForResult();
        assertEquals(WACallbackManagerImpl.RequestCodeOffset.PickVideo.toRequestCode(), picker.requestCode);
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/video/1")));
        assertTrue(new JSONObject(LuaPlayer.replies(handle).get(1)).getString("msg").contains("video"));
    }

    @Test
    public void socialProxyRoutesByPlatformOrReports400() {
        Activity activity = LuaPlayer.start().get();
        Answers<com.wa.sdk.social.model.WAShareResult> shared = new Answers<>();
        // An unregistered platform name is expected to produce error 400 through the callback,
        // with a message naming the platform and the SOC module key, rather than an exception.
        WASocialProxy.share(activity, "VK", new WAShareLinkContent.Builder().build(), null, shared);
        assertEquals(List.of("error:400:Platform \"VK\" not found module named \"SOC\""), shared.got);
        // displayAchievement reports the same failure as a return code rather than through a
        // callback.
        assertEquals(400, WASocialProxy.displayAchievement(activity, "VK"));
        assertTrue(WASocialProxy.isAvailable("GOOGLE"));
        assertFalse(WASocialProxy.isAvailable("VK"));
        assertEquals("FACEBOOK", WASocialProxy.getCurrChannel());

        // The gift methods always reach FACEBOOK, whatever platform they are given.
        Answers<com.wa.sdk.social.model.WAGiftingResult> gift = new Answers<>();
        WASocialProxy.fbSendGift(activity, "GOOGLE", "Gift", "for you", List.of("f1", "f2"), gift);
        Answers<com.wa.sdk.social.model.WAFriendsResult> friends = new Answers<>();
        WASocialProxy.queryFriends(activity, "FACEBOOK", friends);
        // The test expects the two gift recipients, in order, as the friend list, and two entries
        // in the received-gifts query below.
        assertEquals(List.of("f1", "f2"), friends.last.getData());
        Answers<com.wa.sdk.social.model.WAFBGameRequestResult> received = new Answers<>();
        WASocialProxy.fbQueryReceivedGifts(activity, received);
        assertEquals(2, received.last.getData().size());

        Answers<String> entry = new Answers<>();
        // entryShareInit is given the launching intent. queryInitInfoIntent is then expected to
        // answer with that intent's data Uri as a string, even when asked under GOOGLE.
        WASocialProxy.entryShareInit(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("game://invite/9")));
        WASocialProxy.queryInitInfoIntent(activity, "GOOGLE", entry);
        assertEquals("game://invite/9", entry.last);
    }

    @Test
    public void googleAchievementsNeedSignIn() {
        Activity activity = LuaPlayer.start().get();
        GoogleHelper google = GoogleHelper.getInstance(activity);
        // An unlock before sign-in must not sign in as a side effect, as the next assertion
        // checks.
        google.unlockAchievement("first_win");
        assertFalse(google.isGameSignedIn());

        google.SignInGameService();
        assertTrue(google.isGameSignedIn());
        google.unlockAchievement("first_win");
        google.increaseAchievement("tanks", 3);
        // Increments add up: 3 + 4 gives the 7 current steps asserted for the second achievement.
        google.increaseAchievement("tanks", 4);
        google.revealAchievement("secret");
        google.loadAchievements(true);
        Answers<com.wa.sdk.social.model.WALoadAchievementResult> loaded = new Answers<>();
        // The assertions expect the order first_win, tanks, secret, which is the order of the
        // calls above. The count of 3 shows that the two tanks increments share one entry.
        WASocialProxy.loadAchievements(activity, "GOOGLE", true, loaded);
        List<WAAchievement> achievements = loaded.last.getAchievements();
        assertEquals(3, achievements.size());
        assertEquals(WAAchievement.STATE_UNLOCKED, achievements.get(0).getState());
        assertEquals(7, achievements.get(1).getCurrentSteps());
        assertEquals(WAAchievement.STATE_REVEALED, achievements.get(2).getState());

        // A recreated activity passed to getInstance is the one the proxy shows on.
        Activity recreated = LuaPlayer.start().get();
        GoogleHelper.getInstance(recreated).displayAchievement();
        // A Dialog's context is a ContextThemeWrapper around the activity, so it is unwrapped with
        // getBaseContext before the identity check.
        assertSame(recreated, ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext());
        google.SignOutGameService();
        assertFalse(google.isGameSignedIn());
    }

    @Test
    public void commonProxyAnswersPermissionsGrantedAndDenied() {
        AppActivity activity = LuaPlayer.start().get();
        String camera = "android.permission.CAMERA";
        String storage = "android.permission.READ_EXTERNAL_STORAGE";
        // Granting through the shadow application makes the activity's permission check succeed,
        // so the answer is expected at once, without a prompt.
        shadowOf(activity.getApplication()).grantPermissions(camera);
        Permission granted = new Permission();
        WACommonProxy.checkSelfPermission(activity, camera, granted);
        assertEquals(List.of(camera + "=true"), granted.got);

        shadowOf(activity.getApplication()).denyPermissions(storage);
        Permission denied = new Permission();
        WACommonProxy.checkSelfPermission(activity, storage, denied);
        // A denied permission gets no answer yet, because the request is handed to Android and
        // waits for its result.
        assertTrue(denied.got.isEmpty());
        int requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        // A request code the component did not issue is expected to return false without consuming
        // the pending request, since the real result below still has to reach denied.
        assertFalse(WACommonProxy.onRequestPermissionsResult(activity, requestCode + 1, new String[]{storage}, new int[]{-1}));
        // The result goes through the activity, not the proxy, so the answer arrives only if the
        // activity passes permission results on.
        activity.onRequestPermissionsResult(requestCode, new String[]{storage}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(List.of(storage + "=false"), denied.got);

        // Forced: a refusal leads to the settings page, whose result answers through WACallbackManager.
        activity = LuaPlayer.start().get();
        Permission forced = new Permission();
        WACommonProxy.checkSelfPermission(activity, storage, true, "Storage", "Needed to share", forced);
        requestCode = shadowOf(activity).getLastRequestedPermission().requestCode;
        // With force set, a refusal shows a dialog instead of answering, so forced.got is still
        // empty at this point.
        activity.onRequestPermissionsResult(requestCode, new String[]{storage}, new int[]{PackageManager.PERMISSION_DENIED});
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a Handler message, so idling the main looper
        // is what runs the listener that opens the settings page.
        shadowOf(Looper.getMainLooper()).idle();
        // This grant stands in for the user switching the permission on in settings. The answer is
        // expected to reflect the state when settings returns, not the earlier refusal, hence
        // true.
        shadowOf(activity.getApplication()).grantPermissions(storage);
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
        assertEquals(List.of(storage + "=true"), forced.got);
    }

    @Test
    public void commonProxyServesItsChannelAndRejectsOthers() {
        Activity activity = LuaPlayer.start().get();
        Answers<String> link = new Answers<>();
        WACommonProxy.getAppUpdateLink(link);
        // The expected link is the store page built from this app's package name.
        assertEquals("https://play.google.com/store/apps/details?id=com.gamehollywood.bombertank", link.last);

        ViewGroup content = activity.findViewById(android.R.id.content);
        int views = content.getChildCount();
        // An unknown platform leaves the view tree untouched. WINGA adds one view, and hiding it
        // removes that view, so the child count returns to its starting value.
        WACommonProxy.floatView(activity, "VK", true);
        assertEquals(views, content.getChildCount());
        WACommonProxy.floatView(activity, "WINGA", true);
        assertEquals(views + 1, content.getChildCount());
        WACommonProxy.floatView(activity, "WINGA", false);
        assertEquals(views, content.getChildCount());

        WACommonProxy.enableLogcat(activity);
        WACommonProxy.log("WATest", "shown");
        WACommonProxy.logEvent("boot", "timing", 0, "done");
        WACommonProxy.disableLogcat(activity);
        WACommonProxy.log("WATest", "hidden");
        // Only the line logged while logcat was enabled is counted, so disableLogcat must suppress
        // later log calls.
        assertEquals(1, ShadowLog.getLogsForTag("WATest").size());
        // Only the prefix is matched, because whatever follows the start value may depend on the
        // clock.
        assertTrue(ShadowLog.getLogsForTag(WAConstants.TAG).stream().anyMatch(item -> item.msg.startsWith("event=boot, type=timing, start=0")));

        WACommonProxy.getAnnouncementInfo(activity, "WINGA");
        assertNotNull(ShadowDialog.getLatestDialog());
        // Ad pages and analytics are expected only for WINGA; GOOGLE gives null for the ad page.
        assertNotNull(WACommonProxy.getActivityAdPage(activity, "WINGA", null));
        assertNull(WACommonProxy.getActivityAdPage(activity, "GOOGLE", null));
        assertNotNull(WACommonProxy.getActivityAnalytics(activity, "WINGA"));
    }

    @Test
    public void lifecycleCallsReachTheWingaComponent() {
        ActivityController<AppActivity> controller = LuaPlayer.start();
        // The component is looked up in the shared WASdkProperties registry by channel and module,
        // so its state reflects what the activity forwarded.
        WACommonComponent winga = (WACommonComponent) WASdkProperties.getInstance().getComponent("WINGA", "CMN");
        assertEquals("resumed", winga.getState());
        controller.pause();
        assertEquals("paused", winga.getState());
        controller.stop();
        assertEquals("stopped", winga.getState());
        // restart runs onRestart and then onStart. The expected "started" therefore shows that
        // onStart overwrote the "restarted" state.
        controller.restart();
        assertEquals("started", winga.getState());
        Intent invite = new Intent(Intent.ACTION_VIEW, Uri.parse("game://invite/3"));
        // Android does not change getIntent() on a new intent by itself, so this checks that the
        // forwarded onNewIntent calls setIntent.
        controller.newIntent(invite);
        assertEquals(invite, controller.get().getIntent());
        controller.stop().destroy();
        assertEquals("destroyed", winga.getState());
    }

    @Test
    public void apwShowsThenHidesTheEntryIcon() {
        Activity activity = LuaPlayer.start().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        WAApwProxy.showEntryFlowIcon(activity);
        // The icon is found by its public tag, so the test does not depend on the icon's view type
        // or its position.
        assertNotNull(content.findViewWithTag(WAApwComponent.ICON_TAG));
        WAApwProxy.hideEntryFlowIcon(activity);
        assertNull(content.findViewWithTag(WAApwComponent.ICON_TAG));
    }
}

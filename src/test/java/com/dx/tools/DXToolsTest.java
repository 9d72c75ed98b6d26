/*
 * Robolectric tests that drive DXTools through a real AppActivity start, so the `DXTools.init`,
 * crash handler and connectivity receiver from `onCreate` are all in place. They fake the device
 * state through Robolectric shadows or settings, then read the effect back from Lua replies, the
 * files written under external storage, the started intents, or the activity itself. The shadows
 * cover the active network, the Wi-Fi connection info and the `android_id` setting.
 * `LuaPlayer.replies` runs the main looper and the GL queue first, so any work the receiver or
 * tools posted has finished before a count is read.
 */
package com.dx.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.lanvirix.rayjoys.AppHelper;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.LuaPlayer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import sdk.PushReceiver;

@RunWith(RobolectricTestRunner.class)
public class DXToolsTest {

    /**
     * A negative type stands for no connection and sets a null active network; any other type
     * installs a connected `NetworkInfo` of that type. So -1 makes the device look offline.
     */
    private static void setNetwork(Context context, int type) {
        NetworkInfo info = type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    @Test
    public void networkChangesReachLuaThroughTheReceiver() {
        AppActivity activity = LuaPlayer.start().get();
        int handle = LuaPlayer.handle();
        // Registering this handle as the network-status function makes it the handle on which each
        // connectivity broadcast arrives as a reply.
        DXTools.setLuaFunc(DXTools.LUA_FUNC_TYPE_NETWORKSTATUS, handle);

        // Each change reaches Lua exactly once.
        int count = LuaPlayer.replies(handle).size();
        setNetwork(activity, ConnectivityManager.TYPE_WIFI);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        List<String> replies = LuaPlayer.replies(handle);
        assertEquals(count + 1, replies.size());
        // With a Wi-Fi connection active the single new reply is "1"; with no active network
        // below, it is "2".
        assertEquals("1", replies.get(count));

        setNetwork(activity, -1);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        replies = LuaPlayer.replies(handle);
        assertEquals(count + 2, replies.size());
        assertEquals("2", replies.get(count + 1));

        // A new start clears the registered functions: nothing more reaches this handle.
        int before = replies.size();
        LuaPlayer.start();
        // The first activity was never destroyed, so its receiver is still registered. The count
        // stays the same only because the new start cleared the function registered above.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(before, LuaPlayer.replies(handle).size());
    }

    @Test
    public void networkAvailabilityCountsWifiMobileAndEthernet() {
        AppActivity activity = LuaPlayer.start().get();
        // Ethernet counts as available, Bluetooth does not, and a null active network does not.
        setNetwork(activity, ConnectivityManager.TYPE_ETHERNET);
        assertTrue(DXTools.isNetworkAvailable());
        setNetwork(activity, ConnectivityManager.TYPE_BLUETOOTH);
        assertFalse(DXTools.isNetworkAvailable());
        setNetwork(activity, -1);
        assertFalse(DXTools.isNetworkAvailable());
    }

    @Test
    public void hostIpAddressIsTheWifiAddress() throws Exception {
        AppActivity activity = LuaPlayer.start().get();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("192.168.1.23"));
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // The address is set only on the shadowed `WifiManager`'s connection info, so getting the
        // same dotted string back shows where `getHostIpAddress` reads it.
        assertEquals("192.168.1.23", DXTools.getHostIpAddress());
    }

    /**
     * The expected size in bytes of one record. It is a 20-byte timestamp prefix (each pattern
     * field formats to as many digits as it has letters, plus the trailing space), a device line
     * ending in a newline, the message, and one byte more. With "again" that is 20 + device line +
     * 5 + 1.
     */
    private static int recordLength(String info) {
        return ("yyyy-MM-dd HH:mm:ss ".length() + ("Android:" + Build.VERSION.RELEASE + ", Model:" + Build.MODEL
                + ", SDKVer:" + Build.VERSION.SDK_INT + "\n").length() + info.length() + 1);
    }

    @Test
    public void errorLogsGoPerDayLanguageAndUser() {
        LuaPlayer.start();
        // External storage must read as mounted for the error logs to be written under it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        File logs = new File(Environment.getExternalStorageDirectory(), "log/" + day);

        DXTools.setUserInfo("u1", "s1");
        DXTools.collectErrsJava("java boom");
        // Records go to log/<day>/<1 for Java, 2 for Lua>/<first>$<second>, the two parts being
        // the values last passed to `setUserInfo`.
        File java = new File(logs, "1/u1$s1");
        assertEquals(recordLength("java boom"), java.length());
        DXTools.collectErrsJava("again");
        // A second record is appended to the same file, so the size is the sum of both records.
        assertEquals(recordLength("java boom") + recordLength("again"), java.length());
        // The size matches the plain record, yet "boom" is not in the bytes, so the message is
        // stored in a form of the same length that does not show it as written.
        assertFalse(new String(readAll(java)).contains("boom"));

        DXTools.collectErrsLua("lua boom");
        assertEquals(recordLength("lua boom"), new File(logs, "2/u1$s1").length());

        DXTools.setUserInfo("u2", "s2");
        DXTools.collectErrsJava("other user");
        // Changing the user info sends later records to a file of its own.
        assertEquals(recordLength("other user"), new File(logs, "1/u2$s2").length());
    }

    private static byte[] readAll(File file) {
        try {
            // Checked I/O errors become unchecked, so `readAll` can be used inside assertion
            // expressions.
            return java.nio.file.Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void deviceIdIsBuildDigitsAndTheFirstIdentifier() {
        AppActivity activity = LuaPlayer.start().get();
        // Each of the 13 Build fields gives the last decimal digit of its length; for example, a
        // `BRAND` 12 characters long adds "2".
        String digits = "" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10
                + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10
                + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
                + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;
        Settings.System.putString(activity.getContentResolver(), "android_id", "a1b2c3");
        // A short identifier is appended as it is after the digits.
        assertEquals(digits + "a1b2c3", DXTools.getDeviceId());

        Settings.System.putString(activity.getContentResolver(), "android_id", "0123456789abcdef0123");
        // With this 20-character identifier the id becomes the MD5 hex of the same concatenation,
        // so its form depends on the identifier read.
        assertEquals(AppHelper.encryptionMD5((digits + "0123456789abcdef0123").getBytes()), DXTools.getDeviceId());
    }

    @Test
    public void webPageOpensAViewIntent() {
        AppActivity activity = LuaPlayer.start().get();
        // The web page opens as an `ACTION_VIEW` intent carrying the URL as its data.
        DXTools.gotoVebPage("https://example.com/news");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://example.com/news", started.getDataString());
    }

    @Test
    public void filesAreDeletedAndRenamed() throws Exception {
        // The `nanoTime` suffix gives each run a folder of its own under the temp directory.
        File root = new File(System.getProperty("java.io.tmpdir"), "dxtools-" + System.nanoTime());
        File sub = new File(root, "a/b");
        assertTrue(sub.mkdirs());
        assertTrue(new File(sub, "f.txt").createNewFile());
        assertTrue(new File(root, "g.txt").createNewFile());

        File source = new File(root, "g.txt");
        File target = new File(root, "h.txt");
        DXTools.fileRename(source.getPath(), target.getPath());
        assertTrue(target.exists() && !source.exists());
        // The source is gone by now, so this rename creates nothing and is expected to return
        // without throwing.
        DXTools.fileRename(source.getPath(), new File(root, "i.txt").getPath());
        assertFalse(new File(root, "i.txt").exists());

        // `delAllFile` answers false for a missing path. For an existing folder it empties it,
        // nested a/b included, but keeps the folder; only `delFolder` removes the root itself.
        assertFalse(DXTools.delAllFile(new File(root, "missing").getPath()));
        assertTrue(DXTools.delAllFile(root.getPath()));
        assertEquals(0, root.list().length);
        DXTools.delFolder(root.getPath());
        assertFalse(root.exists());
    }

    @Test
    public void uncaughtExceptionIsLoggedAndFinishesTheActivity() throws Exception {
        AppActivity activity = LuaPlayer.start().get();
        // No handler is set on this thread, so the exception reaches the default handler installed
        // by `DXCrashHandler.init`; `join` waits until that handler has run.
        Thread thread = new Thread(() -> {
            throw new IllegalStateException("outer", new ArithmeticException("divide by zero"));
        });
        thread.start();
        thread.join();

        String log = new String(readAll(new File(AppHelper.getSkCardPath("log"), "log.txt")));
        // The log records the cause chain, marked " java_error", and the class and lambda method
        // of the frame that threw.
        assertTrue(log.contains(" java_error Caused by: java.lang.ArithmeticException: divide by zero"));
        assertTrue(log.contains("class:com.dx.tools.DXToolsTest method:lambda$"));
        // The log is written twice, as log.txt and log_.txt, with the same content.
        assertEquals(log, new String(readAll(new File(AppHelper.getSkCardPath("log"), "log_.txt"))));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushReceiverIsDeclaredForOpenedNotifications() {
        AppActivity activity = LuaPlayer.start().get();
        Intent opened = new Intent("com.wa.sdk.push.intent.NOTIFICATION_OPENED");
        // Looks up which receivers the app declares for the opened-notification action and expects
        // a `PushReceiver` among them.
        assertTrue(shadowOf(activity.getApplication()).getReceiversForIntent(opened).stream()
                .anyMatch(receiver -> receiver instanceof PushReceiver));
        activity.sendBroadcast(opened);
        activity.sendBroadcast(new Intent(opened).putExtra("campaign", "winter"));
        // Handle 0 is read only to drain the main looper and the GL queue, so both broadcasts,
        // with and without the extra, are handled inside the test.
        LuaPlayer.replies(0);
    }
}

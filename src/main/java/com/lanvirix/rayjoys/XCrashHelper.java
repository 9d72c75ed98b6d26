/*
 * Sets up xCrash to capture Java crashes, native crashes and ANRs into a log directory under the
 * app's files directory, and routes every captured record through one shared callback. When a
 * record comes with an emergency string, or when immediate sending is switched on, the callback
 * hands it to sendLogToServer. That method turns the tombstone into JSON, POSTs it to the
 * configured URL and deletes it once the server answers with code 0. The URL and the send flag are
 * static and can be set before or after init, and an empty URL turns uploading off. The callback
 * reaches the uploader through the singleton, so getInstance must have run before a crash.
 */
package com.lanvirix.rayjoys;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

import xcrash.ICrashCallback;
import xcrash.TombstoneManager;
import xcrash.TombstoneParser;
import xcrash.XCrash;

public class XCrashHelper {
    private static final String TAG = "XCrashHelper";

    /**
     * Set only by getInstance; the crash callback dereferences it, so a crash before getInstance
     * has run would make the callback throw.
     */
    private static XCrashHelper _instance = null;
    private static String url = "";
    private static String key = "";
    private static boolean sendImmediately;
    private static Context appContext;

    static private ICrashCallback callback = new ICrashCallback() { // 收集到 log 路径 及 致命错误子串
        @Override
        public void onCrash(String logPath, String emergency) throws Exception {
            log("log path: " + (logPath != null ? logPath : "(null)") + ", emergency: "
                    + (emergency != null ? emergency : "(null)") + ", sendImme = " + sendImmediately);
            // Records without an emergency string stay on disk unless sendImmediately was set;
            // both kinds go through the same upload path.
            if (null != emergency || sendImmediately) {
                _instance.sendLogToServer(logPath, emergency);
            }
        }
    };

    public static XCrashHelper getInstance() {
        if (null == _instance) {
            _instance = new XCrashHelper();
        }
        return _instance;
    }

    public void init(Context appCtx) {
        try {
            appContext = appCtx;
            AppHelper.getInstance().setGameCX(appCtx);
            final String logDir = appCtx.getFilesDir() + "/log";
            log("init ~~~~~~~~~~ " + AppHelper.getPackageName() + ", isDebug = " + AppHelper.isApkInDebug());
            // The thread whitelists are regular expressions, and for native crashes the first one
            // matches a thread named exactly after the package. At most 10 extra threads are
            // dumped per crash, and file descriptors, network, memory map and ELF hash sections
            // are left out of native tombstones.
            XCrash.InitParameters initParameters = new XCrash.InitParameters()
                    .setJavaRethrow(true)
                    .setJavaDumpAllThreadsWhiteList(new String[]{"^main$", "^Binder:.*", ".*Finalizer.*"})
                    .setJavaDumpAllThreadsCountMax(10)
                    .setJavaCallback(callback)
                    .setNativeRethrow(true)
                    .setNativeDumpAllThreadsWhiteList(new String[]{
                            "^" + AppHelper.getPackageName() + "$", "^Signal Catcher$", "^Jit thread pool$", ".*(R|r)ender.*", ".*Chrome.*"})
                    .setNativeDumpAllThreadsCountMax(10)
                    .setNativeDumpFds(false)
                    .setNativeDumpNetwork(false)
                    .setNativeDumpMap(false)
                    .setNativeDumpElfHash(false)
                    .setNativeCallback(callback)
                    .setAnrRethrow(true)
                    .setAnrCallback(callback)
                    .setLogFileMaintainDelayMs(1000)
                    .setLogDir(logDir);
            XCrash.init(appCtx, initParameters);
        } catch (Exception e) {
            // Any failure during setup is only printed, so the app keeps running without crash
            // capture.
            e.printStackTrace();
        }
    }

    // 已被弃用
    @Deprecated
    public void makeError() {
        nativeMakeError();
    }

    public static void setUrl(String url) {
        XCrashHelper.url = url;
    }

    public static void setSendImmediately(boolean sendImmediately) {
        XCrashHelper.sendImmediately = sendImmediately;
    }

    public static void initParam(String url, boolean sendImmediately) {
        XCrashHelper.url = url;
        XCrashHelper.sendImmediately = sendImmediately;
    }

    private void sendLogToServer(String logPath, String emergency) {
        try {
            // No URL configured means nothing is sent and the tombstone is kept.
            if (url.isEmpty()) {
                return;
            }

            Map<String, String> result = TombstoneParser.parse(logPath, emergency);
            String msg = new JSONObject(result).toString();
            logPath.contains("anr");
            URL url = new URL(XCrashHelper.url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Three-second connect and read limits, so a server that does not answer fails into
            // the catch below instead of holding the crashing thread.
            conn.setReadTimeout(3000);
            conn.setConnectTimeout(3000);
            conn.setDoInput(true);  //设置输入流
            conn.setDoOutput(true); //设置输出流
            conn.setUseCaches(false); //设置是否用缓存
            conn.setRequestMethod("POST"); //设置POST方式连接

            DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
            // 向服务器端写入信息
            outStream.write(msg.getBytes("UTF-8"));
            // 刷新对象输出流，将任何字节都写入潜在的流中
            outStream.flush();
            // 关闭流对象
            outStream.close();
            if (conn.getResponseCode() == 200) {
                log("文件上传成功 ！ " + logPath);
            }
            // The whole reply is read before it reaches the JSON parser, then the connection is
            // released.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buff = new byte[1024];
            int len;
            while ((len = in.read(buff)) != -1) {
                reply.write(buff, 0, len);
            }
            in.close();
            conn.disconnect();
            String ret = reply.toString("UTF-8");
            log("ret = " + ret);
            JSONObject obj = new JSONObject(ret);
            if (obj.has("code")) {
                int code = obj.getInt("code");
                // Only a reply with code 0 removes the local tombstone; any other code, a missing
                // code or an exception leaves it on disk.
                if (0 == code) {
                    TombstoneManager.deleteTombstone(logPath);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            log("文件上传失败 " + logPath);
        }
    }

    private native boolean nativeMakeError();

    /**
     * Logs only in debug builds, as reported by AppHelper.isApkInDebug.
     */
    private static void log(String msg) {
        if (AppHelper.isApkInDebug()) {
            Log.d(TAG, msg);
        }
    }
}

/*
 * The launcher activity: starts the SDK bridge, the DX tools, the crash handler and the network
 * receiver, and hands each lifecycle call on to SdkHelper.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.dx.tools.DXConnectionChangeReceiver;
import com.dx.tools.DXCrashHandler;
import com.dx.tools.DXTools;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    private DXConnectionChangeReceiver connectionReceiver = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Cocos2d-x base setup runs first. The SDK helper singleton then gets this activity as
        // its context before `init`, so `init` and every later forwarded call work against it.
        super.onCreate(savedInstanceState);
        SdkHelper.getInstance().setContext(this);
        SdkHelper.getInstance().init(savedInstanceState);
        DXTools.init(this);
        // From here on, an uncaught exception on any thread is written to the log folder and
        // finishes this activity, as `DXToolsTest` shows.
        DXCrashHandler.getInstance().init(this);
        // The receiver is kept in a field so `onDestroy` can unregister this same instance. Each
        // connectivity change it receives reaches the Lua network-status function.
        connectionReceiver = new DXConnectionChangeReceiver();
        registerReceiver(connectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle callback lets the base class run first, then forwards the same call to
        // the SDK helper.
        SdkHelper.getInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkHelper.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkHelper.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkHelper.getInstance().onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SdkHelper.getInstance().onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SdkHelper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SdkHelper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SdkHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // Teardown of the helper and the tools and removal of the receiver happen before the base
        // `onDestroy`. After this, pay answers "PayServiceUnavailable", as `PayTest` shows.
        SdkHelper.getInstance().onDestroy();
        DXTools.onDestroy();
        // Android reports a receiver still registered when the activity is destroyed as leaked, so
        // the one from `onCreate` is removed here.
        unregisterReceiver(connectionReceiver);
        super.onDestroy();
    }
}

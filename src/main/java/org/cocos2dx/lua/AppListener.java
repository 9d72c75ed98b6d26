/*
 * On app start, after the base multidex setup, runs the tracking start hook and then initializes
 * the crash helper with this application.
 */
package org.cocos2dx.lua;

import androidx.multidex.MultiDexApplication;

import com.lanvirix.rayjoys.XCrashHelper;

import sdk.TrackHelper;

public class AppListener extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        TrackHelper.onAppCreate(this);
        XCrashHelper.getInstance().init(this);
    }

}

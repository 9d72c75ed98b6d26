/*
 * Listens for broadcasts and, when a push notification has been opened, logs every extra the
 * intent carries. Any other action, or a null intent, is ignored.
 */
package sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.wa.sdk.WAConstants;

import org.cocos2dx.lua.SdkHelper;

/**
 * 对广播接收封装
 */
public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // 如果是推送
        if (intent != null && WAConstants.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // An opened notification without extras is logged and then ignored.
            Bundle bundle = intent.getExtras();

            if (null == bundle) {
                SdkHelper.log("PushReceiver ----- 通知打开，没有数据 ");
                return;
            }

            // 如果 bundle数据不为空 打印log
            SdkHelper.log("PushReceiver ------- 通知打开，包含的数据");

            // Each key is logged with the string form of its value, so nested bundles or arrays
            // appear only as their toString.
            for (String key : bundle.keySet()) {
                SdkHelper.log("PushReceiver ------- " + key + " -- " + bundle.get(key));
            }
        }
    }
}

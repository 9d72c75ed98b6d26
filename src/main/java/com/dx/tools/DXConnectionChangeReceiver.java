/*
 * Forwards each broadcast it receives to the Lua callback registered for the network-status type,
 * passing "1" when Wi-Fi, mobile or Ethernet is active and "2" otherwise.
 */
package com.dx.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DXConnectionChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (DXTools.isNetworkAvailable()) {
            DXTools.callLua(DXTools.LUA_FUNC_TYPE_NETWORKSTATUS, DXTools.NETWORK_STATUS_AVALIABLE+"");
        }
        else {
            DXTools.callLua(DXTools.LUA_FUNC_TYPE_NETWORKSTATUS, DXTools.NETWORK_STATUS_UNAVALIABLE+"");
        }
    }  
}

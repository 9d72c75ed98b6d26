/*
 * Static helpers shared by the Java and Lua sides of a Cocos2d-x game: connectivity checks,
 * posting results into registered Lua functions, per-user error logs, a device identifier, a
 * web-page launcher, and file deletion and renaming. Everything depends on state set by init,
 * namely the context and the table of Lua function handles; onDestroy closes the log streams and
 * clears that state again. Error logs go to one append-mode stream per language, named after the
 * uid and sid from setUserInfo, and the stream is reopened whenever those values change.
 */
package com.dx.tools;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.SparseArray;

import com.lanvirix.rayjoys.AppHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DXTools {
	public final static int LUA_FUNC_TYPE_NETWORKSTATUS = 0;
	public static final int NETWORK_STATUS_AVALIABLE = 1;
	public static final int NETWORK_STATUS_UNAVALIABLE = 2;
	/**
	 * Maps a callback type such as LUA_FUNC_TYPE_NETWORKSTATUS to a Lua function handle; null
	 * before init and after onDestroy, when setLuaFunc and callLua would throw.
	 */
	private static SparseArray<Integer> LUA_FUNCS = null;
	private static Context context = null;

    public final static int LAN_JAVA = 1;
    public final static int LAN_LUA = 2;
    /**
     * Previous and current user values; collectErrs compares them to decide whether the log file
     * must be reopened under a new name.
     */
    private static String oldUid = "";
    private static String oldSid = "";
    private static String uid = "";
    private static String sid = "";
    private static OutputStream osJava = null;
    private static OutputStream osLua = null;

    public static void init(Context context){
    	DXTools.context = context;
    	LUA_FUNCS = new SparseArray<Integer>();
    }
    
    public static void setLuaFunc(int type, int func){
    	LUA_FUNCS.put(type, func);
    }
    
    /**
     * Values are compared by reference with != rather than equals. A null argument leaves that
     * half unchanged, e.g. setUserInfo("u2", null) moves the old uid into oldUid and keeps sid and
     * oldSid as they were.
     */
    public static void setUserInfo(final String uid, String sid){
        if (DXTools.uid != uid || DXTools.sid != sid){
            if (null != uid) {
                DXTools.oldUid = DXTools.uid;
                DXTools.uid = uid;
            }
            if (null != sid){
                DXTools.oldSid = DXTools.sid;
                DXTools.sid = sid;
            }
        }
    }
    
    public static boolean isSomeNetworkTypeAvailable(int type){
    	ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	if(cm == null){
            return false;
        }
  
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return false;
        }
  
        // Ethernet always counts as well as the requested type; its constant is read by
        // reflection, and when the field does not exist only the requested type is accepted.
        final List<Integer> availableNetworkTypes = new ArrayList<Integer>();
        availableNetworkTypes.add(type);
        try {
            int TYPE_ETHERNET = ConnectivityManager.class.getDeclaredField("TYPE_ETHERNET").getInt(null);
            availableNetworkTypes.add(TYPE_ETHERNET);
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // True when the active network's type is in the list, e.g. an active Wi-Fi network matches
        // TYPE_WIFI but not TYPE_MOBILE.
        return info != null && availableNetworkTypes.contains(info.getType());
    }
    
    public static boolean isNetworkAvailable(){
    	return isSomeNetworkTypeAvailable(ConnectivityManager.TYPE_WIFI) || isSomeNetworkTypeAvailable(ConnectivityManager.TYPE_MOBILE);
    }
    
    public static String getHostIpAddress() {  
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);  
        int ipAddress = wifiManager.getConnectionInfo().getIpAddress();  
        // The address int holds the first octet in its lowest byte, so octets are taken from the
        // low end: 0x0101A8C0 gives 192.168.1.1.
        return (ipAddress & 0xFF ) + "." +  
            ((ipAddress >> 8 ) & 0xFF) + "." +  
            ((ipAddress >> 16 ) & 0xFF) + "." +  
            ( ipAddress >> 24 & 0xFF) ;  
     }  
    
	public static void callLua(final int funcType, final String params){
		// Does nothing when no Lua function has been registered for this type.
		Integer func = LUA_FUNCS.get(funcType);
 		if(null == func) return;
 		
 		try {
 			String cls = "org.cocos2dx.lib.Cocos2dxGLSurfaceView";
 			Class<?> clazz = Class.forName(cls);
 			java.lang.reflect.Method methodGetCocos2dxGLSurfaceView = clazz.getDeclaredMethod("getInstance");
 			Object oCocos2dxGLSurfaceView = methodGetCocos2dxGLSurfaceView.invoke(clazz);
 			Class<?> clazzSuper = clazz.getSuperclass();
 			// queueEvent is looked up on the surface view's superclass and handed the Runnable, so
 			// the Lua call runs on the thread that drains that queue, not on the caller's thread.
 			java.lang.reflect.Method methodQueueEvent = clazzSuper.getDeclaredMethod("queueEvent", Runnable.class);
 			methodQueueEvent.invoke(oCocos2dxGLSurfaceView, new Runnable() {
 				@Override
 				public void run() {
					// Failures inside the queued call, such as a missing bridge class, are printed
					// on that thread and never reach the caller.
					try {
						String str = "org.cocos2dx.lib.Cocos2dxLuaJavaBridge";
						Class<?> clazz = Class.forName(str);
						java.lang.reflect.Method method = clazz.getDeclaredMethod("callLuaFunctionWithString", new Class[] {int.class, String.class});
						method.invoke(clazz, new Object[] {func, params});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
 			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public static void collectErrsJava(final String info){
        collectErrs(info, LAN_JAVA);
    }

    public static void collectErrsLua(final String info){
        collectErrs(info, LAN_LUA);
    }

    /**
     * Closes both log streams and clears all static state; after this, init must be called again
     * before callLua, setLuaFunc or the connectivity checks are used.
     */
    public static void onDestroy(){
        try {
            if (null != osJava) {
                osJava.close();
            }
            if (null != osLua) {
                osLua.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (null != LUA_FUNCS){
            LUA_FUNCS.clear();
        }

        LUA_FUNCS = null;
        osJava = null;
        osLua = null;
        context = null;
        uid = null;
        sid = null;
    }

    /**
     * Does nothing when external storage is not mounted, leaving any existing stream in place.
     */
    private static void initOs(final int whichOs){
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String date = simpleDateFormat.format(new Date());
            // Builds <external storage>/log/<today as yyyy-MM-dd>/1 for Java or /2 for Lua,
            // creating missing directories, so logs are split per day and per language.
            String pathLock = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + File.separator + "log" + File.separator + date;
            if (LAN_JAVA == whichOs) {
                pathLock += File.separator + "1";
                File fileLock = new File(pathLock);
                if (fileLock.exists() == false) {
                    fileLock.mkdirs();
                }
                initJavaOs(pathLock);
            }
            if (LAN_LUA == whichOs) {
                pathLock += File.separator + "2";
                File fileLock = new File(pathLock);
                if (fileLock.exists() == false){
                    fileLock.mkdirs();
                }
                initLuaOs(pathLock);
            }
        }
    }

    private static void collectErrs(final String info, final int whichOs) {
        OutputStream os = null;
        if (LAN_JAVA == whichOs) {
            // Reopens when no stream exists yet or when the previous and current uid or sid are
            // different references, so the file name follows the latest setUserInfo values.
            if (null == osJava || oldUid != uid || oldSid != sid) {
                initOs(LAN_JAVA);
            }
            os = osJava;
        } else if (LAN_LUA == whichOs) {
            if (null == osLua || oldUid != uid || oldSid != sid) {
                initOs(LAN_LUA);
            }
            os = osLua;
        }
        try {
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            String log = sdf2.format(new Date()) + " ";
            log += "Android:"+android.os.Build.VERSION.RELEASE+", Model:"+ android.os.Build.MODEL+", SDKVer:"+android.os.Build.VERSION.SDK_INT+"\n";
            log += info;
            log += "\n";

            // 按字节异或混淆后写入
            byte[] buffer = log.getBytes();
            // Every byte is XORed with 999 and cast back to a byte; running the same loop over the
            // file's bytes restores the text.
            for(int i = 0; i < buffer.length; i++)
            {
                buffer[i] = (byte)(buffer[i]^999);
            }
            // If no stream could be opened, os is null here and the write throws into the catch
            // below, so the record is dropped.
            os.write(buffer);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    private static void initJavaOs(final String pathLock) {
        try {
            if(null != osJava) {
                osJava.close();
            }
            osJava = null;

            // The file name is uid$sid, e.g. uid "u1" and sid "s1" give .../1/u1$s1; the previous
            // stream is closed first so switching users does not leave it open.
            String file = pathLock + File.separator + uid + "$" + sid;
            File fileLock = new File(file);
            if(fileLock.exists() == false) {
                fileLock.createNewFile();
            }
            // Append mode, so records for the same user on the same day accumulate in one file; if
            // anything above throws, osJava stays null.
            osJava = new FileOutputStream(file, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initLuaOs(final String pathLock) {
        try {
            if(null != osLua) {
                osLua.close();
            }
            osLua = null;

            String file = pathLock + File.separator + uid + "$" + sid;
            File fileLock = new File(file);
            if(fileLock.exists() == false) {
                fileLock.createNewFile();
            }
            osLua = new FileOutputStream(file, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void getPermission() {
    }

    public static String getDeviceId() {
        StringBuilder deviceId = new StringBuilder();
        getPermission();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            {
                // Starts with 13 digits, each the length modulo 10 of one Build field, e.g. a
                // BRAND of "google" contributes 6.
                deviceId.append(Build.BOARD.length() % 10);
                deviceId.append(Build.BRAND.length() % 10);
                deviceId.append(Build.CPU_ABI.length() % 10);
                deviceId.append(Build.DEVICE.length() % 10);
                deviceId.append(Build.DISPLAY.length() % 10);
                deviceId.append(Build.HOST.length() % 10);
                deviceId.append(Build.ID.length() % 10);
                deviceId.append(Build.MANUFACTURER.length() % 10);
                deviceId.append(Build.MODEL.length() % 10);
                deviceId.append(Build.PRODUCT.length() % 10);
                deviceId.append(Build.TAGS.length() % 10);
                deviceId.append(Build.TYPE.length() % 10);
                deviceId.append(Build.USER.length() % 10);

                // bNiled becomes true once one identifier is appended, so only the first available
                // of android_id, SIM serial number and Wi-Fi MAC address is added.
                boolean bNiled = false;
                if (deviceId.equals("")) {
                    bNiled = true;
                    Log.i("getDeviceId", "getDeviceId = " + deviceId.toString());
                }

                if (!bNiled) {
                    String aid = Settings.System.getString(context.getContentResolver(), "android_id");
                    if (aid != null && !aid.equals("")) {
                        bNiled = true;
                        deviceId.append(aid);
                        Log.i("getDeviceId", "getDeviceId aid = " + deviceId.toString());
                    }
                }

                if (!bNiled) {
                    String SN = tm.getSimSerialNumber();
                    if (SN != null && !SN.equals("")) {
                        bNiled = true;
                        deviceId.append(SN);
                        Log.i("getDeviceId", "getDeviceId sn = " + deviceId.toString());
                    }
                }

                if (!bNiled) {
                    WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info = wifi.getConnectionInfo();
                    String mac = info.getMacAddress();
                    if (mac != null && !mac.equals("")) {
                        bNiled = true;
                        deviceId.append(mac);
                        Log.i("getDeviceId", "getDeviceId mac = " + deviceId.toString());
                    }
                }
            }
        } catch (Exception e) {
            // An exception at any step, such as a missing permission for the SIM serial, keeps
            // whatever was appended before it.
            e.printStackTrace();
        }
        String deviceId_ = deviceId.toString();
        // Ids longer than 30 characters are replaced by AppHelper.encryptionMD5 of their bytes; 13
        // digits plus a 20-character suffix gives 33, so that result is returned instead.
        if (deviceId.length() > 30) {
            deviceId_ = AppHelper.encryptionMD5(deviceId_.getBytes());
        }
        Log.d("getDeviceId", " return deviceId = " + deviceId_);
        return deviceId_;
    }

    public static void gotoVebPage(String info){
    	Uri uri = Uri.parse(info);    
    	Intent it = new Intent(Intent.ACTION_VIEW, uri);    
    	// If no app can handle the URI, startActivity throws and nothing here catches it.
    	context.startActivity(it);
    }

    /**
     * Empties the folder first because File.delete only removes empty directories; a missing path
     * is ignored.
     */
    public static void delFolder(String folderPath) {
        try {
            delAllFile(folderPath); //删除完里面所有内容
            File myFilePath = new File(folderPath);
            myFilePath.delete(); //删除空文件夹
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only if at least one subdirectory was found; deleting plain files alone leaves
     * the result false, as does a missing path or one that is not a directory.
     */
    public static boolean delAllFile(String path) {
        boolean flag = false;
        File file = new File(path);
        if (!file.exists()) {
            return flag;
        }
        if (!file.isDirectory()) {
            return flag;
        }
        String[] tempList = file.list();
        File temp = null;
        for (int i = 0; i < tempList.length; i++) {
             if (path.endsWith(File.separator)) {
                temp = new File(path + tempList[i]);
             } else {
                temp = new File(path + File.separator + tempList[i]);
             }
             if (temp.isFile()) {
                temp.delete();
             }
             if (temp.isDirectory()) {
                // Subdirectories are emptied recursively and then removed through delFolder.
                delAllFile(path + "/" + tempList[i]);//先删除文件夹里面的文件
                delFolder(path + "/" + tempList[i]);//再删除空文件夹
                flag = true;
             }
        }
        return flag;
    }

    public static void fileRename(String sourceFile, String targetFile) {
        Log.d("fileRename " , " path = " + sourceFile);
        Log.d("fileRename ", "newPath = " + targetFile);
        File sF = new File(sourceFile);
        // A missing source is only logged and nothing is renamed.
        if (!sF.exists()) {
            Log.d("fileRename ", sourceFile + "  file not exist");
            return;
        }
        File tF = new File(targetFile);
        sF.renameTo(tF);
    }
}

/*
 * Bridges a Cocos2d-x Lua game to the WA proxy classes for login, account management, payment,
 * event tracking, customer-service screens and activity lifecycle. Each public static entry point
 * stores the Lua function handle under a name in _CallbackMap, often stores the JSON request in
 * _ParamsMap, and posts a numbered message to staticHandler. The handler then runs the matching
 * private method through the singleton on the main thread. Results return as JSON strings through
 * callLua, which finds the handle by name and runs the Lua function on the GL thread. getInstance,
 * setContext and init must run first, in that order.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.wa.sdk.common.WACommonProxy;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.StringUtil;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.csc.WACscProxy;
import com.wa.sdk.firebase.WAPushProxy;
import com.wa.sdk.pay.WAPayProxy;
import com.wa.sdk.pay.model.WAChannelProduct;
import com.wa.sdk.pay.model.WAPurchaseResult;
import com.wa.sdk.pay.model.WASkuDetails;
import com.wa.sdk.pay.model.WASkuResult;
import com.wa.sdk.track.model.WAEvent;
import com.wa.sdk.user.WAUserProxy;
import com.wa.sdk.user.model.WAAccount;
import com.wa.sdk.user.model.WAAccountCallback;
import com.wa.sdk.user.model.WAAccountResult;
import com.wa.sdk.user.model.WABindCallback;
import com.wa.sdk.user.model.WABindResult;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

import sdk.FBShareHelper;
import sdk.TrackHelper;

/**
 * All state lives in static fields; the single instance exists so the handler can reach the
 * private methods. Every result sent to Lua is a JSON object whose status is 0 for success, 1 for
 * cancel and 2 for error. Status 3 is used only by account binding, for an empty platform.
 */
public class SdkHelper {

    /**
     * Tag for the Log.e calls, which are the only output here that reaches logcat because log()
     * discards its argument.
     */
    private static final String TAG = "SDKHelper";

    /**
     * Set by setContext. Every SDK call and callLua's cast to Cocos2dxActivity depend on it, so it
     * must hold a Cocos2dxActivity before init runs.
     */
    private static Activity _gameActivity = null;
    /**
     * Maps a reply name such as "login", "pay" or "extend" to the Lua function handle last
     * registered under it. A later call under the same name replaces the earlier handle, and
     * callLua treats a handle of -1 as no function.
     */
    private static Map<String,Integer> _CallbackMap = Collections.synchronizedMap(new HashMap<String,Integer>());
    /**
     * Holds only the newest JSON string per name, read later on the main thread by _pay,
     * _extendedMethod, _submitData and _share. If Lua calls pay twice before the first message is
     * handled, both runs read the second request.
     */
    private static Map<String,String> _ParamsMap = Collections.synchronizedMap(new HashMap<String,String>());

    /**
     * Created lazily by getInstance; the handler and _queryProduct call the private methods
     * through it, so it must exist before any message is handled.
     */
    private static SdkHelper _instance = null;
    /**
     * Main-looper handler created in init. Entry points that post to it without a try block throw
     * NullPointerException if called before init.
     */
    private static Handler staticHandler = null;

    /**
     * Fallback returned by getSdkName when the SDK reports an empty current channel.
     */
    private static String channelName = "WingSdk";
    /**
     * Platform argument passed to both certification queries.
     */
    private static String Platform = "WINGA";
    /**
     * Set true by a result-carrying success of _login, _loginWithParam or _switchAccount, and set
     * false by _logout or a success without a result. _pay, _openAccountCenter,
     * _openSwitchAccountView and _openBindingAcView do nothing while it is false.
     */
    private static boolean isLogin = false;
    /**
     * Constant reported through getSdkId.
     */
    private static int sdkId = 3001;
    /**
     * Default channel id, overwritten in init from the manifest meta-data key ChannelId.
     * Bundle.getInt yields 0 when that key is absent.
     */
    private static int channelId = 300101;

    /**
     * Filled by _queryProduct with every non-empty SKU. _pay checks membership by exact string
     * match, and getProductNum and getProductInfo report the size and contents.
     */
    private static List<String> waProductIdList = new ArrayList<>(); // 存放 WASKU 的商品 Productid
    /**
     * Stays null until a channel price query succeeds, then is replaced wholesale;
     * getProductsPrice turns null into an empty string.
     */
    private static Map<String, WAChannelProduct> waChannelProductMap= null;
    /**
     * Set by _pay just before it starts an inventory query, and read by _queryProduct's success
     * handler to resume the purchase. It is cleared when _pay either starts payUI or reports an
     * error.
     */
    private static boolean bGotoPay = false; // 是否跳转到Pay，没获取到产品信息后则重新拉取，拉取成功后则直接支付

    /**
     * Discards its argument, so every log(...) call in this class produces no output.
     */
    public static void log(String outPut){
    }

    /**
     * Runs on message 0 and shows the SDK login screen. It replies on the "login" handle with
     * status 0 plus user and token fields, status 1 on cancel, or status 2 with code and msg on
     * error.
     */
    private void _login(){
        try {
            log("sdk Login");
            WAUserProxy.loginUI(_gameActivity, true, new WACallback<WALoginResult>() {
                @Override
                public void onSuccess(int code, String msg, WALoginResult waLoginResult) {
                    String message = "code:" + code + "\nmessage:" + msg;
                    log("Login -> onSuccess = " + message);
                    // A success without a result only clears isLogin; no reply reaches Lua in that
                    // case.
                    if(null == waLoginResult) {
                        log("Login failed -> " + message);
                        isLogin = false;
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("status", 0);
                        jsonObject.put("userId", waLoginResult.getUserId());
                        jsonObject.put("token", waLoginResult.getToken());
                        jsonObject.put("platform", waLoginResult.getPlatform());
                        jsonObject.put("platformToken", waLoginResult.getPlatformToken());
                        jsonObject.put("platformUserId", waLoginResult.getPlatformUserId());
                        jsonObject.put("isBindMobile", waLoginResult.isBindMobile());
                        // The key is spelled isFistLogin in every login payload in this class, so
                        // readers of these replies must use that spelling.
                        jsonObject.put("isFistLogin", waLoginResult.isFirstLogin());
                        // uid repeats the value of userId.
                        jsonObject.put("uid", waLoginResult.getUserId());
                        jsonObject.put("msg", waLoginResult.getMessage());
                        jsonObject.put("code", waLoginResult.getCode());
                        jsonObject.put("isGuestAccount", waLoginResult.getIsGuestAccount());
                        jsonObject.put("isBoundAccount", waLoginResult.getIsBindAccount());
                        isLogin = true;
                        callLua(jsonObject.toString(), "login");
                    } catch (Exception e) {
                        Log.e(TAG, " login result params error! ");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                    try {

                        log("Login -> onCancel");
                        JSONObject cancelObj = new JSONObject();
                        // The cancel reply carries only status, with no code or msg.
                        cancelObj.put("status", 1);
                        callLua(cancelObj.toString(), "login");
                    } catch (Exception e) {
                        Log.e(TAG,"Login cancel throw error !");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String msg, WALoginResult waLoginResult, Throwable throwable) {
                    try {
                        log("Login -> onError = " + msg);
                        JSONObject cancelObj = new JSONObject();
                        cancelObj.put("status", 2);
                        cancelObj.put("code", code);
                        cancelObj.put("msg", msg);
                        callLua(cancelObj.toString(), "login");
                    } catch (Exception e) {
                        Log.e(TAG,"Login error throw error !");
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on message 14 and logs in through a platform named in the request instead of showing
     * the login screen. params is the JSON from loginWithParam, whose config field is itself a
     * JSON string holding platform and an optional extInfo, e.g.
     * {"config":"{\"platform\":\"X\"}"}. Replies go to the "loginWithParam" handle with the same
     * payloads as _login.
     */
    private void _loginWithParam(String params){
        try {
            log("sdk loginWithParam");
            JSONObject dataJson = new JSONObject(params);
            // Without a config field nothing is called and no reply is sent.
            if (dataJson.has("config")) {
                String config = dataJson.getString("config");
                JSONObject configJson = new JSONObject(config);
                String platform = "";
                if (configJson.has("platform")) {
                    platform = configJson.getString("platform");
                }
                String extInfo = "";
                // An empty platform is reported on the "extend" handle as a changeAccount error,
                // not on the loginWithParam handle, and no login is attempted.
                if (platform.isEmpty()) { // platform 为空时回传错误
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("event", "changeAccount");
                    jsonObject.put("status", 2);
                    jsonObject.put("msg", "platform is empty");
                    callLua(jsonObject.toString(), "extend");
                    return;
                }
                if (configJson.has("extInfo")) {
                    extInfo = configJson.getString("extInfo");
                }
                // extInfo is passed after the callback and stays empty when config has no extInfo
                // key.
                WAUserProxy.login(_gameActivity, platform, new WACallback<WALoginResult>() {
                    @Override
                    public void onSuccess(int code, String msg, WALoginResult waLoginResult) {
                        String message = "code:" + code + "\nmessage:" + msg;
                        log("Login -> onSuccess = " + message);
                        if(null == waLoginResult) {
                            log("Login failed -> " + message);
                            isLogin = false;
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("status", 0);
                            jsonObject.put("userId", waLoginResult.getUserId());
                            jsonObject.put("token", waLoginResult.getToken());
                            jsonObject.put("platform", waLoginResult.getPlatform());
                            jsonObject.put("platformToken", waLoginResult.getPlatformToken());
                            jsonObject.put("platformUserId", waLoginResult.getPlatformUserId());
                            jsonObject.put("isBindMobile", waLoginResult.isBindMobile());
                            jsonObject.put("isFistLogin", waLoginResult.isFirstLogin());
                            jsonObject.put("uid", waLoginResult.getUserId());
                            jsonObject.put("msg", waLoginResult.getMessage());
                            jsonObject.put("code", waLoginResult.getCode());
                            jsonObject.put("isGuestAccount", waLoginResult.getIsGuestAccount());
                            jsonObject.put("isBoundAccount", waLoginResult.getIsBindAccount());
                            isLogin = true;
                            callLua(jsonObject.toString(), "loginWithParam");
                        } catch (Exception e) {
                            Log.e(TAG, " login result params error! ");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {
                        try {
                            log("Login -> onCancel");
                            JSONObject cancelObj = new JSONObject();
                            cancelObj.put("status", 1);
                            callLua(cancelObj.toString(), "loginWithParam");
                        } catch (Exception e) {
                            Log.e(TAG,"Login cancel throw error !");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg, WALoginResult waLoginResult, Throwable throwable) {
                        try {
                            log("Login -> onError = " + msg);
                            JSONObject cancelObj = new JSONObject();
                            cancelObj.put("status", 2);
                            cancelObj.put("code", code);
                            cancelObj.put("msg", msg);
                            callLua(cancelObj.toString(), "loginWithParam");
                        } catch (Exception e) {
                            Log.e(TAG,"Login error throw error !");
                            e.printStackTrace();
                        }
                    }
                }, extInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears isLogin first, so pay and the account screens are refused at once, then signs out. It
     * replies with an empty string on the "logout" handle; the SDK logout takes no callback, so
     * the reply does not wait on it.
     */
    private void _logout(){
        try {
            log("sdk logout");
            isLogin = false;
            WAUserProxy.logout(_gameActivity);
            callLua("","logout");
        } catch (Exception e) {
            Log.e(TAG,"sdk logout error !");
            e.printStackTrace();
        }
    }

    /**
     * Handles the switchAccount extend func: it reads platform from the stringified config field
     * and switches the SDK account to it. Every reply goes to the "extend" handle with event
     * changeAccount: status 0 with the full login fields, 1 on cancel, or 2 with code and msg.
     * Success also sets isLogin.
     */
    private void _switchAccount(JSONObject params) {
        try {
            if (params.has("config")) {
                String config = params.getString("config");
                JSONObject configJson = new JSONObject(config);
                String platform = "";
                if (configJson.has("platform")) {
                    platform = configJson.getString("platform");
                }
                if (platform.isEmpty()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("event", "changeAccount");
                    jsonObject.put("status", 2);
                    jsonObject.put("msg", "platform is empty");
                    callLua(jsonObject.toString(), "extend");
                    return;
                }
                WAUserProxy.switchAccount(_gameActivity, platform, new WACallback<WALoginResult>() {
                    @Override
                    public void onSuccess(int code, String msg, WALoginResult waLoginResult) {
                        String message = "code:" + code + "\nmessage:" + msg;
                        // As in _login, a success without a result only clears isLogin and sends
                        // no reply.
                        if (null == waLoginResult) {
                            log("switchAccount failed -> " + message);
                            isLogin = false;
                            return;
                        }
                        try {

                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("event", "changeAccount");
                            jsonObject.put("status", 0);
                            jsonObject.put("userId", waLoginResult.getUserId());
                            jsonObject.put("token", waLoginResult.getToken());
                            jsonObject.put("platform", waLoginResult.getPlatform());
                            jsonObject.put("platformToken", waLoginResult.getPlatformToken());
                            jsonObject.put("platformUserId", waLoginResult.getPlatformUserId());
                            jsonObject.put("isBindMobile", waLoginResult.isBindMobile());
                            jsonObject.put("isFistLogin", waLoginResult.isFirstLogin());
                            jsonObject.put("uid", waLoginResult.getUserId());
                            jsonObject.put("msg", waLoginResult.getMessage());
                            jsonObject.put("code", waLoginResult.getCode());
                            jsonObject.put("isGuestAccount", waLoginResult.getIsGuestAccount());
                            jsonObject.put("isBoundAccount", waLoginResult.getIsBindAccount());
                            isLogin = true;
                            callLua(jsonObject.toString(), "extend");
                        } catch (Exception e) {
                            Log.e(TAG, " login result params error! ");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {
                        try {
                            JSONObject cancelObj = new JSONObject();
                            cancelObj.put("event", "changeAccount");
                            cancelObj.put("status", 1);
                            cancelObj.put("msg", "cancel");
                            callLua(cancelObj.toString(), "extend");
                        } catch (Exception e) {
                            Log.e(TAG,"Switch Account cancel throw error msg !");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg, WALoginResult waLoginResult, Throwable throwable) {
                        try {
                            JSONObject cancelObj = new JSONObject();
                            cancelObj.put("event", "changeAccount");
                            cancelObj.put("status", 2);
                            cancelObj.put("msg", msg);
                            cancelObj.put("code", code);
                            callLua(cancelObj.toString(), "extend");
                        } catch (Exception e) {
                            Log.e(TAG,"Switch Account error throw error msg !");
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.e(TAG,"switchAccount throw error msg !");
            e.printStackTrace();
        }
    }

    /**
     * The five tracking wrappers share one shape: the raw JSON string from the message goes to the
     * matching TrackHelper method, then an empty-string reply goes to the handle of the same name.
     * If TrackHelper throws, the reply is skipped.
     */
    private void _setRegister(String params){
        log("sdk setRegister");
        try {
            TrackHelper.setRegister(params);
            callLua("","setRegister");
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Runs on message 7; the reply goes to the "setLoginSuccess" handle.
     */
    private void _setLoginSuccess(String params){
        log("sdk setLoginSuccess");
        try {
            TrackHelper.setLoginSuccess(params);
            callLua("","setLoginSuccess");
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Runs on message 8; the reply goes to the "setPayment" handle.
     */
    private void _setPayment(String params){
        log("sdk setPayment");
        try {
            TrackHelper.setPayment(params);
            callLua("","setPayment");
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Runs on message 9; the reply goes to the "setLevel" handle.
     */
    private void _setLevel(String params){
        log("sdk setLevel");
        try {
            TrackHelper.setLevel(params);
            callLua("","setLevel");
        } catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Runs on message 10; the reply goes to the "setOrder" handle.
     */
    private void _setOrder(String params){
        log("sdk setOrder");
        try {
            TrackHelper.setOrder(params);
            callLua("","setOrder");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Messages 2 and 3 toggle SDK diagnostics. True turns on debug mode and logcat output, while
     * false turns off logcat only and leaves debug mode as it was. No reply is sent.
     */
    private void _showFloatView(boolean isShow){
        log("sdk showFloatView");
        if(isShow){
            WACoreProxy.setDebugMode(true);
            WACommonProxy.enableLogcat(_gameActivity);
        }else{
            WACommonProxy.disableLogcat(_gameActivity);
        }
    }
    /**
     * Loads the store inventory and then channel prices. On success waProductIdList is refilled
     * with each non-empty SKU and a price query is started that fills waChannelProductMap. If a pay
     * request is waiting, _pay runs again at once without waiting for prices, or after a failed or
     * cancelled query. Called from init, message 13 and _pay; it replies nothing to Lua itself.
     */
    private void _queryProduct(){
        try {
            WAPayProxy.queryInventory(new WACallback<WASkuResult>() {
                @Override
                public void onSuccess(int code, String msg, WASkuResult waSkuResult) {
                    // The list is refilled, so a repeated query doesn't count a SKU twice. Null
                    // entries and entries with an empty SKU are skipped.
                    waProductIdList.clear();
                    for (WASkuDetails skuDetails : waSkuResult.getSkuList()) {
                        if (null != skuDetails) {
                            if (!StringUtil.isEmpty(skuDetails.getSku())) {
                                waProductIdList.add(skuDetails.getSku());
                            }
                        }
                    }

                    // 查询商品价格
                    WAPayProxy.queryChannelProduct("GOOGLE", new WACallback<Map<String, WAChannelProduct>>() {
                        @Override
                        public void onSuccess(int code, String message, Map<String, WAChannelProduct> products) {
                            // The whole map is replaced, so it reflects the latest successful
                            // price query.
                            waChannelProductMap = products;
                            log("查询商品价格成功 = " + products.toString() + ", code = " + code + ", msg = " + message);
                        }

                        @Override
                        public void onCancel() {
                            log("取消商品价格查询");
                        }

                        @Override
                        public void onError(int code, String msg, Map<String, WAChannelProduct> products, Throwable throwable) {
                            log("查询价格失败 ! code = " + code + ", msg = " + msg);
                        }
                    });

                    // 等待支付时，查询完成后继续支付
                    if (bGotoPay) {
                        // Runs synchronously inside this callback with the list now filled. If the
                        // inventory held zero SKUs, this second pass finds the list still empty
                        // with bGotoPay set, reports NoProduct and clears the flag.
                        _instance._pay();
                    }
                }

                @Override
                public void onCancel() {
                    log("取消查询商品");
                    // A waiting pay request is answered by a second pass, which reports NoProduct.
                    if (bGotoPay) {
                        _instance._pay();
                    }
                }

                @Override
                public void onError(int code, String msg, WASkuResult waSkuResult, Throwable throwable) {
                    log("查询商品失败，请稍后再试");
                    if (bGotoPay) {
                        _instance._pay();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Runs on message 4 with the request saved under "pay", e.g.
     * {"itemID":"p1","appTransID":"t1"}. Both keys are required; a missing one throws and ends the
     * method with no reply. With an empty product list the purchase is deferred once to
     * _queryProduct. Otherwise the item must be in the list and the pay service must be available,
     * or status 2 is sent. Replies go to the "pay" handle.
     */
    private void _pay(){
        log("sdk pay");
        try {

            // Returns without replying on the pay handle.
            if (!isLogin) {
                log("current state is logout !");
                return;
            }

            String params = _ParamsMap.get("pay");
            JSONObject jsonObject = new JSONObject(params);
            String productId = jsonObject.getString("itemID");
            String webExtraInfo = jsonObject.getString("appTransID");     // 额外的透传参数（选填），供游戏方判断并发单
            log("itemId ======== " + productId + ", extInfo = " + webExtraInfo + ", params = " + params);

            // 判断商品是否在 waProductIdList 里面，有则进行支付操作，列表为空则查询商品后再支付
            int length = waProductIdList.size();
            // Stays false when the list is empty, which is what makes a second pass with an empty
            // list report NoProduct.
            boolean hasProduct = false;
            if (length > 0) {
                for (String prodId : waProductIdList) {
                    if (prodId.equals(productId)) {
                        hasProduct = true;
                        break;
                    }
                }
            } else {
                // First pass with an empty list: mark the request as waiting and query inventory.
                // Example: the list is empty and bGotoPay is false, so the flag is set and the
                // method returns. The query then adds three SKUs, _pay reruns, finds itemID, opens
                // payUI and clears the flag.
                if (!bGotoPay) {
                    bGotoPay = true;
                    _queryProduct();
                    return;
                }
            }

            // NoProduct is checked first, so an unknown item reports NoProduct even when the pay
            // service is also unavailable.
            if (hasProduct == false || !WAPayProxy.isPayServiceAvailable(_gameActivity)) {
                JSONObject errorObj = new JSONObject();
                errorObj.put("status", 2);
                errorObj.put("code", -1);
                errorObj.put("msg", hasProduct == false ? "NoProduct" : "PayServiceUnavailable");
                callLua(errorObj.toString(), "pay");
                bGotoPay = false;
                return;
            }

            // Opens the store purchase UI; its callbacks reply later, while the statements after
            // this call run immediately.
            WAPayProxy.payUI(_gameActivity, productId, webExtraInfo, new WACallback<WAPurchaseResult>() {
                @Override
                public void onSuccess(int code, String msg, WAPurchaseResult waPurchaseResult) {
                    if (WAUserProxy.getCurrChannel().equals("UC")) {
                        log("下单成功");
                    } else {
                        log("支付成功");
                    }
                    try {
                        JSONObject successObj = new JSONObject();
                        successObj.put("status", 0);
                        successObj.put("code", code);
                        // payChannel and payPlatform both hold getPlatform(), and baseCurrencyNum
                        // holds getDefaultAmountMicro().
                        successObj.put("payChannel",waPurchaseResult.getPlatform());
                        successObj.put("orderId", waPurchaseResult.getOrderId());
                        successObj.put("priceCurrencyCode", waPurchaseResult.getPriceCurrencyCode());
                        successObj.put("platformOrderId", waPurchaseResult.getPlatformOrderId());
                        successObj.put("virtualCoinAmount", waPurchaseResult.getVirtualCoinAmount());
                        successObj.put("virtualCurrency", waPurchaseResult.getVirtualCurrency());
                        successObj.put("WAProductId", waPurchaseResult.getWAProductId());
                        successObj.put("extInfo", waPurchaseResult.getExtInfo());
                        successObj.put("sku", waPurchaseResult.getSku());
                        successObj.put("priceAmountMicros", waPurchaseResult.getPriceAmountMicros());

                        successObj.put("payPlatform", waPurchaseResult.getPlatform());
                        successObj.put("defaultCurrency", waPurchaseResult.getDefaultCurrency());
                        successObj.put("baseCurrencyNum", waPurchaseResult.getDefaultAmountMicro());
                        callLua(successObj.toString(), "pay");
                    } catch (Exception e) {
                        Log.e(TAG,"Pay success but throw a error msg !");
                        e.printStackTrace();
                    }

                }

                @Override
                public void onCancel() {
                    log("取消支付");
                    try {
                        JSONObject cancelObj = new JSONObject();
                        cancelObj.put("status", 1);
                        callLua(cancelObj.toString(), "pay");
                    } catch (Exception e) {
                        Log.e(TAG,"Pay onCancel but throw a error msg !");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String msg, WAPurchaseResult waPurchaseResult, Throwable throwable) {
                    log("支付失败: " + msg);
                    try {
                        JSONObject errorObj = new JSONObject();
                        errorObj.put("status", 2);
                        errorObj.put("code", code);
                        errorObj.put("msg", msg);
                        callLua(errorObj.toString(), "pay");
                    } catch (Exception e) {
                        Log.e(TAG,"Pay Failed but throw a error msg !");
                        e.printStackTrace();
                    }
                }
            });
            // Cleared once payUI has been started, so the next request is judged afresh.
            bGotoPay = false;
        } catch (Exception e) {
            Log.e(TAG,"Pay method throw a error msg ! ");
            e.printStackTrace();
        }
    }
    /**
     * Runs on message 5 and dispatches the JSON saved under "extend" by its func field. Each
     * handler gets the whole parsed object and reads its own keys from it. A request without func
     * does nothing, and an unknown func gets an empty-string reply. Every handler replies on that
     * one "extend" handle, so the event field, where present, tells replies apart.
     */
    private void _extendedMethod(){
        log("sdk extendedMethod");
        try {

            String params = _ParamsMap.get("extend");
            // An empty string returns quietly; a null params string throws into the catch, with no
            // reply either way.
            if (params.isEmpty()) {
                return;
            }
            JSONObject jsonObject = new JSONObject(params);
            if (jsonObject.has("func")) {
                String func = jsonObject.getString("func");
                switch (func) {
                    case "switchAccount": {
                        _switchAccount(jsonObject);
                        break;
                    }
                    case "openRobotAI": {
                        _openRobotAI(jsonObject);
                        break;
                    }
                    case "openOperationAI": {
                        _openOperationAI(jsonObject);
                        break;
                    }
                    case "openFAQs": {
                        _openFAQs(jsonObject);
                        break;
                    }
                    case "openFAQSection": {
                        _openFAQSection(jsonObject);
                        break;
                    }
                    case "openSingleFAQ": {
                        _openSingleFAQ(jsonObject);
                        break;
                    }
                    case "openManualService": {
                        _openManualService(jsonObject);
                        break;
                    }
                    case "queryAuthState": {
                        _queryAuthState(jsonObject);
                        break;
                    }
                    case "queryAuthInfo": {
                        _queryAuthInfo(jsonObject);
                        break;
                    }
                    case "openAccountCenter": {
                        _openAccountCenter(jsonObject);
                        break;
                    }
                    case "openRealNameAuth": {
                        _openRealNameAuth(jsonObject);
                        break;
                    }
                    case "openBindingAcView": {
                        _openBindingAcView(jsonObject);
                        break;
                    }
                    case "openSwitchAcView": {
                        _openSwitchAccountView(jsonObject);
                        break;
                    }
                    case "openAiHelp": {
                        _openAiHelp(jsonObject);
                        break;
                    }
                    case "setServerId": {
                        _setServerId(jsonObject);
                        break;
                    }
                    case "queryBoundAccount": {
                        _queryBoundAccount(jsonObject);
                        break;
                    }
                    case "unbindAccount": {
                        _unbindAccount(jsonObject);
                        break;
                    }
                    case "getAccountInfo": {
                        _getAccountInfo(jsonObject);
                        break;
                    }
                    // _share reads the string last stored under "share" by Share(), not this
                    // extend request.
                    case "share": {
                        _share();
                        break;
                    }
                    default: {
                        callLua("","extend");
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG,"_extend method throw error msg !");
            e.printStackTrace();
        }

    }

    // 数据上报
    private void _submitData() {
        // Runs on message 11 with the request saved under "submitData". Its params field is a JSON
        // string in which eventName names the event and every other key becomes an event value,
        // e.g. "{\"eventName\":\"lvl\",\"stage\":3}" gives event lvl with {stage:3}. If roleData
        // is present it must hold zone, playerId, playerName and playerLevel. Otherwise getString
        // or getInt throws, and nothing is tracked or replied.
        try {
            String params = _ParamsMap.get("submitData");
            JSONObject jsonObject = new JSONObject(params);
            String eventName = "";
        //构建WAEvent数据解析一个Json字符串
            HashMap<String, Object> waEventValues = new HashMap<>();
            if(jsonObject.has("params")) {
                String paramsInfo = jsonObject.getString("params");
                JSONObject paramsObject = new JSONObject(paramsInfo);
                Iterator<String> iterator = paramsObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (key.equals("eventName")) {
                        eventName = paramsObject.getString(key);
                    } else {
                        waEventValues.put(key, paramsObject.get(key));
                    }
                }
            }

            //上报角色信息
            if (jsonObject.has("roleData")) {
                String roleData = jsonObject.getString("roleData");
                JSONObject roleObj = new JSONObject(roleData);
                String dataValue = roleObj.getString("zone");
                // Empty strings are skipped, so a blank field leaves that SDK setter uncalled.
                if (!dataValue.isEmpty()) {
                    WACoreProxy.setServerId(dataValue);
                }
                dataValue = roleObj.getString("playerId");
                if(!dataValue.isEmpty()) {
                    WACoreProxy.setGameUserId(dataValue);
                }
                dataValue = roleObj.getString("playerName");
                if(!dataValue.isEmpty()) {
                    WACoreProxy.setNickname(dataValue);
                }
                int level = roleObj.getInt("playerLevel");
                // Negative levels are skipped; 0 is still sent.
                if(level  >= 0) {
                    WACoreProxy.setLevel(level);
                }
            }
            // Role data has already been applied at this point, so a request with roleData but no
            // eventName still updates the SDK but gets no reply.
            if(eventName.isEmpty()) {
                Log.e(TAG,"can't find eventName !");
                return;
            }
            // 数据上报接口没有回调函数, 这里直接回传参数返回给游戏方
            new WAEvent.Builder()
                    .setDefaultEventName(eventName)
                    .setDefaultEventValues(waEventValues)
                    .build().track(_gameActivity);
            // Echoes the original request string back, since tracking gives no result to report.
            callLua(params,"submitData");
        } catch (Exception e) {
            Log.e(TAG,"submit Data throw error msg !");
            e.printStackTrace();
        }
    }

    // 打开 robotAI 客服
    private void _openRobotAI(JSONObject jsonObject){
        // Opens the robot customer-service screen. Each customer-service method first sets the
        // screen name from the string resource AiHelp_name, looked up in a fixed package. If that
        // lookup finds nothing, getIdentifier returns 0, getString throws, and the screen is not
        // opened. showFlag defaults to "1", and none of these methods replies to Lua.
        try {
            int resId = _gameActivity.getResources().getIdentifier("AiHelp_name", "string", "com.gamehollywood.bombertank");
            WACscProxy.setName(_gameActivity.getResources().getString(resId));
            HashMap<String, Object> params = null;
            String showFlag = "1";
            if (jsonObject.has("showFlag")) {
                showFlag = jsonObject.getString("showFlag");
            }
            if (jsonObject.has("config")) {
                String config = jsonObject.getString("config");
                JSONObject configJson = new JSONObject(config);
                params = new HashMap<>();
                Iterator<String> iterator = configJson.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Only top-level keys are copied; nested objects stay as JSONObject values.
                    params.put(key, configJson.get(key));
                }
            }
            // params is null when the request has no config.
            WACscProxy.showElva(showFlag, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打开运营客服 operationAI
    private void _openOperationAI(JSONObject jsonObject){
        // Same steps as _openRobotAI, but the operations screen is opened through showElvaOP.
        try {
            int resId = _gameActivity.getResources().getIdentifier("AiHelp_name", "string", "com.gamehollywood.bombertank");
            WACscProxy.setName(_gameActivity.getResources().getString(resId));
            String showFlag = "1";
            if (jsonObject.has("showFlag")) {
                showFlag = jsonObject.getString("showFlag");
            }
            HashMap<String, Object> params = null;
            if (jsonObject.has("config")) {
                String config = jsonObject.getString("config");
                JSONObject configJson = new JSONObject(config);
                params = new HashMap<>();
                Iterator<String> iterator = configJson.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    params.put(key, configJson.get(key));
                }
            }
            WACscProxy.showElvaOP(showFlag, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打开 FAQ 列表
    private void _openFAQs(JSONObject jsonObject){
        // Opens the FAQ list, taking only the optional config map and no showFlag.
        try {
            int resId = _gameActivity.getResources().getIdentifier("AiHelp_name", "string", "com.gamehollywood.bombertank");
            WACscProxy.setName(_gameActivity.getResources().getString(resId));
            HashMap<String, Object> params = null;
            if (jsonObject.has("config")) {
                String config = jsonObject.getString("config");
                JSONObject configJson = new JSONObject(config);
                params = new HashMap<>();
                Iterator<String> iterator = configJson.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    params.put(key, configJson.get(key));
                }
            }
            WACscProxy.showFAQs(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打开 FAQ 分区
    private void _openFAQSection(JSONObject jsonObject){
        try {
            int resId = _gameActivity.getResources().getIdentifier("AiHelp_name", "string", "com.gamehollywood.bombertank");
            WACscProxy.setName(_gameActivity.getResources().getString(resId));
            HashMap<String, Object> params = null;
            if (jsonObject.has("config")) {
                String config = jsonObject.getString("config");
                JSONObject configJson = new JSONObject(config);
                params = new HashMap<>();
                Iterator<String> iterator = configJson.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    params.put(key, configJson.get(key));
                }
            }
            String sectionId = "";
            if (jsonObject.has("sectionId")) {
                sectionId = jsonObject.getString("sectionId");
            }
            // Without a non-empty sectionId nothing is shown.
            if (!sectionId.isEmpty()) {
                WACscProxy.showFAQSection(sectionId, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打开单条 FAQ
    private void _openSingleFAQ(JSONObject jsonObject){
        try {
            int resId = _gameActivity.getResources().getIdentifier("AiHelp_name", "string", "com.gamehollywood.bombertank");
            WACscProxy.setName(_gameActivity.getResources().getString(resId));
            HashMap<String, Object> params = null;
            if (jsonObject.has("config")) {
                String config = jsonObject.getString("config");
                JSONObject configJson = new JSONObject(config);
                params = new HashMap<>();
                Iterator<String> iterator = configJson.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    params.put(key, configJson.get(key));
                }
            }
            String faqId = "";
            if (jsonObject.has("FAQId")) {
                faqId = jsonObject.getString("FAQId");
            }
            // FAQId is read with that exact capitalization; a missing or empty value shows
            // nothing.
            if (!faqId.isEmpty()) {
                WACscProxy.showSingleFAQ(faqId, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 人工客服
    private void _openManualService(JSONObject jsonObject){
        // Opens a conversation with human support through showConversation, using the optional
        // config map.
        try {
            int resId = _gameActivity.getResources().getIdentifier("AiHelp_name", "string", "com.gamehollywood.bombertank");
            WACscProxy.setName(_gameActivity.getResources().getString(resId));
            HashMap<String, Object> params = null;
            if (jsonObject.has("config")) {
                String config = jsonObject.getString("config");
                JSONObject configJson = new JSONObject(config);
                params = new HashMap<>();
                Iterator<String> iterator = configJson.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    params.put(key, configJson.get(key));
                }
            }
            WACscProxy.showConversation(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 查询实名认证信息
    private void _queryAuthInfo(JSONObject jsonObject) {
        // Queries the real-name certification info for Platform. It replies on "extend" with
        // status 0, age and rnStatus, status 1 on cancel, or status 2 with msg; none of these
        // replies carries an event key.
        try {
            WAUserProxy.queryUserCertificationInfo(_gameActivity, Platform, new WACallback<WACertificationInfo>() {
                @Override
                public void onSuccess(int code, String msg, WACertificationInfo certificationInfo) {
                    log("Age:" + certificationInfo.getAge() + ", UserRealNameStatus:" + certificationInfo.getUserRealNameStatus());
                    try {
                        JSONObject successObj = new JSONObject();
                        successObj.put("status", 0);
                        successObj.put("age", certificationInfo.getAge());
                        successObj.put("rnStatus", certificationInfo.getUserRealNameStatus());
                        callLua(successObj.toString(),"extend");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                    log("WAUserProxy.queryUserCertificationInfo onCancel ~");
                    try {
                        JSONObject cancelObj = new JSONObject();
                        cancelObj.put("status", 1);
                        callLua(cancelObj.toString(),"extend");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String msg, WACertificationInfo certificationInfo, Throwable throwable) {
                    log("_queryAuthState error ! code = " + code + ", msg = " + msg);
                    try {
                        JSONObject errorObj = new JSONObject();
                        errorObj.put("status", 2);
                        errorObj.put("msg", msg);
                        callLua(errorObj.toString(),"extend");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 查询登录用户认证状态
    private void _queryAuthState(JSONObject jsonObject){
        // Queries the logged-in user's authentication state. It replies on "extend" with status 0
        // and the integer result, status 1 on cancel, or status 2 with msg, with no event key.
        try {
            WAUserProxy.queryLoginUserAuthenticateState(_gameActivity, Platform, new WACallback<Integer>() {
                @Override
                public void onSuccess(int code, String msg, Integer queryResult) {
                    log("_queryAuthState error ! code = " + code + ", msg = " + msg);
                    try {
                        JSONObject successObj = new JSONObject();
                        successObj.put("status", 0);
                        successObj.put("result", queryResult);
                        callLua(successObj.toString(),"extend");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                    try {
                        JSONObject cancelObj = new JSONObject();
                        cancelObj.put("status", 1);
                        callLua(cancelObj.toString(),"extend");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String msg, Integer queryResult, Throwable throwable) {
                    log("_queryAuthState error ! code = " + code + ", msg = " + msg);
                    try {
                        JSONObject errorObj = new JSONObject();
                        errorObj.put("status", 2);
                        errorObj.put("msg", msg);
                        callLua(errorObj.toString(),"extend");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打开帐号中心
    private void _openAccountCenter(JSONObject jsonObject){
        // Opens the account manager only while logged in and forwards its three notifications to
        // the "extend" handle. They are told apart by event: changeAccount when the login account
        // changes, boundAccount when a binding changes, and realNameAuth when certification ends.
        // Each notification produces one reply; isLogin is not changed here.
        try {
            log("WAUserProxy.canOpenAccountManager() ==== " + WAUserProxy.canOpenAccountManager() + ", isLogin = " + isLogin);
            if (!isLogin) {
                return;
            }
            WAUserProxy.openAccountManager(_gameActivity, new WAAccountCallback() {
                @Override
                public void onLoginAccountChanged(WALoginResult waLoginResult) {
                    try {
                        int code = null == waLoginResult ? -1 : waLoginResult.getCode();
                        String msg = null == waLoginResult ? "" : waLoginResult.getMessage();
                        log("code:" + code + "\nmessage:" + msg);
                        if(null == waLoginResult) {
                           code = -1;
                        }
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("event", "changeAccount");
                        jsonObject.put("code", code);
                        jsonObject.put("msg", msg);
                        // A code of -1 is sent as status 2; any other code is sent as status 0
                        // with the account fields.
                        if (code != -1) {
                            jsonObject.put("status",0);
                            jsonObject.put("platform",waLoginResult.getPlatform());
                            jsonObject.put("userId",waLoginResult.getUserId());
                            jsonObject.put("token",waLoginResult.getToken());
                            jsonObject.put("platformUserId",waLoginResult.getPlatformUserId());
                            jsonObject.put("platformToken",waLoginResult.getPlatformToken());
                            jsonObject.put("isBindMobile",waLoginResult.isBindMobile());
                            jsonObject.put("isFistLogin",waLoginResult.isFirstLogin());
                            jsonObject.put("isBoundAccount", waLoginResult.getIsBindAccount());
                            jsonObject.put("isGuestAccount", waLoginResult.getIsGuestAccount());
                            jsonObject.put("uid",waLoginResult.getUserId());
                        } else {
                            jsonObject.put("status",2);
                        }
                        callLua(jsonObject.toString(),"extend");
                    }catch (Exception e){
                            e.printStackTrace();
                    }
                }

                @Override
                public void onBoundAccountChanged(boolean binding,WABindResult waBindResult) {
                    try {
                        log("boundAccount ------- " + binding + ", resutl = " + waBindResult.toString());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("event", "boundAccount");
                        jsonObject.put("msg", waBindResult.getMessage());
                        // Always status 0; the binding flag is only passed to log and is not part
                        // of the reply.
                        jsonObject.put("status", 0);
                        jsonObject.put("code", waBindResult.getCode());
                        jsonObject.put("platform", waBindResult.getPlatform());
                        jsonObject.put("AccessToken", waBindResult.getAccessToken());
                        jsonObject.put("PlatformUserId", waBindResult.getPlatformUserId());
                        callLua(jsonObject.toString(),"extend");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRealNameAuthChanged(WAResult<WACertificationInfo> waResult) {
                    try {
                        log("onRealNameAuthChanged == " + waResult.toString());
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("event", "realNameAuth");
                        // 200 means success and carries the age, -100 means cancel, and any other
                        // code is an error carrying the SDK's message.
                        if (waResult.getCode() == 200) {
                            jsonObject.put("status", 0);
                            jsonObject.put("age", waResult.getData().getAge());
                        } else if (waResult.getCode() ==  -100) { //取消
                            jsonObject.put("status", 1);
                            jsonObject.put("msg", "cancel");
                        } else { // 失败
                            jsonObject.put("status", 2);
                            jsonObject.put("msg", waResult.getMessage());
                        }
                        callLua(jsonObject.toString(),"extend");
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens real-name certification only when canOpenRNAuth allows it; otherwise no reply is sent.
     * Replies go to "extend" with event realNameAuth in the same shape the account manager uses:
     * status 0 with age, 1 with msg cancel, or 2 with msg.
     */
    private void _openRealNameAuth(JSONObject jsonObject){
        try {
            log("_openRealNameAuth ============" +canOpenRNAuth() + ", params ===== " + jsonObject.toString());
            if (canOpenRNAuth()) {
                WAUserProxy.openRealNameAuthManager(_gameActivity, new WACallback<WACertificationInfo>() {
                    @Override
                    public void onSuccess(int code, String msg, WACertificationInfo waCertificationInfo) {
                        try {
                            log("onRealNameAuthChanged == " + waCertificationInfo.toString());
                            JSONObject successObj = new JSONObject();
                            successObj.put("event", "realNameAuth");
                            successObj.put("status", 0);
                            successObj.put("age", waCertificationInfo.getAge());
                            callLua(successObj.toString(),"extend");
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {
                        try {
                            JSONObject cancelObj = new JSONObject();
                            cancelObj.put("event", "realNameAuth");
                            cancelObj.put("status", 1);
                            cancelObj.put("msg", "cancel");
                            callLua(cancelObj.toString(),"extend");
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(int code, String msg, WACertificationInfo waCertificationInfo, Throwable throwable) {
                        try {
                            log("onRealNameAuthChanged == " + waCertificationInfo);
                            JSONObject errorObj = new JSONObject();
                            errorObj.put("event", "realNameAuth");
                            errorObj.put("status", 2);
                            errorObj.put("msg", msg);
                            callLua(errorObj.toString(),"extend");
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 切换账号
    private void _openSwitchAccountView(JSONObject jsonObject){
        // Opens the account-switch screen when an activity is set and the user is logged in.
        // Replies go to "extend" with event changeAccount. A success is always status 0; unless
        // the code is -1, it adds the login fields, isBindUser and the result's text form under
        // ret. isLogin is not changed here.
        try {
            log("openSwitchAccountView ----- " + isLogin);
            if (null != _gameActivity && isLogin) {
                WAUserProxy.openAccountSwitchManager(_gameActivity, new WACallback<WALoginResult>() {
                    @Override
                    public void onSuccess(int code, String msg, WALoginResult waLoginResult) {
                        try {
                            int resultCode = null == waLoginResult ? -1 : waLoginResult.getCode();
                            String resultMsg = null == waLoginResult ? msg : waLoginResult.getMessage();
                            log("code:" + resultCode + "\nmessage:" + resultMsg);
                            if(null == waLoginResult) {
                                resultCode = -1;
                            }
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("event", "changeAccount");
                            jsonObject.put("status",0);
                            jsonObject.put("code", resultCode);
                            jsonObject.put("msg", resultMsg);
                            if (resultCode != -1) {
                                jsonObject.put("platform",waLoginResult.getPlatform());
                                jsonObject.put("userId",waLoginResult.getUserId());
                                jsonObject.put("token",waLoginResult.getToken());
                                jsonObject.put("platformUserId",waLoginResult.getPlatformUserId());
                                jsonObject.put("platformToken",waLoginResult.getPlatformToken());
                                jsonObject.put("isBindMobile",waLoginResult.isBindMobile());
                                jsonObject.put("isFistLogin",waLoginResult.isFirstLogin());
                                jsonObject.put("uid",waLoginResult.getUserId());
                                jsonObject.put("isBindUser",waLoginResult.isBindUser());
                                jsonObject.put("isGuestAccount", waLoginResult.getIsGuestAccount());
                                jsonObject.put("isBoundAccount", waLoginResult.getIsBindAccount());
                                jsonObject.put("ret",waLoginResult.toString());
                            }
                            callLua(jsonObject.toString(),"extend");
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onCancel() {
                        log("openAccountSwitchManager onCancel ");
                        try {
                            JSONObject cancelObj = new JSONObject();
                            cancelObj.put("event", "changeAccount");
                            cancelObj.put("status", 1);
                            cancelObj.put("msg", "cancel");
                            callLua(cancelObj.toString(),"extend");
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(int code, String msg, WALoginResult waLoginResult, Throwable throwable) {
                        try {
                            JSONObject errorObj = new JSONObject();
                            errorObj.put("event", "changeAccount");
                            errorObj.put("status", 2);
                            errorObj.put("msg", msg);
                            callLua(errorObj.toString(),"extend");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 联系客服
    private void _openAiHelp(JSONObject jsonObject){
        // Opens the help screen only when isOpenAiHelp allows it. language defaults to "pt" and
        // isVip to false, and both can be overridden from the stringified config; no reply is
        // sent.
        try{
            int resId = _gameActivity.getResources().getIdentifier("AiHelp_name", "string", "com.gamehollywood.bombertank");
            WACscProxy.setName(_gameActivity.getResources().getString(resId));
            if(WACscProxy.isOpenAiHelp()) {
                String language = "pt";
                boolean isVip = false;
                if(jsonObject.has("config")){
                    String config = jsonObject.getString("config");
                    JSONObject configJson = new JSONObject(config);
                    if(configJson.has("language")) {
                        language = configJson.getString("language");
                    }

                    if(configJson.has("isVip")){
                        isVip = configJson.getBoolean("isVip");
                    }
                }
                WACscProxy.openAiHelp(language, isVip);
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    // 帐号绑定
    private void _openBindingAcView(JSONObject jsonObject){
        // Binds another platform account to the logged-in user, with platform and an optional
        // extInfo taken from the stringified config. Replies go to "extend" with event
        // boundAccount: status 0 with platform, platformUserId and the token under the key
        // getAccessToken (unlike AccessToken in the account-manager reply), 1 on cancel, 2 with
        // msg and code, and 3 when platform is empty.
        try {
            log("openBindingAcView ============== " + isLogin
                    + ", gameActivity is not null = " + (null != _gameActivity) + ", isLogin = " + isLogin);
            if (null != _gameActivity && isLogin) {
                if(jsonObject.has("config")){
                    String config = jsonObject.getString("config");
                    JSONObject configJson = new JSONObject(config);
                    String platform = "";
                    if (configJson.has("platform")) {
                        platform = configJson.getString("platform");
                    }
                    String extInfo = "";
                    if (configJson.has("extInfo")) {
                        extInfo = configJson.getString("extInfo");
                    }
                    if (platform.isEmpty()) { // platform 为空时回传错误
                        JSONObject emptyPlatformObj = new JSONObject();
                        emptyPlatformObj.put("event", "boundAccount");
                        emptyPlatformObj.put("status", 3);
                        emptyPlatformObj.put("msg", "platform is empty");
                        callLua(emptyPlatformObj.toString(),"extend");
                    }
                    WAUserProxy.bindingAccount(_gameActivity, platform, extInfo, new WABindCallback() {
                        @Override
                        public void onSuccess(int code, String msg, WABindResult waBindResult) {
                            try {
                                JSONObject successObj = new JSONObject();
                                successObj.put("event", "boundAccount");
                                successObj.put("status", 0);
                                successObj.put("msg", msg);
                                successObj.put("platform", waBindResult.getPlatform());
                                successObj.put("platformUserId",waBindResult.getPlatformUserId());
                                successObj.put("getAccessToken",waBindResult.getAccessToken());
                                successObj.put("code",code);
                                callLua(successObj.toString(),"extend");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // These two progress callbacks only call log, so nothing is replied for
                        // them.
                        @Override
                        public void onLoginAccount(String platform) {
                            log(" _openBindingAcView onLoginAccount === " + platform);
                        }

                        @Override
                        public void onBindingAccount(String accessToken, String platform) {
                            log("_openBindingAcView onBindingAccount accToken =  " + accessToken + ", platformId = " + platform);
                        }

                        @Override
                        public void onCancel() {
                            try {
                                JSONObject cancelObj = new JSONObject();
                                cancelObj.put("event", "boundAccount");
                                cancelObj.put("status", 1);
                                cancelObj.put("msg", "cancel");
                                callLua(cancelObj.toString(),"extend");
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(int code, String msg, WABindResult waBindResult, Throwable throwable) {
                            try {
                                JSONObject errorObj = new JSONObject();
                                errorObj.put("event", "boundAccount");
                                errorObj.put("status", 2);
                                errorObj.put("msg", msg);
                                errorObj.put("code", code);
                                callLua(errorObj.toString(),"extend");
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    // 设置区服 ID
    private void _setServerId(JSONObject jsonObject){
        // Sets the SDK server id from serverId when present; no reply is sent.
        try {
            log("setServerId ===== " + jsonObject.toString());
            if (jsonObject.has("serverId")) {
                WACoreProxy.setServerId(jsonObject.getString("serverId"));
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    // 查询绑定帐号信息
    private void _queryBoundAccount(JSONObject jsonObject) {
        // Replies on "extend" with status 0, msg, code and num, plus infoList when there are
        // accounts. infoList is a JSON string of an object whose keys info_1, info_2 and so on
        // each hold another JSON string, so every level must be decoded separately. Two accounts,
        // for example, give num 2 and the keys info_1 and info_2.
        try {
            WAUserProxy.queryBoundAccount(new WACallback<WAAccountResult>() {
                @Override
                public void onSuccess(int code, String msg, WAAccountResult waAccountResult) {
                    try {
                        JSONObject responseObj = new JSONObject();
                        List<WAAccount> accountList = waAccountResult.getAccounts();
                        // num stays 0 and infoList is left out when the account list is null or
                        // empty.
                        int num = 0;
                        if(null != accountList && !accountList.isEmpty()) {
                            num = accountList.size();
                            JSONObject infoList = new JSONObject();
                            for (int i = 0; i < accountList.size(); i++) {
                                JSONObject info = new JSONObject();
                                info.put("mobile", accountList.get(i).getMobile());
                                info.put("platform", accountList.get(i).getPlatform());
                                info.put("platformUserId", accountList.get(i).getPlatformUserId());
                                infoList.put("info_" + (i + 1), info.toString());
                            }
                            responseObj.put("infoList", infoList.toString());
                        }
                        responseObj.put("status", 0);
                        responseObj.put("msg", msg);
                        responseObj.put("num", num);
                        responseObj.put("code", code);
                        callLua(responseObj.toString(), "extend");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                    try {
                        JSONObject cancelObj = new JSONObject();
                        cancelObj.put("status", 1);
                        cancelObj.put("msg", "cancel");
                        callLua(cancelObj.toString(), "extend");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String msg, WAAccountResult waAccountResult, Throwable throwable) {
                    try {
                        JSONObject errorObj = new JSONObject();
                        errorObj.put("status", 2);
                        errorObj.put("msg", msg);
                        errorObj.put("code", code);
                        callLua(errorObj.toString(), "extend");
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unbinds one platform account. platform and platformUserId must both be non-empty, or it
     * returns with no reply. Replies go to "extend" with status 0, 1 or 2 and msg, with no code or
     * event.
     */
    private void _unbindAccount(JSONObject jsonObject) {
        try {
            String platform = "";
            if (jsonObject.has("platform")) {
                platform = jsonObject.getString("platform");
            }
            String platformUserId = "";
            if (jsonObject.has("platformUserId")) {
                platformUserId = jsonObject.getString("platformUserId");
            }
            if (platform.isEmpty() || platformUserId.isEmpty()) {
                return ;
            }
            WAUserProxy.unBindAccount(platform, platformUserId, new WACallback<WAResult>() {
                @Override
                public void onSuccess(int code, String msg, WAResult waResult) {
                    try {
                        JSONObject responseObj = new JSONObject();
                        responseObj.put("status", 0);
                        responseObj.put("msg", msg);
                        callLua(responseObj.toString(), "extend");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                    try {
                        JSONObject cancelObj = new JSONObject();
                        cancelObj.put("status", 1);
                        callLua(cancelObj.toString(), "extend");
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String msg, WAResult waResult, Throwable throwable) {
                    try {
                        JSONObject errorObj = new JSONObject();
                        errorObj.put("status", 2);
                        errorObj.put("msg", msg);
                        callLua(errorObj.toString(), "extend");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch(Exception e) {
            log("unbindAccount error ! ");
            e.printStackTrace();
        }
    }

    // 获取帐号信息
    private void _getAccountInfo(JSONObject jsonObject) {
        // Fetches profile data for the given platform; an empty platform returns with no reply. On
        // success, userInfo is a nested JSON string with id, ghwUserId, group, name, pic, platform
        // and phone.
        try {
            String platform = "";
            if (jsonObject.has("platform")) {
                platform = jsonObject.getString("platform");
            }
            if (platform.isEmpty()) {
                return;
            }
            WAUserProxy.getAccountInfo(_gameActivity, platform, new WACallback<WAUser>() {
                @Override
                public void onSuccess(int code, String msg, WAUser waUser) {
                    try {
                        JSONObject responseObj = new JSONObject();
                        responseObj.put("status", 0);
                        responseObj.put("msg", msg);
                        responseObj.put("code", code);
                        JSONObject userInfo = new JSONObject();
                        userInfo.put("id", waUser.getId());
                        userInfo.put("ghwUserId", waUser.getGhwUserId());
                        userInfo.put("group", waUser.getGroup());
                        userInfo.put("name", waUser.getName());
                        userInfo.put("pic", waUser.getPicture());
                        userInfo.put("platform", waUser.getPlatform());
                        userInfo.put("phone", waUser.getPhone());
                        responseObj.put("userInfo", userInfo.toString());
                        callLua(responseObj.toString(), "extend");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                    try {
                        JSONObject cancelObj = new JSONObject();
                        cancelObj.put("status", 1);
                        callLua(cancelObj.toString(), "extend");
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int code, String msg, WAUser waUser, Throwable throwable) {
                    try {
                        JSONObject errorObj = new JSONObject();
                        errorObj.put("status", 2);
                        errorObj.put("code", code);
                        errorObj.put("msg", msg);
                        callLua(errorObj.toString(), "extend");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            log("getAccountInfo");
            e.printStackTrace();
        }
    }

    /**
     * Hands the string last stored under "share" to FBShareHelper along with the activity. Nothing
     * is replied from here, and failures go only to log, which drops them.
     */
    private void _share() {
        try {
            String params = _ParamsMap.get("share");
            FBShareHelper.init(_gameActivity, params);
        } catch (Exception e) {
            log("call _share function catch exception = " + LogUtil.getStackTrace(e));
        }
    }

    /**
     * Must run after setContext and before any static entry point. It reads the channel id,
     * creates the handler, starts the SDK and payment services, and queries products. Message
     * codes: 0 login, 1 logout, 2 and 3 diagnostics on and off, 4 pay, 5 extend, 6 to 10 tracking
     * with the JSON in msg.obj, 11 submit data, 12 share, 13 product query, 14 login with params.
     */
    public void init(Bundle savedInstanceState) {
        try {
            // 获取渠道号
            PackageManager packageManager = _gameActivity.getPackageManager();
            ApplicationInfo applicationInfo=packageManager.getApplicationInfo(_gameActivity.getPackageName(),PackageManager.GET_META_DATA);
            channelId = applicationInfo.metaData.getInt("ChannelId");

            // The handler is bound to the activity's main looper, so every method it dispatches
            // runs on the UI thread, whatever thread Lua called from.
            staticHandler = new Handler(_gameActivity.getMainLooper()){
                @Override
                public void handleMessage(Message msg) {
                    // A message is skipped when the handling thread is flagged as interrupted.
                    if (!Thread.currentThread().isInterrupted()) {
                        switch (msg.what) {
                            case 0:
                                // _instance must already exist from getInstance when the first
                                // message arrives.
                                _instance._login();
                                break;
                            case 1:
                                _instance._logout();
                                break;
                            case 2:
                                _instance._showFloatView(true);
                                break;
                            case 3:
                                _instance._showFloatView(false);
                                break;
                            case 4:
                                _instance._pay();
                                break;
                            case 5:
                                _instance._extendedMethod();
                                break;
                            case 6: {
                                _instance._setRegister((String) msg.obj);
                                break;
                            }
                            case 7: {
                                _instance._setLoginSuccess((String) msg.obj);
                                break;
                            }
                            case 8: {
                                _instance._setPayment((String) msg.obj);
                                break;
                            }
                            case 9: {
                                _instance._setLevel((String) msg.obj);
                                break;
                            }
                            case 10:{
                                _instance._setOrder((String) msg.obj);
                                break;
                            }
                            case 11:{
                                _instance._submitData();
                                break;
                            }
                            case 12: {
                                _instance._share();
                                break;
                            }
                            case 13: {
                                _instance._queryProduct();
                                break;
                            }
                            case 14: {
                                _instance._loginWithParam((String) msg.obj);
                                break;
                            }
                        }
                    }
                    // The base Handler runs after the switch; codes not listed above only reach
                    // this call.
                    super.handleMessage(msg);
                }
            };

            // SDK onCreate
            WACommonProxy.onCreate(_gameActivity, savedInstanceState);
            // SDK 初始化
            WACoreProxy.setDebugMode(false);
            // Debug mode is switched off here, so only a later showFloatView request with isShow
            // true turns it back on. The payment initialization that follows reports only to log,
            // and the product query starts without waiting for it.
            WACoreProxy.initialize(_gameActivity);
            // 支付初始化
            WAPayProxy.initialize(_gameActivity, new WACallback<WAResult>() {
                @Override
                public void onSuccess(int code, String msg, WAResult waResult) {
                    log("WAPayProxy.initialize success");
                }

                @Override
                public void onCancel() {
                    log("PayUIActitivy:WAPayProxy.initialize has been cancelled.");
                }

                @Override
                public void onError(int code, String msg, WAResult waResult, Throwable throwable) {
                    log("WAPayProxy.initialize error");
                }
            });

            // 查询商品
            _queryProduct();
            log("curChannelId = " + channelId +", firebaseToken = " + WAPushProxy.getFireabseDeviceToken());
        } catch (Exception e){
            Log.e(TAG,"queryInventory throw a error msg !");
            e.printStackTrace();
        }
    }

    //初始化 activity
    public void setContext(Activity context){
        // Must be a Cocos2dxActivity, since callLua casts it to run replies on the GL thread.
        _gameActivity = context;
    }
    public Activity getGameActivity() { return _gameActivity; }
    /**
     * This and the lifecycle methods below forward to WACommonProxy using the stored activity.
     */
    public void onResume(){
        WACommonProxy.onResume(_gameActivity);
    }

    public void onPause() {
        WACommonProxy.onPause(_gameActivity);
    }

    public void onStart() {
        WACommonProxy.onStart(_gameActivity);
    }

    public void onStop() {
        WACommonProxy.onStop(_gameActivity);
    }

    /**
     * Also releases payment resources through WAPayProxy.
     */
    public void onDestroy() {
        WACommonProxy.onDestroy(_gameActivity);
        // 释放支付的资源
        WAPayProxy.onDestroy();
    }

    /**
     * Returns whether FBShareHelper handled the result; no other module sees activity results
     * through this method.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return FBShareHelper.onActivityResult(requestCode, resultCode, data);
    }

    public void onNewIntent(Intent intent) {
        WACommonProxy.onNewIntent(_gameActivity, intent);
    }

    public void onRestart() {
        WACommonProxy.onRestart(_gameActivity);
    }

    /**
     * Signs the SDK out without clearing isLogin or replying to Lua, unlike _logout.
     */
    public static void exitGame() {
        // 退出登录
        WAUserProxy.logout(_gameActivity);
    }

    /**
     * Passes WACommonProxy's answer back so the caller can tell whether the permission result was
     * handled.
     */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return WACommonProxy.onRequestPermissionsResult(_gameActivity, requestCode, permissions, grantResults);
    }

    /**
     * Creates the shared instance on first call; it must be called before init so the handler's
     * _instance calls have a target.
     */
    public static SdkHelper getInstance(){
        if(_instance == null){
            _instance = new SdkHelper();
        }
        return _instance;
    }

    /**
     * Prefers the channel the SDK reports and uses channelName when that is empty.
     */
    public static String getSdkName() {
        String name = WAUserProxy.getCurrChannel(); // 使用实际渠道名
        if (name.equals("") || name.isEmpty()) {
            name = channelName;
        }
        return name;
    }

    public static int getSdkId() {
        return sdkId;
    }
    /**
     * Returns 0 if the manifest lacks ChannelId, or the initial default if init never read it.
     */
    public static int getChannelId() {
        return channelId;
    }

    // 获取是否已绑定帐号
    public static boolean getIsBinding() { return WAUserProxy.isBoundPlatformAccount(); }

    public static String getSdkClientId(){
        return WASdkProperties.getInstance().getClientId();
    }

    // 获取 Firebase_token
    public static String getFirebaseToken() {
        return WAPushProxy.getFireabseDeviceToken();
    }

    // 获取指纹
    public static String getSdkFingerId() {
        return WASdkProperties.getInstance().getSdkFingerId();
    }

    public static String getSdkDeviceId() {
        return WASdkProperties.getInstance().getDeviceId();
    }

    // 获取商品信息
    public static int getProductNum() {
        return waProductIdList.size();
    }
    /**
     * Returns the list's toString form, such as [a, b], not JSON.
     */
    public static String getProductInfo(){
        return  waProductIdList.toString();
    }
    /**
     * Returns false until setContext has supplied an activity.
     */
    public static boolean canOpenRNAuth() {
        if (null != _gameActivity) {
            return WAUserProxy.canOpenRealNameAuth(_gameActivity); // 只能 activity
        }
        return false;
    }

    public static boolean canBindingAccount() {
        return WAUserProxy.canOpenAccountManager();
    }

    public static boolean canSwitchAccount() {
        return WAUserProxy.canOpenAccountSwitch();
    }

    public static void cleanLoginCache() {
        WAUserProxy.clearLoginCache();
    }

    // 设置登录流程类型
    public static void setLoginType(int flowType) {
        WAUserProxy.setLoginFlowType(flowType);
    }

    /**
     * Like the other entry points, this runs on the Lua caller's thread: it registers the Lua
     * handle and hands the work to the main thread, so the reply arrives later through callLua.
     * The stored login params are not read by _login.
     */
    public static void login(int handler,String params){
        _CallbackMap.put("login",handler);
        _ParamsMap.put("login",params);
        staticHandler.sendEmptyMessage(0);
    }

    /**
     * Unlike login, this passes params inside the message rather than through _ParamsMap.
     */
    public static void loginWithParam(int handler,String params) {
        _CallbackMap.put("loginWithParam", handler);
        Message msg = Message.obtain();
        msg.what = 14;
        msg.obj = params;
        staticHandler.sendMessage(msg);
    }

    public static void logout(int handler,String params){
        _CallbackMap.put("logout",handler);
        _ParamsMap.put("logout",params);
        staticHandler.sendEmptyMessage(1);
    }

    //创建/登录角色
    public static void setRegister(int handler,String params){
        // The tracking entry points carry their JSON in msg.obj, so each queued message keeps its
        // own params even when several are sent before the handler runs.
        _CallbackMap.put("setRegister",handler);
        Message msg = Message.obtain();
        msg.what = 6;
        msg.obj = params;
        staticHandler.sendMessage(msg);
    }

    //登录成功
    public static void setLoginSuccess(int handler,String params){
        _CallbackMap.put("setLoginSuccess",handler);
        Message msg = Message.obtain();
        msg.what = 7;
        msg.obj = params;
        staticHandler.sendMessage(msg);
    }

    //玩家充值
    public static void setPayment(int handler,String params){
        _CallbackMap.put("setPayment",handler);
        Message msg = Message.obtain();
        msg.what = 8;
        msg.obj = params;
        staticHandler.sendMessage(msg);
    }

    //玩家升级
    public static void setLevel(int handler,String params){
        _CallbackMap.put("setLevel",handler);
        Message msg = Message.obtain();
        msg.what = 9;
        msg.obj = params;
        staticHandler.sendMessage(msg);
    }

    //玩家下单
    public static void setOrder(int handler,String params){
        _CallbackMap.put("setOrder",handler);
        Message msg = Message.obtain();
        msg.what = 10;
        msg.obj = params;
        staticHandler.sendMessage(msg);
    }

    // 角色名称
    public static void setNickName(String nickName) {
        // Runs directly on the caller's thread, not through the handler, and sends no reply.
        WACoreProxy.setNickname(nickName);
    }

    /**
     * Requires isShow in the JSON; a missing key or bad JSON is caught here and nothing is posted.
     * No handle is stored because no reply is ever sent.
     */
    public static void showFloatView(int handler,String params){
        try {
            JSONObject jsonObject = new JSONObject(params);
            boolean isShow = jsonObject.getBoolean("isShow");
            if(isShow){
                staticHandler.sendEmptyMessage(2);
            }
            else{
                staticHandler.sendEmptyMessage(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //支付接口
    public static void pay(int handler,String params){
        // The JSON must carry itemID and appTransID; see _pay for the deferred-query and error
        // paths.
        _CallbackMap.put("pay",handler);
        _ParamsMap.put("pay",params);
        staticHandler.sendEmptyMessage(4);
    }

    //扩展接口
    public static void extendedMethod(int handler,String params){
        // params must contain func plus whatever keys that func reads; see _extendedMethod.
        _CallbackMap.put("extend",handler);
        _ParamsMap.put("extend",params);
        staticHandler.sendEmptyMessage(5);
    }

    /**
     * Stores the share request read both by message 12 and by the extend func share.
     */
    public static void Share(int handler, final String params) {
        _CallbackMap.put("share",handler);
        _ParamsMap.put("share",params);
        staticHandler.sendEmptyMessage(12);
    }

    /**
     * Delivers a reply string to the Lua function registered under funcName. The lookup unboxes
     * the stored Integer, so an unregistered name throws NullPointerException, which the catch
     * swallows without a reply. A handle of -1 is skipped. The Lua call is queued onto the GL
     * thread where the Lua engine runs, capturing luaFunc and ret as they are now.
     */
    public static void callLua(final String ret,final String funcName) {
        try {

            final int luaFunc = _CallbackMap.get(funcName);

            if(-1 == luaFunc){
                log("callLua but not luaFunc -> " + ret);
                return;
            }

            ((Cocos2dxActivity)_gameActivity).runOnGLThread(
                new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc,ret);
                    }
                }
            );
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    // SDK 数据上传
    public static void submitRoleData(int handler, final String params) {
        // A reply echoing params is sent only when the request names an eventName; see
        // _submitData.
        _CallbackMap.put("submitData", handler);
        _ParamsMap.put("submitData", params);
        staticHandler.sendEmptyMessage(11);
    }

    // 获取商品价格信息
    public static String getProductsPrice() {
        // Returns the map's toString form, not JSON, or an empty string before any price query has
        // succeeded.
        if (null != waChannelProductMap) {
            return waChannelProductMap.toString();
        }
        return "";
    }

    // 查询价格
    public static void queryProduct(int handler, final String params) {
        // Starts a new inventory and price query. The handle is stored but no reply is sent, so
        // callers read results through getProductNum, getProductInfo and getProductsPrice.
        _CallbackMap.put("queryProduct", handler);
        _ParamsMap.put("queryProduct", params);
        staticHandler.sendEmptyMessage(13);
    }
}

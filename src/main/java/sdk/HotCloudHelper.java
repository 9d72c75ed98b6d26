/*
 * Parses tracking events sent as JSON strings and logs their fields. Its static methods hide
 * BaseTrackHelper's no-ops and are reached through TrackHelper. Required keys are read with
 * getString or getInt, so a missing or mistyped key throws JSONException. That exception is caught
 * and printed, and the rest of the method is skipped.
 */
package sdk;

import org.cocos2dx.lua.SdkHelper;
import org.json.JSONObject;

public class HotCloudHelper extends BaseTrackHelper {
    private static String TAG = "HotCloudHelper";

    public static void setRegister(String params) {
        SdkHelper.log("sdk setRegister");

        try {

            JSONObject json = new JSONObject(params);

            // Required: a request without accountId throws here, so the registration log below
            // is not written.
            String accountId = json.getString("accountId");

            SdkHelper.log("发送注册信息 ==================== " + params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setLoginSuccess(String params) {
        try {

            JSONObject json = new JSONObject(params);
            String accountID = json.getString("accountId");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setPayment(final String params) {
        try {

            JSONObject json = new JSONObject(params);

            String transactionId = json.getString("transactionId");
            String paymentType = json.getString("paymentType");
            String currencyType = json.getString("currencyType");
            // The amount is read as text and parsed as a decimal number. org.json's getString also
            // returns numbers as text, so 9.99 and "9.99" both give 9.99.
            double currencyAmount = Double.valueOf(json.getString("currencyAmount"));

            SdkHelper.log(" setPayment ==== " + ",transactionId = " +
                    transactionId + ",paymentType = " + paymentType +
                    ",currentType = " + currencyType + ", money = " + currencyAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLevel(String params) {
        try {

            JSONObject json = new JSONObject(params);
            int level = json.getInt("level");

            SdkHelper.log("setLevel ========================= " + level);

            // Levels 6 and 12 get an extra log line. Because level comes from getInt, a text value
            // of "6" also matches.
            if (level == 6) {

                SdkHelper.log("sendToReyun 6 ~~~~~~~~~~~~~ ");
            }
            if (level == 12) {
                SdkHelper.log("sendToReyun 12 ~~~~~~~~~~~~~ ");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setOrder(final String params) {
        SdkHelper.log("sdk setOrder");
        try {

            JSONObject json = new JSONObject(params);

            String transactionId = json.getString("transactionId");
            String currencyType = json.getString("currencyType");
            // The amount is parsed as a float, so "9.99" gives 9.99f.
            float currencyAmount = Float.parseFloat(json.getString("currencyAmount"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

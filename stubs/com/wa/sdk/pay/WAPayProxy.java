/*
 * Stand-in for the WA SDK's billing service. The products come from catalogue.json beside this
 * file. No store is reached and nothing is ever paid: payUI answers onError, unpaid.
 */
package com.wa.sdk.pay;

import android.app.Activity;
import android.content.Context;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.pay.model.WAChannelProduct;
import com.wa.sdk.pay.model.WAPurchaseResult;
import com.wa.sdk.pay.model.WASkuDetails;
import com.wa.sdk.pay.model.WASkuResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

public class WAPayProxy {

    public static final int CODE_OK = 200;
    public static final int CODE_NOT_PAID = 402;
    public static final int CODE_NOT_FOUND = 404;

    private static boolean sAvailable = false;
    /**
     * Whether the store takes the payment: never in the program.
     */
    static boolean sPaid = false;

    private static JSONObject sCatalogue;

    /**
     * catalogue.json, read on first use.
     */
    private static synchronized JSONObject catalogue() throws Exception {
        if (sCatalogue == null) {
            try (InputStream in = WAPayProxy.class.getResourceAsStream("catalogue.json");
                 Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                sCatalogue = new JSONObject(scanner.next());
            }
        }
        return sCatalogue;
    }

    private static JSONObject product(String sku) throws Exception {
        JSONArray products = catalogue().getJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            if (products.getJSONObject(i).getString("sku").equals(sku)) {
                return products.getJSONObject(i);
            }
        }
        return null;
    }

    public static void initialize(Activity activity, WACallback<WAResult> callback) {
        sAvailable = true;
        callback.onSuccess(CODE_OK, "Pay service ready", new WAResult(CODE_OK, "Pay service ready", null));
    }

    public static boolean isPayServiceAvailable(Context context) {
        return sAvailable;
    }

    public static void onDestroy() {
        sAvailable = false;
    }

    public static void queryInventory(WACallback<WASkuResult> callback) {
        try {
            List<WASkuDetails> skus = new ArrayList<>();
            JSONArray products = catalogue().getJSONArray("products");
            for (int i = 0; i < products.length(); i++) {
                JSONObject p = products.getJSONObject(i);
                skus.add(new WASkuDetails(p.getString("sku"), p.getString("title"), p.getString("price"),
                        p.getString("currency"), p.getLong("virtualCoin")));
            }
            callback.onSuccess(CODE_OK, "OK", new WASkuResult(CODE_OK, "OK", skus));
        } catch (Exception e) {
            callback.onError(CODE_NOT_FOUND, "Catalogue unreadable", null, e);
        }
    }

    public static void queryChannelProduct(String channel, WACallback<Map<String, WAChannelProduct>> callback) {
        try {
            JSONObject catalogue = catalogue();
            if (!catalogue.getString("channel").equals(channel)) {
                callback.onError(CODE_NOT_FOUND, "No prices for channel " + channel, null, null);
                return;
            }
            Map<String, WAChannelProduct> prices = new LinkedHashMap<>();
            JSONArray products = catalogue.getJSONArray("products");
            for (int i = 0; i < products.length(); i++) {
                JSONObject p = products.getJSONObject(i);
                prices.put(p.getString("sku"), new WAChannelProduct(p.getString("sku"), p.getString("price"), p.getString("currency")));
            }
            callback.onSuccess(CODE_OK, "OK", prices);
        } catch (Exception e) {
            callback.onError(CODE_NOT_FOUND, "Catalogue unreadable", null, e);
        }
    }

    public static void payUI(Activity activity, String sku, String extInfo, WACallback<WAPurchaseResult> callback) {
        try {
            JSONObject p = product(sku);
            if (p == null) {
                callback.onError(CODE_NOT_FOUND, "Unknown product " + sku, null, null);
                return;
            }
            if (!sPaid) {
                callback.onError(CODE_NOT_PAID, "Purchase of " + sku + " was not paid", null, null);
                return;
            }
            long micros = new BigDecimal(p.getString("price")).movePointRight(6).longValue();
            callback.onSuccess(CODE_OK, "Paid", new WAPurchaseResult(catalogue().getString("channel"),
                    UUID.randomUUID().toString(), sku, extInfo, micros, p.getString("currency"), p.getLong("virtualCoin")));
        } catch (Exception e) {
            callback.onError(CODE_NOT_FOUND, "Catalogue unreadable", null, e);
        }
    }
}

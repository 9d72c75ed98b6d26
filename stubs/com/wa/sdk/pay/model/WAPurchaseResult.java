/*
 * Stand-in for the WA SDK's purchase result.
 */
package com.wa.sdk.pay.model;

public class WAPurchaseResult {
    private final String platform;
    private final String orderId;
    private final String sku;
    private final String extInfo;
    private final long priceAmountMicros;
    private final String currency;
    private final long virtualCoinAmount;

    public WAPurchaseResult(String platform, String orderId, String sku, String extInfo,
                            long priceAmountMicros, String currency, long virtualCoinAmount) {
        this.platform = platform;
        this.orderId = orderId;
        this.sku = sku;
        this.extInfo = extInfo;
        this.priceAmountMicros = priceAmountMicros;
        this.currency = currency;
        this.virtualCoinAmount = virtualCoinAmount;
    }

    public String getPlatform() { return platform; }

    public String getOrderId() { return orderId; }

    public String getPriceCurrencyCode() { return currency; }

    public String getPlatformOrderId() { return platform + "." + orderId; }

    public long getVirtualCoinAmount() { return virtualCoinAmount; }

    public String getVirtualCurrency() { return "coin"; }

    public String getWAProductId() { return sku; }

    public String getExtInfo() { return extInfo; }

    public String getSku() { return sku; }

    public long getPriceAmountMicros() { return priceAmountMicros; }

    public String getDefaultCurrency() { return currency; }

    public long getDefaultAmountMicro() { return priceAmountMicros; }
}

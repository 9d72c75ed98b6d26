/*
 * Stand-in for the WA SDK's store SKU entry.
 */
package com.wa.sdk.pay.model;

public class WASkuDetails {
    private final String sku;
    private final String title;
    private final String price;
    private final String currency;
    private final long virtualCoin;

    public WASkuDetails(String sku, String title, String price, String currency, long virtualCoin) {
        this.sku = sku;
        this.title = title;
        this.price = price;
        this.currency = currency;
        this.virtualCoin = virtualCoin;
    }

    public String getSku() { return sku; }

    @Override
    public String toString() {
        return "WASkuDetails{sku='" + sku + "', title='" + title + "', price=" + price + " " + currency + ", virtualCoin=" + virtualCoin + "}";
    }
}

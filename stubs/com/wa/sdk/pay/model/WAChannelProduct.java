/*
 * Stand-in for the WA SDK's channel product price.
 */
package com.wa.sdk.pay.model;

public class WAChannelProduct {
    private final String productId;
    private final String price;
    private final String currency;

    public WAChannelProduct(String productId, String price, String currency) {
        this.productId = productId;
        this.price = price;
        this.currency = currency;
    }

    @Override
    public String toString() {
        return "{productId=" + productId + ", price=" + price + ", currency=" + currency + "}";
    }
}

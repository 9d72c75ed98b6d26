/*
 * Stand-in for the WA SDK's inventory query result.
 */
package com.wa.sdk.pay.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

public class WASkuResult extends WAResult<List<WASkuDetails>> {
    public WASkuResult(int code, String message, List<WASkuDetails> skuList) {
        super(code, message, skuList);
    }

    public List<WASkuDetails> getSkuList() { return getData(); }
}

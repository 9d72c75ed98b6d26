/*
 * Stand-in for the WA SDK's gifting result (the recipients' ids).
 */
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

public class WAGiftingResult extends WAResult<List<String>> {
    public WAGiftingResult(int code, String message, List<String> data) {
        super(code, message, data);
    }
}

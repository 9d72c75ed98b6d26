/*
 * Stand-in for the WA SDK's request send result (the recipients' ids).
 */
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

public class WARequestSendResult extends WAResult<List<String>> {
    public WARequestSendResult(int code, String message, List<String> data) {
        super(code, message, data);
    }
}

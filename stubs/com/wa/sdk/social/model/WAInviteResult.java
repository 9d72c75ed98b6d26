/*
 * Stand-in for the WA SDK's game invite result (the invited ids).
 */
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

public class WAInviteResult extends WAResult<List<String>> {
    public WAInviteResult(int code, String message, List<String> data) {
        super(code, message, data);
    }
}

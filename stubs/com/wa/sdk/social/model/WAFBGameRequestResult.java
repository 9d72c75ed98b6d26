/*
 * Stand-in for the WA SDK's Facebook game requests query result (the requests' ids).
 */
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

public class WAFBGameRequestResult extends WAResult<List<String>> {
    public WAFBGameRequestResult(int code, String message, List<String> data) {
        super(code, message, data);
    }
}

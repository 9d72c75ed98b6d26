/*
 * Stand-in for the WA SDK's Facebook graph objects query result (the objects' ids).
 */
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

public class WAFBGraphObjectResult extends WAResult<List<String>> {
    public WAFBGraphObjectResult(int code, String message, List<String> data) {
        super(code, message, data);
    }
}

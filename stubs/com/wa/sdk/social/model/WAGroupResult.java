/*
 * Stand-in for the WA SDK's group query result (the groups' ids).
 */
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

public class WAGroupResult extends WAResult<List<String>> {
    public WAGroupResult(int code, String message, List<String> data) {
        super(code, message, data);
    }
}

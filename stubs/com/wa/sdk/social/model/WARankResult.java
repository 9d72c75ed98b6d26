/*
 * Stand-in for the WA SDK's rank list result (entries of player id and score).
 */
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

public class WARankResult extends WAResult<List<String>> {
    public WARankResult(int code, String message, List<String> data) {
        super(code, message, data);
    }
}

/*
 * Stand-in for the WA SDK's friends query result (the friends' ids).
 */
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

import java.util.List;

public class WAFriendsResult extends WAResult<List<String>> {
    public WAFriendsResult(int code, String message, List<String> data) {
        super(code, message, data);
    }
}

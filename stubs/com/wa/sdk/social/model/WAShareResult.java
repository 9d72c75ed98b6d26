/*
 * Stand-in for the WA SDK's share result: the platform shared to and the post's id.
 */
package com.wa.sdk.social.model;

import com.wa.sdk.common.model.WAResult;

public class WAShareResult extends WAResult<String> {
    private final String platform;

    public WAShareResult(int code, String message, String platform, String postId) {
        super(code, message, postId);
        this.platform = platform;
    }

    public String getPlatform() { return platform; }
}

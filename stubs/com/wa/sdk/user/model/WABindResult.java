/*
 * Stand-in for the WA SDK's account-binding result.
 */
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

public class WABindResult extends WAResult<Void> {
    private final String platform;
    private final String platformUserId;
    private final String accessToken;

    public WABindResult(int code, String message, String platform, String platformUserId, String accessToken) {
        super(code, message, null);
        this.platform = platform;
        this.platformUserId = platformUserId;
        this.accessToken = accessToken;
    }

    public String getPlatform() { return platform; }

    public String getPlatformUserId() { return platformUserId; }

    public String getAccessToken() { return accessToken; }

    @Override
    public String toString() {
        return "WABindResult{platform='" + platform + "', platformUserId='" + platformUserId + "'}";
    }
}

/*
 * Stand-in for the WA SDK's bound-account entry.
 */
package com.wa.sdk.user.model;

public class WAAccount {
    private final String platform;
    private final String platformUserId;
    private final String mobile;

    public WAAccount(String platform, String platformUserId, String mobile) {
        this.platform = platform;
        this.platformUserId = platformUserId;
        this.mobile = mobile;
    }

    public String getPlatform() { return platform; }

    public String getPlatformUserId() { return platformUserId; }

    public String getMobile() { return mobile; }
}

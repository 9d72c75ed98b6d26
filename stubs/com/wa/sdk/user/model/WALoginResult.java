/*
 * Stand-in for the WA SDK's login result.
 */
package com.wa.sdk.user.model;

import com.wa.sdk.common.model.WAResult;

public class WALoginResult extends WAResult<Void> {
    private final String userId;
    private final String token;
    private final String platform;
    private final String platformUserId;
    private final String platformToken;
    private final boolean guest;
    private final boolean boundAccount;
    private final boolean firstLogin;

    public WALoginResult(int code, String message, String userId, String token, String platform,
                         String platformUserId, String platformToken, boolean guest,
                         boolean boundAccount, boolean firstLogin) {
        super(code, message, null);
        this.userId = userId;
        this.token = token;
        this.platform = platform;
        this.platformUserId = platformUserId;
        this.platformToken = platformToken;
        this.guest = guest;
        this.boundAccount = boundAccount;
        this.firstLogin = firstLogin;
    }

    public String getUserId() { return userId; }

    public String getToken() { return token; }

    public String getPlatform() { return platform; }

    public String getPlatformUserId() { return platformUserId; }

    public String getPlatformToken() { return platformToken; }

    public boolean isBindMobile() { return false; }

    public boolean isFirstLogin() { return firstLogin; }

    public boolean getIsGuestAccount() { return guest; }

    public boolean getIsBindAccount() { return boundAccount; }

    public boolean isBindUser() { return boundAccount; }

    @Override
    public String toString() {
        return "WALoginResult{userId='" + userId + "', platform='" + platform + "', platformUserId='"
                + platformUserId + "', guest=" + guest + ", bound=" + boundAccount + ", firstLogin=" + firstLogin + "}";
    }
}

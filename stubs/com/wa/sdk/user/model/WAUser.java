/*
 * Stand-in for the WA SDK's user profile on one platform.
 */
package com.wa.sdk.user.model;

public class WAUser {
    private final String id;
    private final String ghwUserId;
    private final String name;
    private final String platform;

    public WAUser(String id, String ghwUserId, String name, String platform) {
        this.id = id;
        this.ghwUserId = ghwUserId;
        this.name = name;
        this.platform = platform;
    }

    public String getId() { return id; }

    public String getGhwUserId() { return ghwUserId; }

    public String getGroup() { return ""; }

    public String getName() { return name; }

    public String getPicture() { return ""; }

    public String getPlatform() { return platform; }

    public String getPhone() { return ""; }
}

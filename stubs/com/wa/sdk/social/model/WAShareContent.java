/*
 * Stand-in for the WA SDK's share content base; kind() names what is shared.
 */
package com.wa.sdk.social.model;

public abstract class WAShareContent {
    public abstract String kind();

    /**
     * True when the content holds what its kind needs to be shared.
     */
    public abstract boolean isComplete();
}

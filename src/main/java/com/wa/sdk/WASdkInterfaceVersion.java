/*
 * Holds the interface version string WAConstants.TAG appends to its prefix.
 */
package com.wa.sdk;

/**
 * SDK接口版本
 */
public class WASdkInterfaceVersion {
    public static final String BUILD = "3.9.6";

    private WASdkInterfaceVersion() {
    }

}

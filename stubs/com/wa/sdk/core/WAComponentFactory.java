/*
 * Stand-in for the WA SDK's component factory: gives the component that WASdkProperties has
 * registered for a (channel, module) pair, or null when there is none.
 */
package com.wa.sdk.core;

public class WAComponentFactory {

    public static Object createComponent(String channel, String module) {
        return WASdkProperties.getInstance().getComponent(channel, module);
    }
}

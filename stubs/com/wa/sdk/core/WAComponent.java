/*
 * Stand-in for the WA SDK's component base: each channel component knows the platform (channel)
 * and the module it is registered under.
 */
package com.wa.sdk.core;

public abstract class WAComponent {

    private final String plaf;
    private final String module;

    protected WAComponent(String plaf, String module) {
        this.plaf = plaf;
        this.module = module;
    }

    public String getPlaf() {
        return plaf;
    }

    public String getModule() {
        return module;
    }
}

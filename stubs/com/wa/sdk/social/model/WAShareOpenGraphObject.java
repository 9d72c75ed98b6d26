/*
 * Stand-in for the WA SDK's Open Graph object: a set of string properties.
 */
package com.wa.sdk.social.model;

import java.util.HashMap;
import java.util.Map;

public class WAShareOpenGraphObject {
    private final Map<String, String> properties = new HashMap<>();

    public static class Builder {
        private final WAShareOpenGraphObject object = new WAShareOpenGraphObject();

        public Builder putString(String key, String value) { object.properties.put(key, value); return this; }

        public WAShareOpenGraphObject build() { return object; }
    }
}

/*
 * Stand-in for the WA SDK's Open Graph action: a type and the objects it names.
 */
package com.wa.sdk.social.model;

import java.util.HashMap;
import java.util.Map;

public class WAShareOpenGraphAction {
    private String actionType;
    private final Map<String, WAShareOpenGraphObject> objects = new HashMap<>();

    public String getActionType() { return actionType; }

    public boolean hasObject(String key) { return objects.containsKey(key); }

    public static class Builder {
        private final WAShareOpenGraphAction action = new WAShareOpenGraphAction();

        public Builder setActionType(String type) { action.actionType = type; return this; }

        public Builder putObject(String key, WAShareOpenGraphObject object) { action.objects.put(key, object); return this; }

        public WAShareOpenGraphAction build() { return action; }
    }
}

/*
 * Stand-in for the WA SDK's Open Graph share content.
 */
package com.wa.sdk.social.model;

public class WAShareOpenGraphContent extends WAShareContent {
    private String previewPropertyName;
    private WAShareOpenGraphAction action;

    @Override
    public String kind() { return "open_graph"; }

    @Override
    public boolean isComplete() {
        return action != null && action.getActionType() != null && action.hasObject(previewPropertyName);
    }

    public static class Builder {
        private final WAShareOpenGraphContent content = new WAShareOpenGraphContent();

        public Builder setPreviewPropertyName(String name) { content.previewPropertyName = name; return this; }

        public Builder setAction(WAShareOpenGraphAction action) { content.action = action; return this; }

        public WAShareOpenGraphContent build() { return content; }
    }
}

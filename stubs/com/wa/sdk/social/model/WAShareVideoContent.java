/*
 * Stand-in for the WA SDK's video share content.
 */
package com.wa.sdk.social.model;

public class WAShareVideoContent extends WAShareContent {
    private String contentTitle;
    private String contentDescription;
    private WAShareVideo video;
    private WASharePhoto previewPhoto;

    @Override
    public String kind() { return "video"; }

    @Override
    public boolean isComplete() {
        return video != null && video.getLocalUri() != null;
    }

    public static class Builder {
        private final WAShareVideoContent content = new WAShareVideoContent();

        public Builder setContentTitle(String title) { content.contentTitle = title; return this; }

        public Builder setContentDescription(String description) { content.contentDescription = description; return this; }

        public Builder setVideo(WAShareVideo video) { content.video = video; return this; }

        public Builder setPreviewPhoto(WASharePhoto photo) { content.previewPhoto = photo; return this; }

        public WAShareVideoContent build() { return content; }
    }
}

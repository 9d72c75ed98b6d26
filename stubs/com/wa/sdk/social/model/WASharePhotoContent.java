/*
 * Stand-in for the WA SDK's photo share content.
 */
package com.wa.sdk.social.model;

import java.util.ArrayList;
import java.util.List;

public class WASharePhotoContent extends WAShareContent {
    private final List<WASharePhoto> photos = new ArrayList<>();

    @Override
    public String kind() { return "photo"; }

    @Override
    public boolean isComplete() {
        for (WASharePhoto photo : photos) {
            if (!photo.hasImage()) {
                return false;
            }
        }
        return !photos.isEmpty();
    }

    public static class Builder {
        private final WASharePhotoContent content = new WASharePhotoContent();

        public Builder addPhoto(WASharePhoto photo) { content.photos.add(photo); return this; }

        public WASharePhotoContent build() { return content; }
    }
}

/*
 * Stand-in for the WA SDK's link share content.
 */
package com.wa.sdk.social.model;

import android.net.Uri;

public class WAShareLinkContent extends WAShareContent {
    private String contentTitle;
    private String contentDescription;
    private Uri imageUri;
    private Uri contentUri;

    @Override
    public String kind() { return "link"; }

    @Override
    public boolean isComplete() {
        return contentUri != null && !contentUri.toString().isEmpty();
    }

    public static class Builder {
        private final WAShareLinkContent content = new WAShareLinkContent();

        public Builder setContentTitle(String title) { content.contentTitle = title; return this; }

        public Builder setContentDescription(String description) { content.contentDescription = description; return this; }

        public Builder setImageUri(Uri uri) { content.imageUri = uri; return this; }

        public Builder setContentUri(Uri uri) { content.contentUri = uri; return this; }

        public WAShareLinkContent build() { return content; }
    }
}

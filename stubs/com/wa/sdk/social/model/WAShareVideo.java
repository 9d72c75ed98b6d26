/*
 * Stand-in for the WA SDK's shared video: a local Uri.
 */
package com.wa.sdk.social.model;

import android.net.Uri;

public class WAShareVideo {
    private Uri localUri;

    public Uri getLocalUri() { return localUri; }

    public static class Builder {
        private final WAShareVideo video = new WAShareVideo();

        public Builder setLocalUri(Uri uri) { video.localUri = uri; return this; }

        public WAShareVideo build() { return video; }
    }
}

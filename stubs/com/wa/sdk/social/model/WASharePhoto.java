/*
 * Stand-in for the WA SDK's shared photo: an image Uri or a bitmap.
 */
package com.wa.sdk.social.model;

import android.graphics.Bitmap;
import android.net.Uri;

public class WASharePhoto {
    private Uri imageUri;
    private Bitmap bitmap;

    public boolean hasImage() { return imageUri != null || bitmap != null; }

    public static class Builder {
        private final WASharePhoto photo = new WASharePhoto();

        public Builder setImageUri(Uri uri) { photo.imageUri = uri; return this; }

        public Builder setBitmap(Bitmap bitmap) { photo.bitmap = bitmap; return this; }

        public WASharePhoto build() { return photo; }
    }
}

// Stand-in for Umeng share's UMImage (not served): an image to share, from a URL, a resource or a
// Bitmap, with an optional thumbnail (not the real SDK).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    private final String url;
    private UMImage thumb;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.url = null;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    /** The text a plain-text share carries: the image URL, if the image has one. */
    public String toText() {
        return url != null ? url : "";
    }
}

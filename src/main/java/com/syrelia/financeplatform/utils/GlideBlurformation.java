/*
 * Blurs images loaded through Glide by handing BlurBitmapUtil a radius of 25 and a target size of
 * a fifth of the source. Glide's requested outWidth and outHeight are not used. Equality, hash and
 * disk cache key all come from one constant, so every instance counts as the same transformation
 * for Glide's caches.
 */
package com.syrelia.financeplatform.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that blurs the image with BlurBitmapUtil (strongest radius, on a copy
 * shrunk to a fifth, which widens the blur when it is shown full size).
 */
public class GlideBlurformation extends BitmapTransformation {
    private static final String ID = "com.syrelia.financeplatform.utils.GlideBlurformation";
    private final Context context;

    public GlideBlurformation(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Math.max keeps each side at least one pixel, e.g. a source 4 pixels wide gives 4 / 5 =
        // 0, which is raised to 1.
        int width = Math.max(1, toTransform.getWidth() / 5);
        int height = Math.max(1, toTransform.getHeight() / 5);
        return BlurBitmapUtil.instance().blurBitmap(context, toTransform, 25, width, height);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}

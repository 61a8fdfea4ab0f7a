/*
 * Static image helpers on top of the Glide-based ImageLoader. load shows a sized image with
 * rounded corners. The other two methods return Glide transformations: a centre crop, and a blur
 * made by shrinking the bitmap and scaling it back up.
 */
package com.jaltalor.platform.ui.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.jaltalor.imagecore.ImageLoader;
import com.jaltalor.imagecore.transformations.RoundedCornersTransformation;
import com.jaltalor.platform.utils.DensityUtil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Image helpers the pages share: rounded covers and the transformations of header images.
 */
public class ImageLoader2 {

    /**
     * Shows the image at width by height dp with corners of radius dp.
     */
    public static void load(ImageView view, String url, int placeholder, int radius, int width, int height) {
        // Width, height and radius are given in dp and turned into pixels. override fixes the
        // decoded size, and the placeholder is shown both while loading and on failure.
        ImageLoader.with(view.getContext())
                .load(url)
                .override(DensityUtil.dp2px(width), DensityUtil.dp2px(height))
                .placeholder(placeholder)
                .error(placeholder)
                .bitmapTransform(new RoundedCornersTransformation(DensityUtil.dp2px(radius), 0))
                .into(view);
    }

    public static Transformation<Bitmap> createTransformation() {
        return new CenterCrop();
    }

    /**
     * A strong blur for backgrounds behind a cover.
     */
    public static Transformation<Bitmap> blurTransformation() {
        return new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                // scaling down to a few pixels and back up blurs the image
                int w = Math.max(1, toTransform.getWidth() / 16);
                // Each side is shrunk 16 times and kept at least 1 px, so an 800 by 600 bitmap
                // becomes 50 by 37.
                int h = Math.max(1, toTransform.getHeight() / 16);
                Bitmap small = Bitmap.createScaledBitmap(toTransform, w, h, true);
                // The small bitmap is scaled back to the source's own size, ignoring outWidth and
                // outHeight; filtering while enlarging spreads each pixel out, which blurs the
                // image.
                return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
            }

            @Override
            public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                // A fixed key, so Glide caches blurred results apart from plain ones.
                messageDigest.update("ImageLoader2.blur".getBytes(StandardCharsets.UTF_8));
            }

            @Override
            public boolean equals(Object o) {
                // Any two instances count as equal, and hashCode uses a constant that matches, so
                // each call's new instance still hits the same cache entries.
                return o != null && o.getClass() == getClass();
            }

            @Override
            public int hashCode() {
                return "ImageLoader2.blur".hashCode();
            }
        };
    }
}

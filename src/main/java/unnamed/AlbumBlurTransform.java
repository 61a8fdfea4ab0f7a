/*
 * Shrinking the image first makes the radius-8 blur cover four times as much of the original image
 * and cuts the work per pass sixteen-fold. For example, a 400x300 cover becomes 100x75 and is then
 * blurred.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that turns a cover into a blurred backdrop: scaled down to a quarter, then
 * box-blurred (BlurTransform).
 */
public class AlbumBlurTransform extends BitmapTransformation {
    private static final String ID = "unnamed.AlbumBlurTransform";
    private static final int SCALE = 4;
    private static final int RADIUS = 8;

    public AlbumBlurTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Math.max keeps each side at least 1, so a 3-pixel-wide image becomes 1 pixel wide rather
        // than 0, a width that createScaledBitmap rejects.
        Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, toTransform.getWidth() / SCALE),
                Math.max(1, toTransform.getHeight() / SCALE), true);
        return BlurTransform.blur(small, RADIUS);
    }

    @Override
    public boolean equals(Object other) {
        // The transform has no parameters, so all instances are interchangeable. equals, hashCode
        // and the disk key must agree so that Glide can reuse cached results.
        return other instanceof AlbumBlurTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}

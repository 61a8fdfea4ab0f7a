/*
 * Reapplies skinned drawables and tint to a ProgressBar. loadFromAttributes records the resource
 * ids of the indeterminate drawable, the progress drawable and, above API 21, the indeterminate
 * tint, then calls applySkin. applySkin resolves each id through checkResourceId and SkinResources
 * and sets the result on the bar. Progress drawables pass through tileDrawable, which rebuilds
 * layer lists and turns bitmaps into repeating rounded shapes. Indeterminate animations pass
 * through fixAnimationDrawable, which tiles each frame.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import skin.support.R$drawable;
import skin.support.R$styleable;

public class ProgressBarSkinHelper extends SkinCompatHelper {

    public final ProgressBar progressBar;
    /**
     * Resource ids read from attributes, where 0 means no override; applySkin overwrites each with
     * its checked value.
     */
    public int indeterminateDrawableId = 0;
    public int progressDrawableId = 0;
    public int indeterminateTintId = 0;
    /**
     * Holds the first bitmap tileDrawable meets; it is set only while null, so later bitmaps never
     * replace it.
     */
    public Bitmap tileBitmap;

    public ProgressBarSkinHelper(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * Returning 0 for the rating bar material drawable makes applySkin skip the progress drawable
     * step; any other id goes through checkResourceId.
     */
    public final int filterResourceId(int drawableId) {
        if (drawableId == R$drawable.abc_ratingbar_material) {
            return 0;
        }
        return checkResourceId(drawableId);
    }

    @Override
    public void applySkin() {
        indeterminateDrawableId = checkResourceId(indeterminateDrawableId);
        if (indeterminateDrawableId != 0) {
            Drawable indeterminateDrawable = SkinResources.getDrawableCompat(progressBar.getContext(),
                    indeterminateDrawableId);
            // Copies the bounds of the current indeterminate drawable so the replacement covers
            // the same rectangle.
            indeterminateDrawable.setBounds(progressBar.getIndeterminateDrawable().getBounds());
            progressBar.setIndeterminateDrawable(fixAnimationDrawable(indeterminateDrawable));
        }
        progressDrawableId = filterResourceId(progressDrawableId);
        if (progressDrawableId != 0) {
            Drawable progressDrawable = SkinResources.getDrawableCompat(progressBar.getContext(), progressDrawableId);
            progressBar.setProgressDrawable(tileDrawable(progressDrawable, false));
        }
        // Tint is handled only above API 21, the same check loadFromAttributes uses when reading
        // the tint id.
        if (Build.VERSION.SDK_INT > 21) {
            indeterminateTintId = checkResourceId(indeterminateTintId);
            if (indeterminateTintId != 0) {
                progressBar.setIndeterminateTintList(
                        SkinResources.getColorStateList(progressBar.getContext(), indeterminateTintId));
            }
        }
    }

    public final Shape createRoundRectShape() {
        // The eight values give each of the four corners an x and y radius of 5 pixels; null inset
        // and inner radii make a solid rounded rectangle.
        float[] array = new float[]{5f, 5f, 5f, 5f, 5f, 5f, 5f, 5f};
        return new RoundRectShape(array, null, null);
    }

    /**
     * Recursive. When clip is true, a tiled bitmap is wrapped in a horizontal ClipDrawable, so the
     * drawable's level controls how much width is visible.
     */
    public final Drawable tileDrawable(Drawable drawable, boolean clip) {
        // For both v4 wrapper kinds, the inner drawable is swapped in place for its tiled form,
        // and the wrapper itself is returned at the end.
        if (DrawableWrapperUtils.isV4WrappedDrawable(drawable)) {
            Drawable wrappedDrawable = DrawableWrapperUtils.getV4WrappedDrawableWrappedDrawable(drawable);
            if (wrappedDrawable != null) {
                DrawableWrapperUtils.setV4WrappedDrawableWrappedDrawable(drawable,
                        tileDrawable(wrappedDrawable, clip));
            }
        } else if (DrawableWrapperUtils.isV4DrawableWrapper(drawable)) {
            Drawable wrappedDrawable = DrawableWrapperUtils.getV4DrawableWrapperWrappedDrawable(drawable);
            if (wrappedDrawable != null) {
                DrawableWrapperUtils.setV4DrawableWrapperWrappedDrawable(drawable,
                        tileDrawable(wrappedDrawable, clip));
            }
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            int size = layerDrawable.getNumberOfLayers();
            Drawable [] drawables = new Drawable[size];
            for (int i = 0; i < size; i++) {
                int id = layerDrawable.getId(i);
                // Only the progress and secondaryProgress layers are clipped, so a background
                // layer stays full width while the others follow the level.
                boolean clipTmp = id == android.R.id.progress || id == android.R.id.secondaryProgress;
                drawables[i] = tileDrawable(layerDrawable.getDrawable(i), clipTmp);
            }
            // Ids are copied back by index onto the new LayerDrawable, so ProgressBar can still
            // find its progress layers by id.
            LayerDrawable newLayerDrawable = new LayerDrawable(drawables);
            for (int i = 0; i < size; i++) {
                newLayerDrawable.setId(i, layerDrawable.getId(i));
            }
            return newLayerDrawable;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap tileBitmap = bitmapDrawable.getBitmap();
            if (this.tileBitmap == null) {
                this.tileBitmap = tileBitmap;
            }
            Drawable tileDrawable = new ShapeDrawable(createRoundRectShape());
            // REPEAT tiles the bitmap across the width, and CLAMP repeats its edge pixels
            // vertically; the original paint's color filter is carried over.
            Shader bitmapShader = new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            ((ShapeDrawable) tileDrawable).getPaint().setShader(bitmapShader);
            ((ShapeDrawable) tileDrawable).getPaint().setColorFilter(
                    bitmapDrawable.getPaint().getColorFilter());
            // Left gravity with horizontal clipping reveals the tile from the left as the level
            // rises from 0 to 10000; for example, level 5000 shows the left half.
            return clip ? new ClipDrawable(tileDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL) :
                    tileDrawable;
        }
        return drawable;
    }

    /**
     * Rebuilds an AnimationDrawable frame by frame, keeping its one-shot mode and each frame's
     * duration; any other drawable is returned unchanged.
     */
    public final Drawable fixAnimationDrawable(Drawable drawable) {
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            int size = animationDrawable.getNumberOfFrames();
            AnimationDrawable newAnimationDrawable = new AnimationDrawable();
            newAnimationDrawable.setOneShot(animationDrawable.isOneShot());
            for (int i = 0; i < size; i++) {
                Drawable frameDrawable = animationDrawable.getFrame(i);
                frameDrawable = tileDrawable(frameDrawable, true);
                // Frames are tiled with clipping, and a ClipDrawable at level 0 draws nothing, so
                // each frame is set to the maximum level 10000 to show full width.
                frameDrawable.setLevel(10000);
                newAnimationDrawable.addFrame(frameDrawable, animationDrawable.getDuration(i));
            }
            newAnimationDrawable.setLevel(10000);
            return newAnimationDrawable;
        }
        return drawable;
    }

    /**
     * Only resource ids are kept, not resolved values, so applySkin can resolve them again against
     * the current skin; each TypedArray is recycled after reading.
     */
    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = progressBar.getContext().obtainStyledAttributes(
                attrs, R$styleable.SkinCompatProgressBar, defStyleAttr, 0);
        indeterminateDrawableId = typedArray.getResourceId(R$styleable.SkinCompatProgressBar_android_indeterminateDrawable, 0);
        progressDrawableId = typedArray.getResourceId(R$styleable.SkinCompatProgressBar_android_progressDrawable, 0);
        typedArray.recycle();
        if (Build.VERSION.SDK_INT > 21) {
            typedArray = progressBar.getContext().obtainStyledAttributes(attrs, new int[]{
                    android.R.attr.indeterminateTint}, defStyleAttr, 0);
            // Index 0 is used because the attribute array holds only indeterminateTint.
            indeterminateTintId = typedArray.getResourceId(0, 0);
            typedArray.recycle();
        }
        // Applies the skin as soon as the ids are read.
        applySkin();
    }
}

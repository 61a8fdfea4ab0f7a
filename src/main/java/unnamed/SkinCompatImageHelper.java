/*
 * Applies themed images to an ImageView. loadFromAttributes reads the srcCompat and android:src
 * resource ids from the layout attributes. applySkin passes each id through checkResourceId and
 * sets the resulting drawable. A nonzero srcCompat id takes precedence, and android:src is
 * consulted only when it is 0.
 */
package unnamed;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import skin.support.R$styleable;

public class SkinCompatImageHelper extends SkinCompatHelper {

    public final ImageView imageView;
    /**
     * 0 means no resource; both ids start unset until attributes or setImageResource supply them.
     */
    public int srcResId = 0;
    public int srcCompatResId = 0;

    public SkinCompatImageHelper(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void applySkin() {
        // app:srcCompat=
        srcCompatResId = SkinCompatHelper.checkResourceId(srcCompatResId);
        if (srcCompatResId != 0) {
            Drawable drawable = he2.getDrawableCompat(imageView.getContext(), srcCompatResId);
            // A null drawable leaves the current image unchanged.
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            }
        } else {
            // android:src=
            srcResId = SkinCompatHelper.checkResourceId(srcResId);
            if (srcResId != 0) {
                Drawable drawable = he2.getDrawableCompat(imageView.getContext(), srcResId);
                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                }
            }
        }
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = null;
        try {
            a = imageView.getContext().obtainStyledAttributes(attrs, R$styleable.SkinCompatImageView, defStyleAttr, 0);
            srcResId = a.getResourceId(R$styleable.SkinCompatImageView_android_src, 0);
            srcCompatResId = a.getResourceId(R$styleable.SkinCompatImageView_srcCompat, 0);
        } finally {
            // The TypedArray is recycled even if reading throws, and the skin is applied only
            // after a successful read.
            if (a != null) {
                a.recycle();
            }
        }
        this.applySkin();
    }

    /**
     * Only the android:src id changes. If checkResourceId keeps srcCompatResId nonzero, the
     * srcCompat drawable is shown instead.
     */
    public void setImageResource(int resId) {
        this.srcResId = resId;
        this.applySkin();
    }
}

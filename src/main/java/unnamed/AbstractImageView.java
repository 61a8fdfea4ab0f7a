/*
 * Base for image components: it keeps a source string and a numeric scale type, and subclasses
 * supply layout, measuring and bitmap display. A static table turns the scale type codes into
 * ImageView.ScaleType values. Attribute setters first offer each key to BaseView and handle only
 * keys it declines. setSrc loads and refreshes only when the value really changes, while the
 * string-attribute path assigns src without loading.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;

public abstract class AbstractImageView extends BaseView {
    /**
     * Codes 0 to 7 map to ImageView.ScaleType values; the default scaleType of 1 resolves to
     * FIT_XY.
     */
    public static SparseArray<ImageView.ScaleType> scaleTypes = new SparseArray<>();
    public String src;
    public int scaleType = 1;

    @Override // unnamed.BaseView
    public abstract void onComLayout(boolean changed, int l, int t, int r, int b);

    @Override // unnamed.BaseView
    public abstract void onComMeasure(int widthMeasureSpec, int heightMeasureSpec);

    public abstract void setBitmap(Bitmap bitmap, boolean forceRefresh);

    static {
        scaleTypes.put(0, ImageView.ScaleType.MATRIX);
        scaleTypes.put(1, ImageView.ScaleType.FIT_XY);
        scaleTypes.put(2, ImageView.ScaleType.FIT_START);
        scaleTypes.put(3, ImageView.ScaleType.FIT_CENTER);
        scaleTypes.put(4, ImageView.ScaleType.FIT_END);
        scaleTypes.put(5, ImageView.ScaleType.CENTER);
        scaleTypes.put(6, ImageView.ScaleType.CENTER_CROP);
        scaleTypes.put(7, ImageView.ScaleType.CENTER_INSIDE);
    }

    public AbstractImageView(ViewContext viewContext, ComponentConfig componentConfig) {
        super(viewContext, componentConfig);
        this.dataTag = "imgUrl";
    }

    public String getSrc() {
        return this.src;
    }

    public void setSrc(String src) {
        // TextUtils.equals treats two nulls as equal, so passing null while src is already null
        // triggers no load or refresh.
        if (!TextUtils.equals(this.src, src)) {
            this.src = src;
            loadImage(this.src);
            refresh();
        }
    }

    /**
     * Empty hook called by setSrc before refresh; subclasses override it to fetch the image.
     */
    public void loadImage(String imgUrl) {
    }

    @Override // unnamed.BaseView
    public void reset() {
        super.reset();
    }

    @Override // unnamed.BaseView
    public boolean setIntAttr(int lable, int value) {
        // BaseView gets the key first; only keys it does not claim reach this switch.
        if (super.setIntAttr(lable, value)) {
            return true;
        }
        switch (lable) {
            // scale type attribute key
            case -1877911644:
                this.scaleType = value;
                return true;
            default:
                return false;
        }
    }

    @Override // unnamed.BaseView
    public boolean setStringAttr(int lable, String value) {
        if (super.setStringAttr(lable, value)) {
            return true;
        }
        switch (lable) {
            // hash of the "src" attribute name
            case 114148:
                // Expression values are stored in viewCache instead of src, while plain values are
                // assigned directly without calling loadImage or refresh.
                if (ExpressionUtil.isEL(value)) {
                    viewCache.put(this, 114148, value, 2);
                    return true;
                }
                this.src = value;
                return true;
            default:
                return false;
        }
    }

    /**
     * Always forces a refresh by passing true.
     */
    public void setBitmap(Bitmap bitmap) {
        setBitmap(bitmap, true);
    }

    public void setImageDrawable(Drawable drawable, boolean z) {
    }
}

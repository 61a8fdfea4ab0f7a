/*
 * Shows an image in a native Android image view that sits inside a virtual-view component. The
 * source, scale type and loaded bitmaps are all pushed to nativeImage. Measuring and layout are
 * delegated to it too, after an optional aspect-ratio rule fixes one side from the other. The
 * image loader receives the component's current measured size, so what it binds depends on the
 * last measure pass.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tmall.wireless.vaf.virtualview.view.image.NativeImageImp;

/**
 * 使用原生图片View显示图片的组件
 */
public class NativeImageComponent extends AbstractImageView {

    /**
     * The view that actually draws the image. getNativeView returns it, and every size this
     * component reports is read from it.
     */
    public NativeImageImp nativeImage;

    public NativeImageComponent(ViewContext viewContext, ComponentConfig componentConfig) {
        super(viewContext, componentConfig);
        nativeImage = new NativeImageImp(viewContext.forViewConstruction());
    }

    @Override
    public void setSrc(String url) {
        // Stores the URL and asks the loader to bind it with this component as the target, so the
        // result comes back through setBitmap or setImageDrawable.
        src = url;
        viewContext.getImageLoader().bindBitmap(src, this,
                getComMeasuredWidth(), getComMeasuredHeight());
    }

    @Override
    public void setImageDrawable(Drawable dra, boolean isFinalResource) {
        nativeImage.setImageDrawable(dra);
    }

    @Override
    public void setBitmap(Bitmap bitmap, boolean isFinalResource) {
        nativeImage.setImageBitmap(bitmap);
    }

    @Override
    public void onParseValueFinished() {
        super.onParseValueFinished();

        // Once parsing is finished, applies the parsed scale type and binds the parsed source, so
        // both attributes are set before loading starts.
        nativeImage.setScaleType(scaleTypes.get(scaleType));
        setSrc(src);
    }

    /**
     * 复用时重置：以null重新绑定图片，但不将之前的src置空。
     */
    @Override
    public void reset() {
        super.reset();
        viewContext.getImageLoader().bindBitmap(null, this,
                getComMeasuredWidth(), getComMeasuredHeight());
    }

    @Override
    public boolean isContainer() {
        return true;
    }

    @Override
    public View getNativeView() {
        return nativeImage;
    }

    /**
     * 按宽高比由已确定的一边计算另一边的尺寸
     */
    @Override
    public void measureComponent(int widthMeasureSpec, int heightMeasureSpec) {
        // autoDimDirection 1 derives the height from an exact width, and 2 derives the width from
        // an exact height. Other specs pass through unchanged. Example: with autoDimX 3, autoDimY
        // 2, direction 1 and an exact width of 300, the height becomes exactly 300 * 2 / 3 = 200.
        if (this.autoDimDirection > 0) {
            if (this.autoDimDirection == 1) {
                if (View.MeasureSpec.EXACTLY == View.MeasureSpec.getMode(widthMeasureSpec)) {
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec.getSize(widthMeasureSpec) * autoDimY / autoDimX), View.MeasureSpec.EXACTLY);
                }
            } else if (this.autoDimDirection == 2) {
                if (View.MeasureSpec.EXACTLY == View.MeasureSpec.getMode(heightMeasureSpec)) {
                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec.getSize(heightMeasureSpec) * autoDimX / autoDimY), View.MeasureSpec.EXACTLY);
                }
            }
        }
        nativeImage.measureComponent(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public int getComMeasuredHeight() {
        // Measured sizes always come from the native view, so they are only meaningful after it
        // has been measured.
        return nativeImage.getComMeasuredHeight();
    }

    @Override
    public int getComMeasuredWidth() {
        return nativeImage.getComMeasuredWidth();
    }

    @Override
    public void comLayout(int l, int t, int r, int b) {
        super.comLayout(l, t, r, b);
        // Runs the base layout, then places the native view at the same rectangle.
        nativeImage.comLayout(l, t, r, b);
    }

    @Override
    public void onComMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Applies the same aspect-ratio rule as measureComponent before delegating to the native
        // view's onComMeasure.
        if (this.autoDimDirection > 0) {
            if (this.autoDimDirection == 1) {
                if (View.MeasureSpec.EXACTLY == View.MeasureSpec.getMode(widthMeasureSpec)) {
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec.getSize(widthMeasureSpec) * autoDimY / autoDimX), View.MeasureSpec.EXACTLY);
                }
            } else if (this.autoDimDirection == 2) {
                if (View.MeasureSpec.EXACTLY == View.MeasureSpec.getMode(heightMeasureSpec)) {
                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (View.MeasureSpec.getSize(heightMeasureSpec) * autoDimX / autoDimY), View.MeasureSpec.EXACTLY);
                }
            }
        }
        nativeImage.onComMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onComLayout(boolean changed, int l, int t, int r, int b) {
        nativeImage.onComLayout(changed, l, t, r, b);
    }

    /**
     * Creates a new NativeImageComponent for each build call.
     */
    public static class Factory implements BaseView.ComponentBuilderFactory {
        public Factory() {
        }

        @Override
        public BaseView build(ViewContext viewContext, ComponentConfig componentConfig) {
            return new NativeImageComponent(viewContext, componentConfig);
        }
    }
}

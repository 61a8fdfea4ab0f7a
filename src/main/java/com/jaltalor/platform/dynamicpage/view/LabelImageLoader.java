/*
 * Loads a cover at a fixed dp size with rounded corners. When the cover arrives, a label drawable
 * is drawn over its top-left corner by stacking both in a LayerDrawable.
 */
package com.jaltalor.platform.dynamicpage.view;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.jaltalor.imagecore.ImageLoader;
import com.jaltalor.imagecore.transformations.RoundedCornersTransformation;
import com.jaltalor.platform.utils.DensityUtil;

/**
 * Shows a cover with a label (VIP or featured) in its top-left corner.
 */
public class LabelImageLoader {

    public static void load(final ImageView view, String url, final int labelRes, int radius, int width, int height, int placeholder) {
        // Set at once so that a reused view does not keep showing its old image while the load
        // runs.
        view.setImageResource(placeholder);
        ImageLoader.with(view.getContext())
                .load(url)
                .override(DensityUtil.dp2px(width), DensityUtil.dp2px(height))
                .placeholder(placeholder)
                .error(placeholder)
                .bitmapTransform(new RoundedCornersTransformation(DensityUtil.dp2px(radius), 0))
                .into(new ImageLoader.Target() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        // The label is looked up only once the cover is ready; if the lookup gives
                        // null, the plain cover is shown instead.
                        Drawable label = ContextCompat.getDrawable(view.getContext(), labelRes);
                        if (label == null) {
                            view.setImageDrawable(resource);
                            return;
                        }
                        // Layer 0 is the cover and layer 1 the label, so the index 1 used below
                        // must stay the label's. The label keeps its intrinsic size instead of
                        // stretching over the cover.
                        LayerDrawable layers = new LayerDrawable(new Drawable[]{resource, label});
                        layers.setLayerGravity(1, Gravity.TOP | Gravity.START);
                        layers.setLayerSize(1, label.getIntrinsicWidth(), label.getIntrinsicHeight());
                        view.setImageDrawable(layers);
                    }
                });
    }
}

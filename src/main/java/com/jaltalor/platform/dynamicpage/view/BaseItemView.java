/*
 * The base for every page row view. Subclasses override the layout and setup hooks and add their
 * own bindData. Taps reach the listener and position given by setItemClickListener through
 * onItemClick. The static loadImage helpers turn dp sizes into pixels for the image loader.
 */
package com.jaltalor.platform.dynamicpage.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltalor.imagecore.ImageLoader;
import com.jaltalor.imagecore.transformations.RoundedCornersTransformation;
import com.jaltalor.platform.R;
import com.jaltalor.platform.dynamicpage.model.ParamsBuilder;
import com.jaltalor.platform.ui.base.adapter.ItemClickListener;
import com.jaltalor.platform.utils.DensityUtil;

/**
 * A view built from one layout: the constructor inflates getLayoutId, then runs findViews,
 * setListeners and initData. A tap with click data goes to the child-click listener, with the data as the
 * tapped view's tag jaltalor_dynpage_click_item.
 */
public abstract class BaseItemView extends FrameLayout implements View.OnClickListener, ItemClickListener {
    /**
     * Null until setItemClickListener runs; a tap before then only sets the tag.
     */
    private ChildClickListener childClickListener;
    /**
     * Stays 0 until setItemClickListener runs, so it only means something after that call.
     */
    private int itemPosition;

    public BaseItemView(Context context) {
        super(context);
        // Inflation must come first, because findViews in subclasses looks up children of this
        // layout. These hooks run inside the super constructor, so a subclass field that has an
        // initializer is assigned afterwards and overwrites anything the hooks stored in it.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        findViews();
        setListeners();
        initData();
    }

    public abstract int getLayoutId();

    public void findViews() {
    }

    public void setListeners() {
    }

    public void initData() {
    }

    /**
     * Called when the list recycles the view.
     */
    public void release() {
    }

    /**
     * Called when the view leaves the window.
     */
    public void onDetached() {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void setItemClickListener(ChildClickListener childClickListener, int position) {
        this.childClickListener = childClickListener;
        this.itemPosition = position;
    }

    public void onItemClick(View v, ParamsBuilder params) {
        // The tag is set before the listener runs so that the listener can read the request off
        // the view passed in.
        v.setTag(R.id.jaltalor_dynpage_click_item, params);
        if (childClickListener != null) {
            childClickListener.onChildClick(v, itemPosition);
        }
    }

    public void setText(TextView view, String text) {
        view.setText(text);
    }

    /**
     * With showEmpty false an empty text hides the view.
     */
    public void setText(TextView view, String text, boolean showEmpty) {
        view.setText(text);
        // TextUtils.isEmpty treats null and "" as empty. With showEmpty false, null or "" gives
        // GONE and "a" gives VISIBLE; with showEmpty true the view is always visible.
        view.setVisibility(showEmpty || !TextUtils.isEmpty(text) ? VISIBLE : GONE);
    }

    /**
     * Loads a cover of width by height dp with corners of radius dp; version marks a changed
     * image under the same address.
     */
    public static void loadImage(ImageView view, String url, int version, int radius, int width, int height, int placeholder) {
        loadImage(view, url, version, radius, RoundedCornersTransformation.CornerType.ALL, width, height, placeholder);
    }

    public static void loadImage(ImageView view, String url, int version, int radius, RoundedCornersTransformation.CornerType cornerType,
                                 int width, int height, int placeholder) {
        // Width, height and radius are converted from dp to pixels here. The same placeholder is
        // shown while loading and on error, and the corners are rounded with no margin.
        ImageLoader.with(view.getContext())
                .load(url)
                .signature(version)
                .override(DensityUtil.dp2px(width), DensityUtil.dp2px(height))
                .placeholder(placeholder)
                .error(placeholder)
                .bitmapTransform(new RoundedCornersTransformation(DensityUtil.dp2px(radius), 0, cornerType))
                .into(view);
    }
}

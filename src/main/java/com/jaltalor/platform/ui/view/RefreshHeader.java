/*
 * Models the pull-to-refresh header as a height plus a three-state machine that the list drives.
 * onMove grows or shrinks the header while it is pulled, isReadyToRefresh decides what happens on
 * release, and reset returns it to idle once a refresh ends. The height is applied through the
 * view's layout params, which the constructor sets so they are never null.
 */
package com.jaltalor.platform.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltalor.platform.R;

/**
 * The pull-to-refresh header: it grows as the list is pulled. State 0 is idle, 1 pulled far enough
 * to refresh on release, 2 refreshing.
 */
public class RefreshHeader extends FrameLayout {
    private final int refreshHeight;
    private final ImageView imageView;
    private int height;
    private int state;

    public RefreshHeader(Context context) {
        super(context);
        // 60 dp converted to pixels: the pull distance that arms a refresh, and the height the
        // header holds while refreshing.
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.jaltalor_loading_img_1_to_1);
        addView(imageView, new LayoutParams(refreshHeight / 2, refreshHeight / 2, Gravity.CENTER));
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }

    public void setRefreshHeaderBgColor(int color) {
        setBackgroundColor(color);
    }

    public void setImgClickListener(OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }

    /**
     * Grows or shrinks by delta pixels and returns the new height.
     */
    public int onMove(float delta) {
        // While refreshing, the header ignores further pulls.
        if (state == 2) {
            return height;
        }
        setHeaderHeight(Math.max(0, (int) (height + delta)));
        // Crossing the threshold arms a refresh and dropping back below it disarms it; the height
        // never goes below 0.
        state = height >= refreshHeight ? 1 : 0;
        return height;
    }

    public boolean isReadyToRefresh() {
        // Runs on release and changes state: an armed header moves to refreshing and settles at
        // the threshold height, while any other header collapses to 0. Call it only once per
        // release.
        if (state == 1) {
            state = 2;
            setHeaderHeight(refreshHeight);
            return true;
        }
        setHeaderHeight(0);
        return false;
    }

    public int getState() {
        return state;
    }

    public void reset() {
        state = 0;
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        this.height = height;
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }
}

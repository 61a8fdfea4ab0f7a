/*
 * Holds one content view in a FrameLayout with three state views: a loading view inflated from a
 * layout, and gray centered text views for the error and empty states. showOnly keeps exactly one
 * of the four visible. Content comes either from wrap, which swaps the layout into the content's
 * old place in its parent, or from a layout file, where onFinishInflate picks it from the
 * children. Every entry point ends in the loading state, and the error view forwards taps to
 * whatever retry listener is set when the tap happens.
 */
package com.jaltalor.platform.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaltalor.platform.R;

/**
 * Shows one of: the content, a loading view, an error with a retry tap, or an empty note.
 */
public class LoadingLayout extends FrameLayout {
    private View contentView;
    private View loadingView;
    private final TextView errorView;
    private final TextView emptyView;
    private OnClickListener retryListener;
    /**
     * Set only by showOnly, so it reflects the last state chosen even while the whole layout is
     * hidden.
     */
    private boolean contentShown;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The state views are built and added here, each starting gone; the loading view stays
        // gone because there is no earlier one whose visibility it could copy.
        errorView = createText(context, getResources().getString(R.string.jaltalor_tip_network_load_failure));
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so a listener set after construction still takes
                // effect, and taps do nothing while none is set.
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
        emptyView = createText(context, getResources().getString(R.string.jaltalor_tip_load_empty_data));
        addView(errorView);
        addView(emptyView);
        setLoadingLayout(R.layout.jaltalor_loading_layout_loading);
    }

    private static TextView createText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.GRAY);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        view.setVisibility(GONE);
        return view;
    }

    /**
     * Puts a loading layout in place of content in its parent, holding content; it starts in the
     * loading state.
     */
    public static LoadingLayout wrap(View content) {
        LoadingLayout layout = new LoadingLayout(content.getContext());
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent != null) {
            // Removing the content and adding the layout at the same index with the content's own
            // params keeps its place and size in the parent; a content view with no parent is
            // simply wrapped.
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(layout, index, params);
        }
        layout.setContentView(content);
        layout.showLoading();
        return layout;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A loading layout written in a layout file holds its content as its last child.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != errorView && child != emptyView && child != loadingView) {
                contentView = child;
            }
        }
        showLoading();
    }

    private void setContentView(View content) {
        contentView = content;
        addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLoadingLayout(int layoutId) {
        // A loading view that is showing is replaced by one that is showing too, so swapping
        // layouts keeps the state. Passing this as parent with false gives FrameLayout params
        // without attaching the view twice.
        boolean shown = loadingView != null && loadingView.getVisibility() == VISIBLE;
        if (loadingView != null) {
            removeView(loadingView);
        }
        loadingView = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        loadingView.setVisibility(shown ? VISIBLE : GONE);
        addView(loadingView);
    }

    public void setRetryListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void setErrorText(String text) {
        errorView.setText(text);
    }

    public void setEmptyText(String text) {
        emptyView.setText(text);
    }

    private void showOnly(View view) {
        contentShown = view == contentView;
        // Content may be null when no child was found; the other three views always exist once the
        // constructor has run.
        if (contentView != null) {
            contentView.setVisibility(view == contentView ? VISIBLE : GONE);
        }
        loadingView.setVisibility(view == loadingView ? VISIBLE : GONE);
        errorView.setVisibility(view == errorView ? VISIBLE : GONE);
        emptyView.setVisibility(view == emptyView ? VISIBLE : GONE);
    }

    /**
     * Shows the layout, loading.
     */
    public void show() {
        setVisibility(VISIBLE);
        showLoading();
    }

    /**
     * Takes the whole layout off the screen, leaving what lies beneath it.
     */
    public void hide() {
        setVisibility(GONE);
    }

    public void showLoading() {
        showOnly(loadingView);
    }

    public void showContent() {
        showOnly(contentView);
    }

    public void showError() {
        showOnly(errorView);
    }

    public void showEmpty() {
        showOnly(emptyView);
    }

    public boolean isContentShown() {
        return contentShown;
    }
}

/*
 * Binds RecommendFragment's views from its inflated layout. The constructor looks up the
 * empty-state layout, the retry button and the RecyclerView by id, stores them in the fragment's
 * fields and routes retry-button clicks to retry(). unbind reverses this and may be called only
 * once.
 */
package com.quavador.companionapp.module.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.companionapp.module.home.R;

public class RecommendFragment_ViewBinding implements Unbinder {
    public RecommendFragment target;

    public View retryView;

    @UiThread
    public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
        this.target = target;

        View view;
        target.mLinearLayoutNull = Utils.findRequiredViewAsType(source, R.id.content_null, "field 'mLinearLayoutNull'", LinearLayout.class);
        // The retry button view is also kept in retryView, so unbind can remove its click listener
        // after clearing the fragment's field.
        view = Utils.findRequiredView(source, R.id.btn_retry, "field 'button' and method 'retry'");
        target.button = Utils.castView(view, R.id.btn_retry, "field 'button'", Button.class);
        retryView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap starts a single
        // retry.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.retry();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_phonic, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendFragment target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinearLayoutNull = null;
        target.button = null;
        target.mRecyclerView = null;

        retryView.setOnClickListener(null);
        retryView = null;
    }
}

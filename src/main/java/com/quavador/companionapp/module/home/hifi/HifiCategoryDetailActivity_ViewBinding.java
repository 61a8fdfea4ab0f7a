/*
 * Assigns HifiCategoryDetailActivity's view fields from views found by id under a root view, the
 * window's decor view by default. It also sends clicks on the back view to backPressed. unbind
 * nulls those fields and removes the click listener. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.quavador.companionapp.module.home.hifi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.companionapp.module.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HifiCategoryDetailActivity_ViewBinding implements Unbinder {
    private HifiCategoryDetailActivity target;
    private View backView;

    @UiThread
    public HifiCategoryDetailActivity_ViewBinding(HifiCategoryDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HifiCategoryDetailActivity_ViewBinding(HifiCategoryDetailActivity target, View source) {
        this.target = target;

        // ButterKnife's required lookups throw when the view is missing or has the wrong type. The
        // quoted description is included in the error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.contentNull = Utils.findRequiredViewAsType(source, R.id.content_null, "field 'contentNull'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backPressed'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so unbind can remove the click listener from the same view.
        backView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so backPressed is not
        // called again for them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.backPressed();
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'header'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HifiCategoryDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so any later unbind call hits the check above.
        this.target = null;

        target.recyclerView = null;
        target.contentNull = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.refreshLayout = null;
        target.header = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}

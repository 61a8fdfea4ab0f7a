/*
 * Binds HifiAlbumListActivity's views. The constructors look up the grid, the refresh layout, the
 * header title and the header bar by id, store them in the activity's fields and route clicks on
 * the back view to back(). unbind clears those fields and the click listener, and may run only
 * once.
 */
package com.quavador.companionapp.module.home.hifi;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.companionapp.module.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HifiAlbumListActivity_ViewBinding implements Unbinder {
    public HifiAlbumListActivity target;

    public View backView;

    @UiThread
    public HifiAlbumListActivity_ViewBinding(HifiAlbumListActivity target) {
        // For an activity, the search root is its window's decor view, so the content layout must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HifiAlbumListActivity_ViewBinding(final HifiAlbumListActivity target, View source) {
        this.target = target;

        View view;
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.id_activity_header, "field 'header'", RelativeLayout.class);
        // The back view has no field in the activity; it is kept here only so unbind can detach
        // its listener.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap calls back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HifiAlbumListActivity target = this.target;
        // A second unbind fails because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGridView = null;
        target.refreshLayout = null;
        target.headerTitle = null;
        target.header = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}

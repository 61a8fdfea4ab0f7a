/*
 * Binds HifiArtistFragment's grid view and refresh layout from an inflated view and clears them
 * again. The constructor finds each required view by id and assigns it to the fragment field.
 * unbind clears target first, so a second call throws.
 */
package com.quavador.companionapp.module.home.hifi;

import android.view.View;
import android.widget.GridView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavador.companionapp.module.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HifiArtistFragment_ViewBinding implements Unbinder {
  public HifiArtistFragment target;

  @UiThread
  public HifiArtistFragment_ViewBinding(HifiArtistFragment target, View source) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HifiArtistFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.refreshLayout = null;
  }
}

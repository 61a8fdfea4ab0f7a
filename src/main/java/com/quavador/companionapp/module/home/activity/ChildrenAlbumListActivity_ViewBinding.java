/*
 * Binds ChildrenAlbumListActivity's refreshLayout view to its mRefreshLayout field when
 * constructed, and clears that field on unbind. Each instance can be unbound only once.
 */
package com.quavador.companionapp.module.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavador.companionapp.module.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChildrenAlbumListActivity_ViewBinding implements Unbinder {
  public ChildrenAlbumListActivity target;

  @UiThread
  public ChildrenAlbumListActivity_ViewBinding(ChildrenAlbumListActivity target) {
    // Searching from the decor view requires the activity's content layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChildrenAlbumListActivity_ViewBinding(ChildrenAlbumListActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks a refreshLayout view of type SmartRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildrenAlbumListActivity target = this.target;
    // target is nulled below, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
  }
}

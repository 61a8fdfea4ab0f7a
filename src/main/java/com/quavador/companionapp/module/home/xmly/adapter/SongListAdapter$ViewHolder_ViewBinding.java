/*
 * Fills a song-list row holder's four view fields from the inflated row view and clears them again
 * on unbind. A second unbind throws, because the holder reference is null by then.
 */
package com.quavador.companionapp.module.home.xmly.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavador.companionapp.module.home.R;

public class SongListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SongListAdapter.ViewHolder target;

  @UiThread
  public SongListAdapter$ViewHolder_ViewBinding(SongListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so the row
    // layout must define all four.
    target.layout = Utils.findRequiredViewAsType(source, R.id.activity_all_sort_item_detail_item, "field 'layout'", RelativeLayout.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.activity_all_sort_item_detail_item_sort, "field 'number'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.activity_all_sort_item_detail_item_name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.activity_all_sort_item_detail_item_singer, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SongListAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that a repeat call fails at the check above.
    this.target = null;

    target.layout = null;
    target.number = null;
    target.name = null;
    target.time = null;
  }
}

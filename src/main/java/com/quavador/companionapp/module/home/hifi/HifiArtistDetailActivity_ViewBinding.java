/*
 * Binds the activity's view fields by resource id. It also wires the back icon and the play icon
 * to backPressed and onPlayIconClick through Butter Knife's debouncing click listener, which
 * ignores rapid repeat taps. unbind reverses this: it clears the fields and detaches both
 * listeners.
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
import com.quavador.companionapp.module.home.ui.HeaderScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HifiArtistDetailActivity_ViewBinding implements Unbinder {
  public HifiArtistDetailActivity target;

  public View ivBackView;

  public View ivChildIconView;

  @UiThread
  public HifiArtistDetailActivity_ViewBinding(HifiArtistDetailActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HifiArtistDetailActivity_ViewBinding(final HifiArtistDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing from the layout or has
    // another view type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.contentNull = Utils.findRequiredViewAsType(source, R.id.content_null, "field 'contentNull'", LinearLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.home_activity_cover_bg, "field 'cover'", ImageView.class);
    target.imageTitle = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_header_singer_itemiv, "field 'imageTitle'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_headerscrollview, "field 'scrollView'", HeaderScrollView.class);
    target.albumLayout = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_ll_bj, "field 'albumLayout'", LinearLayout.class);
    target.albumTitle = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_header_singer_item_tv1, "field 'albumTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'titleLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The clickable views are found once, cast into the field and also kept here, so that unbind
    // can detach their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backPressed'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.albumCount = Utils.findRequiredViewAsType(source, R.id.artist_album_count, "field 'albumCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_child_icon, "field 'ivPlay' and method 'onPlayIconClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_child_icon, "field 'ivPlay'", ImageView.class);
    ivChildIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayIconClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HifiArtistDetailActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.contentNull = null;
    target.cover = null;
    target.imageTitle = null;
    target.scrollView = null;
    target.albumLayout = null;
    target.albumTitle = null;
    target.titleLayout = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.refreshLayout = null;
    target.albumCount = null;
    target.ivPlay = null;

    // Detaching the listeners drops their references to the activity held through the final
    // target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivChildIconView.setOnClickListener(null);
    ivChildIconView = null;
  }
}

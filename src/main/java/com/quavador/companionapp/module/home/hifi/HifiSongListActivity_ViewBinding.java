/*
 * Connects HifiSongListActivity to its layout. It looks up each view by id and stores it in the
 * matching activity field, and wires the back, play-icon and play-all views to backPressed,
 * onPlayIconClick and playAllPressed. unbind reverses this: it nulls the fields, detaches the
 * three click listeners and clears the target, so a second unbind throws.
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

public class HifiSongListActivity_ViewBinding implements Unbinder {
  private HifiSongListActivity target;

  private View ivBackView;

  private View ivPlayView;

  private View playAllView;

  @UiThread
  public HifiSongListActivity_ViewBinding(HifiSongListActivity target) {
    // With no explicit root, views are searched from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HifiSongListActivity_ViewBinding(final HifiSongListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class; the quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.musicCountTv = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_nomal_musiccount, "field 'musicCountTv'", TextView.class);
    target.contentNull = Utils.findRequiredViewAsType(source, R.id.content_null, "field 'contentNull'", LinearLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.home_activity_cover_bg, "field 'cover'", ImageView.class);
    target.imageTitle = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_header_singer_itemiv, "field 'imageTitle'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_headerscrollview, "field 'scrollView'", HeaderScrollView.class);
    target.albumTitle = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_header_singer_item_tv1, "field 'albumTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'titleLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backPressed'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap on back calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // ivPlay is both a field and a click target; its view is kept in ivPlayView so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_child_icon, "field 'ivPlay' and method 'onPlayIconClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_child_icon, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayIconClick();
      }
    });
    // The play-all view has no field in the activity; it is held only in playAllView so its
    // listener can be detached later.
    view = Utils.findRequiredView(source, R.id.home_activity_album_detail_nomal_playall, "method 'playAllPressed'");
    playAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAllPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HifiSongListActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.musicCountTv = null;
    target.contentNull = null;
    target.cover = null;
    target.imageTitle = null;
    target.scrollView = null;
    target.albumTitle = null;
    target.titleLayout = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.refreshLayout = null;
    target.ivPlay = null;

    // Removing the listeners drops the anonymous classes, which each hold the activity as target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    playAllView.setOnClickListener(null);
    playAllView = null;
  }
}

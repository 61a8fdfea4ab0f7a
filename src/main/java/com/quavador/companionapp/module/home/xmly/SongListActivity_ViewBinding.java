/*
 * Looks up the song list screen's views by id and stores them in the activity's fields. It then
 * attaches debounced click handlers to the back icon, the play icon and the play-all control, each
 * calling the matching activity method. The two-argument constructor does all of this work, and
 * unbind reverses it by clearing every field it set and detaching the three listeners. A binder
 * can be unbound only once: after the first call its activity reference is null, and a second call
 * throws.
 */
package com.quavador.companionapp.module.home.xmly;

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

public class SongListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  public SongListActivity activity;

  /**
   * These three views are kept only so that unbind can remove their click listeners.
   */
  public View backButton;

  public View playIconButton;

  public View playAllButton;

  @UiThread
  public SongListActivity_ViewBinding(SongListActivity activity) {
    // Uses the window's decor view as the search root, so any id in the activity's whole layout
    // can be found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SongListActivity_ViewBinding(final SongListActivity activity, View source) {
    this.activity = activity;

    View view;
    // Each required lookup throws if the id is absent under source or the view has another type;
    // the quoted text names the field in that error.
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    activity.musicCountTv = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_nomal_musiccount, "field 'musicCountTv'", TextView.class);
    activity.contentNull = Utils.findRequiredViewAsType(source, R.id.content_null, "field 'contentNull'", LinearLayout.class);
    activity.cover = Utils.findRequiredViewAsType(source, R.id.home_activity_cover_bg, "field 'cover'", ImageView.class);
    activity.imageTitle = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_header_singer_itemiv, "field 'imageTitle'", ImageView.class);
    activity.scrollView = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_headerscrollview, "field 'scrollView'", HeaderScrollView.class);
    activity.albumTitle = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_header_singer_item_tv1, "field 'albumTitle'", TextView.class);
    activity.titleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'titleLayout'", RelativeLayout.class);
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back icon is looked up once and used twice: it is cast into the ivBack field and also
    // given the click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backPressed'");
    activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backButton = view;
    // The debouncing listener collapses rapid repeated taps, so backPressed runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.backPressed();
      }
    });
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_child_icon, "field 'ivPlay' and method 'onPlayIconClick'");
    activity.ivPlay = Utils.castView(view, R.id.iv_child_icon, "field 'ivPlay'", ImageView.class);
    playIconButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onPlayIconClick();
      }
    });
    // The play-all view gets only a handler; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.home_activity_album_detail_nomal_playall, "method 'playAllPressed'");
    playAllButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.playAllPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SongListActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling this first makes any later unbind call fail at the check above.
    this.activity = null;

    activity.recyclerView = null;
    activity.musicCountTv = null;
    activity.contentNull = null;
    activity.cover = null;
    activity.imageTitle = null;
    activity.scrollView = null;
    activity.albumTitle = null;
    activity.titleLayout = null;
    activity.tvTitle = null;
    activity.ivBack = null;
    activity.refreshLayout = null;
    activity.ivPlay = null;

    // Removing the listeners stops the anonymous handlers, which capture the activity, from
    // keeping it reachable through the views.
    backButton.setOnClickListener(null);
    backButton = null;
    playIconButton.setOnClickListener(null);
    playIconButton = null;
    playAllButton.setOnClickListener(null);
    playAllButton = null;
  }
}

/*
 * Connects MusicActivity's views to its fields and click methods, and undoes that in unbind. The
 * constructor looks up each required view in the source view and stores it on the activity. For
 * clickable views it installs a debouncing listener that calls back into the activity. unbind
 * clears the activity's fields and removes those listeners.
 */
package com.quavador.companionapp.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.quavador.companionapp.module.commonui.CommonTitle;
import com.quavador.companionapp.module.commonui.NoScrollViewPager;
import com.quavador.companionapp.module.home.R;

/**
 * Binds MusicActivity's views and sends the title, arrow, back and music clicks to its methods.
 */
public class MusicActivity_ViewBinding implements Unbinder {
  public MusicActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners; back and music have no
   * activity field, so these are their only references.
   */
  public View titleView;

  public View arrowView;

  public View backView;

  public View musicView;

  @UiThread
  public MusicActivity_ViewBinding(MusicActivity target) {
    // With no source given, the window's decor view is searched, so the layout must already be set
    // on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicActivity_ViewBinding(final MusicActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception whose message includes the quoted description
    // when the id is missing or the view has another type.
    target.mHomeHeaderImageView = Utils.findRequiredViewAsType(source, R.id.home_header_image_view, "field 'mHomeHeaderImageView'", ImageView.class);
    target.mHomeHeaderPager = Utils.findRequiredViewAsType(source, R.id.home_header_pager, "field 'mHomeHeaderPager'", NoScrollViewPager.class);
    target.mHomeHeaderGrayDot = Utils.findRequiredViewAsType(source, R.id.home_header_gray_dot, "field 'mHomeHeaderGrayDot'", LinearLayout.class);
    target.mHomeHeaderwhiteDot = Utils.findRequiredViewAsType(source, R.id.home_header_white_dot, "field 'mHomeHeaderwhiteDot'", ImageView.class);
    target.mHomeContentPager = Utils.findRequiredViewAsType(source, R.id.home_content_pager, "field 'mHomeContentPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'clickTitle'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle();
      }
    });
    // The arrow shares the title's click method, so tapping either one calls clickTitle.
    view = Utils.findRequiredView(source, R.id.arrow, "field 'arrow' and method 'clickTitle'");
    target.arrow = Utils.castView(view, R.id.arrow, "field 'arrow'", ImageView.class);
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle();
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitle.class);
    // back is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.music, "method 'clickMusic'");
    musicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMusic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the activity's references to the bound views.
    target.mHomeHeaderImageView = null;
    target.mHomeHeaderPager = null;
    target.mHomeHeaderGrayDot = null;
    target.mHomeHeaderwhiteDot = null;
    target.mHomeContentPager = null;
    target.mTabLayout = null;
    target.title = null;
    target.arrow = null;
    target.titleBar = null;

    // Removing the listeners drops the reference to the activity that each listener captured.
    titleView.setOnClickListener(null);
    titleView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
    backView.setOnClickListener(null);
    backView = null;
    musicView.setOnClickListener(null);
    musicView = null;
  }
}

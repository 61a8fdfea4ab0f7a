/*
 * Binds HomeFragment's tabLayout, viewPager and menu fields from the given root view and sends
 * debounced clicks on the menu view to clickMenu. The menu view is looked up once, cast into the
 * field and also kept as menuView so unbind can remove its listener. unbind nulls all three fields
 * and the target, so a second call throws.
 */
package com.quavador.xtsmart.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.tuya.smart.config.mesh.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  public View menuView;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, 2131363818, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // A single lookup serves both the field and the click handler, which is why the error text
    // names both if the view is missing.
    view = Utils.findRequiredView(source, 2131363165, "field 'menu' and method 'clickMenu'");
    target.menu = Utils.castView(view, 2131363165, "field 'menu'", ImageView.class);
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.menu = null;

    // Clearing the listener stops clicks on a detached view from reaching the fragment after
    // unbinding.
    menuView.setOnClickListener(null);
    menuView = null;
  }
}

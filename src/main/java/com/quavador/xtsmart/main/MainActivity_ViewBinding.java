/*
 * Connects MainActivity's title text, title bar and arrow fields to its layout, and sends clicks
 * on the add and home views to add and clickHome. The two clickable views have no field on the
 * target, so they are kept here only for unbind. unbind nulls the target's fields and detaches
 * both listeners, and throws IllegalStateException if it is called twice.
 */
package com.quavador.xtsmart.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuya.api.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View viewAdd;

  public View viewHomeClick;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.homeTv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'homeTv'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    // The error text names only the method, because this view is not stored on the target; it
    // appears if the id is missing.
    view = Utils.findRequiredView(source, R.id.add, "method 'add'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_click, "method 'clickHome'");
    viewHomeClick = view;
    // Debounced like the add button, so a quick double tap calls clickHome once and opens one
    // popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A repeated unbind is detected by the target already being null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeTv = null;
    target.titleLayout = null;
    target.arrow = null;

    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewHomeClick.setOnClickListener(null);
    viewHomeClick = null;
  }
}

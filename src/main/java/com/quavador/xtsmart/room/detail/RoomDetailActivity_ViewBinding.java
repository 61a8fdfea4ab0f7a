/*
 * Binds a RoomDetailActivity's views to its fields and click handlers, and releases them again.
 * The constructor finds the name text view and the two recycler views in the source view, failing
 * if any is missing. It then wires three views to rename, cancel and save through debouncing click
 * listeners, keeping each clickable view in a field. unbind reverses all of this and may run only
 * once.
 */
package com.quavador.xtsmart.room.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tuya.ota.R;

public class RoomDetailActivity_ViewBinding implements Unbinder {
  public RoomDetailActivity target;

  public View view2131362913;

  public View view2131361980;

  public View view2131364251;

  @UiThread
  public RoomDetailActivity_ViewBinding(RoomDetailActivity target) {
    // With no explicit source, every lookup runs against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomDetailActivity_ViewBinding(final RoomDetailActivity target, View source) {
    this.target = target;

    View view;
    target.nameTv = Utils.findRequiredViewAsType(source, 2131363247, "field 'nameTv'", TextView.class);
    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131362913, "method 'rename'");
    // The clicked view is kept so unbind can detach its listener later.
    view2131362913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rename();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    view2131361980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'save'");
    view2131364251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomDetailActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call fails here
    // instead of reaching the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTv = null;
    target.rv1 = null;
    target.rv2 = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture target.
    view2131362913.setOnClickListener(null);
    view2131362913 = null;
    view2131361980.setOnClickListener(null);
    view2131361980 = null;
    view2131364251.setOnClickListener(null);
    view2131364251 = null;
  }
}

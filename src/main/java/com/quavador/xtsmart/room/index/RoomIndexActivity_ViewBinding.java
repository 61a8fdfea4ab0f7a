/*
 * Connects a RoomIndexActivity to its views: it finds the drag recycler view, the edit image and
 * the save text, requiring each to exist. It then hooks the edit image, save text and cancel view
 * to edit, save and back through debouncing click listeners. The edit image and save text serve as
 * both field and click target, so each is looked up once and cast to its type. unbind clears the
 * three fields, detaches the three listeners and may run only once.
 */
package com.quavador.xtsmart.room.index;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.cyan.dragrecyclerview.DragRecyclerView;

import com.tuya.ota.R;

public class RoomIndexActivity_ViewBinding implements Unbinder {
  public RoomIndexActivity target;

  public View view2131363460;

  public View view2131364251;

  public View view2131361980;

  @UiThread
  public RoomIndexActivity_ViewBinding(RoomIndexActivity target) {
    // With no explicit source, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomIndexActivity_ViewBinding(final RoomIndexActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", DragRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.edit_image, "field 'editImage' and method 'edit'");
    // castView checks the found view against ImageView and names the field in the error if the
    // type differs.
    target.editImage = Utils.castView(view, R.id.edit_image, "field 'editImage'", ImageView.class);
    view2131363460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'saveTxt' and method 'save'");
    target.saveTxt = Utils.castView(view, R.id.tv_right, "field 'saveTxt'", TextView.class);
    view2131364251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'back'");
    view2131361980 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomIndexActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.editImage = null;
    target.saveTxt = null;

    // Detaching each listener drops the anonymous listener's hold on target before the view
    // reference is cleared.
    view2131363460.setOnClickListener(null);
    view2131363460 = null;
    view2131364251.setOnClickListener(null);
    view2131364251 = null;
    view2131361980.setOnClickListener(null);
    view2131361980 = null;
  }
}

/*
 * Binds FamilyIndexActivity's rv field to its view by id. It also sends clicks on the back view to
 * target.back() through a DebouncingOnClickListener. unbind reverses both steps and drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.quavador.xtsmart.family.index;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FamilyIndexActivity_ViewBinding implements Unbinder {
  public FamilyIndexActivity target;

  public View backView;

  @UiThread
  public FamilyIndexActivity_ViewBinding(FamilyIndexActivity target) {
    // The one-argument form binds against the activity window's decor view, so the whole window
    // layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyIndexActivity_ViewBinding(final FamilyIndexActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, 2131362410, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, 2131361980, "method 'back'");
    backView = view;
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
    FamilyIndexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields is what makes the check above fail on a repeat
    // call.
    this.target = null;

    target.rv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Looks up the single text field of a QuickSampleRightAdapter.ViewHolder from its item view, and
 * unbind() clears it. The lookup throws if the id is missing or is not a TextView, and unbind()
 * may run once per binding.
 */
package com.quavador.xtsmart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QuickSampleRightAdapter$ViewHolder_ViewBinding implements Unbinder {
  public QuickSampleRightAdapter.ViewHolder target;

  @UiThread
  public QuickSampleRightAdapter$ViewHolder_ViewBinding(QuickSampleRightAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvSampleRight = Utils.findRequiredViewAsType(source, 2131364240, "field 'tvSampleRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuickSampleRightAdapter.ViewHolder target = this.target;
    // Throws on a second call, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSampleRight = null;
  }
}

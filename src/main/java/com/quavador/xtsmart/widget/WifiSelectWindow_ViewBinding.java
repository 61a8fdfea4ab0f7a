/*
 * Connects a WifiSelectWindow to its inflated view: the constructor finds the title text view and
 * the list view under the given root and stores them in the window's fields, and unbind clears
 * both fields again.
 */
package com.quavador.xtsmart.widget;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WifiSelectWindow_ViewBinding implements Unbinder {
  public WifiSelectWindow target;

  @UiThread
  public WifiSelectWindow_ViewBinding(WifiSelectWindow target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, com.tuya.api.R.id.listview, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiSelectWindow target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mListView = null;
  }
}

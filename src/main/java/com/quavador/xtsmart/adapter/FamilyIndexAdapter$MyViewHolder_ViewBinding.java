/*
 * Connects the FamilyIndexAdapter.MyViewHolder fields to the views of an inflated row. The
 * constructor resolves each view by id under source, with the ids drawn from two different
 * generated R classes. Butter Knife's required lookups throw when a view is missing or of the
 * wrong type. unbind drops the holder reference and nulls each field, and calling it again throws
 * because the reference is already null.
 */
package com.quavador.xtsmart.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tuya.ota.R;

public class FamilyIndexAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public FamilyIndexAdapter.MyViewHolder holder;

  @UiThread
  public FamilyIndexAdapter$MyViewHolder_ViewBinding(FamilyIndexAdapter.MyViewHolder holder,
      View source) {
    this.holder = holder;

    holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    holder.layout = Utils.findRequiredView(source, R.id.layout, "field 'layout'");
    holder.familyLayout = Utils.findRequiredViewAsType(source, R.id.family_layout, "field 'familyLayout'", RelativeLayout.class);
    holder.add = Utils.findRequiredView(source, com.tuya.api.R.id.add, "field 'add'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyIndexAdapter.MyViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.name = null;
    holder.layout = null;
    holder.familyLayout = null;
    holder.add = null;
  }
}

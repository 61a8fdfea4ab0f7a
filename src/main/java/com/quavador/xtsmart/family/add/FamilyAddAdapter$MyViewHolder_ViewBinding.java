/*
 * Butter Knife binding that fills the seven view fields of a FamilyAddAdapter row holder from its
 * item view and nulls them again on unbind. It registers no listeners; the adapter attaches click,
 * text and checkbox listeners itself when it binds each row. The holder creates this binding
 * through ButterKnife.bind in its constructor.
 */
package com.quavador.xtsmart.family.add;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavador.xtsmart.R;

public class FamilyAddAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public FamilyAddAdapter.MyViewHolder target;

    @UiThread
    public FamilyAddAdapter$MyViewHolder_ViewBinding(FamilyAddAdapter.MyViewHolder target, View source) {
        this.target = target;

        // The row layout must contain all seven ids, because every row holder switches between the
        // name, room and add sections of the same layout.
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        target.layout1 = Utils.findRequiredView(source, R.id.layout1, "field 'layout1'");
        target.layout2 = Utils.findRequiredView(source, R.id.layout2, "field 'layout2'");
        target.layout3 = Utils.findRequiredView(source, R.id.layout3, "field 'layout3'");
        target.add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'add'", TextView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FamilyAddAdapter.MyViewHolder target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et = null;
        target.layout1 = null;
        target.layout2 = null;
        target.layout3 = null;
        target.add = null;
        target.tv = null;
        target.cb = null;
    }
}

/*
 * Assigns the fragment's device grid and empty-state view from its inflated layout. `unbind` sets
 * both fields back to null.
 */
package com.quavador.xtsmart.smart.device;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tuya.smart.config.mesh.R;

public class DeviceChooseFragment_ViewBinding implements Unbinder {

    public DeviceChooseFragment target;

    @UiThread
    public DeviceChooseFragment_ViewBinding(DeviceChooseFragment target, View source) {
        this.target = target;

        // Required lookups throw if either id is missing from the layout.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'recyclerView'", RecyclerView.class);
        target.noDeviceLayout = Utils.findRequiredView(source, R.id.noDeviceLayout, "field 'noDeviceLayout'");
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceChooseFragment target = this.target;
        // Calling `unbind` twice fails here, because the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.noDeviceLayout = null;
    }
}

/*
 * Turns a binder into a PolylineDelegate, returning null for a null binder and the in-process
 * object when one matches the descriptor.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class PolylineDelegateStub extends BinderStub implements PolylineDelegate {
    public static PolylineDelegate asPolylineDelegate(IBinder binder) {
        if(binder == null) {
            return null;
        } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
            // A binder from another process has no local interface, so calls go through the proxy
            // instead.
            return (PolylineDelegate)(local instanceof PolylineDelegate?(PolylineDelegate)local:new PolylineDelegateProxy(binder));
        }
    }

    protected PolylineDelegateStub() {
        super(null);
    }
}

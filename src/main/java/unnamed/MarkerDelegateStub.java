/*
 * Turns a binder into a MarkerDelegate: a null binder gives null, a matching in-process object is
 * returned directly, and any other binder is wrapped in a proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MarkerDelegateStub extends BinderStub implements MarkerDelegate {
    public static MarkerDelegate asMarkerDelegate(IBinder binder) {
        if(binder == null) {
            return null;
        } else {
            IInterface local = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IMarkerDelegate");
            return (MarkerDelegate)(local instanceof MarkerDelegate?(MarkerDelegate)local:new MarkerDelegateProxy(binder));
        }
    }

    protected MarkerDelegateStub() {
        super(null);
    }
}

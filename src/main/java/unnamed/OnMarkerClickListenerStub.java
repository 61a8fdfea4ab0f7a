/*
 * Handles remote marker-click calls. Code 1 reads a binder, wraps it as a MarkerDelegate and
 * passes it to onMarkerClick. It then writes the no-exception header and the boolean result to the
 * reply, in that order. Any other code returns false as unhandled.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnMarkerClickListenerStub extends BinderStub implements OnMarkerClickListener {
    public OnMarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    public final boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        boolean retVal = onMarkerClick(MarkerDelegateStub.asMarkerDelegate(data.readStrongBinder()));
        reply.writeNoException();
        ParcelUtil2.writeBoolean(reply, retVal);
        return true;
    }

    @Override
    public abstract boolean onMarkerClick(MarkerDelegate marker) throws RemoteException;
}

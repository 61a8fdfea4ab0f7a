/*
 * Dispatches Binder transaction code 1 to onInfoWindowClick, unwrapping the marker binder from the
 * incoming parcel; subclasses supply the handler.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class InfoWindowClickStub extends BinderStub implements OnInfoWindowClickListener {
    public InfoWindowClickStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }

    @Override
    public final boolean onCustomTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Other codes return false, marking them unhandled.
        if (i != 1) {
            return false;
        }
        onInfoWindowClick(MarkerDelegateStub.asMarkerDelegate(parcel.readStrongBinder()));
        // Writes the no-exception header into the reply.
        parcel2.writeNoException();
        return true;
    }

    @Override
    public abstract void onInfoWindowClick(MarkerHandle iMarkerDelegate) throws RemoteException;
}

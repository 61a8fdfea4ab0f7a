/*
 * Receives the map-loaded callback over a Binder under the IOnMapLoadedCallback interface name and
 * forwards it to the subclass's onMapLoaded.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class OnMapLoadedCallbackStub extends BinderStub implements OnMapLoadedListener {
    public OnMapLoadedCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapLoadedCallback");
    }

    @Override
    public final boolean onCustomTransact(int code, Parcel parcel, Parcel parcel2, int flags) throws RemoteException {
        // Only transaction code 1 is handled; any other code returns false, leaving that
        // transaction unhandled.
        if (code != 1) {
            return false;
        }
        onMapLoaded();
        parcel2.writeNoException();
        return true;
    }

    @Override
    public abstract void onMapLoaded() throws RemoteException;
}

/*
 * Receives camera-move-started calls over Binder under the maps listener interface name, and hands
 * each one to the subclass's onCameraMoveStarted.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class CameraMoveStartedListenerStub extends BinderStub implements CameraMoveListener {
    public CameraMoveStartedListenerStub() {
        super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    }

    @Override
    public final boolean onCustomTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // Only transaction code 1 is handled. Any other code returns false without reading the
        // parcel.
        if (i != 1) {
            return false;
        }
        onCameraMoveStarted(parcel.readInt());
        parcel2.writeNoException();
        return true;
    }

    @Override
    public abstract void onCameraMoveStarted(int i) throws RemoteException;
}

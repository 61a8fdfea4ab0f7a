/*
 * A Binder that attaches itself as the local interface for the descriptor given at construction
 * and returns itself from asBinder. Transaction codes above 16777215 go to the platform Binder
 * handling. Lower codes must carry the matching interface token and then fall to dispatchTransact,
 * which here returns false, so they report unhandled.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceBinderStub extends Binder implements IInterface {
    private static RemoteService serviceHelper;

    public boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    public InterfaceBinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = false;
        if (code > 16777215) {
            handled = super.onTransact(code, data, reply, flags);
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        if (handled || dispatchTransact(code, data, reply, flags)) {
            return true;
        }
        return false;
    }
}

/*
 * Binder that registers itself as the local interface under the given descriptor, and routes
 * transactions Binder does not handle to an overridable hook that handles nothing by default.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {
    public BinderStub(String IDNAME) {
        attachInterface(this, IDNAME);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean realTransact = false;
        // Codes above the user range go to Binder's own handling; user codes must carry a matching
        // interface token, which enforceInterface checks before the hook runs.
        if (code > LAST_CALL_TRANSACTION) {
            realTransact = super.onTransact(code, data, reply, flags);
        } else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        if (realTransact) {
            return true;
        }

        return onCustomTransact(code, data, reply,flags);
    }

    public boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return false;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}

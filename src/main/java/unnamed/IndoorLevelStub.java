/*
 * Binder-side base for an indoor level delegate: concrete subclasses implement the abstract
 * queries, while asInterface turns an IBinder into a delegate callers can use in either the same
 * or another process.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public abstract class IndoorLevelStub extends BinderStub implements IndoorLevelDelegate {
    public static IndoorLevelDelegate asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        // Looks up a local implementation registered under this interface descriptor; in the same
        // process Binder returns the object itself, so calls skip marshalling.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorLevelDelegate");
        if (queryLocalInterface instanceof IndoorLevelDelegate) {
            return (IndoorLevelDelegate) queryLocalInterface;
        }
        // Otherwise the binder is remote and is wrapped in IndoorLevelProxy.
        return new IndoorLevelProxy(iBinder);
    }

    @Override
    public abstract void activate() throws RemoteException;

    @Override
    public abstract String getName() throws RemoteException;

    @Override
    public abstract String getShortName() throws RemoteException;

    @Override
    public abstract boolean isSameDelegate(IndoorLevelDelegate indoorLevelDelegate) throws RemoteException;

    @Override
    public abstract int getHashCode() throws RemoteException;

    protected IndoorLevelStub() {
        super(null);
    }
}

/*
 * Binder-side base for the indoor building delegate, where subclasses implement the abstract level
 * and building queries. asInterface turns a raw IBinder into an IIndoorBuildingDelegate. When the
 * binder lives in the same process, its local object is returned. Otherwise calls go through an
 * IndoorBuildingDelegateProxy that wraps the binder. A null binder yields null.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public abstract class IndoorBuildingStub extends BinderStub implements IIndoorBuildingDelegate {

    public static IIndoorBuildingDelegate asInterface(IBinder delegate) {
        if (delegate == null) {
            return null;
        } else {
            // The descriptor must match the one the local stub attached, or queryLocalInterface
            // gives no usable local object and a proxy is built instead.
            IInterface localInterface = delegate.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
            return (IIndoorBuildingDelegate) (localInterface instanceof IIndoorBuildingDelegate ? (IIndoorBuildingDelegate) localInterface : new IndoorBuildingDelegateProxy(delegate));
        }
    }

    @Override
    public abstract int getActiveLevelIndex() throws RemoteException;

    @Override
    public abstract int getDefaultLevelIndex() throws RemoteException;

    @Override
    public abstract List<IBinder> getLevels() throws RemoteException;

    @Override
    public abstract boolean isUnderground() throws RemoteException;

    @Override
    public abstract boolean isSameBuilding(IIndoorBuildingDelegate iIndoorBuildingDelegate) throws RemoteException;

    @Override
    public abstract int getLevelCount() throws RemoteException;

    protected IndoorBuildingStub() {
        super(null);
    }
}

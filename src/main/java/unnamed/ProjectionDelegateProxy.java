/*
 * Client-side Binder proxy for the remote map projection delegate. Each method gets a request
 * parcel from RemoteProxyBase and writes its argument. It then transacts with a fixed code (1 for
 * fromScreenLocation, 2 for toScreenLocation, 3 for getVisibleRegion) and reads the result from
 * the reply before recycling the reply parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

public final class ProjectionDelegateProxy extends RemoteProxyBase implements ProjectionDelegate {
    public ProjectionDelegateProxy(IBinder iBinder) {
        // The descriptor must match the interface token the remote side checks, or its
        // transactions are rejected.
        super(iBinder, "com.google.android.gms.maps.internal.IProjectionDelegate");
    }

    @Override // unnamed.ProjectionDelegate
    public final LatLng fromScreenLocation(ObjectWrapper wrapper) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtil2.writeStrongInterface(obtainRequestParcel, wrapper);
        // Code 1 must match the remote dispatch for screen-to-map conversion; the reply holds a
        // LatLng parcelable.
        Parcel transactForReply = transactForReply(1, obtainRequestParcel);
        LatLng latLng = ParcelUtil2.createParcelable(transactForReply, LatLng.CREATOR);
        transactForReply.recycle();
        return latLng;
    }

    @Override // unnamed.ProjectionDelegate
    public final VisibleRegion getVisibleRegion() throws RemoteException {
        // There are no arguments, so the request carries only what obtainRequestParcel writes.
        Parcel transactForReply = transactForReply(3, obtainRequestParcel());
        VisibleRegion visibleRegion = ParcelUtil2.createParcelable(transactForReply, VisibleRegion.CREATOR);
        transactForReply.recycle();
        return visibleRegion;
    }

    @Override // unnamed.ProjectionDelegate
    public final ObjectWrapper toScreenLocation(LatLng latLng) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtil2.writeParcelable(obtainRequestParcel, latLng);
        Parcel transactForReply = transactForReply(2, obtainRequestParcel);
        // The reply carries a binder, which is turned back into an ObjectWrapper interface.
        ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return asInterface;
    }
}

/*
 * Client-side binder proxy for the loader interface whose descriptor is passed to the parent
 * constructor. Each method gets a request parcel from obtainRequestParcel, writes its arguments,
 * and sends them with a fixed transaction code. It then reads one value from the reply and
 * recycles the reply. Parcels are positional, so the write order (wrapper, string, then int or
 * boolean) must match what the remote side reads. A RemoteException from the transaction reaches
 * the caller unchanged.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DynamiteLoaderProxy extends RemoteProxyParent implements RemoteLoaderService {
    public DynamiteLoaderProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    /**
     * Sends code 2; the reply carries a strong binder, which the stub's asInterface turns back
     * into an ObjectWrapper.
     */
    @Override
    public final ObjectWrapper loadModuleWithVersion(ObjectWrapper objectWrapper, String str, int i) throws RemoteException {
        Parcel request = obtainRequestParcel();
        ParcelUtil.writeObjectWrapper(request, objectWrapper);
        request.writeString(str);
        request.writeInt(i);
        Parcel transactForReply = transactForReply(2, request);
        ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return asInterface;
    }

    @Override
    public final int getSourceVersion() throws RemoteException {
        // Code 6 carries no arguments beyond what obtainRequestParcel writes; the result is the
        // single int in the reply.
        Parcel transactForReply = transactForReply(6, obtainRequestParcel());
        int readInt = transactForReply.readInt();
        transactForReply.recycle();
        return readInt;
    }

    @Override
    public final ObjectWrapper loadRemoteModule(ObjectWrapper objectWrapper, String str, int i) throws RemoteException {
        Parcel request = obtainRequestParcel();
        ParcelUtil.writeObjectWrapper(request, objectWrapper);
        request.writeString(str);
        request.writeInt(i);
        // Same request layout as loadModuleWithVersion, but sent with code 4.
        Parcel transactForReply = transactForReply(4, request);
        ObjectWrapper asInterface = ObjectWrapper.Stub.asInterface(transactForReply.readStrongBinder());
        transactForReply.recycle();
        return asInterface;
    }

    @Override
    public final int getVersionWithFallback(ObjectWrapper objectWrapper, String str, boolean z) throws RemoteException {
        Parcel request = obtainRequestParcel();
        ParcelUtil.writeObjectWrapper(request, objectWrapper);
        request.writeString(str);
        // The flag goes through ParcelUtil.writeBoolean rather than a raw int, so the remote
        // reader must use the matching encoding.
        ParcelUtil.writeBoolean(request, z);
        Parcel transactForReply = transactForReply(3, request);
        int readInt = transactForReply.readInt();
        transactForReply.recycle();
        return readInt;
    }

    @Override
    public final int getRemoteVersion(ObjectWrapper objectWrapper, String str, boolean z) throws RemoteException {
        Parcel request = obtainRequestParcel();
        ParcelUtil.writeObjectWrapper(request, objectWrapper);
        request.writeString(str);
        ParcelUtil.writeBoolean(request, z);
        // Same request shape as getVersionWithFallback, sent with code 5 instead of 3.
        Parcel transactForReply = transactForReply(5, request);
        int readInt = transactForReply.readInt();
        transactForReply.recycle();
        return readInt;
    }
}

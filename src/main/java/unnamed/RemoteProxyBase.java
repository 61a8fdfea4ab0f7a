package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base proxy for a remote binder interface: writes the interface token into request parcels and
 * runs transactions against the wrapped binder.
 */
public class RemoteProxyBase implements IInterface {

    public final IBinder binder;
    public final String interfaceDescriptor;

    public RemoteProxyBase(IBinder binder, String interfaceDescriptor) {
        this.binder = binder;
        this.interfaceDescriptor = interfaceDescriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /**
     * Create a new request parcel pre-populated with the interface descriptor token.
     *
     * @return New {@link Parcel} suitable for use with {@link #transactForReply(int, Parcel)}
     *     and {@link #transactVoid(int, Parcel)}
     */
    public final Parcel obtainRequestParcel() {
        final Parcel parcel = Parcel.obtain();
        // The token must come before any arguments, because the receiving side checks it first.
        parcel.writeInterfaceToken(interfaceDescriptor);
        return parcel;
    }

    /**
     * Execute a transaction with a response. Ensure errors are handled then recycle the provided
     * data parcel. Returns a response parcel to be parsed and recycled by the caller.
     *
     * @param txnId the transaction id
     * @param data the parcel to recycle after executing the remote binder transaction
     * @return The response parcel
     * @throws RemoteException If the remote call fails or the remote handler throws an
     *     exception of some kind
     */
    public final Parcel transactForReply(int txnId, Parcel data) throws RemoteException {
        final Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make this a blocking two-way call.
            binder.transact(txnId, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply before the caller reads
            // results.
            reply.readException();
        } catch (RuntimeException ex) {
            reply.recycle();
            throw ex;
        } finally {
            // The request parcel is recycled on every path, so callers must not use it after this
            // call.
            data.recycle();
        }
        return reply;
    }

    /**
     * Execute a transaction without a response. Ensure errors are handled then recycle the provided
     * data and reply parcels.
     *
     * @param txnId the transaction id
     * @param data the parcel to recycle after executing the remote binder transaction
     * @throws RemoteException If the remote call fails or the remote handler throws an
     *     exception of some kind
     */
    public final void transactVoid(int txnId, Parcel data) throws RemoteException {
        final Parcel reply = Parcel.obtain();
        try {
            binder.transact(txnId, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            // Nothing is returned, so both parcels are recycled whether or not the call throws.
            reply.recycle();
        }
    }
}

/*
 * Binder interface that delivers a RemoteResult to the other side of an IPC link.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteResultCallback extends IInterface {
    void onResult(RemoteResult result) throws RemoteException;
}

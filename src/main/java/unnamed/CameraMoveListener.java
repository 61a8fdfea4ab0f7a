/*
 * Binder interface that delivers a camera-move-started event carrying one int.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface CameraMoveListener extends IInterface {
    void onCameraMoveStarted(int i) throws RemoteException;
}

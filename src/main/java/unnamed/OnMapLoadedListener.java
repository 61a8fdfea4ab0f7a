package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface definition for a callback to be invoked when a map is loaded.
 */
public interface OnMapLoadedListener extends IInterface {

    /**
     * Called when the map has loaded.
     */
    void onMapLoaded() throws RemoteException;
}

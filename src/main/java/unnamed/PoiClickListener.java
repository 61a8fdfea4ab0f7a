/*
 * Binder interface whose single callback reports a tapped point of interest and may throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.PointOfInterest;

public interface PoiClickListener extends IInterface {
    void onPointOfInterestClick(PointOfInterest pointOfInterest) throws RemoteException;
}

/*
 * Wraps a map projection delegate to convert between screen points and coordinates and to fetch
 * the visible region, rethrowing each RemoteException from the delegate as an unchecked
 * RuntimeRemoteException.
 */
package unnamed;

import android.graphics.Point;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.maps.model.VisibleRegion;

public final class MapProjection {

	public final ProjectionDelegate delegate;

	public MapProjection(ProjectionDelegate delegate) {
		this.delegate = delegate;
	}
	
	public final LatLng fromScreenLocation(Point point) {
	    try {
	        // The point is wrapped with ObjectWrapper before it goes to the delegate, and
	        // toScreenLocation unwraps the returned object back into a Point.
	        return this.delegate.fromScreenLocation(ObjectWrapper.wrap(point));
	    } catch (RemoteException e) {
	        throw new RuntimeRemoteException(e);
	    }
	}
	
	public final VisibleRegion getVisibleRegion() {
	    try {
	        return this.delegate.getVisibleRegion();
	    } catch (RemoteException e) {
	        throw new RuntimeRemoteException(e);
	    }
	}

	public final Point toScreenLocation(LatLng latLng) {
	    try {
	        return (Point) ObjectWrapper.unwrap(this.delegate.toScreenLocation(latLng));
	    } catch (RemoteException e) {
	        throw new RuntimeRemoteException(e);
	    }
	}
}

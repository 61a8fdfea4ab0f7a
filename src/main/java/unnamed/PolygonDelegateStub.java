/*
 * Abstract base for polygon delegates exposed over Binder, plus a static lookup that turns an
 * IBinder into a PolygonDelegate. asInterface prefers a local object registered under the
 * polygon-delegate descriptor and otherwise wraps the binder in a PolygonProxy. Subclasses
 * implement every getter and setter of the delegate contract, and each of them may throw
 * RemoteException.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

public abstract class PolygonDelegateStub extends BinderStub implements PolygonDelegate {

    public static PolygonDelegate asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy, so callers must check the result.
        if (iBinder == null) {
            return null;
        }
        // queryLocalInterface returns an object only when the binder lives in this process and was
        // attached under this descriptor; such an object is used directly without parcel
        // marshalling.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
        if (queryLocalInterface instanceof PolygonDelegate) {
            return (PolygonDelegate) queryLocalInterface;
        }
        // Any other binder gets a new PolygonProxy on every call, so repeated lookups do not share
        // one wrapper.
        return new PolygonProxy(iBinder);
    }

    @Override
    public abstract int getFillColor() throws RemoteException;

    /**
     * Raw List, so the element type of the holes is left to implementations, unlike getPoints
     * which returns LatLng.
     */
    @Override
    public abstract List getHoles() throws RemoteException;

    @Override
    public abstract String getId() throws RemoteException;

    @Override
    public abstract List<LatLng> getPoints() throws RemoteException;

    @Override
    public abstract int getStrokeColor() throws RemoteException;

    @Override
    public abstract int getStrokeJointType() throws RemoteException;

    @Override
    public abstract List<PatternItem> getStrokePattern() throws RemoteException;

    @Override
    public abstract float getStrokeWidth() throws RemoteException;

    @Override
    public abstract float getZIndex() throws RemoteException;

    @Override
    public abstract boolean isClickable() throws RemoteException;

    @Override
    public abstract boolean isGeodesic() throws RemoteException;

    @Override
    public abstract boolean isVisible() throws RemoteException;

    @Override
    public abstract void remove() throws RemoteException;

    /**
     * Passes null to BinderStub instead of a descriptor string, whereas InfoWindowClickStub passes
     * its interface name.
     */
    protected PolygonDelegateStub() {
        super(null);
    }

    @Override
    public abstract void setClickable(boolean clickable) throws RemoteException;

    @Override
    public abstract void setFillColor(int color) throws RemoteException;

    @Override
    public abstract void setGeodesic(boolean geodesic) throws RemoteException;

    /**
     * Takes a raw List, so nothing at compile time checks what the hole elements are.
     */
    @Override
    public abstract void setHoles(List list) throws RemoteException;

    @Override
    public abstract void setPoints(List<LatLng> points) throws RemoteException;

    @Override
    public abstract void setStrokeColor(int i) throws RemoteException;

    @Override
    public abstract void setStrokeJointType(int i) throws RemoteException;

    @Override
    public abstract void setStrokePattern(List<PatternItem> pattern) throws RemoteException;

    @Override
    public abstract void setStrokeWidth(float width) throws RemoteException;

    @Override
    public abstract void setVisible(boolean visible) throws RemoteException;

    @Override
    public abstract void setZIndex(float zIndex) throws RemoteException;

    /**
     * Comparison and hashing go through these remote-aware methods rather than equals and
     * hashCode.
     */
    @Override
    public abstract boolean equalsRemote(PolygonDelegate other) throws RemoteException;

    @Override
    public abstract void setWrappedObject(WrappedObject wrappedObject) throws RemoteException;

    @Override
    public abstract int hashCodeRemote() throws RemoteException;

    @Override
    public abstract WrappedObject getWrappedObject() throws RemoteException;
}

/*
 * Abstract binder-side base for a circle delegate: subclasses supply every abstract member for
 * center, radius, fill and stroke colors, stroke pattern and width, z-index, visibility,
 * clickability, tag, identity and removal. Callers get an ICircleDelegate from a raw IBinder
 * through asInterface, which reuses a local object when one is found and otherwise wraps the
 * binder in a CircleDelegateProxy. Every member declares RemoteException because a caller may be
 * holding the proxy rather than the local object.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

public abstract class CircleStub extends BinderStub implements ICircleDelegate {
    /**
     * Returns null for a null binder. The lookup uses the fixed ICircleDelegate descriptor, and
     * any result that is not an ICircleDelegate, including null, leads to a new
     * CircleDelegateProxy around the binder.
     */
    public static ICircleDelegate asInterface(IBinder obj) {
        if(obj == null) {
            return null;
        } else {
            IInterface iInterface = obj.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
            return (ICircleDelegate)(iInterface instanceof ICircleDelegate?(ICircleDelegate)iInterface:new CircleDelegateProxy(obj));
        }
    }

    /**
     * Protected, so only subclasses that implement the abstract members can be created; the
     * BinderStub superclass receives null.
     */
    protected CircleStub() {
        super(null);
    }

    @Override
    public abstract LatLng getCenter() throws RemoteException;

    @Override
    public abstract int getFillColor() throws RemoteException;

    @Override
    public abstract String getId() throws RemoteException;

    @Override
    public abstract double getRadius() throws RemoteException;

    @Override
    public abstract int getStrokeColor() throws RemoteException;

    @Override
    public abstract List<PatternItem> getStrokePattern() throws RemoteException;

    @Override
    public abstract float getStrokeWidth() throws RemoteException;

    @Override
    public abstract float getZIndex() throws RemoteException;

    @Override
    public abstract boolean isClickable() throws RemoteException;

    @Override
    public abstract boolean isVisible() throws RemoteException;

    @Override
    public abstract void remove() throws RemoteException;

    @Override
    public abstract void setCenter(LatLng center) throws RemoteException;

    @Override
    public abstract void setClickable(boolean clickable) throws RemoteException;

    @Override
    public abstract void setFillColor(int color) throws RemoteException;

    @Override
    public abstract void setRadius(double radius) throws RemoteException;

    @Override
    public abstract void setStrokeColor(int color) throws RemoteException;

    @Override
    public abstract void setStrokePattern(List<PatternItem> pattern) throws RemoteException;

    @Override
    public abstract void setStrokeWidth(float width) throws RemoteException;

    @Override
    public abstract void setVisible(boolean visible) throws RemoteException;

    @Override
    public abstract void setZIndex(float zIndex) throws RemoteException;

    /**
     * Kept apart from Object.equals and hashCode, so subclasses define delegate identity through
     * equalsDelegate and hashCodeDelegate.
     */
    @Override
    public abstract boolean equalsDelegate(ICircleDelegate other) throws RemoteException;

    @Override
    public abstract void setTag(ObjectWrapper tag) throws RemoteException;

    @Override
    public abstract int hashCodeDelegate() throws RemoteException;

    @Override
    public abstract ObjectWrapper getTag() throws RemoteException;
}

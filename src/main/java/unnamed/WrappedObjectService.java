/*
 * Binder interface whose two calls each take two wrapped objects, a name and an int code, and
 * return a wrapped object.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface WrappedObjectService extends IInterface {

    ObjectWrapper addWrappedObject(ObjectWrapper wrapper, String name, int code, ObjectWrapper other) throws RemoteException;

    ObjectWrapper getWrappedObject(ObjectWrapper wrapper, String name, int code, ObjectWrapper other) throws RemoteException;
}

/*
 * Declares an Android binder interface whose five calls may each throw RemoteException. Three
 * calls return ints and two return ObjectWrapper values, and four take a wrapper plus a string.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteLoaderService extends IInterface {
    int getVersionWithFallback(ObjectWrapper objectWrapper, String str, boolean z) throws RemoteException;

    ObjectWrapper loadModuleWithVersion(ObjectWrapper objectWrapper, String str, int i) throws RemoteException;

    int getSourceVersion() throws RemoteException;

    int getRemoteVersion(ObjectWrapper objectWrapper, String str, boolean z) throws RemoteException;

    ObjectWrapper loadRemoteModule(ObjectWrapper objectWrapper, String str, int i) throws RemoteException;
}

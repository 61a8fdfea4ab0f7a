/*
 * Binder interface keyed to one fixed descriptor string, with a Stub for the local side and a
 * Proxy for remote binders. asInterface chooses between them.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public interface ObjectWrapper extends IInterface
{
    class Stub extends InterfaceBinderStub implements ObjectWrapper
    {
        public Stub()
        {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static ObjectWrapper asInterface(IBinder binder)
        {
            // A null binder yields null rather than a proxy.
            if (binder == null)
            {
                return null;
            }
            // queryLocalInterface returns the local object when the binder lives in this process.
            // Otherwise the binder is wrapped in a Proxy tagged with the same descriptor.
            IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return (iInterface instanceof ObjectWrapper) ? (ObjectWrapper)iInterface : new Proxy(binder);
        }

        public static final class Proxy extends RemoteProxyParent implements ObjectWrapper
        {
            public Proxy(IBinder iBinder)
            {
                super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper"); }
            }
    }
}

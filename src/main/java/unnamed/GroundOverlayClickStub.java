/*
 * Binder stub that receives ground-overlay click callbacks over the Google Play services maps
 * interface. Transaction code 1 turns the incoming strong binder into a WrappedObject and passes
 * it to the subclass's onGroundOverlayClick.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class GroundOverlayClickStub
  extends BinderStub
  implements GroundOverlayClickListener
{
  public GroundOverlayClickStub()
  {
    super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
  }
  
  @Override
  public final boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
  {
    // Any other code returns false, meaning this stub did not handle the transaction.
    if (code == 1)
    {
      onGroundOverlayClick(ObjectWrapperHelper.fromBinder(data.readStrongBinder()));
      reply.writeNoException();
      return true;
    }
    return false;
  }

  @Override
  public abstract void onGroundOverlayClick(WrappedObject wrapped) throws RemoteException;
}

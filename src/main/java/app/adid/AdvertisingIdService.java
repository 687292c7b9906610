/*
 * Binder interface offering an ID string lookup and a call that takes and returns a boolean.
 */
package app.adid;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {

	boolean setAdTrackingLimited(boolean flag) throws RemoteException;

	String getId() throws RemoteException;
}

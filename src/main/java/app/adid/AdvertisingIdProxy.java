/*
 * Binder proxy for the advertising-ID service: each method builds a request parcel, runs a
 * numbered transaction through InterfaceProxy, reads one value from the reply and then recycles it.
 */
package app.adid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.ParcelCodec;
import ipc.binder.InterfaceProxy;

public final class AdvertisingIdProxy extends InterfaceProxy implements AdvertisingIdService {

	public AdvertisingIdProxy(IBinder binder) {
		super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
	}

	@Override
	public final boolean setAdTrackingLimited(boolean flag) throws RemoteException {
		Parcel parcel = newRequestParcel();
		ParcelCodec.writeBoolean(parcel, flag);
		Parcel reply = transact(2, parcel);
		boolean ret = ParcelCodec.readBoolean(reply);
		reply.recycle();
		return ret;
	}

	@Override
	public final String getId() throws RemoteException {
		// Transaction 1 sends only the interface token and answers with a string.
		Parcel reply = transact(1, newRequestParcel());
		String ret = reply.readString();
		reply.recycle();
		return ret;
	}
}

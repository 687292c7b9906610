/*
 * Binder proxy for the advertising-ID service: each method builds a request parcel, runs a
 * numbered transaction through RemoteProxy, reads one value from the reply and then recycles it.
 */
package app.adid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends RemoteProxy implements AdvertisingIdService {

	AdvertisingIdProxy(IBinder binder) {
		super(binder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
	}

	@Override
	public final boolean setAdTrackingLimited(boolean flag) throws RemoteException {
		Parcel parcel = createRequestParcel();
		BooleanCodec.writeBoolean(parcel, true);
		Parcel reply = transactForReply(2, parcel);
		boolean ret = BooleanCodec.readBoolean(reply);
		reply.recycle();
		return ret;
	}

	@Override
	public final String getId() throws RemoteException {
		// Transaction 1 sends only the interface token and answers with a string.
		Parcel reply = transactForReply(1, createRequestParcel());
		String ret = reply.readString();
		reply.recycle();
		return ret;
	}
}

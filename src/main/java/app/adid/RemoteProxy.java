/*
 * Base for binder proxies: it holds the remote IBinder, builds request parcels that start with the
 * interface token, and runs a transaction whose reply parcel the subclass reads.
 */
package app.adid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
	private final IBinder binder;

	private final String interfaceDescriptor;

	protected final Parcel createRequestParcel() {
		Parcel parcel = Parcel.obtain();
		parcel.writeInterfaceToken(interfaceDescriptor);
		return parcel;
	}

	/**
	 * The request parcel is always recycled here. The reply is recycled here only when an
	 * exception escapes; on success the caller must recycle it.
	 */
	protected final Parcel transactForReply(int code, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();

		try {
			binder.transact(code, data, reply, 0);
			reply.readException();
		} catch (RuntimeException | RemoteException e) {
			reply.recycle();
			throw e;
		} finally {
			data.recycle();
		}
		return reply;
	}

	protected
	RemoteProxy(IBinder binder, String interfaceDescriptor) {
		this.binder = binder;
		this.interfaceDescriptor = interfaceDescriptor;
	}

	@Override
	public final IBinder asBinder() {
		return binder;
	}
}

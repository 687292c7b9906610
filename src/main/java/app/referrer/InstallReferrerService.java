/*
 * Client side of a binder interface that returns an install referrer as a Bundle. asInterface
 * turns an IBinder into an InstallReferrerService, and calls on a remote object go through Proxy,
 * which packs the request Bundle into a parcel, sends it through InterfaceProxy and reads a Bundle back
 * from the reply.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ipc.ParcelCodec;
import ipc.binder.InterfaceProxy;
import ipc.binder.InterfaceStub;

public interface InstallReferrerService extends IInterface {

	abstract class Stub extends InterfaceStub implements InstallReferrerService {

		public Stub() {
			super("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
		}

		public static InstallReferrerService
		asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			// A same-process object registered under this descriptor is returned as is; any other
			// binder is wrapped in a new Proxy.
			IInterface i = binder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
			return i instanceof InstallReferrerService
					? (InstallReferrerService) i
					: new Proxy(binder);
		}

		public static class Proxy extends InterfaceProxy implements InstallReferrerService {

			Proxy(IBinder remote) {
				super(remote, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
			}

			@Override
			public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
				Parcel data = newRequestParcel();
				ParcelCodec.writeParcelable(data, bundle);
				Parcel parcel = transact(1, data);
				Bundle ret = ParcelCodec.readParcelable(parcel, Bundle.CREATOR);
				parcel.recycle();
				return ret;
			}
		}
	}

	Bundle getInstallReferrer(Bundle bundle) throws RemoteException;
}

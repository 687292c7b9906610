/*
 * Stand-in for Google Play services' advertising-ID service, which runs in another app on a
 * device: the Binder such a service hands to a client that binds it. Transaction 1 answers this
 * device's advertising ID (a random UUID made once per service); transaction 2 takes the caller's
 * default for "limit ad tracking" and answers it, since no user choice is stored on this machine.
 */
package playstub;

import android.os.Parcel;

import ipc.binder.InterfaceStub;

import java.util.UUID;

public final class AdvertisingIdServiceBinder extends InterfaceStub {
  public static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

  private final String id = UUID.randomUUID().toString();

  public AdvertisingIdServiceBinder() {
    super(DESCRIPTOR);
  }

  @Override
  protected boolean dispatchTransaction(int what, Parcel data, Parcel reply, int flags) {
    switch (what) {
      case 1:
        reply.writeNoException();
        reply.writeString(id);
        return true;
      case 2:
        boolean defaultLimit = data.readInt() != 0;
        reply.writeNoException();
        reply.writeInt(defaultLimit ? 1 : 0);
        return true;
      default:
        return false;
    }
  }
}

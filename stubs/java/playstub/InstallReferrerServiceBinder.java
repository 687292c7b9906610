/*
 * Stand-in for the Play Store's install-referrer service, which runs in another app on a device:
 * the Binder such a service hands to a client that binds it. It keeps the installs recorded on it
 * (package, referrer, click and install times) and answers transaction 1, whose request Bundle
 * names a package in "package_name", with that package's install details, or an empty Bundle for a
 * package it has no install of.
 */
package playstub;

import android.os.Bundle;
import android.os.Parcel;

import ipc.binder.InterfaceStub;

import java.util.HashMap;
import java.util.Map;

public final class InstallReferrerServiceBinder extends InterfaceStub {
  public static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

  private final Map<String, Bundle> installs = new HashMap<>();

  public InstallReferrerServiceBinder() {
    super(DESCRIPTOR);
  }

  public void recordInstall(String packageName, String referrer, long clickSeconds, long installBeginSeconds) {
    Bundle install = new Bundle();
    install.putString("install_referrer", referrer);
    install.putLong("referrer_click_timestamp_seconds", clickSeconds);
    install.putLong("install_begin_timestamp_seconds", installBeginSeconds);
    installs.put(packageName, install);
  }

  @Override
  protected boolean dispatchTransaction(int what, Parcel data, Parcel reply, int flags) {
    if (what != 1) {
      return false;
    }
    Bundle request = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : new Bundle();
    Bundle install = installs.get(request.getString("package_name"));
    reply.writeNoException();
    reply.writeInt(1);
    (install != null ? install : new Bundle()).writeToParcel(reply, 0);
    return true;
  }
}

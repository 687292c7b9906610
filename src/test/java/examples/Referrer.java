/*
 * Serves an install referrer for this app from a local Binder and reads it back through the
 * InstallReferrerService client interface. The Robolectric shadow routes the Play Store's referrer
 * binding intent to that Binder, and bindService hands the Binder to a connection callback. Idling
 * the main looper delivers that callback, and only then can the client be built and queried. The
 * answer Bundle is printed key by key.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import app.referrer.InstallReferrerService;
import playstub.InstallReferrerServiceBinder;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ./run referrer [referrer]: records an install of this app with the given referrer (default
 * "utm_source=local") on a local Binder answering as the Play Store's referrer service, binds it
 * and asks it through InstallReferrerService for this app's install referrer.
 */
@RunWith(RobolectricTestRunner.class)
public class Referrer {

  public static void main(String[] args) {
    Runner.run(Referrer.class, args);
  }

  @Test
  public void referrer() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    String referrer = Runner.args().length > 0 ? Runner.args()[0] : "utm_source=local";
    // Seconds since the epoch. The install is recorded with two timestamps 60 and 30 seconds
    // before now, the earlier one first.
    long now = System.currentTimeMillis() / 1000;
    InstallReferrerServiceBinder store = new InstallReferrerServiceBinder();
    store.recordInstall(app.getPackageName(), referrer, now - 60, now - 30);
    // The action, target package and component below must match exactly what the shadow is told to
    // bind. If they differ, bindService never reaches the local Binder.
    Intent intent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setPackage("com.android.vending");
    ComponentName service = new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, service, store);
    AtomicReference<IBinder> bound = new AtomicReference<>();
    // The connection only stores the binder it receives; disconnects are ignored.
    app.bindService(intent, new ServiceConnection() {
      @Override
      public void onServiceConnected(ComponentName name, IBinder binder) {
        bound.set(binder);
      }

      @Override
      public void onServiceDisconnected(ComponentName name) {}
    }, Context.BIND_AUTO_CREATE);
    // Robolectric posts onServiceConnected to the main looper. Until the looper is idled, bound
    // stays null.
    shadowOf(Looper.getMainLooper()).idle();
    // The printed class name shows which client object asInterface returned for this binder.
    InstallReferrerService referrerService = InstallReferrerService.Stub.asInterface(bound.get());
    System.out.println("client: " + referrerService.getClass().getName());
    Bundle request = new Bundle();
    request.putString("package_name", app.getPackageName());
    // The request names this app's package under package_name, the key the answer is looked up by.
    Bundle answer = referrerService.getInstallReferrer(request);
    System.out.println("package: " + app.getPackageName());
    // A TreeSet sorts the answer's keys, so the output order is the same on every run.
    for (String key : new java.util.TreeSet<>(answer.keySet())) {
      System.out.println(key + ": " + answer.get(key));
    }
  }
}

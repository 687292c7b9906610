/*
 * Runs as a Robolectric test, or from main through Runner. It registers a local
 * AdvertisingIdServiceBinder as the answer to the advertising-ID intent, binds to it and hands the
 * resulting binder to AdvertisingIdProxy, whose two answers are printed. Binding has to complete
 * before the proxy is built, since the proxy takes the binder that the connection callback stores.
 */
package examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import app.adid.AdvertisingIdProxy;
import playstub.AdvertisingIdServiceBinder;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * ./run adid: binds the advertising-ID service (a local Binder answering as Play services would),
 * then asks it through AdvertisingIdProxy for the advertising ID and the limit-ad-tracking flag.
 */
@RunWith(RobolectricTestRunner.class)
public class Adid {

  public static void main(String[] args) {
    Runner.run(Adid.class, args);
  }

  @Test
  public void adid() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
    ComponentName service = new ComponentName("com.google.android.gms", "com.google.android.gms.ads.identifier.service.AdvertisingIdService");
    // The shadow answers bindService for this exact intent with the given component and binder, so
    // no real service is started.
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, service, new AdvertisingIdServiceBinder());
    AtomicReference<IBinder> bound = new AtomicReference<>();
    app.bindService(intent, new ServiceConnection() {
      @Override
      public void onServiceConnected(ComponentName name, IBinder binder) {
        bound.set(binder);
      }

      @Override
      public void onServiceDisconnected(ComponentName name) {}
    }, Context.BIND_AUTO_CREATE);
    // Robolectric delivers onServiceConnected through the main looper; idling it runs the
    // callback, otherwise bound.get() would still be null here.
    shadowOf(Looper.getMainLooper()).idle();
    AdvertisingIdProxy proxy = new AdvertisingIdProxy(bound.get());
    System.out.println("advertising id: " + proxy.getId());
    // The value printed as the flag is the return value of setAdTrackingLimited(true).
    System.out.println("limit ad tracking: " + proxy.setAdTrackingLimited(true));
  }
}

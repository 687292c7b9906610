/*
 * Exercises two Binder-backed clients of services stubbed in the playstub package: the
 * advertising-id proxy over its binder, and the install-referrer client obtained through
 * Stub.asInterface, whose call travels as a Bundle through the proxy and back. A third test hands
 * the referrer stub a binder for another interface and expects the call to be refused.
 */
package ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import app.adid.AdvertisingIdProxy;
import app.referrer.InstallReferrerService;
import playstub.AdvertisingIdServiceBinder;
import playstub.InstallReferrerServiceBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderClientsTest {

  @Test
  public void advertisingIdProxyReadsTheIdAndTheTrackingFlag() throws Exception {
    AdvertisingIdProxy proxy = new AdvertisingIdProxy(new AdvertisingIdServiceBinder());

    String id = proxy.getId();

    // The id is five groups of lowercase hex digits, 8-4-4-4-12 long.
    assertTrue(id.matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
    // A second read must return the same id, not a fresh one.
    assertEquals(id, proxy.getId());
    assertFalse(proxy.setAdTrackingLimited(false));
  }

  @Test
  public void installReferrerGoesThroughTheProxyAndBack() throws Exception {
    InstallReferrerServiceBinder service = new InstallReferrerServiceBinder();
    // The last argument, 160, is what comes back as the install begin timestamp.
    service.recordInstall("com.lannoro.kaleela", "utm_source=mail", 100L, 160L);
    InstallReferrerService client = InstallReferrerService.Stub.asInterface(service);
    Bundle request = new Bundle();
    request.putString("package_name", "com.lannoro.kaleela");

    Bundle answer = client.getInstallReferrer(request);

    // The client is the Stub.Proxy, so the request is marshalled through transact rather than
    // called on the service object directly.
    assertTrue(client instanceof InstallReferrerService.Stub.Proxy);
    assertEquals("utm_source=mail", answer.getString("install_referrer"));
    assertEquals(160L, answer.getLong("install_begin_timestamp_seconds"));
  }

  @Test
  public void aStubRefusesARequestForAnotherInterface() {
    InstallReferrerService client = InstallReferrerService.Stub.asInterface(new AdvertisingIdServiceBinder());

    // The call reaches a binder for the advertising-id interface, and the mismatched interface is
    // expected to end in SecurityException.
    assertThrows(SecurityException.class, () -> client.getInstallReferrer(new Bundle()));
  }
}

/*
 * Stand-in for the platform's secure-SSL helper (shortened name jc.b_2): the socket factory and
 * host-name verifier the HTTP clients are built with, backed by the JSSE defaults.
 */
package jc;

import android.content.Context;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class b_2 {
  public static final HostnameVerifier j = HttpsURLConnection.getDefaultHostnameVerifier();

  private b_2() {}

  public static SSLSocketFactory b(Context context) throws IOException, NoSuchAlgorithmException,
      CertificateException, KeyStoreException, IllegalAccessException, KeyManagementException {
    SSLContext sslContext = SSLContext.getInstance("TLS");
    sslContext.init(null, new TrustManager[] {new e_2(context)}, null);
    return sslContext.getSocketFactory();
  }
}

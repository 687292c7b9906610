/*
 * Stand-in for the platform's secure-SSL helper: an SSL socket factory over the trust manager
 * jc.e_2 (the JSSE defaults) and a hostname verifier (OkHttp's). Declares the checked exceptions
 * its callers catch.
 */
package jc;

import android.content.Context;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import okhttp3.internal.tls.OkHostnameVerifier;

public final class b_2 {
  public static final HostnameVerifier j = OkHostnameVerifier.INSTANCE;

  private b_2() {}

  public static SSLSocketFactory b(Context context) throws IOException, NoSuchAlgorithmException,
      CertificateException, KeyStoreException, IllegalAccessException, KeyManagementException {
    SSLContext sslContext = SSLContext.getInstance("TLS");
    sslContext.init(null, new TrustManager[] {new e_2(context)}, null);
    return sslContext.getSocketFactory();
  }
}

/*
 * Stand-in for the platform's secure SSL helper (the SSL socket factory and host name check the
 * ML clients install): the JSSE defaults. b declares the checked exceptions its callers catch.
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

public class b_2 {
    public static final HostnameVerifier j = HttpsURLConnection.getDefaultHostnameVerifier();

    public static SSLSocketFactory b(Context context) throws IOException, NoSuchAlgorithmException,
            CertificateException, KeyStoreException, IllegalAccessException, KeyManagementException {
        return SSLContext.getDefault().getSocketFactory();
    }
}

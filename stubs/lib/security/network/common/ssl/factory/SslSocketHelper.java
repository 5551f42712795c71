/* Stand-in for the secure-network library class SslSocketHelper: the Apache HTTPS socket factory that trusts the
   platform's certificate authorities plus the certificate the app ships (res/raw/holiday_server_cert.pem). */
package lib.security.network.common.ssl.factory;

import android.content.Context;

import com.huawei.deskclock.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;

public final class SslSocketHelper {
    /** The server's certificate must name the host exactly. */
    public static final X509HostnameVerifier hostnameVerifier = SSLSocketFactory.STRICT_HOSTNAME_VERIFIER;

    private SslSocketHelper() {
    }

    /**
     * A factory that trusts the given store, or, when it is null, the platform's authorities and the app's
     * certificate.
     */
    public static SSLSocketFactory createSocketFactory(KeyStore trustStore, Context context) throws IOException,
            NoSuchAlgorithmException, CertificateException, KeyStoreException, KeyManagementException,
            UnrecoverableKeyException {
        KeyStore trusted = trustStore;
        if (trusted == null) {
            trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null, null);
            TrustManagerFactory platform = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            platform.init((KeyStore) null);
            int count = 0;
            for (TrustManager manager : platform.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    for (X509Certificate authority : ((X509TrustManager) manager).getAcceptedIssuers()) {
                        trusted.setCertificateEntry("platform" + count++, authority);
                    }
                }
            }
            try (InputStream in = context.getResources().openRawResource(R.raw.holiday_server_cert)) {
                trusted.setCertificateEntry("app", CertificateFactory.getInstance("X.509").generateCertificate(in));
            }
        }
        return new SSLSocketFactory(trusted);
    }
}

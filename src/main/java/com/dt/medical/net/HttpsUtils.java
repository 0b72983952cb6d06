package com.dt.medical.net;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HttpsUtils {
    /**
     * 1: the certificate is a .pfx client certificate (PKCS12, no password); 0: an X.509 server
     * certificate to trust.
     */
    public static int sType;
    /**
     * The trust manager of the last socket factory built, which the client is given with it.
     */
    public static X509TrustManager sTrustManager;

    /**
     * Builds a socket factory from the certificate; null when it cannot be read.
     */
    public static SSLSocketFactory getSslSocketFactory(InputStream certificate) {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            if (sType == 1) {
                KeyStore keyStore = KeyStore.getInstance("PKCS12");
                keyStore.load(certificate, new char[0]);
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(keyStore, new char[0]);
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                sTrustManager = (X509TrustManager) tmf.getTrustManagers()[0];
                context.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            } else {
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                keyStore.load(null, null);
                keyStore.setCertificateEntry("server", CertificateFactory.getInstance("X.509").generateCertificate(certificate));
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);
                sTrustManager = (X509TrustManager) tmf.getTrustManagers()[0];
                context.init(null, tmf.getTrustManagers(), null);
            }
            return context.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                certificate.close();
            } catch (Exception ignored) {
            }
        }
    }
}

// Stand-in for CWAC NetSecurity's TrustManagerBuilder (not served by Maven Central). It applies the
// JVM's default trust (the trust store named by javax.net.ssl.trustStore) to HTTPS connections.
package com.commonsware.cwac.netsecurity;

import android.content.Context;

import java.net.HttpURLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class TrustManagerBuilder {

    public TrustManagerBuilder withManifestConfig(Context context) {
        return this;
    }

    SSLContext sslContext() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        return context;
    }

    public HttpURLConnection applyTo(HttpURLConnection connection)
            throws NoSuchAlgorithmException, KeyManagementException {
        if (connection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslContext().getSocketFactory());
        }
        return connection;
    }
}

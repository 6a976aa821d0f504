// Stand-in for CWAC NetSecurity's OkHttp3Integrator (not served by Maven Central). OkHttp keeps its
// default trust, which is the JVM's trust store (javax.net.ssl.trustStore).
package com.commonsware.cwac.netsecurity;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import okhttp3.OkHttpClient;

public final class OkHttp3Integrator {
    private OkHttp3Integrator() {
    }

    public static OkHttpClient.Builder applyTo(TrustManagerBuilder builder, OkHttpClient.Builder okBuilder)
            throws NoSuchAlgorithmException, KeyManagementException {
        builder.sslContext();
        return okBuilder;
    }
}

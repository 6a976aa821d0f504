/*
 * Service agent whose connection hook sets the platform default hostname verifier before each
 * request.
 */
package com.android.sears.corenative.net;

import javax.net.ssl.HttpsURLConnection;

public class DevServiceAgentImpl extends ServiceAgentImpl {

    @Override
    protected void setURLConnection(HttpsURLConnection urlConnection) {
        urlConnection.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
    }

}

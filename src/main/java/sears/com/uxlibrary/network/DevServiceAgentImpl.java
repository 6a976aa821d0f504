/*
 * Gives each HTTPS connection the platform's default hostname verifier through the
 * setURLConnection hook of ServiceAgentImpl.
 */
package sears.com.uxlibrary.network;

import javax.net.ssl.HttpsURLConnection;

public class DevServiceAgentImpl extends ServiceAgentImpl {

    @Override
    protected void setURLConnection(HttpsURLConnection conn) {
        conn.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
    }
}

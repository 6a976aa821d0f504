/*
 * Posts requests over HTTPS to the host given at init plus a path. The request body is the JSON
 * string when one is given, and URL-encoded form parameters otherwise. Caller headers are applied,
 * and a TLS socket factory built from the platform default trust managers is installed when it can
 * be made. The method returns the response text, "error:" plus the status code when the body can't
 * be read, or null if an I/O failure comes before any status.
 */
package com.android.sears.corenative.net;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.android.sears.corenative.utils.Logger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class ServiceAgentImpl implements ServiceAgent {

    /**
     * Set only by init and put in front of every request path, so init must run first; otherwise
     * the URL begins with "null" and the call returns null.
     */
    private String serverPath;

    @Override
    public void init(String xhost, String deviceVendor, String appVersion, int httpTimeOut, String env,
                     Context context) {
        this.serverPath = xhost;
    }

    @Override
    public String invokeJSONService(String url, ContentValues paramList,
                                    boolean isLogAnalytics, final Map<String, String> headerMap, final String body)
            throws ServiceNotAvailableException {
        // A null path posts to the bare server path.
        if (url == null)
            url = "";

        String result = null;
        HttpsURLConnection httpsConnection = null;
        StringBuilder sb = new StringBuilder();
        // paramList must not be null. The form string is always built, even though it is sent only
        // when body is null: {q: "a b"} becomes "q=a%20b&", trailing ampersand included.
        Set<String> keys = paramList.keySet();
        for (String key : keys) {
            sb.append(Uri.encode(key) + "=" + Uri.encode(paramList.getAsString(key)) + "&");
        }
        Logger.d("sb............." + sb.toString());

        try {
            URL urlObj = new URL(serverPath + url);
            httpsConnection = (HttpsURLConnection) urlObj.openConnection();
            // The subclass hook runs on the new connection before the method, headers or any I/O
            // are set.
            setURLConnection(httpsConnection);
            httpsConnection.setRequestMethod("POST");
            // The JSON content type is set first, so a Content-Type entry in headerMap replaces
            // it.
            if (null != body) {
                httpsConnection
                        .setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            }
            if (null != headerMap) {
                Iterator<String> it = headerMap.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    httpsConnection.setRequestProperty(key, headerMap.get(key));
                }

            }
            httpsConnection.setDoOutput(true);
            // No need to connect because getOutputStream() does it.
            OutputStream out = httpsConnection.getOutputStream();
            if (body != null) {
                Logger.d("bodyEntity.............." + body);
                // getBytes uses the platform default charset, which is UTF-8 on Android, matching
                // the declared content type.
                out.write(body.getBytes());
            } else {
                out.write(sb.toString().getBytes());
            }

            out.flush();
            out.close();
            SSLSocketFactory sslFactory = null;
            try {


                KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());


                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null keystore makes the factory use the platform's default trusted
                // certificates.
                tmf.init((KeyStore) null);

                SSLContext context = SSLContext.getInstance("TLS");
                context.init(null, tmf.getTrustManagers(), null);
                sslFactory = context.getSocketFactory();

            } catch (KeyStoreException kStoreException) {
                kStoreException.printStackTrace();
            } catch (NoSuchAlgorithmException alogException) {
                alogException.printStackTrace();
            } catch (KeyManagementException managementException) {
                managementException.printStackTrace();
            }
            // If building the TLS context failed, the connection keeps its own default socket
            // factory.
            if (sslFactory != null)
                httpsConnection.setSSLSocketFactory(sslFactory);

            httpsConnection.connect();
            Logger.d("status code.................." + httpsConnection.getResponseCode());
            // Returned as is if reading the response body fails
            result = "error:" + httpsConnection.getResponseCode();

            // For 4xx and 5xx replies getInputStream throws IOException, so a 404 returns
            // "error:404".
            InputStream is = new BufferedInputStream(httpsConnection.getInputStream());

            StringBuffer sb1 = new StringBuffer();
            InputStreamReader in = new InputStreamReader(is);
            // Reads one char at a time through a default-charset reader until end of stream.
            for (int i = in.read(); i != -1; i = in.read()) {
                sb1.append((char) i);
            }
            result = sb1.toString();
            Logger.d("result.................." + result);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on success and failure alike, releasing the connection.
            if (httpsConnection != null)
                httpsConnection.disconnect();
        }

        return result;
    }

    // Hook for subclasses to configure the connection before it is used.
    protected void setURLConnection(HttpsURLConnection urlConnection) {

    }
}

/*
 * Performs a plain GET on a full URL and returns the body as a JSONObject or JSONArray. Both
 * public methods share get, which returns the text only for a 200 reply, and then parse that text.
 * So a null from get and a body that fails to parse both come back as null. Connection and URI
 * errors are thrown to the caller.
 */
package com.android.sears.parser;

import android.content.Context;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

/**
 * Fetches a URL with GET and reads the body as JSON, for the parsers of this package. A body that
 * is not JSON of the asked kind gives null.
 */
public class JSONParser {

    public JSONParser(Context context) {
    }

    public JSONObject getJSONFromUrl(String url) throws KeyManagementException, UnrecoverableKeyException,
            ClientProtocolException, NoSuchAlgorithmException, KeyStoreException, IOException, URISyntaxException {
        String body = get(url);
        try {
            // For example, a body of [1,2] is an array, so the JSONObject constructor throws and
            // null is returned.
            return body == null ? null : new JSONObject(body);
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONArray getJSONArrayFromUrl(String url) throws KeyManagementException, UnrecoverableKeyException,
            ClientProtocolException, NoSuchAlgorithmException, KeyStoreException, IOException, URISyntaxException {
        String body = get(url);
        try {
            return body == null ? null : new JSONArray(body);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The body of a 200 answer, else null.
     */
    private String get(String url) throws IOException, URISyntaxException {
        // A URL without a scheme fails here, because URI.toURL throws IllegalArgumentException for
        // a URI that is not absolute.
        HttpURLConnection connection = (HttpURLConnection) new URI(url).toURL().openConnection();
        connection.setRequestProperty("Accept", "application/json");
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Decoding only after the whole body is read keeps a multi-byte UTF-8 character intact
            // even when it straddles two 4096-byte reads.
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}

/*
 * Sends HTTP requests over HttpURLConnection or HttpsURLConnection and wraps each outcome in a
 * RestClientResponseModel that holds the status code and the body text. Each request method runs
 * the same way: it opens a connection from the URL, sets the method and headers, may write a body,
 * reads the status and the body, unwraps gzip when the Content-Encoding header asks for it, and
 * turns the bytes into a string with readIt. It then passes the model to trackError and
 * disconnects. The class has no fields, so calls share no state and each builds and releases its
 * own connection. The variants differ in how headers and bodies are supplied and in how an error
 * status is read.
 */
package sears.com.uxlibrary.network;

import android.util.Log;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class BeaconRestClient {

    /**
     * GET with JSON Accept and Content-type headers. myurl must use https, because the connection
     * is cast to HttpsURLConnection; an http URL fails with ClassCastException.
     */
    public static RestClientResponseModel httpGet(String myurl) throws IOException {
        HttpsURLConnection connection = null;
        URL url = new URL(myurl);
        connection = (HttpsURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("Content-type", "application/json");
        connection.setDoInput(true);
        connection.connect();
        RestClientResponseModel responseModel = new RestClientResponseModel();
        responseModel.responseCode = connection.getResponseCode();
        InputStream inputStream = null;
        // The status is read first because getInputStream throws for a code of 400 or above; such
        // a code is read from the error stream instead. For example, a 404 reply gives its body
        // rather than an exception.
        if (responseModel.responseCode >= 400) {
            inputStream = connection.getErrorStream();
        } else {
            inputStream = connection.getInputStream();
        }
        // Only a Content-Encoding of gzip, in any letter case, is decompressed; a missing header
        // or any other encoding leaves the stream unchanged.
        if (connection.getContentEncoding() != null && connection.getContentEncoding().equalsIgnoreCase("gzip")) {
            inputStream = new GZIPInputStream(inputStream);
        }
        String response = readIt(inputStream);
        responseModel.responseString = response;
        trackError(responseModel);
        if (connection != null) {
            connection.disconnect();
        }
        return responseModel;
    }

    /**
     * Like the single-argument GET, with one extra header named by the header argument. This
     * method reads getInputStream for every status, so a code of 400 or above reaches the caller
     * as an IOException, not as a model. The finally block still disconnects when that happens.
     */
    public static RestClientResponseModel httpGet(String myurl, String header, String headerValue) throws IOException {
        HttpsURLConnection connection = null;
        URL url = new URL(myurl);
        connection = (HttpsURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("Content-type", "application/json");
        // Request headers must be set before connect(); once the connection is open the connection
        // throws IllegalStateException for new headers.
        connection.setRequestProperty(header, headerValue);
        connection.setDoInput(true);
        connection.connect();
        RestClientResponseModel responseModel = new RestClientResponseModel();
        try {
            responseModel.responseCode = connection.getResponseCode();
            InputStream inputStream = null;
            inputStream = connection.getInputStream();
            if (connection.getContentEncoding() != null && connection.getContentEncoding().equalsIgnoreCase("gzip")) {
                inputStream = new GZIPInputStream(inputStream);
            }
            String response = readIt(inputStream);
            responseModel.responseString = response;
            trackError(responseModel);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return responseModel;
    }

    /**
     * POSTs params as the JSON body; params must not be null and the URL must be https. A status
     * of 400 or above makes getInputStream throw, so a model is returned only for lower codes.
     */
    public static RestClientResponseModel httpPost(String myurl, String params) throws IOException {
        HttpsURLConnection connection = null;
        URL url = new URL(myurl);
        connection = (HttpsURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("Content-type", "application/json");
        connection.setUseCaches(false);
        connection.setDoInput(true);
        // Without doOutput, the getOutputStream call below throws ProtocolException.
        connection.setDoOutput(true);
        DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
        // The body is written as UTF-8 bytes.
        wr.write(params.getBytes("UTF-8"));
        wr.flush();
        wr.close();
        // Opening the output stream has already connected, so this call has no further effect.
        connection.connect();
        RestClientResponseModel responseModel = new RestClientResponseModel();
        responseModel.responseCode = connection.getResponseCode();
        InputStream inputStream = connection.getInputStream();
        if (connection.getContentEncoding() != null && connection.getContentEncoding().equalsIgnoreCase("gzip")) {
            inputStream = new GZIPInputStream(inputStream);
        }
        String response = readIt(inputStream);
        responseModel.responseString = response;
        trackError(responseModel);
        if (connection != null) {
            connection.disconnect();
        }
        return responseModel;
    }

    /**
     * POST with one extra named header. The body is UTF-8 as in the two-argument form, and a
     * status of 400 or above also throws from getInputStream here.
     */
    public static RestClientResponseModel httpPost(String myurl, String params, String header, String headerValue) throws IOException {
        HttpsURLConnection connection = null;
        URL url = new URL(myurl);
        connection = (HttpsURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Accept", "application/json");
        connection.setRequestProperty("Content-type", "application/json");
        connection.setRequestProperty(header, headerValue);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
        wr.write(params.getBytes("UTF-8"));
        wr.flush();
        wr.close();
        RestClientResponseModel responseModel = new RestClientResponseModel();
        // The reply is fetched when the status is first requested, so no explicit connect() is
        // needed.
        responseModel.responseCode = connection.getResponseCode();
        InputStream inputStream = connection.getInputStream();
        if (connection.getContentEncoding() != null && connection.getContentEncoding().equalsIgnoreCase("gzip")) {
            inputStream = new GZIPInputStream(inputStream);
        }
        String response = readIt(inputStream);
        responseModel.responseString = response;
        trackError(responseModel);
        if (connection != null) {
            connection.disconnect();
        }
        return responseModel;
    }

    /**
     * GET whose headers come only from map, so no Accept or Content-type is sent unless map holds
     * them. map must not be null, and the URL must be https because of the cast.
     */
    public static RestClientResponseModel httpGet(String myurl, HashMap<String, String> map) throws IOException {
        HttpsURLConnection connection = null;
        URL url = new URL(myurl);
        connection = (HttpsURLConnection) url.openConnection();
        connection.setRequestMethod("GET");

        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = map.get(key);
            connection.setRequestProperty(key, value);
            // Only the header name is logged, not its value.
            Log.d("BeaconRestClient", key);
        }

        RestClientResponseModel responseModel = new RestClientResponseModel();
        if (connection != null) {
            responseModel.responseCode = connection.getResponseCode();
            InputStream inputStream;
            if (responseModel.responseCode >= 400) {
                inputStream = connection.getErrorStream();
            } else {
                inputStream = connection.getInputStream();
            }
            if (connection.getContentEncoding() != null && connection.getContentEncoding().equalsIgnoreCase("gzip")) {
                inputStream = new GZIPInputStream(inputStream);
            }
            String response = readIt(inputStream);
            responseModel.responseString = response;
        }
        trackError(responseModel);
        if (connection != null) {
            connection.disconnect();
        }
        return responseModel;
    }

    /**
     * Same flow as the map-based httpGet, but typed as HttpURLConnection, so both http and https
     * URLs are accepted.
     */
    public static RestClientResponseModel httpGetWithHeaders(String myurl, HashMap<String, String> map) throws IOException {
        HttpURLConnection connection = null;
        URL url = new URL(myurl);
        connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");

        Iterator<String> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = map.get(key);
            connection.setRequestProperty(key, value);
            Log.d("BeaconRestClient", key);
        }

        RestClientResponseModel responseModel = new RestClientResponseModel();
        if (connection != null) {
            responseModel.responseCode = connection.getResponseCode();
            InputStream inputStream;
            if (responseModel.responseCode >= 400) {
                inputStream = connection.getErrorStream();
            } else {
                inputStream = connection.getInputStream();
            }
            if (connection.getContentEncoding() != null && connection.getContentEncoding().equalsIgnoreCase("gzip")) {
                inputStream = new GZIPInputStream(inputStream);
            }
            String response = readIt(inputStream);
            responseModel.responseString = response;
        }
        trackError(responseModel);
        if (connection != null) {
            connection.disconnect();
        }
        return responseModel;
    }

    /**
     * POST whose headers come only from headers, which must not be null, and whose body is params
     * turned into JSON by getJson. If params is null or empty, no body is written. The request is
     * then sent when the status is first asked for.
     */
    public static RestClientResponseModel httpPost(String myurl, HashMap<String, String> params, HashMap<String, String> headers) throws IOException {
        HttpsURLConnection connection = null;
        URL url = new URL(myurl);
        connection = (HttpsURLConnection) url.openConnection();
        connection.setRequestMethod("POST");

        Iterator<String> iterator = headers.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            connection.setRequestProperty(key, headers.get(key));
        }

        connection.setUseCaches(false);
        connection.setDoOutput(true);

        if (params != null && params.size() > 0) {
            String json = getJson(params);
            Log.d("POST_PAYLOAD", json);
            OutputStream out = connection.getOutputStream();
            // getBytes() with no charset uses the platform default, which on Android is UTF-8.
            out.write(json.getBytes());
            out.flush();
            out.close();
        }

        RestClientResponseModel responseModel = new RestClientResponseModel();
        InputStream inputStream;
        // The status is read once to choose the stream and again to store it. HttpURLConnection
        // keeps the parsed status, so both calls give the same value without a second request.
        if (connection.getResponseCode() >= 400) {
            inputStream = connection.getErrorStream();
        } else {
            inputStream = connection.getInputStream();
        }
        responseModel.responseCode = connection.getResponseCode();

        if (connection.getContentEncoding() != null && connection.getContentEncoding().equalsIgnoreCase("gzip")) {
            inputStream = new GZIPInputStream(inputStream);
        }
        String response = readIt(inputStream);
        responseModel.responseString = response;

        trackError(responseModel);

        if (connection != null) {
            connection.disconnect();
        }

        return responseModel;
    }

    /**
     * POST over https of a JSONObject's text with the caller's headers; params and headers must
     * not be null. The logged status picks the error stream or the input stream.
     */
    public static RestClientResponseModel httpPost(String myurl, JSONObject params, HashMap<String, String> headers) throws IOException {
        HttpsURLConnection connection = null;
        URL url = new URL(myurl);
        connection = (HttpsURLConnection) url.openConnection();
        connection.setRequestMethod("POST");

        Iterator<String> iterator = headers.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            connection.setRequestProperty(key, headers.get(key));
        }

        connection.setUseCaches(false);
        connection.setDoOutput(true);

        OutputStream out = connection.getOutputStream();
        // JSONObject.toString gives compact JSON such as {"a":1}, encoded in the platform default
        // charset.
        out.write(params.toString().getBytes());
        out.flush();
        out.close();

        RestClientResponseModel responseModel = new RestClientResponseModel();

        int responseCode = connection.getResponseCode();
        Log.d("BeaconRestClient", "http response code is " + responseCode);

        InputStream inputStream;
        if (responseCode >= 400) {
            inputStream = connection.getErrorStream();
        } else {
            inputStream = connection.getInputStream();
        }
        responseModel.responseCode = connection.getResponseCode();
        if (connection.getContentEncoding() != null && connection.getContentEncoding().equalsIgnoreCase("gzip")) {
            inputStream = new GZIPInputStream(inputStream);
        }
        String response = readIt(inputStream);
        responseModel.responseString = response;
        trackError(responseModel);

        if (connection != null) {
            connection.disconnect();
        }

        return responseModel;
    }

    /**
     * Sends any method named by requestType with a raw string body and the caller's headers over
     * https. params must not be null; an empty string skips the body.
     */
    public static RestClientResponseModel httpRequest(String myurl, String params, HashMap<String, String> headers, String requestType) throws IOException {
        HttpsURLConnection connection = null;
        URL url = new URL(myurl);
        connection = (HttpsURLConnection) url.openConnection();
        connection.setRequestMethod(requestType);

        Iterator<String> iterator = headers.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            connection.setRequestProperty(key, headers.get(key));
        }

        connection.setUseCaches(false);
        // For DELETE, output stays disabled, so params must be empty for that method; otherwise
        // getOutputStream throws ProtocolException.
        if (!requestType.equalsIgnoreCase("DELETE")) {
            connection.setDoOutput(true);
        }

        if (!params.isEmpty()) {
            OutputStream out = connection.getOutputStream();
            out.write(params.getBytes());
            Log.d("POST_PAYLOAD", params);
            out.flush();
            out.close();
        }

        RestClientResponseModel responseModel = new RestClientResponseModel();

        int responseCode = connection.getResponseCode();
        Log.d("BeaconRestClient", "http response code is " + responseCode);

        InputStream inputStream;
        if (responseCode >= 400) {
            inputStream = connection.getErrorStream();
        } else {
            inputStream = connection.getInputStream();
        }
        responseModel.responseCode = connection.getResponseCode();
        if (connection.getContentEncoding() != null && connection.getContentEncoding().equalsIgnoreCase("gzip")) {
            inputStream = new GZIPInputStream(inputStream);
        }
        String response = readIt(inputStream);
        responseModel.responseString = response;
        trackError(responseModel);

        if (connection != null) {
            connection.disconnect();
        }

        return responseModel;
    }

    /**
     * Same as the JSONObject httpPost, but typed as HttpURLConnection, so plain http URLs work
     * too. It also logs the payload and the full response text.
     */
    public static RestClientResponseModel httpPostHTTP(String myurl, JSONObject params, HashMap<String, String> headers) throws IOException {
        HttpURLConnection connection = null;
        URL url = new URL(myurl);
        connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");

        Iterator<String> iterator = headers.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            connection.setRequestProperty(key, headers.get(key));
        }

        connection.setUseCaches(false);
        connection.setDoOutput(true);

        OutputStream out = connection.getOutputStream();
        String value = params.toString();
        out.write(value.getBytes());
        Log.d("POST_PAYLOAD", value);
        out.flush();
        out.close();

        RestClientResponseModel responseModel = new RestClientResponseModel();

        int responseCode = connection.getResponseCode();
        Log.d("BeaconRestClient", "http response code is " + responseCode);

        InputStream inputStream;
        if (responseCode >= 400) {
            inputStream = connection.getErrorStream();
        } else {
            inputStream = connection.getInputStream();
        }
        responseModel.responseCode = connection.getResponseCode();
        if (connection.getContentEncoding() != null && connection.getContentEncoding().equalsIgnoreCase("gzip")) {
            inputStream = new GZIPInputStream(inputStream);
        }
        String response = readIt(inputStream);
        responseModel.responseString = response;
        Log.d("BeaconRestClient", "http response " + response);
        trackError(responseModel);

        if (connection != null) {
            connection.disconnect();
        }

        return responseModel;
    }

    /**
     * Decodes the stream as UTF-8 and joins its lines with the line breaks dropped, so a body
     * "a\nb\r\nc" comes back as "abc". A null stream yields an empty string, not null;
     * getErrorStream gives null when the server sent no error body.
     */
    public static String readIt(InputStream inputStream) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader bedRedRer = null;
        if (inputStream != null) {
            bedRedRer = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String readline = "";
            while ((readline = bedRedRer.readLine()) != null) {
                sb.append(readline);
            }
        }
        return sb.toString();
    }

    /**
     * Writes the map as a flat JSON object of strings, e.g. storeNumber → 12 becomes
     * {"storeNumber":"12"}. Key order follows the HashMap's iteration.
     */
    private static String getJson(HashMap<String, String> map) {
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    /**
     * PUT of a raw string body with the caller's headers over http or https; params and headers
     * must not be null.
     */
    public static RestClientResponseModel httpPut(String myurl, String params, HashMap<String, String> headers) throws IOException {
        HttpURLConnection connection = null;
        URL url = new URL(myurl);
        connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("PUT");
        Iterator<String> iterator = headers.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            connection.setRequestProperty(key, headers.get(key));
        }
        connection.setUseCaches(false);
        connection.setDoOutput(true);

        Log.d("PUT_PAYLOAD", params);
        OutputStream out = connection.getOutputStream();
        out.write(params.getBytes());
        out.flush();
        out.close();

        RestClientResponseModel responseModel = new RestClientResponseModel();

        InputStream inputStream;
        // A status of 400 or above makes getInputStream throw. The server's status is reported
        // and the error stream then supplies the body.
        try {
            inputStream = new BufferedInputStream(connection.getInputStream());
            responseModel.responseCode = connection.getResponseCode();
        } catch (IOException e) {
            InputStream errorStream = connection.getErrorStream();
            // With no gzip encoding, a missing error body leaves inputStream null, and readIt
            // turns that into an empty response string.
            inputStream = errorStream != null ? new BufferedInputStream(errorStream) : null;
            responseModel.responseCode = connection.getResponseCode();
        }

        if (connection.getContentEncoding() != null && connection.getContentEncoding().equalsIgnoreCase("gzip")) {
            inputStream = new GZIPInputStream(inputStream);
        }
        String response = readIt(inputStream);
        responseModel.responseString = response;
        trackError(responseModel);

        if (connection != null) {
            connection.disconnect();
        }

        return responseModel;
    }


    /**
     * https-only twin of httpPut, with the same handling of an error status.
     */
    public static RestClientResponseModel httpsPut(String myurl, String params, HashMap<String, String> headers) throws IOException {
        HttpsURLConnection connection = null;
        URL url = new URL(myurl);
        connection = (HttpsURLConnection) url.openConnection();
        connection.setRequestMethod("PUT");
        Iterator<String> iterator = headers.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            connection.setRequestProperty(key, headers.get(key));
        }
        connection.setUseCaches(false);
        connection.setDoOutput(true);

        Log.d("PUT_PAYLOAD", params);
        OutputStream out = connection.getOutputStream();
        out.write(params.getBytes());
        out.flush();
        out.close();

        RestClientResponseModel responseModel = new RestClientResponseModel();

        InputStream inputStream;
        try {
            // Any IOException from opening the stream, not only one caused by an error status,
            // leads to the error-stream branch.
            inputStream = new BufferedInputStream(connection.getInputStream());
            responseModel.responseCode = connection.getResponseCode();
        } catch (IOException e) {
            InputStream errorStream = connection.getErrorStream();
            inputStream = errorStream != null ? new BufferedInputStream(errorStream) : null;
            responseModel.responseCode = connection.getResponseCode();
        }

        if (connection.getContentEncoding() != null && connection.getContentEncoding().equalsIgnoreCase("gzip")) {
            inputStream = new GZIPInputStream(inputStream);
        }
        String response = readIt(inputStream);
        responseModel.responseString = response;
        trackError(responseModel);

        if (connection != null) {
            connection.disconnect();
        }

        return responseModel;
    }

    /**
     * DELETE with headers only; no body is written. An error status is reported as in the PUT
     * helpers.
     */
    public static RestClientResponseModel httpsDelete(String myurl, HashMap<String, String> headers) throws IOException {
        HttpsURLConnection connection = null;
        URL url = new URL(myurl);
        connection = (HttpsURLConnection) url.openConnection();
        connection.setRequestMethod("DELETE");
        Iterator<String> iterator = headers.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            connection.setRequestProperty(key, headers.get(key));
        }
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        RestClientResponseModel responseModel = new RestClientResponseModel();
        InputStream inputStream;
        try {
            // The request goes out when the input stream is first requested; there is no body and
            // no explicit connect().
            inputStream = new BufferedInputStream(connection.getInputStream());
            responseModel.responseCode = connection.getResponseCode();
        } catch (IOException e) {
            InputStream errorStream = connection.getErrorStream();
            inputStream = errorStream != null ? new BufferedInputStream(errorStream) : null;
            responseModel.responseCode = connection.getResponseCode();
        }

        if (connection.getContentEncoding() != null && connection.getContentEncoding().equalsIgnoreCase("gzip")) {
            inputStream = new GZIPInputStream(inputStream);
        }
        String response = readIt(inputStream);
        responseModel.responseString = response;
        trackError(responseModel);
        if (connection != null) {
            connection.disconnect();
        }
        return responseModel;
    }

    /**
     * For any status other than 200, including 201 or 204, it searches the body for errorMessge,
     * then errorMessage, then errorCode, and takes the text after the first colon that follows the
     * first key found. For a body {"errorCode":"E12"} the extract starts at errorCode, and result
     * is "E12"} with its quote marks and brace.
     */
    private static void trackError(RestClientResponseModel responseModel) {
        if (responseModel.responseCode != 200) {
            String errorExtractString = "";
            // responseString must not be null here; each request method sets it from readIt, which
            // always returns a string.
            if (responseModel.responseString.contains("errorMessge")) {
                errorExtractString = responseModel.responseString.substring(responseModel.responseString.indexOf("errorMessge"));
            } else if (responseModel.responseString.contains("errorMessage")) {
                errorExtractString = responseModel.responseString.substring(responseModel.responseString.indexOf("errorMessage"));
            } else if (responseModel.responseString.contains("errorCode")) {
                errorExtractString = responseModel.responseString.substring(responseModel.responseString.indexOf("errorCode"));
            }

            String result = "";
            // If no key was found, or no colon follows it, result stays empty.
            if (!errorExtractString.isEmpty() && errorExtractString.contains(":")) {
                result = errorExtractString.substring(errorExtractString.indexOf(":") + 1);
            }
        }

    }
}

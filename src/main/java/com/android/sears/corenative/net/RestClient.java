package com.android.sears.corenative.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.android.sears.SearsApp;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.commonsware.cwac.netsecurity.TrustManagerBuilder;
import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

/**
 * The Class RestClient.
 */
public class RestClient {

    /**
     * Returns true if the device is online else returns false.
     *
     * @param context the context
     * @return the boolean
     */
    public static boolean isOnline(Context context) {
        // A null context falls back to the application context, so callers without one can still
        // ask.
        Context currentContext = context == null ? SearsApp.getContext() : context;
        ConnectivityManager cm = (ConnectivityManager) currentContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as online. No active network gives false.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Sends the Http Get request and returns a RestClientResponseModel.
     *
     * @param myurl the myurl
     * @return the rest client response model
     * @throws IOException Signals that an I/O exception has occured.
     */
    public static RestClientResponseModel simplehttpGet(String myurl) throws IOException {
        HttpURLConnection conn = getUrlConnection(myurl);

        RestClientResponseModel responseModel = new RestClientResponseModel();

        if (conn != null) {
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept", "application/json");
            // Both JSON headers are sent even though a GET carries no body.
            conn.setRequestProperty("Content-type", "application/json");
            conn.setDoInput(true);
            conn.connect();
            conn.setInstanceFollowRedirects(true);

            responseModel.responseCode = conn.getResponseCode();

            InputStream inputStream = null;
            // A status of 400 or above makes getInputStream throw, so that body is read from the
            // error stream instead.
            if (responseModel.responseCode >= 400) {
                inputStream = conn.getErrorStream();
            } else {
                inputStream = conn.getInputStream();
            }
            // The body is decompressed only when the server labels it gzip; the label is matched
            // case-insensitively.
            if (conn.getContentEncoding() != null &&
                    conn.getContentEncoding().equalsIgnoreCase("gzip")) {
                inputStream = new GZIPInputStream(inputStream);
            }
            responseModel.responseString = readIt(inputStream);
            Logger.i("Server Response : " + responseModel.responseString);
            trackError(responseModel);
            // Makes sure that the InputStream is closed after the app is
            // finished using it.
            if (inputStream != null) {
                inputStream.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return responseModel;
    }

    /**
     * Get connection object for any network call. This will return the connection if exist, null otherwise.
     *
     * @param myurl Api url
     * @return The requested connection object.
     * @throws MalformedURLException Url exception.
     */
    public static HttpURLConnection getUrlConnection(String myurl)
            throws MalformedURLException {
        URL url = new URL(myurl);
        HttpURLConnection conn = null;
        try {
            // If the connection cannot be opened, null is returned and every caller hands back an
            // empty response model without throwing. Only MalformedURLException from a bad URL
            // reaches the caller.
            conn = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The trust rules come from the network security configuration declared in the app
        // manifest. They are applied to every connection made through this class.
        final TrustManagerBuilder builder = new TrustManagerBuilder().withManifestConfig(SearsApp.getContext());

        try {
            if (conn != null) {
                // If applying the trust managers fails, the error is only printed and the
                // connection is still returned to the caller.
                builder.applyTo(conn);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
        return conn;
    }

    /**
     * Sends the Http Get request and returns a RestClientResponseModel.
     *
     * @param myurl   the myurl
     * @return the rest client response model
     * @throws IOException Signals that an I/O exception has occured.
     */
    public static RestClientResponseModel httpGet(String myurl) throws IOException {
        // Caching stays on by default.
        return httpGet(myurl, true);
    }

    /**
     * Sends the Http Get request and returns a RestClientResponseModel.
     *
     * @param myurl    the myurl
     * @param addCache use caches or not. Passing false means that skip caching.
     * @return the rest client response model
     * @throws IOException Signals that an I/O exception has occured.
     */
    public static RestClientResponseModel httpGet(String myurl, boolean addCache) throws IOException {
        HttpURLConnection conn = getUrlConnection(myurl);

        RestClientResponseModel responseModel = new RestClientResponseModel();

        if (conn != null) {
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Content-type", "application/json");
            conn.setUseCaches(addCache);
            // setDefaultUseCaches changes the default for every URLConnection created after this
            // call in the process, not only this one. A call with addCache false also switches
            // caching off for later connections that don't set it themselves.
            conn.setDefaultUseCaches(addCache);
            conn.setDoInput(true);
            conn.connect();
            // Headers and status are read right after this. IRP handling sees the response even
            // when it is a redirect.
            conn.setInstanceFollowRedirects(true);
            // getHeaderFields sends the request if it hasn't been sent yet. The headers go to
            // processIRPHeader before the status is examined, so error and redirect responses are
            // processed too.
            Map<String, List<String>> headerFields = conn.getHeaderFields();
            IRPSessionUtils.processIRPHeader(headerFields);
            responseModel.responseCode = conn.getResponseCode();

            InputStream inputStream = null;
            if (responseModel.responseCode >= 400) {
                inputStream = conn.getErrorStream();
            } else if (responseModel.responseCode == 301 || responseModel.responseCode == 302) {
                String redirecturl = headerFields.get("location").get(0);
                if (redirecturl != null) {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    // The redirect target is fetched through simplehttpGet. Its response headers
                    // are never passed to processIRPHeader, and a second 301/302 comes back as is
                    // rather than being followed. This connection is released first because the
                    // new request opens its own.
                    return handleRedirection(redirecturl, addCache);
                }
            } else {
                inputStream = conn.getInputStream();
            }
            if (conn.getContentEncoding() != null &&
                    conn.getContentEncoding().equalsIgnoreCase("gzip")) {
                inputStream = new GZIPInputStream(inputStream);
            }
            if (inputStream != null) {
                responseModel.responseString = readIt(inputStream);
            }
            Logger.i("Server Response : " + responseModel.responseString);
            trackError(responseModel);
            // Makes sure that the InputStream is closed after the app is
            // finished using it.
            if (inputStream != null) {
                inputStream.close();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return responseModel;
    }

    private static RestClientResponseModel handleRedirection(String myurl, boolean addCache)
            throws IOException {
        // With caching off, a timestamp query parameter makes each redirect URL unique so no
        // cached copy can answer it. For example, "/a?x=1" becomes "/a?x=1&timestamp=12345", and
        // "/a" becomes "/a?timestamp=12345".
        if (!addCache) {
            // Check Query parameter available in redirection url and append time stamp as dummy query
            if (myurl.contains("?")) {
                myurl += "&timestamp=" + System.currentTimeMillis();
            } else {
                myurl += "?timestamp=" + System.currentTimeMillis();
            }
        }
        return simplehttpGet(myurl);
    }

    /**
     * Makes an HTTP Get request with an additional header field, follows content type=application/json.
     *
     * @param myurl       the myurl
     * @param headerKey   the header key
     * @param headerValue the header value
     * @return the rest client response model
     * @throws IOException Signals that an I/O exception has occured.
     */
    public static RestClientResponseModel httpGet(String myurl,
                                                  String headerKey, String headerValue) throws IOException {
        HttpURLConnection conn = getUrlConnection(myurl);

        RestClientResponseModel responseModel = new RestClientResponseModel();

        if (conn != null) {
            conn.setRequestMethod("GET");

            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Content-type", "application/json");
            conn.setRequestProperty(headerKey, headerValue);
            conn.setDoInput(true);
            conn.connect();
            try {
                Map<String, List<String>> headerFields = conn.getHeaderFields();
                IRPSessionUtils.processIRPHeader(headerFields);
                responseModel.responseCode = conn.getResponseCode();

                // The status is not checked before reading here. A status of 400 or above makes
                // getInputStream throw, and that IOException reaches the caller instead of an error
                // body.
                InputStream inputStream = conn.getInputStream();

                if (conn.getContentEncoding() != null &&
                        conn.getContentEncoding().equalsIgnoreCase("gzip")) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                responseModel.responseString = readIt(inputStream);

                trackError(responseModel);
            } finally {
                conn.disconnect();
            }
        }

        return responseModel;
    }

    /**
     * Makes an HTTP Post request, follows content type=application/json.
     *
     * @param myurl        the myurl
     * @param data         the data
     * @return the rest client response model
     * @throws IOException Signals that an I/O exception has occured.
     */
    public static RestClientResponseModel httpPost(String myurl, String data)
            throws IOException {
        HttpURLConnection conn = getUrlConnection(myurl);

        RestClientResponseModel responseModel = new RestClientResponseModel();

        if (conn != null) {
            conn.setRequestMethod("POST");

            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Content-type", "application/json");
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setDoOutput(true);

            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());

            // The body is written as UTF-8 bytes.
            wr.write(data.getBytes("UTF-8"));
            wr.flush();
            wr.close();

            conn.connect();
            // Response headers are handed to processIRPHeader on every response, including error
            // statuses.
            Map<String, List<String>> headerFields = conn.getHeaderFields();
            IRPSessionUtils.processIRPHeader(headerFields);
            responseModel.responseCode = conn.getResponseCode();

            // The body is read without a status check. A status of 400 or above makes
            // getInputStream throw, and the IOException goes to the caller.
            InputStream inputStream = conn.getInputStream();

            if (conn.getContentEncoding() != null &&
                    conn.getContentEncoding().equalsIgnoreCase("gzip")) {
                inputStream = new GZIPInputStream(inputStream);
            }
            responseModel.responseString = readIt(inputStream);
            trackError(responseModel);
            if (conn != null) {
                conn.disconnect();
            }

        }
        return responseModel;
    }

    /**
     * Makes an HTTP Post request with an additional header field, follows content type=application/json.
     *
     * @param myurl        the myurl
     * @param data         the data
     * @param header_name  the header_name
     * @param header_value the header_value
     * @return the rest client response model
     * @throws IOException Signals that an I/O exception has occured.
     */
    public static RestClientResponseModel httpPost(String myurl, String data,
                                                   String header_name, String header_value) throws IOException {

        HttpURLConnection conn = getUrlConnection(myurl);

        RestClientResponseModel responseModel = new RestClientResponseModel();

        if (conn != null) {
            conn.setRequestMethod("POST");

            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Content-type", "application/json");
            conn.setRequestProperty(header_name, header_value);

            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setDoOutput(true);

            DataOutputStream wr = new DataOutputStream(conn.getOutputStream());
            // The body is written as UTF-8 bytes. The extra header is sent alongside the JSON
            // defaults.
            wr.write(data.getBytes("UTF-8"));
            wr.flush();
            wr.close();
            Map<String, List<String>> headerFields = conn.getHeaderFields();
            IRPSessionUtils.processIRPHeader(headerFields);
            responseModel.responseCode = conn.getResponseCode();
            // A status of 400 or above makes getInputStream throw, and the IOException propagates
            // to the caller. There is no error-stream branch here.
            InputStream inputStream = conn.getInputStream();

            if (conn.getContentEncoding() != null &&
                    conn.getContentEncoding().equalsIgnoreCase("gzip")) {
                inputStream = new GZIPInputStream(inputStream);
            }
            responseModel.responseString = readIt(inputStream);
            trackError(responseModel);

            if (conn != null) {
                conn.disconnect();
            }
        }

        return responseModel;
    }

    /**
     * Makes an HTTP Get request with the given header fields.
     *
     * @param myurl      the myurl
     * @param headerMap  the header keys and values
     * @return the rest client response model
     * @throws IOException Signals that an I/O exception has occured.
     */
    public static RestClientResponseModel httpGet(String myurl,
                                                  HashMap<String, String> headerMap) throws IOException {
        HttpURLConnection conn = getUrlConnection(myurl);

        RestClientResponseModel responseModel = new RestClientResponseModel();

        if (conn != null) {
            conn.setRequestMethod("GET");
            String key = "";
            String value = "";
            // headerMap must not be null. Only the headers in the map are sent; this overload adds
            // no Accept or Content-type of its own. Only keys are logged, never values.
            for (String var : headerMap.keySet()) {
                key = var;
                value = headerMap.get(key);
                conn.setRequestProperty(key, value);
                Log.d("BeaconRestClient", "header set: " + key);
            }
            Map<String, List<String>> headerFields = conn.getHeaderFields();
            IRPSessionUtils.processIRPHeader(headerFields);
            if (conn != null) {
                // Failures while reading the status or the body are caught here. The caller then
                // gets the model with whatever fields were already set, instead of an exception.
                try {
                    responseModel.responseCode = conn.getResponseCode();
                    InputStream inputStream = null;
                    if (responseModel.responseCode >= 400) {
                        inputStream = conn.getErrorStream();
                    } else {
                        inputStream = conn.getInputStream();
                    }

                    if (conn.getContentEncoding() != null &&
                            conn.getContentEncoding().equalsIgnoreCase("gzip")) {
                        inputStream = new GZIPInputStream(inputStream);
                    }
                    responseModel.responseString = readIt(inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            trackError(responseModel);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return responseModel;
    }

    /**
     * Makes an HTTP Get request with the given header fields.
     *
     * @param myurl      the myurl
     * @param headerMap  the header keys and values
     * @return the rest client response model
     * @throws IOException Signals that an I/O exception has occured.
     */
    public static RestClientResponseModel httpGetWithHeaders(String myurl,
                                                             HashMap<String, String> headerMap) throws IOException {
        HttpURLConnection conn = getUrlConnection(myurl);

        RestClientResponseModel responseModel = new RestClientResponseModel();

        if (conn != null) {
            conn.setRequestMethod("GET");

            String key = "";
            String value = "";
            // headerMap must not be null and supplies every request header. Unlike the overload
            // above, read failures are thrown to the caller.
            for (String var : headerMap.keySet()) {
                key = var;
                value = headerMap.get(key);
                conn.setRequestProperty(key, value);
                Log.d("BeaconRestClient", "header set: " + key);
            }
            Map<String, List<String>> headerFields = conn.getHeaderFields();
            IRPSessionUtils.processIRPHeader(headerFields);
            if (conn != null) {
                responseModel.responseCode = conn.getResponseCode();
                InputStream inputStream = null;
                if (responseModel.responseCode >= 400) {
                    inputStream = conn.getErrorStream();
                } else {
                    inputStream = conn.getInputStream();
                }
                if (conn.getContentEncoding() != null &&
                        conn.getContentEncoding().equalsIgnoreCase("gzip")) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                responseModel.responseString = readIt(inputStream);
            }
            trackError(responseModel);
            if (conn != null) {
                conn.disconnect();
            }

        }

        return responseModel;
    }

    /**
     * Makes an HTTP Post request with the given header fields, sending the data as JSON.
     *
     * @param myurl      the myurl
     * @param data       the data
     * @param headerMap  the header keys and values
     * @return the rest client response model
     * @throws IOException Signals that an I/O exception has occured.
     */
    public static RestClientResponseModel httpPost(String myurl, HashMap<String, String> data,
                                                   HashMap<String, String> headerMap) throws IOException {
        Logger.e(myurl);
        HttpURLConnection conn = getUrlConnection(myurl);

        RestClientResponseModel responseModel = new RestClientResponseModel();

        if (conn != null) {
            conn.setRequestMethod("POST");

            String key = "";
            String value = "";
            // headerMap must not be null. Content-type is sent only if it is in the map.
            for (String var : headerMap.keySet()) {
                key = var;
                value = headerMap.get(var);
                conn.setRequestProperty(key, value);
            }

            conn.setUseCaches(false);
            conn.setDoOutput(true);

            String payload;
            // A null or empty map sends the POST with no body.
            if (data != null && data.size() > 0) {
                // Gson turns the map into a flat JSON object, e.g. {"id":"7"}.
                payload = getJson(data);
                Log.d("POST_PAYLOAD", payload);
                OutputStream output = conn.getOutputStream();
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                output.write(payload.getBytes());
                output.flush();
                output.close();
            }

            Map<String, List<String>> headerFields = conn.getHeaderFields();
            IRPSessionUtils.processIRPHeader(headerFields);

            InputStream inputStream = null;
            // The status is read once to choose the stream. The second getResponseCode call
            // returns that same cached value.
            if (conn.getResponseCode() >= 400) {
                inputStream = conn.getErrorStream();
            } else {
                inputStream = conn.getInputStream();
            }
            responseModel.responseCode = conn.getResponseCode();
            if (conn.getContentEncoding() != null &&
                    conn.getContentEncoding().equalsIgnoreCase("gzip")) {
                inputStream = new GZIPInputStream(inputStream);
            }
            responseModel.responseString = readIt(inputStream);
            trackError(responseModel);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return responseModel;
    }

    /**
     * Makes an HTTP Post request with the given header fields.
     *
     * @param myurl      the myurl
     * @param data       the data
     * @param headerMap  the header keys and values
     * @return the rest client response model
     * @throws IOException Signals that an I/O exception has occured.
     */
    public static RestClientResponseModel httpPost(String myurl, JSONObject data,
                                                   HashMap<String, String> headerMap) throws IOException {
        Logger.e(myurl);
        HttpURLConnection conn = getUrlConnection(myurl);

        RestClientResponseModel responseModel = new RestClientResponseModel();

        if (conn != null) {
            conn.setRequestMethod("POST");

            String key = "";
            String value = "";
            for (String var : headerMap.keySet()) {
                key = var;
                value = headerMap.get(key);
                conn.setRequestProperty(key, value);

            }
            conn.setUseCaches(false);
            conn.setDoOutput(true);

            String payload;
            OutputStream output = conn.getOutputStream();
            // data must not be null. toString gives the compact JSON form without whitespace.
            payload = data.toString();
            output.write(payload.getBytes());
            Logger.d("POST_PAYLOAD", payload);
            output.flush();
            // The body is fully written and closed before the response headers are requested.
            output.close();
            Map<String, List<String>> headerFields = conn.getHeaderFields();
            IRPSessionUtils.processIRPHeader(headerFields);
            int responseCode = conn.getResponseCode();
            Logger.e(responseCode + " ResponseCode ");
            Log.d("BeaconRestClient", "http response code is " + responseCode);

            InputStream inputStream = null;
            if (responseCode >= 400) {
                inputStream = conn.getErrorStream();
            } else {
                inputStream = conn.getInputStream();
            }
            responseModel.responseCode = conn.getResponseCode();
            Logger.e(conn.getContentEncoding() + " ContentEncoding ");
            if (conn.getContentEncoding() != null &&
                    conn.getContentEncoding().equalsIgnoreCase("gzip")) {
                inputStream = new GZIPInputStream(inputStream);
            }
            responseModel.responseString = readIt(inputStream);
            trackError(responseModel);
            if (conn != null) {
                conn.disconnect();
            }
        }

        return responseModel;
    }

    /**
     * Makes an HTTP Post request without a body, with the given header fields.
     *
     * @param myurl      the myurl
     * @param headerMap  the header keys and values
     * @return the rest client response model
     * @throws IOException Signals that an I/O exception has occured.
     */
    public static RestClientResponseModel httpPost(String myurl, HashMap<String, String> headerMap) throws IOException {
        Logger.e(myurl);
        HttpURLConnection conn = getUrlConnection(myurl);

        RestClientResponseModel responseModel = new RestClientResponseModel();

        if (conn != null) {
            conn.setRequestMethod("POST");
            String key = "";
            String value = "";
            for (String var : headerMap.keySet()) {
                key = var;
                value = headerMap.get(key);
                conn.setRequestProperty(key, value);
            }

            conn.setUseCaches(false);
            conn.setDoOutput(true);

            // Opening and closing the output stream without writing sends the POST with an empty
            // body.
            OutputStream output = conn.getOutputStream();
            // The stream is closed before getHeaderFields so the empty request is complete when
            // the response is awaited.
            output.flush();
            output.close();
            Map<String, List<String>> headerFields = conn.getHeaderFields();
            IRPSessionUtils.processIRPHeader(headerFields);
            int responseCode = conn.getResponseCode();
            Logger.e(responseCode + " ResponseCode ");
            Log.d("BeaconRestClient", "http response code is " + responseCode);
            InputStream inputStream = null;

            if (responseCode >= 400) {
                inputStream = conn.getErrorStream();
            } else {
                inputStream = conn.getInputStream();
            }

            responseModel.responseCode = conn.getResponseCode();

            Logger.e(conn.getContentEncoding() + " ContentEncoding ");
            if (conn.getContentEncoding() != null &&
                    conn.getContentEncoding().equalsIgnoreCase("gzip")) {
                inputStream = new GZIPInputStream(inputStream);
            }
            responseModel.responseString = readIt(inputStream);
            trackError(responseModel);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return responseModel;
    }

    /**
     * Makes an HTTP request with the given method.
     *
     * @param myurl       the myurl
     * @param data        the data, not sent when empty
     * @param headerMap   headers
     * @param method      the request method
     * @return the rest client response model
     * @throws IOException Signals that an I/O exception has occured.
     */
    public static RestClientResponseModel httpRequest(String myurl, String data,
                                                  HashMap<String, String> headerMap, String method) throws IOException {
        Logger.e(myurl);
        HttpURLConnection conn = getUrlConnection(myurl);

        RestClientResponseModel responseModel = new RestClientResponseModel();

        if (conn != null) {
            conn.setRequestMethod(method);
            String key = "";
            String value = "";
            for (String var : headerMap.keySet()) {
                key = var;
                value = headerMap.get(key);
                conn.setRequestProperty(key, value);

            }
            conn.setUseCaches(false);
            // DELETE is sent without output enabled. For DELETE, data must therefore be empty,
            // since getOutputStream needs doOutput.
            if (!method.equalsIgnoreCase("DELETE")) {
                conn.setDoOutput(true);
            }
            // data must not be null; pass "" to send no body.
            if(!data.isEmpty()){
                OutputStream output = conn.getOutputStream();
                output.write(data.getBytes());
                Log.d("POST_PAYLOAD", data);
                output.flush();
                output.close();
            }
            Map<String, List<String>> headerFields = conn.getHeaderFields();
            IRPSessionUtils.processIRPHeader(headerFields);
            int responseCode = conn.getResponseCode();
            Logger.e(responseCode + " ResponseCode ");
            Log.d("BeaconRestClient", "http response code is " + responseCode);

            InputStream inputStream = null;
            if (responseCode >= 400) {
                inputStream = conn.getErrorStream();
            } else {
                inputStream = conn.getInputStream();
            }
            responseModel.responseCode = conn.getResponseCode();
            Logger.e(conn.getContentEncoding() + " ContentEncoding ");
            if (conn.getContentEncoding() != null &&
                    conn.getContentEncoding().equalsIgnoreCase("gzip")) {
                inputStream = new GZIPInputStream(inputStream);
            }
            responseModel.responseString = readIt(inputStream);
            trackError(responseModel);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return responseModel;
    }

    /**
     * Makes an HTTP Post request with a JSON body and the given header fields, logging the response.
     *
     * @param url       the url
     * @param data      the data
     * @param headerMap headers
     * @return the rest client response model
     * @throws IOException Signals that an I/O exception has occured.
     */
    public static RestClientResponseModel httpPostHTTP(String url, JSONObject data, HashMap<String, String> headerMap)
            throws IOException {
        Logger.e(url);
        HttpURLConnection conn = getUrlConnection(url);

        RestClientResponseModel responseModel = new RestClientResponseModel();

        if (conn != null) {
            conn.setRequestMethod("POST");

            String key = "";
            String value = "";
            for (String var : headerMap.keySet()) {
                key = var;
                value = headerMap.get(key);
                conn.setRequestProperty(key, value);

            }

            conn.setUseCaches(false);
            conn.setDoOutput(true);

            String payload;
            OutputStream output = conn.getOutputStream();
            payload = data.toString();
            output.write(payload.getBytes());
            Log.d("POST_PAYLOAD", payload);
            output.flush();
            output.close();
            Map<String, List<String>> headerFields = conn.getHeaderFields();
            IRPSessionUtils.processIRPHeader(headerFields);
            int responseCode = conn.getResponseCode();
            Logger.e(responseCode + " ResponseCode ");
            Log.d("BeaconRestClient", "http response code is " + responseCode);

            InputStream inputStream = null;
            if (responseCode >= 400) {
                inputStream = conn.getErrorStream();
            } else {
                inputStream = conn.getInputStream();
            }
            responseModel.responseCode = conn.getResponseCode();
            Logger.e(conn.getContentEncoding() + " ContentEncoding ");
            if (conn.getContentEncoding() != null &&
                    conn.getContentEncoding().equalsIgnoreCase("gzip")) {
                inputStream = new GZIPInputStream(inputStream);
            }
            responseModel.responseString = readIt(inputStream);
            // The full response body is logged in addition to the logging done by readIt.
            Log.d("BeaconRestClient", "http response " + responseModel.responseString);
            trackError(responseModel);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return responseModel;
    }

    /**
     * Reads String from an InputStream.
     *
     * @param stream the stream
     * @return the string
     * @throws IOException Signals that an I/O exception has occured.
     */
    public static String readIt(InputStream stream) throws IOException {
        // Read the entire resultant input stream first.
        StringBuilder theStringBuilder = new StringBuilder();
        // A null stream yields "". Closing the stream is left to the caller.
        if (stream != null) {
            // Reads text from a character-input stream,
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(stream, "UTF-8"));
            String tmpString = "";
            // readLine strips line terminators, so a multi-line body is joined with nothing
            // between the lines. For example, "{\n\"a\":1\n}" becomes "{\"a\":1}".
            while ((tmpString = bufferedReader.readLine()) != null) {
                theStringBuilder.append(tmpString);
            }
        }

        Logger.e("Response : " + theStringBuilder.toString());

        Log.d("Read Url Output", theStringBuilder.toString());
        return theStringBuilder.toString();
    }

    /**
     * Each call builds a new Gson. String values come out quoted, so {"n":"1"} stays a string and
     * never becomes a number.
     */
    private static String getJson(HashMap<String, String> data) {
        Gson gson = new Gson();
        return gson.toJson(data);
    }

    public static RestClientResponseModel httpPut(String myurl, String putData, HashMap<String, String> headerMap)
            throws IOException {
        Logger.e(myurl);
        HttpURLConnection conn = getUrlConnection(myurl);

        RestClientResponseModel responseModel = new RestClientResponseModel();

        if (conn != null) {
            conn.setRequestMethod("PUT");

            String key = "";
            String value = "";
            for (String var : headerMap.keySet()) {
                key = var;
                value = headerMap.get(key);
                conn.setRequestProperty(key, value);

            }

            conn.setUseCaches(false);
            conn.setDoOutput(true);

            Log.d("PUT_PAYLOAD", putData);
            OutputStream output = conn.getOutputStream();
            output.write(putData.getBytes());
            output.flush();
            output.close();
            Map<String, List<String>> headerFields = conn.getHeaderFields();
            IRPSessionUtils.processIRPHeader(headerFields);
            InputStream inputStream = null;
            try {
                // The stream is buffered before the optional gzip wrapper is added.
                inputStream = new BufferedInputStream(conn.getInputStream());
                responseModel.responseCode = conn.getResponseCode();
            } catch (IOException e) {
                inputStream = conn.getErrorStream() != null ? new BufferedInputStream(conn.getErrorStream()) : null;
                // Every status of 400 or above makes getInputStream throw. The server's status is
                // recorded and the body is then read from the error stream.
                responseModel.responseCode = conn.getResponseCode();
            }
            if (conn.getContentEncoding() != null && conn.getContentEncoding().equalsIgnoreCase("gzip")) {
                inputStream = new GZIPInputStream(inputStream);
            }
            responseModel.responseString = readIt(inputStream);
            trackError(responseModel);

            if (conn != null) {
                conn.disconnect();
            }
        }

        return responseModel;
    }

    public static RestClientResponseModel httpsPut(String myurl, String putData, HashMap<String, String> headerMap)
            throws IOException {
        Logger.e(myurl);
        HttpURLConnection conn = getUrlConnection(myurl);

        RestClientResponseModel responseModel = new RestClientResponseModel();

        if (conn != null) {
            conn.setRequestMethod("PUT");

            String key = "";
            String value = "";
            for (String var : headerMap.keySet()) {
                key = var;
                value = headerMap.get(key);
                conn.setRequestProperty(key, value);

            }

            conn.setUseCaches(false);
            conn.setDoOutput(true);

            Log.d("PUT_PAYLOAD", putData);
            OutputStream output = conn.getOutputStream();
            output.write(putData.getBytes());
            output.flush();
            output.close();
            Map<String, List<String>> headerFields = conn.getHeaderFields();
            IRPSessionUtils.processIRPHeader(headerFields);
            InputStream inputStream = null;
            try {
                inputStream = new BufferedInputStream(conn.getInputStream());
                responseModel.responseCode = conn.getResponseCode();
            } catch (IOException e) {
                inputStream = conn.getErrorStream() != null ? new BufferedInputStream(conn.getErrorStream()) : null;
                // The server's status is recorded. The body is then taken from the error stream.
                responseModel.responseCode = conn.getResponseCode();
            }
            if (conn.getContentEncoding() != null && conn.getContentEncoding().equalsIgnoreCase("gzip")) {
                inputStream = new GZIPInputStream(inputStream);
            }
            responseModel.responseString = readIt(inputStream);
            trackError(responseModel);

            if (conn != null) {
                conn.disconnect();
            }
        }

        return responseModel;
    }

    public static RestClientResponseModel httpsDelete(String myurl, HashMap<String, String> headerMap)
            throws IOException {
        Logger.e(myurl);
        HttpURLConnection conn = getUrlConnection(myurl);

        RestClientResponseModel responseModel = new RestClientResponseModel();

        if (conn != null) {
            conn.setRequestMethod("DELETE");

            String key = "";
            String value = "";
            for (String var : headerMap.keySet()) {
                key = var;
                value = headerMap.get(key);
                conn.setRequestProperty(key, value);

            }

            // No output is enabled, so the DELETE carries no body.
            conn.setUseCaches(false);

            Map<String, List<String>> headerFields = conn.getHeaderFields();
            IRPSessionUtils.processIRPHeader(headerFields);
            InputStream inputStream = null;
            try {
                inputStream = new BufferedInputStream(conn.getInputStream());
                responseModel.responseCode = conn.getResponseCode();
            } catch (IOException e) {
                inputStream = conn.getErrorStream() != null ? new BufferedInputStream(conn.getErrorStream()) : null;
                // The server's status is recorded. The body is then read from the error stream.
                responseModel.responseCode = conn.getResponseCode();
            }
            if (conn.getContentEncoding() != null && conn.getContentEncoding().equalsIgnoreCase("gzip")) {
                inputStream = new GZIPInputStream(inputStream);
            }
            responseModel.responseString = readIt(inputStream);
            trackError(responseModel);
            conn.disconnect();
        }

        return responseModel;
    }

    private static void trackError(RestClientResponseModel responseModel) {
        // Every status other than exactly 200 counts here, so 201 or 204 are scanned too. The keys
        // are tried in a fixed order: "errorMessge", then "errorMessage", then "errorCode".
        if (responseModel.responseCode != 200) {
            String error = "";
            if (responseModel.responseString.contains("errorMessge")) {
                int startIndex = responseModel.responseString.indexOf("errorMessge");
                error = responseModel.responseString.substring(startIndex);
            } else if (responseModel.responseString.contains("errorMessage")) {
                int startIndex = responseModel.responseString.indexOf("errorMessage");
                error = responseModel.responseString.substring(startIndex);
            } else if (responseModel.responseString.contains("errorCode")) {
                int startIndex = responseModel.responseString.indexOf("errorCode");
                error = responseModel.responseString.substring(startIndex);
            }
            if (!error.isEmpty()) {
                if (error.contains(":")) {
                    // Everything after the first colon that follows the key is kept. For example,
                    // {"errorMessage":"Bad id"} gives errorMessage":"Bad id"} and then "Bad id"}.
                    int lastIndex = error.indexOf(":");
                    error = error.substring(lastIndex + 1);
                }
            }
        }
    }
}

/*
 * Wraps one Volley request whose reply body is decoded into an instance of the given class. Volley
 * asks getHeaders for the headers to send and calls parseNetworkResponse on its worker thread,
 * which decodes the bytes with Gson. A decoded model then goes to deliverResponse, which forwards
 * it to the listener; a decoding failure becomes a ParseError for the error listener.
 */
package com.android.sears.corenative.tasks.sal.volley;

import com.android.sears.corenative.constants.SALConfig;
import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * A Volley request to a SAL service whose JSON answer is parsed with Gson into the given model.
 * Without headers of its own it sends the SAL authorization and a JSON content type.
 */
public class SALApiRequest<T> extends Request<T> {

    private final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;

    public SALApiRequest(String url, int method, Class<T> clazz, Map<String, String> headers,
                         Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Caller headers replace the defaults entirely, so a caller's map must carry its own
        // Authorization if the service needs one.
        if (headers != null) {
            return headers;
        }
        Map<String, String> salHeaders = new HashMap<>();
        salHeaders.put("Authorization", SALConfig.getAuthorization());
        salHeaders.put("Accept", "application/json");
        return salHeaders;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the reply's Content-Type header, or Volley's default when
            // that header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // The reply's cache headers go with the result so that Volley's cache can keep it.
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}

package com.akamai.android.sdk.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.json.JSONArray;

/**
 * A wrapper on top of the {@link AkaURLConnection} that provides the {@link HttpClient} compatible development environment
 */
public final class AkaHttpClient implements HttpClient {

    /** The {@link AkaURLConnection} underneath responsible for source connectivity. */
    private AkaURLConnection connection;

    /**
     * Executes a request using the URI of the provided {@link HttpUriRequest} as the target.
     * @param request request to execute
     * @return the response to the request
     * @throws IOException
     * @throws ClientProtocolException
     * @see com.akamai.android.sdk.net.AkaHttpClient#execute(HttpHost, HttpRequest)
     */
    @Override
    public HttpResponse execute(HttpUriRequest request) throws IOException, ClientProtocolException {
        // The context is ignored by every execute overload.
        return execute(request, (HttpContext) null);
    }

    @Override
    public HttpResponse execute(HttpUriRequest request, HttpContext context)
            throws IOException, ClientProtocolException {
        URI uriObj = request.getURI();
        prepareRequest(request, uriObj.toString());
        return readResponse(request);
    }

    @Override
    public HttpResponse execute(HttpHost target, HttpRequest request)
            throws IOException, ClientProtocolException {
        return execute(target, request, (HttpContext) null);
    }

    @Override
    public HttpResponse execute(HttpHost target, HttpRequest request, HttpContext context)
            throws IOException, ClientProtocolException {
        prepareRequest(request, new URL(new URL(target.toURI()), request.getRequestLine().getUri()).toString());
        return readResponse(request);
    }

    @Override
    public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> responseHandler)
            throws IOException, ClientProtocolException {
        return execute(request, responseHandler, null);
    }

    @Override
    public <T> T execute(HttpUriRequest request,
                         ResponseHandler<? extends T> responseHandler, HttpContext context)
            throws IOException, ClientProtocolException {
        // The null check runs before any connection is opened.
        if (responseHandler == null) {
            throw new IllegalArgumentException("Response handler must not be null.");
        }

        URI uriObj = request.getURI();
        prepareRequest(request, uriObj.toString());
        HttpResponse response = readResponse(request);
        return responseHandler.handleResponse(response);
    }

    @Override
    public <T> T execute(HttpHost target, HttpRequest request,
                         ResponseHandler<? extends T> responseHandler)
            throws IOException, ClientProtocolException {
        return execute(target, request, responseHandler, null);
    }

    @Override
    public <T> T execute(HttpHost target, HttpRequest request,
                         ResponseHandler<? extends T> responseHandler, HttpContext context)
            throws IOException, ClientProtocolException {
        if (responseHandler == null) {
            throw new IllegalArgumentException("Response handler must not be null.");
        }
        prepareRequest(request, new URL(new URL(target.toURI()), request.getRequestLine().getUri()).toString());
        HttpResponse response = readResponse(request);
        return responseHandler.handleResponse(response);
    }

    /**
     * Prepares the request to be executed by transferring the relevant details from the passed request to the underlying {@link AkaURLConnection}
     * instance.
     * @param request the request to be executed
     * @param url the URL to pass on to the constructor of the {@link URL} instance used to initialize the underlying {@link AkaURLConnection}
     * instance
     * @throws IOException passed on whenever underlying operations throw it
     */
    protected void prepareRequest(HttpRequest request, String url) throws IOException {
        // The custom handler makes openConnection return an AkaURLConnection, which the cast below
        // relies on.
        URL urlObj = new URL(null, url, new AkaURLStreamHandler());
        // Each call replaces the shared connection, so one instance serves one request at a time
        // and close() only disconnects the latest.
        connection = (AkaURLConnection) urlObj.openConnection();

        //set timeouts
        connection.setConnectTimeout(15000);
        // Values are in milliseconds: 15 s to connect, 20 s between reads. They are fixed for
        // every request.
        connection.setReadTimeout(20000);

        //set request method; without one the connection keeps its default
        String method = request.getRequestLine().getMethod();
        // A null or empty method is never passed to the connection. GET is only assigned locally
        // so the body check below has a value.
        String defaultMethod = "GET";
        if (method != null && !method.isEmpty()) {
            connection.setRequestMethod(method);
        } else {
            method = defaultMethod;
        }
        connection.setDoInput(true);

        //set request headers
        for (Header header : request.getAllHeaders()) {
            connection.setRequestProperty(header.getName(), header.getValue());
        }

        //set body (if any) for supported http methods
        if (method.equalsIgnoreCase("post") && request instanceof HttpPost) {
            HttpEntity entity = ((HttpPost) request).getEntity();
            long length = entity.getContentLength();
            // A length of -1 means unknown, so the body goes out in 4096-byte chunks. A known
            // length uses fixed-length mode. Either mode must be set before getOutputStream.
            if (length != -1) {
                connection.setFixedLengthStreamingMode((int) length);
                connection.setRequestProperty("Content-Length", String.valueOf(length));
            } else {
                connection.setChunkedStreamingMode(4096);
            }
            connection.setDoOutput(true);
            // Writing the body sends the request, so method, headers and streaming mode must all
            // be set above this line.
            entity.writeTo(connection.getOutputStream());
        }
    }

    /**
     * Reads the response from the {@link AkaURLConnection} and transforms it into the {@link HttpResponse}.
     * @param request the request for which the response object is being constructed
     * @return the response from the source
     * @throws IOException passed on whenever underlying operations throw it
     */
    protected HttpResponse readResponse(HttpRequest request) throws IOException {
        // Reading the status sends the request if it has not been sent yet.
        int statusCode = connection.getResponseCode();
        String statusMessage = connection.getResponseMessage();
        if (statusMessage == null) {
            statusMessage = "";
        }
        connection.getContentType();
        int contentLength = connection.getContentLength();
        // Bodies of 4xx and 5xx responses come from the error stream, not the input stream.
        InputStream is = (statusCode < 400) ? connection.getInputStream() :
                connection.getErrorStream();

        Map<String, String> headersMap = connection.getResponseHeaders(true);
        List<BasicHeader> headerList = new ArrayList<>();
        // Handle multiple set-cookie headers
        for (Map.Entry<String, String> entrySet : headersMap.entrySet()) {
            String name = entrySet.getKey();
            String value = entrySet.getValue();
            // The header map holds one value per name, so multiple cookies arrive as one JSON
            // array string. Each element becomes its own header.
            if (name.equalsIgnoreCase("set-cookie") || name.equalsIgnoreCase("set-cookie2")) {
                try {
                    JSONArray cookies = new JSONArray(value);
                    for (int i = 0; i < cookies.length(); i++) {
                        headerList.add(new BasicHeader(name, cookies.getString(i)));
                    }
                } catch (Exception ex) {
                    // ignore cookie values that are not a JSON array
                }
            } else {
                headerList.add(new BasicHeader(name, value));
            }
        }

        // A content length of -1 (unknown) is passed through, and the entity treats it as unknown.
        InputStreamEntity entity = new InputStreamEntity(is, contentLength);
        // The protocol version is copied from the request, not read from the server reply.
        HttpResponse response = new BasicHttpResponse(request.getProtocolVersion(), statusCode, statusMessage);
        response.setEntity(entity);
        Header[] headers = new Header[headerList.size()];
        headerList.toArray(headers);
        response.setHeaders(headers);

        return response;
    }

    @Deprecated
    @Override
    public ClientConnectionManager getConnectionManager() {
        // Always null; callers cannot manage connections through this client.
        return null;
    }

    @Deprecated
    @Override
    public HttpParams getParams() {
        return null;
    }

    public void close() {
        if (connection != null) {
            connection.disconnect();
        }
    }
}

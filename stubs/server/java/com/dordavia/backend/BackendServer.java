// Backend stand-in: a small working replacement for the shop's servers (hosts under .example), which
// can't be had here. The hosts file beside it points those hosts at 127.0.0.1; this server answers on
// ports 80 (http) and 443 (https, certificate in keystore.p12 covering those hosts) from the data files
// in stubs/server/data (on the test class path under backend/). ShopApi answers the current version
// (JSON), BeaconApi the beacon and geofence services, ClassicApi the older version (XML); other GET paths
// are served from data/static or as images.
// okhttp3's MockWebServer speaks HTTP/1.1 and TLS for it and hands each request to answer(): it passes
// the request target on as it was sent (the app's store-finder URLs carry '|') and writes header names
// as given (the app looks up "Set-Cookie" by its exact name).
package com.dordavia.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.net.ServerSocketFactory;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.Headers;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

public final class BackendServer {
    public static final int HTTP_PORT = 80;
    public static final int HTTPS_PORT = 443;

    /** MockWebServer logs every request; held here so that the level set on it stays. */
    private static final Logger serverLog = Logger.getLogger(MockWebServer.class.getName());
    private static boolean started;

    private BackendServer() {
    }

    /**
     * Starts the server once. When another class loader or process of this machine already holds the
     * ports, this one answers nothing and reset() goes to that server; a later call binds if they are free.
     */
    public static synchronized void start() {
        if (started) {
            return;
        }
        MockWebServer http = null;
        try {
            resetData();
            serverLog.setLevel(Level.WARNING);
            InetAddress local = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
            http = serve(local, HTTP_PORT, null);
            serve(local, HTTPS_PORT, sslContext());
            started = true;
        } catch (BindException e) {
            shutdown(http);
        } catch (Exception e) {
            shutdown(http);
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    /** Puts every member, cart, list and order of the running server back to the data files' state. */
    public static synchronized void reset() {
        if (started) {
            resetData();
            return;
        }
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://localhost/__backend/reset")
                    .openConnection();
            c.getResponseCode();
            c.disconnect();
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in is not running", e);
        }
    }

    private static void resetData() {
        ShopData.reset();
        BeaconApi.events.clear();
    }

    /** A server on the address and port, over TLS when a context is given; it answers through answer(). */
    private static MockWebServer serve(InetAddress address, int port, SSLContext tls) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setServerSocketFactory(new NoDelaySockets());
        server.setProtocolNegotiationEnabled(false); // HTTP/1.1 only
        if (tls != null) {
            server.useHttps(tls.getSocketFactory(), false);
        }
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }

            /** A client that asks "Expect: 100-continue" is told to go on at once, as an HTTP/1.1 server does. */
            @Override
            public MockResponse peek() {
                return new MockResponse().setSocketPolicy(SocketPolicy.EXPECT_CONTINUE);
            }
        });
        server.start(address, port);
        return server;
    }

    /**
     * Server sockets whose connections send each write at once: the answer's head and body go out as
     * two writes, and on a kept-alive connection the body would wait for the client's delayed ACK.
     */
    private static final class NoDelaySockets extends ServerSocketFactory {
        @Override
        public ServerSocket createServerSocket() throws IOException {
            return new ServerSocket() {
                @Override
                public Socket accept() throws IOException {
                    Socket socket = super.accept();
                    socket.setTcpNoDelay(true);
                    return socket;
                }
            };
        }

        @Override
        public ServerSocket createServerSocket(int port) throws IOException {
            return createServerSocket(port, 50, null);
        }

        @Override
        public ServerSocket createServerSocket(int port, int backlog) throws IOException {
            return createServerSocket(port, backlog, null);
        }

        @Override
        public ServerSocket createServerSocket(int port, int backlog, InetAddress address) throws IOException {
            ServerSocket socket = createServerSocket();
            socket.bind(new InetSocketAddress(address, port), backlog);
            return socket;
        }
    }

    private static void shutdown(MockWebServer server) {
        try {
            if (server != null) {
                server.shutdown();
            }
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** The key store lies beside the trust store that the JVM is given (stubs/server). */
    private static SSLContext sslContext() throws Exception {
        String trustStore = System.getProperty("javax.net.ssl.trustStore", "stubs/server/truststore.p12");
        File keyStoreFile = new File(new File(trustStore).getAbsoluteFile().getParentFile(), "keystore.p12");
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, password);
        }
        // The JDK's own TLS: Robolectric puts Conscrypt first, whose start-up failed now and then on this thread.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        // The JDK's TLS classes read every EC curve once, through the first provider; Conscrypt refuses the
        // binary ones (ExceptionInInitializerError on the connection's thread), so they start with it set aside.
        java.security.Provider first = java.security.Security.getProviders()[0];
        if (first.getName().toLowerCase().contains("conscrypt") || first.getName().contains("OpenSSL")) {
            java.security.Security.removeProvider(first.getName());
            try {
                context.createSSLEngine();
            } finally {
                java.security.Security.insertProviderAt(first, 1);
            }
        }
        return context;
    }

    /** One request as MockWebServer read it, answered by the services; header names are kept as given. */
    private static MockResponse answer(RecordedRequest recorded) {
        Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Headers given = recorded.getHeaders();
        for (String name : given.names()) {
            headers.put(name, given.values(name));
        }
        Response response = respond(new Request(recorded.getMethod(), recorded.getPath(), headers,
                recorded.getBody().readByteArray()));
        MockResponse out = new MockResponse().setResponseCode(response.status)
                .setHeader("Content-Type", response.contentType)
                .setBody(new Buffer().write(response.body));
        for (String[] header : response.headers) {
            out.addHeaderLenient(header[0], header[1]);
        }
        return out;
    }

    private static Response respond(Request request) {
        Response response;
        try {
            if (request.path.equals("/__backend/reset")) {
                resetData();
                return Response.json(200, "{}");
            }
            if (request.path.equals("/__backend/resettoken")) { // tests only: the mail's token, as no mail is sent
                com.google.gson.JsonObject m = ShopData.memberByEmail(request.param("email"));
                return Response.json(200, "{\"token\":\"" + (m == null ? "" : ShopData.resetTokens.getOrDefault(ShopData.str(m, "id"), "")) + "\"}");
            }
            response = ShopApi.answer(request);
            if (response == null) {
                response = BeaconApi.answer(request);
            }
            if (response == null) {
                response = ClassicApi.answer(request);
            }
            if (response == null && "GET".equals(request.method)) {
                response = staticFile(request.path);
            }
            if (response == null) {
                response = Response.json(404, "{\"responseStatus\":{\"statusCode\":404,\"message\":\"Not found: "
                        + request.path.replace("\"", "") + "\"}}");
            }
        } catch (RuntimeException | IOException e) {
            response = Response.json(500, "{\"responseStatus\":{\"statusCode\":500,\"message\":\""
                    + String.valueOf(e).replace("\"", "'") + "\"}}");
        }
        return response;
    }

    /** data/static/<path>, or a plain image for any path ending in .png/.jpg/.gif. */
    private static Response staticFile(String path) throws IOException {
        if (path.contains("..")) {
            return null;
        }
        byte[] data = ShopData.resource("static" + path);
        if (data != null) {
            String head = new String(data, 0, Math.min(data.length, 64), StandardCharsets.UTF_8).trim();
            String type = path.endsWith(".json") || head.startsWith("{") || head.startsWith("[") ? "application/json"
                    : path.endsWith(".xml") || head.startsWith("<?xml") ? "text/xml"
                    : path.endsWith(".html") ? "text/html" : "text/plain";
            return new Response(200, type + ";charset=UTF-8", data);
        }
        String lower = path.toLowerCase();
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")
                || path.startsWith("/images/") || path.startsWith("/is/image/")) {
            return new Response(200, "image/png", image(path));
        }
        return null;
    }

    /** A solid placeholder picture whose colour follows the path, so each product shows its own. */
    static byte[] image(String path) throws IOException {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 120, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** One request: method, host, path, decoded query and body parameters, raw body. */
    static final class Request {
        final String method;
        final String host;
        final String path;
        final String rawQuery;
        final Map<String, String> query;
        final Map<String, String> form;
        final String body;
        final Map<String, List<String>> headers;

        Request(String method, String target, Map<String, List<String>> headers, byte[] body) {
            this.method = method.toUpperCase();
            String hostHeader = headers.containsKey("Host") ? headers.get("Host").get(0) : "";
            host = hostHeader.replaceAll(":\\d+$", "").toLowerCase();
            if (target.matches("https?://.*")) {
                target = target.replaceFirst("https?://[^/]*", "");
            }
            int q = target.indexOf('?');
            path = (q < 0 ? target : target.substring(0, q)).replaceAll("/{2,}", "/");
            rawQuery = q < 0 ? null : target.substring(q + 1);
            query = params(rawQuery);
            this.body = new String(body, StandardCharsets.UTF_8);
            List<String> type = headers.get("Content-Type");
            form = type != null && type.get(0).contains("x-www-form-urlencoded") ? params(this.body) : new LinkedHashMap<>();
            this.headers = headers;
        }

        /** A parameter from the query or a form body, by name, case ignored. */
        String param(String name) {
            for (Map<String, String> map : List.of(query, form)) {
                for (Map.Entry<String, String> e : map.entrySet()) {
                    if (e.getKey().equalsIgnoreCase(name)) {
                        return e.getValue();
                    }
                }
            }
            return null;
        }

        String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        static Map<String, String> params(String raw) {
            Map<String, String> map = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) {
                return map;
            }
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                map.putIfAbsent(key, value);
            }
            return map;
        }

        static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }
    }

    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;
        final List<String[]> headers = new ArrayList<>();

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Response json(int status, String json) {
            return new Response(status, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        }

        static Response xml(String xml) {
            return new Response(200, "text/xml;charset=UTF-8", xml.getBytes(StandardCharsets.UTF_8));
        }

        Response header(String name, String value) {
            headers.add(new String[] {name, value});
            return this;
        }
    }
}

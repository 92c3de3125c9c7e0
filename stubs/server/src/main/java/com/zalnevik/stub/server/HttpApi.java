package com.zalnevik.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The HTTP part of the stand-in, on the same loopback as {@link ImServer}: the social API (replies
 * in the envelope {@code {"error": 0, "msg": "", "data": ...}}, the caller named by the header
 * {@code token} = its IM sessionID) and the object store (PUT and GET of {@code <bucket>/<key>}, by
 * path or, as the OSS SDK addresses an IP endpoint, by key with the bucket in the Host header). Endpoints are added with {@link #on}.
 */
public class HttpApi {

    /** One endpoint: returns the envelope's {@code data}, or throws {@link ImError} for an error reply. */
    public interface Endpoint {
        Object handle(Request request) throws ImError;
    }

    /** A request: query and form fields in {@link #params}, the raw body, and the caller's uin (0 = none). */
    public static class Request {
        public String method;
        public String path;
        public final Map<String, String> params = new HashMap<>();
        public byte[] body;
        public long uin;

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int fallback) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
        }
    }

    private static final Gson GSON = new Gson();
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final ImServer im;
    private HttpServer server;

    public HttpApi(ImServer im) {
        this.im = im;
    }

    /** Adds an endpoint; {@code path} without its leading slash, so relative and absolute calls meet. */
    public HttpApi on(String method, String path, Endpoint endpoint) {
        endpoints.put(method + " " + trim(path), endpoint);
        return this;
    }

    /** An object of the store, or null. */
    public byte[] object(String bucketAndKey) {
        return objects.get(trim(bucketAndKey));
    }

    /** Listens on 127.0.0.1:port (0 = any free port) and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = trim(exchange.getRequestURI().getPath());
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (exchange.getRequestURI().getRawAuthority() != null && host != null && host.indexOf('.') > 0) {
            // The OSS SDK addresses an IP endpoint as "//<key>" with "<bucket>.<endpoint>" as Host.
            request.path = host.substring(0, host.indexOf('.')) + "/" + exchange.getRequestURI().getAuthority()
                    + exchange.getRequestURI().getPath();
        }
        request.body = readAll(exchange.getRequestBody());
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(request.body, StandardCharsets.UTF_8), request.params);
        }
        String token = exchange.getRequestHeaders().getFirst("token");
        if (token != null && !token.isEmpty()) {
            Long uin = im.uinOf(Long.parseLong(token));
            request.uin = uin == null ? 0 : uin;
        }
        System.out.println("[stub-http] " + request.method + " /" + request.path + " " + request.params);
        Endpoint endpoint = endpoints.get(request.method + " " + request.path);
        if (endpoint == null) {
            store(exchange, request);
            return;
        }
        JsonObject envelope = new JsonObject();
        try {
            Object data = endpoint.handle(request);
            envelope.addProperty("error", 0);
            envelope.addProperty("msg", "ok");
            envelope.add("data", GSON.toJsonTree(data));
        } catch (ImError e) {
            envelope.addProperty("error", e.code);
            envelope.addProperty("msg", e.getMessage());
        }
        reply(exchange, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** The object store: what was PUT under a path is served back by GET. */
    private void store(HttpExchange exchange, Request request) throws IOException {
        if ("PUT".equals(request.method) || "POST".equals(request.method)) {
            objects.put(request.path, request.body);
            exchange.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(request.body)) + "\"");
            reply(exchange, 200, "text/plain", new byte[0]);
        } else if (objects.containsKey(request.path)) {
            reply(exchange, 200, "application/octet-stream", objects.get(request.path));
        } else {
            reply(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static String trim(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }
}

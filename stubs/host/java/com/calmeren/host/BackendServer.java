// Stand-in for the app's backend (the server behind BuildConfig.BASE_URL): an HTTP server on this
// machine that accepts the device registrations VMBApi posts, keeps them, and answers 200 with a
// small JSON body. Point the app at it with System.setProperty("vmb.base_url", server.start()).
package com.calmeren.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    public static final String REGISTER_PATH = "/api/device/register";

    private final List<Map<String, String>> registrations = new ArrayList<>();
    private HttpServer server;

    /** Starts on a free local port and returns the base URL, e.g. "http://127.0.0.1:40123/". */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** The form fields of each registration received, oldest first. */
    public synchronized List<Map<String, String>> registrations() {
        return new ArrayList<>(registrations);
    }

    /** Waits until at least count registrations arrived or timeoutMs passed; returns them. */
    public synchronized List<Map<String, String>> awaitRegistrations(int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (registrations.size() < count && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        return registrations();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status;
        String body;
        if ("POST".equals(exchange.getRequestMethod()) && REGISTER_PATH.equals(exchange.getRequestURI().getPath())) {
            Map<String, String> fields = parseForm(read(exchange.getRequestBody()));
            synchronized (this) {
                registrations.add(fields);
                notifyAll();
            }
            status = 200;
            body = "{\"status\":true,\"message\":\"registered\"}";
        } else {
            status = 404;
            body = "{\"status\":false,\"message\":\"not found\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }
}

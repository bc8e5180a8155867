package com.elsario.standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (the HTTP server under /student-api that the app's Api.HOST points
 * at), for tests and the start only.
 * <p>
 * JDK HttpServer + Gson, state in memory ({@link State}, loaded from /standin-seed.json). Every reply
 * is a JSON object with {@code Cache-Control: no-cache, no-store}: 200 for answers and business
 * failures ({"code":"error","message":..}), 404 for paths it does not serve. Seed login:
 * 13800000000 / abc123. Issued SMS codes are written to {@link #log()} as
 * "SMS code for &lt;mobile&gt;: &lt;code&gt;". The media addresses it hands out start with {@link #url()};
 * a GET under /img/ is answered with a placeholder PNG in one colour worked out from the path (audio and
 * video addresses get no answer: the host does not fetch them).
 * <pre>
 *   StandIn s = StandIn.start();   // 127.0.0.1, free port, own threads
 *   Api.HOST = s.url();            // http://127.0.0.1:&lt;port&gt;/student-api
 *   ... s.log(), s.state ...
 *   s.stop();
 * </pre>
 */
public final class StandIn {
    public static final String CONTEXT = "/student-api";

    /** In-memory model; lock it when reading while requests may run. */
    public final State state;
    private final Gson gson = new Gson();
    private final Endpoints endpoints;
    private final HttpServer server;
    private final ExecutorService executor;
    private final List<String> log = new ArrayList<>();

    private StandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        state = State.load(gson, url());
        endpoints = new Endpoints(state, gson, this::log);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext(CONTEXT, this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1 with a free port. */
    public static StandIn start() {
        return start(0);
    }

    public static StandIn start(int port) {
        try {
            return new StandIn(port);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** "http://127.0.0.1:&lt;port&gt;/student-api" */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + CONTEXT;
    }

    /** A copy of the log lines so far. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    void log(String line) {
        synchronized (log) {
            log.add(line);
        }
        System.out.println("[stand-in] " + line);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        Endpoints.Call c = new Endpoints.Call();
        c.method = ex.getRequestMethod();
        c.path = ex.getRequestURI().getPath().substring(CONTEXT.length());
        if ("GET".equals(c.method) && c.path.startsWith("/img/")) {
            picture(ex, c.path);
            return;
        }
        int status = 200;
        JsonObject reply;
        try {
            c.query = query(ex.getRequestURI().getRawQuery());
            c.body = "POST".equals(c.method) ? body(ex) : new JsonObject();
            c.token = ex.getRequestHeaders().getFirst("access-token");
            if (c.token == null || c.token.isEmpty()) c.token = c.str("access-token");
            synchronized (state) {
                reply = endpoints.dispatch(c);
            }
            if (reply == null) {
                status = 404;
                reply = Endpoints.err("not found: " + c.method + " " + c.path);
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = Endpoints.err("stand-in failure: " + e);
            e.printStackTrace();
        }
        log(c.method + " " + c.path + " -> " + status + " " + reply.get("code").getAsString());
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.getResponseHeaders().set("Cache-Control", "no-cache, no-store");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A 160x120 PNG filled with one colour, its hue from the path. */
    private void picture(HttpExchange ex, String path) throws IOException {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.6f, 0.85f));
        g.fillRect(0, 0, 160, 120);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        log("GET " + path + " -> 200 png");
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        try (OutputStream out = ex.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** The POST body as a JSON object; an empty or non-object body counts as {}. */
    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    /** Manual run: {@code java ... com.elsario.standin.StandIn [port]} (default 8080). */
    public static void main(String[] args) throws InterruptedException {
        StandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stand-in] serving " + s.url() + "  (login 13800000000 / abc123)");
        Thread.currentThread().join();
    }
}

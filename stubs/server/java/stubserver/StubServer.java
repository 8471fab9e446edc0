package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (the real one can't be had): an HTTP server on 127.0.0.1 that
 * answers the app's endpoints from its own Store. Paths under /api/ are the BASE_URL endpoints,
 * under /stat/ the BASE_URL_STATISTICAL ones. Every answer is HTTP 200 JSON from a Route; an
 * unknown path is a 404 with a BaseMessaage-shaped body. One server, one fresh Store.
 */
public class StubServer {

    /** Answers one endpoint with the whole JSON reply object (see Reply). */
    public interface Route {
        Object handle(Request req);
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        // ---- Route registrations: one line per XxxRoutes file ----
        AccountRoutes.register(this);
        RecordRoutes.register(this);
        ReadingRoutes.register(this);
        CanteenRoutes.register(this);
        HomeRoutes.register(this);
        TeacherRoutes.register(this);
        // ---- end of route registrations ----
    }

    /** Starts a server on the port, or on a free loopback port when it is 0. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot listen on port " + port, e);
        }
    }

    private static StubServer forApp;

    /**
     * The one server that the app of this JVM talks to: started on the first call, and the app's
     * address settings (read by http/BaseUrl) pointed at it.
     */
    public static synchronized StubServer forApp() {
        if (forApp == null) {
            forApp = start(0);
            System.setProperty("healthycampus.baseUrl", forApp.baseUrl());
            System.setProperty("healthycampus.statisticalUrl", forApp.statisticalUrl());
        }
        return forApp;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    public String statisticalUrl() {
        return "http://127.0.0.1:" + port() + "/stat/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    /** path: "login/checkUser" for BASE_URL + that, "stat/home/sports/detail" for the statistics base. */
    public void route(String path, Route r) {
        routes.put(path, r);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
        if (path.startsWith("api/")) {
            path = path.substring(4);
        }
        if (path.endsWith(".png")) {
            servePicture(ex, path);
            return;
        }
        Route route = routes.get(path);
        int status = 200;
        Object reply;
        try {
            Request req = new Request(ex, path);
            if (route == null) {
                status = 404;
                reply = envelope(404, "no such endpoint: " + path);
            } else {
                synchronized (store) {
                    reply = full(route.handle(req));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = envelope(500, String.valueOf(e));
        }
        Object code = reply instanceof Map ? ((Map<?, ?>) reply).get("messageCode") : "";
        System.err.println("[stub] " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + status + " " + code);
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * A copy of the reply in which every stored picture or file address (a field named "...Url")
     * is a full address on this server (AccountRoutes.url), as the app hands them to Glide.
     */
    @SuppressWarnings("unchecked")
    private Object full(Object v) {
        if (v instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                m.put(e.getKey(), e.getKey().endsWith("Url") && e.getValue() instanceof String
                        ? AccountRoutes.url(this, e.getValue()) : full(e.getValue()));
            }
            return m;
        }
        if (v instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<Object>) v) {
                l.add(full(o));
            }
            return l;
        }
        return v;
    }

    private static Map<String, Object> envelope(int code, String message) {
        Map<String, Object> m = new HashMap<>();
        m.put("messageCode", code);
        m.put("message", message);
        return m;
    }

    /** The stored image addresses (avatars, banners, articles, foods) get a plain solid picture each. */
    private static void servePicture(HttpExchange ex, String path) throws IOException {
        BufferedImage picture = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.85f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, out.size());
        try (OutputStream os = ex.getResponseBody()) {
            out.writeTo(os);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        System.out.println(s.statisticalUrl());
        Thread.currentThread().join();
    }
}

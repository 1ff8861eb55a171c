// Stand-in for the app's backend (the *.example hosts): an HTTP server on 127.0.0.1 that routes by path and keeps its state in memory.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Starts with {@link #start(int)}; the app is pointed at {@link #baseUrl()}. Each part's handler file registers
 * its paths through {@link #route}. A path matches a registered route when the route is the path itself or its
 * last segments, ignoring case, so any host prefix or leading folder does not matter.
 */
public final class StubServer {

    /** Answers one request with the JSON body to send. */
    public interface Handler {
        JsonElement handle(Req request);
    }

    private static final Map<String, Handler> ROUTES = new ConcurrentHashMap<>();

    static {
        StartHandlers.register();
        ProfileHandlers.register();
        CartHandlers.register();
        BookingHandlers.register();
        HomeHandlers.register();
        VitalsHandlers.register();
        BloodHandlers.register();
        ConsultHandlers.register();
        CareHandlers.register();
        TrackingHandlers.register();
    }

    private final Store store = new Store();
    private HttpServer http;

    private StubServer() {
    }

    /** Registers one handler under one or more paths (without host, any case). */
    public static void route(Handler handler, String... paths) {
        for (String path : paths) {
            ROUTES.put(trim(path.toLowerCase(Locale.ROOT)), handler);
        }
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public Store store() {
        return store;
    }

    /** The OTP last issued for this mobile number and not yet used, or null. */
    public String lastOtp(String mobile) {
        synchronized (store) {
            return store.otps.get(mobile);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonElement answer;
        try {
            String path = trim(URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8)
                    .toLowerCase(Locale.ROOT));
            Req request = new Req(this, exchange);
            Handler handler = find(path);
            // a path that carries a value in its last segments (autocomplete/medicines/brands/<letters>): the
            // longest registered prefix answers, with the rest of the path as path_rest
            for (String head = path; handler == null && head.lastIndexOf('/') > 0; ) {
                head = head.substring(0, head.lastIndexOf('/'));
                handler = find(head);
                if (handler != null) {
                    request.params.addProperty("path_rest", path.substring(head.length() + 1));
                }
            }
            if (handler == null) {
                System.err.println("stub server: unknown path " + path);
                answer = Json.fail("unknown path " + path);
            } else {
                synchronized (store) {
                    answer = handler.handle(request);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            answer = Json.fail("stub server error: " + e);
        }
        byte[] bytes = Json.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Handler find(String path) {
        String rest = path;
        while (true) {
            Handler handler = ROUTES.get(rest);
            if (handler != null) {
                return handler;
            }
            int slash = rest.indexOf('/');
            if (slash < 0) {
                return null;
            }
            rest = rest.substring(slash + 1);
        }
    }

    private static String trim(String path) {
        String result = path;
        while (result.startsWith("/")) {
            result = result.substring(1);
        }
        while (result.endsWith("/")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    /** For manual runs: java stubserver.StubServer 8123 */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("stub server at " + server.baseUrl());
    }
}

// Stand-in for the app's own server (which cannot be had): a small HTTP server on loopback that
// answers the app's API paths (UrlConstantManager's scheme) from state kept in memory.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Start with {@link #start()} (returns the port) or the main method; point the app at
 * http://127.0.0.1:PORT/ with its API setting. Paths are "AREA/SEGMENT/SEGMENT...?query", AREA
 * being the kebab name of a UrlConstantManager getter. Each area's endpoints live in one
 * *Endpoints class that registers its handlers in {@link #AREAS}; all share one {@link Store}.
 * Replies are the app's envelope {"status": 0, "message": "...", "result": ...}. A handler gets its
 * signed-in caller with {@link #caller} (an unknown access token is answered for it).
 */
public class StandInServer {

    /** One file per area; add new areas here. */
    private static final List<Endpoints> AREAS = Arrays.asList(
            new LoginEndpoints(),
            new LoginDeviceEndpoints(),
            new RegisterEndpoints(),
            new TaskEndpoints(),
            new MediaEndpoints(),
            new MeetEndpoints(),
            new VoipEndpoints(),
            new MessagingEndpoints(),
            new PeopleEndpoints(),
            new PinyinEndpoints(),
            new FederationDiscussionEndpoints(),
            new DocsEndpoints(),
            new TaskStateEndpoints(),
            new DiscussionTemplateEndpoints(),
            new CalendarEndpoints(),
            new RoamingMessageEndpoints(),
            new AppStoreEndpoints(),
            new AppEndpoints(),
            new AppUpgradeEndpoints(),
            new EwsEndpoints(),
            new TicketEndpoints(),
            new DomainSettingEndpoints(),
            new OrganizationEndpoints(),
            new QrcodeEndpoints(),
            new BehaviorLogEndpoints(),
            new WalletEndpoints(),
            new FederationEndpoints(),
            new FaceBioEndpoints(),
            new ConversationSettingEndpoints(),
            new FavoriteEndpoints(),
            new WorkbenchEndpoints(),
            new TaskMemberEndpoints(),
            new MetadataEndpoints(),
            new RobotInstructionEndpoints(),
            new WidgetEndpoints(),
            new RedPacketEndpoints(),
            new TranslateEndpoints(),
            new FriendApplicationEndpoints(),
            new DomainAuthEndpoints(),
            new SkinThemeEndpoints(),
            new StaticMapEndpoints(),
            new StickerEndpoints(),
            new OcrEndpoints()
    );

    /** What an area gives the server. */
    public interface Endpoints {
        void register(StandInServer server);
    }

    /** Answers one request of a route. */
    public interface Handler {
        Reply handle(Request request);
    }

    public static final Gson GSON = new Gson();

    private final Store store;

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();

    private HttpServer httpServer;

    public StandInServer() {
        this(new Store());
    }

    public StandInServer(Store store) {
        this.store = store;
        for (Endpoints area : AREAS) {
            area.register(this);
        }
    }

    public Store getStore() {
        return store;
    }

    /** Registers handler for "METHOD area", e.g. route("POST", "token", ...). */
    public void route(String method, String area, Handler handler) {
        routes.put(method + " " + area, handler);
    }

    /** The handler of "METHOD area", e.g. for a test to put it back after standing in for it a while. */
    public Handler route(String method, String area) {
        return routes.get(method + " " + area);
    }

    /** Starts on a free loopback port and returns it. */
    public synchronized int start() throws IOException {
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        httpServer.createContext("/", this::dispatch);
        httpServer.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-server");
            thread.setDaemon(true);
            return thread;
        }));
        httpServer.start();
        return httpServer.getAddress().getPort();
    }

    public int getPort() {
        return httpServer.getAddress().getPort();
    }

    /** The base URL to put into the app's API setting. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public synchronized void stop() {
        if (null != httpServer) {
            httpServer.stop(0);
            httpServer = null;
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = Request.of(exchange);
            Handler handler = request.segments.isEmpty() ? null : routes.get(request.method + " " + request.area());
            reply = null == handler ? Reply.http(404, "no endpoint " + request.method + " " + request.path) : handler.handle(request);
        } catch (Refused e) {
            reply = e.reply;
        } catch (RuntimeException e) {
            reply = Reply.http(400, String.valueOf(e.getMessage()));
        }
        byte[] bytes = null != reply.raw ? reply.raw : reply.body.getBytes(StandardCharsets.UTF_8);
        if (null != reply.contentType) {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        }
        reply.headers.forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(reply.httpCode, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The caller's account; an unknown access token ends the request with LoginEndpoints.BAD_TOKEN. */
    public static Store.Account caller(Store store, Request request) {
        Store.Account account = store.accountByToken(request.accessToken());
        if (null == account) {
            throw new Refused(Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid"));
        }
        return account;
    }

    /** {@link #caller}, refused the same way unless the caller is the user of path argument 0. */
    public static Store.Account pathUser(Store store, Request request) {
        Store.Account account = caller(store, request);
        if (!account.user_id.equals(request.arg(0))) {
            throw new Refused(Reply.fail(LoginEndpoints.BAD_TOKEN, "access token is invalid"));
        }
        return account;
    }

    /** Ends a request early with its reply. */
    static class Refused extends RuntimeException {
        final Reply reply;

        Refused(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }

    /** A parsed request: method, path segments after the area, query, JSON body. */
    public static class Request {
        public final String method;
        public final String path;
        /** The path split at "/", decoded; segment 0 is the area ("v2/x" counts as one area). */
        public final List<String> segments;
        public final Map<String, String> query;
        public final String body;
        /** The body as sent (uploads). */
        public final byte[] bodyBytes;
        public final Map<String, String> headers;

        Request(String method, String path, List<String> segments, Map<String, String> query, byte[] bodyBytes, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.segments = segments;
            this.query = query;
            this.bodyBytes = bodyBytes;
            this.body = new String(bodyBytes, StandardCharsets.UTF_8);
            this.headers = headers;
        }

        static Request of(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getRawPath();
            List<String> segments = new ArrayList<>();
            for (String segment : path.split("/")) {
                if (!segment.isEmpty()) {
                    segments.add(decode(segment));
                }
            }
            if (segments.size() > 1 && segments.get(0).matches("v\\d+")) {
                segments.set(1, segments.get(0) + "/" + segments.get(1));
                segments.remove(0);
            }
            Map<String, String> query = new LinkedHashMap<>();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (null != rawQuery) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    } else if (!pair.isEmpty()) {
                        query.put(decode(pair), "");
                    }
                }
            }
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((key, values) -> headers.put(key.toLowerCase(), values.isEmpty() ? "" : values.get(0)));
            return new Request(exchange.getRequestMethod(), path, segments, query, read(exchange.getRequestBody()), headers);
        }

        public String area() {
            return segments.get(0);
        }

        /** Path segment i after the area (0-based), or null. */
        public String arg(int i) {
            return i + 1 < segments.size() ? segments.get(i + 1) : null;
        }

        public String accessToken() {
            return query.get("access_token");
        }

        /** The body as a JSON object ({} when empty). */
        public JsonObject json() {
            if (null == body || body.trim().isEmpty()) {
                return new JsonObject();
            }
            JsonElement element = JsonParser.parseString(body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }

        private static String decode(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        private static byte[] read(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        }
    }

    /** A reply: the HTTP code and the JSON body (or raw bytes of a content type). */
    public static class Reply {
        public final int httpCode;
        public final String body;
        final byte[] raw;
        final String contentType;
        /** Extra response headers (e.g. a signed reply's). */
        public final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int httpCode, String body) {
            this(httpCode, body, null, "application/json;charset=utf-8");
        }

        private Reply(int httpCode, String body, byte[] raw, String contentType) {
            this.httpCode = httpCode;
            this.body = body;
            this.raw = raw;
            this.contentType = contentType;
        }

        /** Raw bytes (a download); a null contentType sends no Content-Type header. */
        public static Reply bytes(int httpCode, byte[] raw, String contentType) {
            return new Reply(httpCode, "", raw, contentType);
        }

        /** HTTP 200, status 0, result serialized with Gson. */
        public static Reply ok(Object result) {
            return envelope(0, "ok", result);
        }

        /** HTTP 200 with an app error status (e.g. 10013 bad token, 201004 bad password). */
        public static Reply fail(int status, String message) {
            return envelope(status, message, null);
        }

        /** An HTTP error code with the envelope as body. */
        public static Reply http(int httpCode, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("status", httpCode);
            body.addProperty("message", message);
            return new Reply(httpCode, body.toString());
        }

        private static Reply envelope(int status, String message, Object result) {
            JsonObject body = new JsonObject();
            body.addProperty("status", status);
            body.addProperty("message", message);
            if (null != result) {
                body.add("result", result instanceof JsonElement ? (JsonElement) result : GSON.toJsonTree(result));
            }
            return new Reply(200, body.toString());
        }
    }

    /**
     * Starts the server and prints its base URL; stops with the process. Each argument
     * "username:password[:name]" makes an account first.
     */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        for (String arg : args) {
            String[] parts = arg.split(":", 3);
            if (parts.length >= 2) {
                server.getStore().createAccount(parts[0], parts[1], parts.length > 2 ? parts[2] : parts[0]);
            }
        }
        int port = server.start();
        System.out.println("stand-in server: " + server.getBaseUrl() + " (port " + port + ")");
        Thread.currentThread().join();
    }
}

// Stand-in for the app's backend: a small HTTP server on a loopback port that answers the app's
// endpoints from the data file backend-data.json, in the app's envelope. Not the real service.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * The backend stand-in. Every endpoint is a POST with a JSON body (or none) and answers
 * {"code","msg","data","status"}; an unknown path answers an error envelope with HTTP 404.
 * GET /img/NAME.png serves a plain placeholder picture for the image URLs of the data file,
 * GET /video/NAME.mp4 a placeholder video (an MP4 with no tracks) for its video URLs.
 * GET /h5/... serves the web pages whose addresses the data file hands out (see WebPages).
 * PUT uploads into the object storage this server stands in for, and GET serves them back (see
 * ShareHandlers).
 * State lives in memory per instance. Start: {@code BackendServer.start(0)}, or
 * {@code java stubs.backend.BackendServer [port]} (default 8080).
 */
public class BackendServer {

    public static final String CODE_SUCCESS = "B00000";
    /** Not logged in, or the token header does not check out. */
    public static final String CODE_NOT_LOGGED_IN = "B10010";
    /** A request the server refuses: bad or missing values, unknown item, too little balance. */
    public static final String CODE_BAD_REQUEST = "B10100";
    /** No handler for the path. */
    public static final String CODE_UNKNOWN_PATH = "B10404";

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One request as the server got it; header names are lower case. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final String body;

        Call(String method, String path, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    /** A refused request: answered with its code and message. */
    static class ApiError extends RuntimeException {
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Handler {
        JsonElement handle(Request request);
    }

    /** What a handler gets: the call, its JSON body and the server's data. */
    static class Request {
        final Call call;
        final JsonObject body;
        final Data data;

        Request(Call call, JsonObject body, Data data) {
            this.call = call;
            this.body = body;
            this.data = data;
        }

        String str(String key) {
            return Data.str(body, key);
        }

        int integer(String key, int fallback) {
            return Data.integer(body, key, fallback);
        }

        /** The user of the token header, or null. */
        JsonObject userOrNull() {
            return data.userOfToken(call.header("token"), call.header("timestamp"), call.header("nonce"));
        }

        /** The user of the token header; a refusal when there is none. */
        JsonObject user() {
            JsonObject user = userOrNull();
            if (user == null) {
                throw new ApiError(CODE_NOT_LOGGED_IN, "请先登录");
            }
            return user;
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<Call> calls = new ArrayList<>();
    private final String baseUrl;
    final Data data;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        data = Data.load(baseUrl);
        StartupHandlers.register(routes);
        UserHandlers.register(routes);
        LoginHandlers.register(routes);
        GoodsHandlers.register(routes);
        GoodsExtraHandlers.register(routes);
        HomeHandlers.register(routes);
        TabHandlers.register(routes);
        CircleHandlers.register(routes);
        ShareHandlers.register(routes);
        InfoHandlers.register(routes);
        AuthHandlers.register(routes);
        http.createContext("/", this::serve);
    }

    /** Starts a server on the port (0: any free port) of 127.0.0.1. */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /** Every request received so far, in order. */
    public synchronized List<Call> requests() {
        return new ArrayList<>(calls);
    }

    /** The requests received for one path. */
    public synchronized List<Call> requests(String path) {
        List<Call> out = new ArrayList<>();
        for (Call call : calls) {
            if (call.path.equals(path)) {
                out.add(call);
            }
        }
        return out;
    }

    /** The statistics calls recorded (click and search statistics): path, body fields, userId. */
    public synchronized List<JsonObject> statistics() {
        return new ArrayList<>(data.statistics);
    }

    /** The SMS code last issued to the phone, or null. */
    public synchronized String issuedCode(String phone) {
        Data.SentCode code = data.codes.get(phone);
        return code == null ? null : code.code;
    }

    /** The user's balance as the server keeps it, e.g. "128.50"; null for an unknown user id. */
    public synchronized String balance(String userId) {
        JsonObject user = data.userById(userId);
        return user == null ? null : Data.str(user, "balance");
    }

    /** The itemSourceIds of the user's favourites, in the order they were added. */
    public synchronized List<String> favourites(String userId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject item : data.favouritesOf(userId)) {
            ids.add(Data.str(item, "itemSourceId"));
        }
        return Collections.unmodifiableList(ids);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().trim();
        Map<String, String> headers = new TreeMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8);
        Call call = new Call(exchange.getRequestMethod(), path, Collections.unmodifiableMap(headers), body);
        calls.add(call);
        if ("GET".equals(call.method) && path.startsWith("/img/")) {
            send(exchange, 200, "image/png", placeholderPng(path));
            return;
        }
        if ("GET".equals(call.method) && path.startsWith("/video/")) {
            send(exchange, 200, "video/mp4", placeholderMp4());
            return;
        }
        if ("PUT".equals(call.method)) {
            send(exchange, ShareHandlers.putObject(data, call, raw) ? 200 : 403, "text/plain", new byte[0]);
            return;
        }
        byte[] object = "GET".equals(call.method) ? ShareHandlers.object(data, path) : null;
        if (object != null) {
            send(exchange, 200, "application/octet-stream", object);
            return;
        }
        String page = "GET".equals(call.method) && path.startsWith("/h5/") ? WebPages.page(data, path) : null;
        if (page != null) {
            send(exchange, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
            return;
        }
        Handler handler = "POST".equals(call.method) ? routes.get(path) : null;
        if (handler == null) {
            send(exchange, 404, envelope(CODE_UNKNOWN_PATH, "未实现的接口: " + call.method + " " + path, null));
            return;
        }
        try {
            JsonObject json = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            JsonElement result = handler.handle(new Request(call, json, data));
            send(exchange, 200, envelope(CODE_SUCCESS, "", result));
        } catch (ApiError e) {
            send(exchange, 200, envelope(e.code, e.getMessage(), null));
        } catch (RuntimeException e) {
            send(exchange, 200, envelope(CODE_BAD_REQUEST, "请求有误: " + e.getMessage(), null));
        }
    }

    private static String envelope(String code, String msg, JsonElement data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        out.add("data", data);
        out.addProperty("status", CODE_SUCCESS.equals(code) ? 0 : 1);
        return GSON.toJson(out);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A placeholder video: an MP4 file of its file-type box alone (no tracks, nothing to play). */
    private static byte[] placeholderMp4() {
        byte[] type = "ftypisom\0\0\2\0isomiso2mp41".getBytes(StandardCharsets.US_ASCII);
        return ByteBuffer.allocate(4 + type.length).putInt(4 + type.length).put(type).array();
    }

    /** A small picture of one colour, taken from the name, so different pictures look different. */
    private static byte[] placeholderPng(String path) throws IOException {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + server.baseUrl());
    }
}

// Stand-in for the app's backend server (https://api.service.example/), which can't be had here.
// One small HTTP server on a loopback port that speaks the app's protocol: it reads the requests
// that com.velvoza.http's interceptors encrypt (AES/CBC, hex; the query in "_data", the body
// whole; a signature "_sign" = MD5(timestamp + nonce + securityKey)) with the default keys, or
// with the keys the login handed out to the caller's token, and answers a ResBean
// ({"header":{"errcode","errmsg"},"data":…}) encrypted the same way. It keeps what the app saves
// in memory (Store) and answers each call from that; catalogue data that no screen creates comes
// from the data files beside it (catalogue.json holds the default keys). The calls are registered
// by the *Calls classes of this package, each loading its own data file.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class Backend {
    public static final String SUCCESS = "0000000000";
    /** The code the app treats as "logged out elsewhere / expired". */
    public static final String EXPIRED = "0000000415";

    private static Backend running;

    /** What a call answers from: the request's parameters, its JSON body and its caller. */
    public interface Call {
        Object answer(Request request) throws Failure;
    }

    /** An answer sent as it is, not as a ResBean: a file, or another service's reply (Qiniu's upload). */
    public static final class Plain {
        final int status;
        final String contentType;
        final byte[] bytes;

        public Plain(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A refusal with the code and message the app shows. */
    public static final class Failure extends Exception {
        final String code;

        public Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The keys of one side of the conversation. */
    static final class Keys {
        final String security, aes, iv;

        Keys(String security, String aes, String iv) {
            this.security = security;
            this.aes = aes;
            this.iv = iv;
        }
    }

    /** A logged-in user: the account and the keys handed out at login. */
    static final class Session {
        final JsonObject account;
        final Keys keys;

        Session(JsonObject account, Keys keys) {
            this.account = account;
            this.keys = keys;
        }
    }

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    public final Store store = new Store();
    /** Where the server answers, e.g. http://127.0.0.1:18081/ (the files it keeps are served under it). */
    public final String address;
    final Keys defaultKeys;
    final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Call> calls = new HashMap<>();
    private final HttpServer server;

    private Backend(int port) throws IOException {
        JsonObject keys = load("catalogue.json").getAsJsonObject("defaultKeys");
        defaultKeys = new Keys(keys.get("securityKey").getAsString(), keys.get("aesKey").getAsString(),
                keys.get("ivKey").getAsString());
        address = "http://127.0.0.1:" + port + "/";
        new AccountCalls(this);
        new EquipmentCalls(this);
        new BloodCalls(this);
        new MainCalls(this);
        new ScreenCalls(this);
        new DoctorCalls(this);
        new MedicationCalls(this);
        new MeCalls(this);
        new OrderCalls(this);
        new MsgCalls(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server once per process on the port of baseUrl (the setting that points the app
     * at it, e.g. http://127.0.0.1:18080/), or returns the one running.
     */
    public static synchronized Backend start(String baseUrl) {
        if (running == null) {
            try {
                running = new Backend(URI.create(baseUrl).getPort());
            } catch (IOException e) {
                throw new IllegalStateException("backend stand-in could not start on " + baseUrl, e);
            }
        }
        return running;
    }

    /** The last SMS code the backend "sent" to a phone, as the phone's owner reads it. */
    public static String smsCode(String phone) {
        return AccountCalls.smsCode(phone);
    }

    /** The code of the last picture code drawn for a phone, as its user reads it off the screen. */
    public static String imageCode(String phone) {
        return AccountCalls.imageCode(phone);
    }

    /**
     * Reads a data file beside this class and stores the items of its "collections"
     * ({"collections": {"doctors": [ … ], …}}); returns the whole file.
     */
    public JsonObject load(String resource) {
        JsonObject file = JsonParser.parseReader(new InputStreamReader(
                Backend.class.getResourceAsStream(resource), StandardCharsets.UTF_8)).getAsJsonObject();
        if (file.has("collections")) {
            for (Map.Entry<String, JsonElement> entry : file.getAsJsonObject("collections").entrySet()) {
                for (JsonElement item : entry.getValue().getAsJsonArray()) {
                    store.add(entry.getKey(), item.getAsJsonObject());
                }
            }
        }
        return file;
    }

    /**
     * Registers a call under its method and path, as the app's *ApiService interfaces name it; a
     * path ending in "/*" takes every path under it.
     */
    public void on(String method, String path, Call call) {
        calls.put(method + " " + strip(path), call);
    }

    private static String strip(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Keys keys = defaultKeys;
        Session session = null;
        String token = exchange.getRequestHeaders().getFirst("token");
        if (token != null && token.startsWith("{")) {
            // The app sends its token as JSON, {"token":"…"} (AppUtils.getToken); "" before a login.
            JsonElement held = JsonParser.parseString(token).getAsJsonObject().get("token");
            token = held == null || held.isJsonNull() ? "" : held.getAsString();
        }
        if (token != null && !token.isEmpty()) {
            session = sessions.get(token);
            if (session == null) {
                // Not encrypted: the caller's keys are unknown; the app falls back to plain text.
                reply(exchange, null, EXPIRED, "登录已过期，请重新登录", null);
                return;
            }
            keys = session.keys;
        }
        String method = exchange.getRequestMethod();
        String path = strip(exchange.getRequestURI().getRawPath());
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Request request;
        try {
            if (query.containsKey("_sign")) {
                String expected = md5(query.get("_timestamp") + query.get("_nonce") + keys.security);
                if (!expected.equalsIgnoreCase(query.get("_sign"))) {
                    throw new Failure("0000000401", "签名错误");
                }
            }
            Map<String, String> params = query.containsKey("_data")
                    ? parseQuery(aes(Cipher.DECRYPT_MODE, keys, query.get("_data"))) : new LinkedHashMap<>(query);
            params.remove("_sign");
            params.remove("_timestamp");
            params.remove("_nonce");
            JsonElement json = null;
            byte[] raw = body;
            if (body.length > 0 && (contentType == null || !contentType.startsWith("multipart"))) {
                String text = new String(body, StandardCharsets.UTF_8);
                if (query.containsKey("_sign")) {
                    text = aes(Cipher.DECRYPT_MODE, keys, text);
                }
                json = JsonParser.parseString(text);
            }
            request = new Request(this, method, path, params, json, raw, contentType, session, token);
        } catch (Failure failure) {
            reply(exchange, keys, failure.code, failure.getMessage(), null);
            return;
        } catch (RuntimeException e) {
            reply(exchange, keys, "0000000400", "请求无法解析", null);
            return;
        }
        Call call = calls.get(method + " " + path);
        for (int slash = path.lastIndexOf('/'); call == null && slash > 0; slash = path.lastIndexOf('/', slash - 1)) {
            call = calls.get(method + " " + path.substring(0, slash) + "/*");
        }
        if (call == null) {
            System.err.println("backend stand-in: no call " + method + " " + path);
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        try {
            Object data = call.answer(request);
            if (data instanceof Plain) {
                Plain plain = (Plain) data;
                exchange.getResponseHeaders().set("Content-Type", plain.contentType);
                exchange.sendResponseHeaders(plain.status, plain.bytes.length);
                exchange.getResponseBody().write(plain.bytes);
                exchange.close();
                return;
            }
            if (data instanceof byte[]) {
                byte[] bytes = (byte[]) data;
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
                return;
            }
            // The login answers with the default keys: the app takes its own keys from the body.
            reply(exchange, keys, SUCCESS, "成功", data);
        } catch (Failure failure) {
            reply(exchange, keys, failure.code, failure.getMessage(), null);
        }
    }

    private void reply(HttpExchange exchange, Keys keys, String code, String message, Object data) throws IOException {
        JsonObject header = new JsonObject();
        header.addProperty("errcode", code);
        header.addProperty("errmsg", message);
        JsonObject answer = new JsonObject();
        answer.add("header", header);
        answer.add("data", gson.toJsonTree(data));
        String text = gson.toJson(answer);
        if (keys != null) {
            text = aes(Cipher.ENCRYPT_MODE, keys, text);
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Hands out a token and fresh keys for an account, as the login does. */
    Session login(JsonObject account) {
        Keys keys = new Keys(random(16), random(16), random(16));
        String token = UUID.randomUUID().toString().replace("-", "");
        Session session = new Session(account, keys);
        sessions.put(token, session);
        account.addProperty("token", token);
        return session;
    }

    static String random(int length) {
        return UUID.randomUUID().toString().replace("-", "").substring(0, length);
    }

    static String aes(int mode, Keys keys, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(keys.aes.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(keys.iv.getBytes(StandardCharsets.UTF_8)));
            if (mode == Cipher.ENCRYPT_MODE) {
                return HexFormat.of().withUpperCase().formatHex(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
            }
            return new String(cipher.doFinal(HexFormat.of().parseHex(text.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("AES " + e.getMessage(), e);
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String query) {
        Map<String, String> params = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}

// A small replacement of the app's backend and payment service, written from the app's calls;
// not the real one. State lives in memory and starts empty.
package com.elnonex.blink.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend at apiUrl() + "/&lt;Endpoint&gt;", the payment service at paymentUrl() + "/checkPaymentVerification"
 * and uploaded photos at /Photos/&lt;file&gt;, all on one loopback port.
 */
public final class BlinkServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final byte[] ICON = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    private final HttpServer http;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Backend backend = new Backend();
    private final Payme payme = new Payme(backend);

    private BlinkServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        backend.store.base = "http://127.0.0.1:" + http.getAddress().getPort();
        for (int type : new int[]{1, 2, 3, 4, Store.WALLET_TYPE}) backend.store.photos.put("icon_" + type + ".png", ICON);
    }

    /** Binds 127.0.0.1 on a free port, with empty state. */
    public static BlinkServer start() throws IOException {
        BlinkServer s = new BlinkServer();
        s.http.start();
        return s;
    }

    public String apiUrl() { return backend.store.base + "/api"; }

    public String paymentUrl() { return backend.store.base + "/payme"; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The last PIN issued (sign-up or forgot PIN) to the user with that e-mail or phone number, or null. */
    public String lastPin(String emailOrPhone) {
        synchronized (backend) {
            Store.User u = backend.store.userByLogin(emailOrPhone);
            return u == null ? null : backend.store.pins.get(u.id);
        }
    }

    /** The billing stand-in answers UNPAID unless this is set to true; the first PAID credits the deposit once. */
    public void setPaymentsPaid(boolean paid) { payme.paid = paid; }

    /** is_self_registered given to guardians who sign up from now on (default true: the wallet top-up path). */
    public void setSelfRegistered(boolean selfRegistered) {
        synchronized (backend) { backend.selfRegistered = selfRegistered; }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> query = form(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/Photos/")) {
                byte[] bytes;
                synchronized (backend) { bytes = backend.store.photos.get(path.substring("/Photos/".length())); }
                if (bytes == null) { ex.sendResponseHeaders(404, -1); return; }
                ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
                write(ex, bytes);
            } else if (path.startsWith("/payme")) {
                Map<String, String> fields = new LinkedHashMap<>(query);
                if (body.trim().startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : parse(body).getAsJsonObject().entrySet())
                        fields.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                } else fields.putAll(form(body));
                Map<String, Object> answer;
                synchronized (backend) { answer = payme.handle(fields); }
                json(ex, answer);
            } else if (path.startsWith("/api/")) {
                List<String> parts = new ArrayList<>(Arrays.asList(path.substring(5).split("/")));
                String name = parts.remove(0);
                Backend.Reply reply;
                JsonElement parsed;
                try { parsed = parse(body); } catch (RuntimeException e) { parsed = null; }
                if (parsed == null) reply = new Backend.Reply(400, "The request could not be read", null);
                else {
                    Backend.Req req = new Backend.Req(parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject(), query, parts);
                    synchronized (backend) { reply = backend.dispatch(name, ex.getRequestHeaders().getFirst("Authorization"), req); }
                }
                Map<String, Object> env = new LinkedHashMap<>();
                env.put("status_code", reply.code());
                env.put("message", reply.message());
                env.put("response_data", reply.data());
                json(ex, env);
            } else {
                json(ex, Store.obj("status_code", 404, "message", "Not found", "response_data", null));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            json(ex, Store.obj("status_code", 500, "message", "Server error: " + e, "response_data", null));
        } finally {
            ex.close();
        }
    }

    private static void json(HttpExchange ex, Object answer) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        write(ex, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void write(HttpExchange ex, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /**
     * Lenient JSON: an empty body is {}, raw control characters inside strings are escaped, commas before
     * } or ] are dropped, and Gson's lenient reader takes the rest (unquoted words, single quotes).
     */
    static JsonElement parse(String text) {
        if (text == null || text.isBlank()) return new JsonObject();
        StringBuilder out = new StringBuilder(text.length());
        boolean inString = false, escaped = false;
        for (char c : text.toCharArray()) {
            if (inString) {
                if (escaped) escaped = false;
                else if (c == '\\') escaped = true;
                else if (c == '"') inString = false;
                else if (c < 0x20) { out.append(c == '\n' ? "\\n" : c == '\r' ? "\\r" : c == '\t' ? "\\t" : String.format("\\u%04x", (int) c)); continue; }
            } else if (c == '"') inString = true;
            else if (c == '}' || c == ']') {
                int i = out.length() - 1;
                while (i >= 0 && Character.isWhitespace(out.charAt(i))) i--;
                if (i >= 0 && out.charAt(i) == ',') out.deleteCharAt(i);
            }
            out.append(c);
        }
        JsonReader reader = new JsonReader(new StringReader(out.toString()));
        reader.setStrictness(Strictness.LENIENT);
        return JsonParser.parseReader(reader);
    }

    /** 150.0 -> "150", 12.5 -> "12.5". */
    static String plain(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(d);
    }
}

package com.elmelio.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which can't be had. Listens on port 8681 of the loopback address
 * that the app's fixed server name resolves to (-Djdk.net.hosts.file=target/hosts, which the build
 * writes) and speaks the app's wire
 * protocol: a form-urlencoded (or multipart) POST to the endpoint's path with one field "datas" =
 * Base64 of the UTF-8 JSON of the parameters; gateway calls carry "intfMethod" (the real path) and
 * "intfParam" (JSON). Each answer is {"datas":"<Base64 of the payload JSON>","code":0,
 * "codedes":"","intfCode":""}; a refusal has a non-zero code and its message in codedes.
 *
 * One server runs per JVM. Robolectric loads this class once per sandbox, so the running server is
 * registered in the system properties and a start from another sandbox stops it and binds anew.
 *
 * Handlers are registered by {@link Endpoints} (by ApiUrls constant name, resolved to the app's path
 * by reflection, or by gateway method); what they answer from is the {@link Store}, seeded from
 * stubs/server/data/*.json. The seed users log in with zhangwei / 123456 (project manager, bottom
 * menu and auto clock-in) and lina / 123456 (driver, no bottom menu); wangqiang / 123456 is disabled
 * (code 63). The login screens send the password's MD5. Unknown endpoints are logged and refused (code 404, "unknown endpoint ...").
 */
public final class StandInServer {
    /** Where the app's fixed server name resolves (the hosts file the run names: a loopback address). */
    public static final String HOST = "server.example";
    public static final int PORT = 8681;
    private static final String OWNER_KEY = "standin.server.owner";

    private static StandInServer running;

    private final Store store = new Store();
    private final Endpoints endpoints = new Endpoints(store);
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Runnable stopper = this::shutdown;
    private HttpServer http;
    private ExecutorService pool;

    private StandInServer() {
    }

    /** Starts the server once per JVM (idempotent); returns the running instance. */
    public static synchronized StandInServer start() {
        if (running != null && System.getProperties().get(OWNER_KEY) == running.stopper) {
            return running;
        }
        Object other = System.getProperties().get(OWNER_KEY);
        if (other instanceof Runnable) {
            ((Runnable) other).run();
        }
        StandInServer server = new StandInServer();
        server.store.seed(Store.dataDir());
        server.bind();
        System.getProperties().put(OWNER_KEY, server.stopper);
        running = server;
        return server;
    }

    /** Stops the server if this class runs it. */
    public static synchronized void stop() {
        if (running != null) {
            if (System.getProperties().get(OWNER_KEY) == running.stopper) {
                System.getProperties().remove(OWNER_KEY);
            }
            running.shutdown();
            running = null;
        }
    }

    public static int port() {
        return PORT;
    }

    public Store store() {
        return store;
    }

    public Endpoints endpoints() {
        return endpoints;
    }

    /** Back to the seed data: what the app posted, the sessions and the call log are forgotten. */
    public synchronized StandInServer reset() {
        store.reseed();
        endpoints.users().forget();
        calls.clear();
        return this;
    }

    /** Calls received so far, in order. */
    public List<Call> calls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    /** Calls received for one endpoint: a path, a gateway intfMethod or an ApiUrls constant name. */
    public List<Call> calls(String endpoint) {
        List<Call> found = new ArrayList<>();
        for (Call call : calls()) {
            if (endpoints.matches(call, endpoint)) {
                found.add(call);
            }
        }
        return found;
    }

    private void bind() {
        IOException last = null;
        for (int attempt = 0; attempt < 50; attempt++) {
            try {
                http = HttpServer.create(new InetSocketAddress(HOST, PORT), 50);
                last = null;
                break;
            } catch (BindException e) {
                last = e;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    break;
                }
            } catch (IOException e) {
                last = e;
                break;
            }
        }
        if (last != null) {
            throw new IllegalStateException("stand-in server can't listen on " + HOST + ":" + PORT, last);
        }
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    private synchronized void shutdown() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            // the app joins its host (ending in "/") to paths that start with "/": a request for
            // "//standin-files/seed/a.png" reads as the authority "standin-files"; its slashes are
            // merged, as a web server merges them
            String path = uri.getScheme() != null || uri.getRawAuthority() == null ? uri.getPath() : "/" + uri.getRawAuthority() + uri.getPath();
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(Store.FILES_PATH)) {
                serveFile(exchange, path);
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> fields = new LinkedHashMap<>();
            List<Call.Upload> uploads = new ArrayList<>();
            if (uri.getRawQuery() != null) {
                fields.putAll(parseForm(uri.getRawQuery()));
            }
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                Multipart.parse(body, type, fields, uploads);
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8);
                if (text.trim().startsWith("{")) {
                    fields.put("datas", Base64.getEncoder().encodeToString(body));
                } else {
                    fields.putAll(parseForm(text));
                }
            }
            Call call = new Call(path, decodeParams(fields), uploads);
            calls.add(call);
            answer(exchange, call);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, envelope(500, "stand-in server error: " + e, "", JsonNull.INSTANCE));
        }
    }

    private void answer(HttpExchange exchange, Call call) throws IOException {
        Endpoints.Handler handler = endpoints.find(call);
        if (handler == null) {
            System.err.println("[stand-in server] unknown endpoint " + call.endpoint() + " " + call.args());
            send(exchange, envelope(404, "unknown endpoint " + call.endpoint(), "", JsonNull.INSTANCE));
            return;
        }
        try {
            Object payload = handler.handle(call);
            if (payload instanceof Endpoints.Raw) {
                send(exchange, gson.toJson(((Endpoints.Raw) payload).body));
                return;
            }
            JsonElement tree = payload instanceof JsonElement ? (JsonElement) payload : gson.toJsonTree(payload);
            send(exchange, envelope(0, "", "", tree == null ? JsonNull.INSTANCE : tree));
        } catch (Refusal refusal) {
            send(exchange, envelope(refusal.code(), refusal.getMessage(), refusal.intfCode(),
                    refusal.payload() == null ? JsonNull.INSTANCE : refusal.payload()));
        }
    }

    /** The answer envelope; "datas" comes first because the app looks its value up by text. */
    private String envelope(int code, String codedes, String intfCode, JsonElement payload) {
        String datas = Base64.getEncoder().encodeToString(gson.toJson(payload).getBytes(StandardCharsets.UTF_8));
        JsonObject out = new JsonObject();
        out.addProperty("datas", datas);
        out.addProperty("code", code);
        out.addProperty("codedes", codedes == null ? "" : codedes);
        out.addProperty("intfCode", intfCode == null ? "" : intfCode);
        return gson.toJson(out);
    }

    private static void send(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        Call.Upload file = store.file(path);
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", file.contentType());
        exchange.sendResponseHeaders(200, file.bytes().length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(file.bytes());
        }
    }

    /** "datas" is Base64 of the JSON of the parameter map; any other field is taken as sent. */
    private static JsonObject decodeParams(Map<String, String> fields) {
        JsonObject params = new JsonObject();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if ("datas".equals(field.getKey())) {
                String json = new String(Base64.getMimeDecoder().decode(field.getValue()), StandardCharsets.UTF_8);
                JsonElement decoded = JsonParser.parseString(json);
                if (decoded.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : decoded.getAsJsonObject().entrySet()) {
                        params.add(e.getKey(), e.getValue());
                    }
                }
            } else if (!mergeWrapped(params, field.getKey(), field.getValue())) {
                params.addProperty(field.getKey(), field.getValue());
            }
        }
        return params;
    }

    /**
     * A text field holding the wire's {"datas": ...} (maybe itself JSON-quoted), or an upload's "params"
     * part holding a plain JSON object: its entries are merged into the params.
     */
    private static boolean mergeWrapped(JsonObject params, String key, String value) {
        try {
            JsonElement parsed = JsonParser.parseString(value);
            if (parsed.isJsonPrimitive() && parsed.getAsJsonPrimitive().isString()) {
                parsed = JsonParser.parseString(parsed.getAsString());
            }
            if (!parsed.isJsonObject()) {
                return false;
            }
            if (!parsed.getAsJsonObject().has("datas")) {
                if (!"params".equals(key)) {
                    return false;
                }
                for (Map.Entry<String, JsonElement> e : parsed.getAsJsonObject().entrySet()) {
                    params.add(e.getKey(), e.getValue());
                }
                return true;
            }
            Map<String, String> inner = new LinkedHashMap<>();
            inner.put("datas", parsed.getAsJsonObject().get("datas").getAsString());
            for (Map.Entry<String, JsonElement> e : decodeParams(inner).entrySet()) {
                params.add(e.getKey(), e.getValue());
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    static Map<String, String> parseForm(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

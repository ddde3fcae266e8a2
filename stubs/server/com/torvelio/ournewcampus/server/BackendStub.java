package com.torvelio.ournewcampus.server;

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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's backend stand-in (the real server can't be had here): an in-process HTTP server
 * on 127.0.0.1 answering app.php?m=App&c=api&a=processing. It takes requestData from a form
 * field, a query parameter or a multipart part, dispatches on its service code (pack_no) to one
 * handler per code, and answers the envelope {"status":{"code","msg"},"data","pack_no"}; a
 * refused request gets code "101" and data {"ERROR_Param_Format": reason}. State is in memory
 * (State), seeded from seed.json beside this file. It also stands in for WeChat's sign-in API
 * under /sns/ (WeChatSignIn), serves the agreement pages under /h5/ (SettingsHandlers) and the
 * uploaded files under /data/attachment/<folder>/<name>, the app's picture addresses, whatever
 * host they name (the app reaches this server for them through the JVM's http.proxyHost/Port).
 */
public class BackendStub {
    /** One service code's handler: returns the data to send, or throws Refused. */
    public interface Handler {
        Object handle(Call call) throws Refused;
    }

    /** A request the server refuses, with the reason the app shows. */
    public static class Refused extends Exception {
        public Refused(String reason) {
            super(reason);
        }
    }

    /** One decoded request: the service code, the sender's uid, its params and uploaded files. */
    public static class Call {
        public final String code;
        public final String uid;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Call(String code, String uid) {
            this.code = code;
            this.uid = uid;
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public String required(String name, String reason) throws Refused {
            if (param(name).isEmpty()) throw new Refused(reason);
            return param(name);
        }
    }

    public final State state;
    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer http;
    private final Gson gson = new Gson();

    private BackendStub() throws IOException {
        state = State.seeded();
        AccountHandlers.register(this);
        SettingsHandlers.register(this);
        ProfileHandlers.register(this);
        ProfileDataHandlers.register(this);
        AddressHandlers.register(this);
        WalletHandlers.register(this);
        ErrandHandlers.register(this);
        ReleaseHandlers.register(this);
        MineHandlers.register(this);
        HomeHandlers.register(this);
        CampusHandlers.register(this);
        MarketHandlers.register(this);
        OrderHandlers.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/app.php", this::serve);
        http.createContext("/sns/", new WeChatSignIn()::serve);
        http.createContext("/h5/", ex -> SettingsHandlers.servePage(state, ex));
        http.createContext("/apk/", ex -> HomeHandlers.serveApk(state, ex));
        http.createContext("/data/attachment/", this::serveAttachment);
        http.start();
    }

    /** Starts the stand-in on a free port of 127.0.0.1. */
    public static BackendStub start() throws IOException {
        return new BackendStub();
    }

    public void on(String code, Handler handler) {
        handlers.put(code, handler);
    }

    /** The base URL to give the app, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new LinkedHashMap<>();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        parseQuery(ex.getRequestURI().getRawQuery(), fields);
        if (type.startsWith("multipart/")) {
            Multipart.parse(body, type, fields, files);
        } else {
            parseQuery(new String(body, StandardCharsets.UTF_8), fields);
        }
        JsonObject answer = answer(fields.get("requestData"), files);
        send(ex, gson.toJson(answer));
    }

    JsonObject answer(String requestData, Map<String, byte[]> files) {
        String code = "";
        JsonObject status = new JsonObject();
        JsonObject answer = new JsonObject();
        try {
            if (requestData == null) throw new Refused("缺少requestData");
            JsonObject request = JsonParser.parseString(requestData).getAsJsonObject();
            code = string(request, "pack_no");
            Call call = new Call(code, string(request, "uid"));
            if (request.has("params") && request.get("params").isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : request.getAsJsonObject("params").entrySet()) {
                    call.params.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
                }
            }
            call.files.putAll(files);
            Handler handler = handlers.get(code);
            if (handler == null) throw new Refused("未知的服务 " + code);
            Object data;
            synchronized (state) {
                data = handler.handle(call);
            }
            status.addProperty("code", "000");
            status.addProperty("msg", "成功");
            answer.add("data", gson.toJsonTree(data));
        } catch (Refused r) {
            status.addProperty("code", "101");
            status.addProperty("msg", r.getMessage());
            JsonObject error = new JsonObject();
            error.addProperty("ERROR_Param_Format", r.getMessage());
            answer.add("data", error);
        } catch (RuntimeException e) {
            status.addProperty("code", "101");
            status.addProperty("msg", "请求格式错误");
            JsonObject error = new JsonObject();
            error.addProperty("ERROR_Param_Format", "请求格式错误: " + e.getMessage());
            answer.add("data", error);
        }
        answer.add("status", status);
        answer.addProperty("pack_no", code);
        return answer;
    }

    /** The bytes of the file kept in "files" under that folder (dir) and name; 404 for one it doesn't hold. */
    private void serveAttachment(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getPath().substring("/data/attachment/".length()).split("/", 2);
        Map<String, Object> file;
        synchronized (state) {
            file = path.length < 2 ? null : state.find("files", "name", path[1]);
        }
        byte[] out = file != null && path[0].equals(file.get("dir")) ? (byte[]) file.get("bytes") : null;
        ex.sendResponseHeaders(out == null ? 404 : 200, out == null || out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (out != null) os.write(out);
        }
    }

    static String string(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    static void send(HttpExchange ex, String json) throws IOException {
        byte[] out = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}

// Stands in for the app's backend (member, resource, api and file hosts): a small HTTP server on 127.0.0.1.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes are matched by path suffix (the longest key of routes.json the path ends with), whatever host prefix the
 * client kept. Every answer is 200 with the envelope {"errcode","errmsg","code","msg","result"}: errcode 200 and
 * code 0 on success, so both ResponseData and the upload beans (code == 0) read it. Requests are handled one at a time.
 */
public class StubServer {

    private final HttpServer server;
    private final List<Map.Entry<String, JsonObject>> routes = new ArrayList<>();
    private final Store store;
    private final Accounts accounts;
    private final Media media;

    private StubServer(int port) throws IOException {
        JsonObject table = read("/routes.json");
        for (Map.Entry<String, JsonElement> e : table.entrySet()) {
            routes.add(new HashMap.SimpleEntry<>(e.getKey(), e.getValue().getAsJsonObject()));
        }
        routes.sort((a, b) -> b.getKey().length() - a.getKey().length());
        store = new Store(read("/seed.json"));
        accounts = new Accounts(store);
        media = new Media();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start() {
        return start(0);
    }

    private static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
    }

    private static JsonObject read(String name) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException(name + " is not on the classpath");
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /** One request: its parameters (query, form, JSON or multipart fields), files, and the signed-in user. */
    static final class Req {
        String path;
        String token;
        JsonObject user;
        JsonObject route;
        final JsonObject params = new JsonObject();
        final Map<String, List<Part>> files = new HashMap<>();

        String str(String name) {
            return Store.str(params.get(name));
        }
    }

    static final class Part {
        String filename;
        String type;
        byte[] data;
    }

    /** A business error, answered in the envelope. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Bytes answered as they are (images). */
    static final class Raw {
        final byte[] data;
        final String type;

        Raw(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Object out;
        try {
            out = serve(ex);
        } catch (Fail f) {
            out = envelope(f.code, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            out = envelope(500, "服务器内部错误", null);
        }
        byte[] body;
        String type;
        if (out instanceof Raw) {
            body = ((Raw) out).data;
            type = ((Raw) out).type;
        } else {
            body = out.toString().getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private Object serve(HttpExchange ex) throws IOException {
        Req r = new Req();
        // "//advances/x.do" (a host ending in "/" joined to a path starting with "/") would read as host "advances"
        String raw = ex.getRequestURI().getRawSchemeSpecificPart().split("\\?", 2)[0];
        r.path = URI.create(raw.replaceAll("/{2,}", "/")).getPath();
        byte[] file = media.file(r.path);
        if (file != null) {
            return new Raw(file, media.type(r.path));
        }
        parse(ex, r);
        r.route = route(r.path);
        if (r.route == null) {
            if (r.path.matches(".*\\.(png|jpg|jpeg|gif|webp)$")) {
                return new Raw(media.placeholder(), "image/png");
            }
            return envelope(404, "接口不存在: " + r.path, null);
        }
        if (r.route.has("switch")) {
            JsonObject sw = r.route.getAsJsonObject("switch");
            JsonElement pick = sw.getAsJsonObject("cases").get(r.str(sw.get("param").getAsString()));
            r.route = Store.merge(r.route, pick == null ? new JsonObject() : pick.getAsJsonObject());
        }
        r.token = ex.getRequestHeaders().getFirst("token");
        boolean open = r.route.has("open") && r.route.get("open").getAsBoolean();
        if (r.token != null && !r.token.isEmpty()) {
            r.user = accounts.user(r.token);
            if (r.user == null && !open) {
                return envelope(401, "登录已过期，请重新登录", null);
            }
        }
        if (r.user == null && r.route.has("auth") && r.route.get("auth").getAsBoolean()) {
            return envelope(401, "请先登录", null);
        }
        Object result = dispatch(r);
        return result instanceof Raw ? result : envelope(200, "成功", (JsonElement) result);
    }

    private JsonObject route(String path) {
        for (Map.Entry<String, JsonObject> e : routes) {
            if (path.equals("/" + e.getKey()) || path.endsWith("/" + e.getKey())) {
                return e.getValue();
            }
        }
        return null;
    }

    private Object dispatch(Req r) {
        String action = r.route.get("action").getAsString();
        switch (action) {
            case "upload":
                return media.upload(r, false);
            case "uploads":
                return media.upload(r, true);
            case "fileUpload":
                return media.fileEntities(r);
            case "scan":
                return media.scan(r);
            case "qrcode":
                return new Raw(media.qr(r.str("url")), "image/png");
            case "myqrcode":
                return new Raw(media.qr(Store.str(r.user.get("userAccount"))), "image/png");
            case "imgcode":
                return new Raw(media.imageCode(accounts.newImageCode()), "image/png");
            default:
                JsonElement out = Accounts.handles(action) ? accounts.run(action, r) : store.run(action, r);
                return out == null ? JsonNull.INSTANCE : out;
        }
    }

    private static JsonObject envelope(int code, String msg, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        o.addProperty("code", code == 200 ? 0 : code);
        o.addProperty("msg", msg);
        if (result != null) {
            o.add("result", result);
        }
        return o;
    }

    private static void parse(HttpExchange ex, Req r) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, r.params);
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || type == null) {
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("application/json")) {
            JsonElement json = JsonParser.parseString(text);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    r.params.add(e.getKey(), e.getValue());
                }
            }
        } else if (type.startsWith("multipart/")) {
            multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        } else {
            form(text, r.params);
        }
    }

    private static void form(String text, JsonObject params) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            params.add(k, value(i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8")));
        }
    }

    /** Lists and objects arrive as JSON text in form fields: keep them as JSON. */
    private static JsonElement value(String s) {
        String t = s.trim();
        if (t.startsWith("[") || t.startsWith("{")) {
            try {
                return JsonParser.parseString(t);
            } catch (RuntimeException ignored) {
                // plain text that starts with a bracket
            }
        }
        return new JsonPrimitive(s);
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String mark = "--" + boundary;
        int pos = all.indexOf(mark);
        while (pos >= 0) {
            int start = pos + mark.length();
            if (all.startsWith("--", start)) {
                break;
            }
            int next = all.indexOf("\r\n" + mark, start);
            if (next < 0) {
                break;
            }
            int headEnd = all.indexOf("\r\n\r\n", start);
            String head = all.substring(start, headEnd);
            String name = head.replaceAll("(?s).*?[;\\s]name=\"([^\"]*)\".*", "$1");
            byte[] data = new byte[next - headEnd - 4];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            if (head.contains("filename=\"")) {
                Part p = new Part();
                p.filename = new String(head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1")
                        .getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                p.type = head.matches("(?is).*content-type:.*")
                        ? head.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1").trim()
                        : "application/octet-stream";
                p.data = data;
                r.files.computeIfAbsent(name, k -> new ArrayList<>()).add(p);
            } else {
                r.params.add(name, value(new String(data, StandardCharsets.UTF_8)));
            }
            pos = next + 2;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }
}

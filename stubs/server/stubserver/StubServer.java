// Stub backend server: a small working replacement of the app's HTTP backend (the api/*.rm endpoints of
// share/HttpIP.java), for runs and tests on this machine. It listens on a loopback port, keeps its data in memory
// from a small seed (Store), and answers in the app's envelope {msg, msgcode ("100" on success), status, object}.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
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
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Serves HTTP on loopback: a path /api/{name}.rm goes to the Endpoint registered under that name
 * by on(), and any other path is looked up whole in store.files and sent with a type chosen by its
 * extension, or 404. Before dispatch, the query string and then a url-encoded or multipart body
 * fill one Call's params and files, so a body field overwrites a query field of the same name, and
 * the token header becomes the Call's token. Each handler runs while holding the store's monitor,
 * so the four pool threads never run endpoints at once. An Html result is sent as the page itself;
 * otherwise the JSON envelope carries msgcode "100" with rows and total for a Page or object for
 * anything else, a Fail's own code with status "0", or "104" for an unknown name, always with HTTP
 * 200, while a RuntimeException gives 500. shared() starts one instance per process on a free port
 * and sets both system properties to its base address.
 */
public class StubServer {

    /** The system property that share.HttpIP reads for its base address. */
    public static final String PROPERTY = "naibaxiyi.server";

    /** The system property that YinsiZhengCeActivity reads for its page's base address. */
    public static final String PAGES = "naibaxiyi.second";

    /** One endpoint: returns the reply's object (ok) or throws Fail. */
    public interface Endpoint {
        Object handle(Call call) throws Fail;
    }

    /** A refused call: its msg and msgcode go back in the envelope. */
    public static class Fail extends Exception {
        final String code;

        public Fail(String msg) {
            this("101", msg);
        }

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A reply whose envelope carries fields beside object (a paged list's rows and total). */
    public static class Page {
        final Object rows;
        final int total;

        public Page(java.util.List<?> all, Call call) {
            int page = call.intParam("page", 1);
            int size = call.intParam("rows", call.intParam("pageSize", 10));
            int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
            this.rows = all.subList(from, Math.min(all.size(), from + size));
            this.total = all.size();
        }
    }

    /** A reply that is a page (text/html), not the envelope: for an address that a web view loads. */
    public static class Html {
        final String page;

        public Html(String page) {
            this.page = page;
        }
    }

    /** One request: its form fields, uploaded files and token. */
    public static class Call {
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Store store;
        String token;

        Call(Store store) {
            this.store = store;
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        public String need(String name, String msg) throws Fail {
            String v = param(name);
            if (v.isEmpty()) {
                throw new Fail(msg);
            }
            return v;
        }

        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public double money(String name) throws Fail {
            try {
                return Double.parseDouble(param(name));
            } catch (NumberFormatException e) {
                throw new Fail("金额不正确");
            }
        }

        /** The logged-in user of this call's token, or null for a guest. */
        public Store.User user() {
            return store.byToken(token);
        }

        /** The logged-in user; a guest is refused as the backend does for an expired login. */
        public Store.User login() throws Fail {
            Store.User u = user();
            if (u == null) {
                throw new Fail("102", "请先登录");
            }
            return u;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store = new Store();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private HttpServer http;

    public StubServer() {
        Api.registerAll(this);
    }

    /** Adds the endpoint for api/{name}.rm. */
    public void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** Starts on 127.0.0.1 (port 0: a free one). */
    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private static StubServer shared;

    /**
     * The server of this process, started once on a free port, with the system property that HttpIP reads set
     * to it (before HttpIP is first loaded).
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = new StubServer().start(0);
            System.setProperty(PROPERTY, shared.baseUrl());
            System.setProperty(PAGES, shared.baseUrl());
        }
        return shared;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/api/") && path.endsWith(".rm")) {
                String name = path.substring(5, path.length() - 3);
                Call call = new Call(store);
                readParams(ex, call);
                Endpoint e = endpoints.get(name);
                Map<String, Object> reply = new LinkedHashMap<>();
                if (e == null) {
                    reply.put("msg", "接口不存在: " + name);
                    reply.put("msgcode", "104");
                    reply.put("status", "0");
                } else {
                    try {
                        Object object;
                        synchronized (store) {
                            object = e.handle(call);
                        }
                        if (object instanceof Html) {
                            send(ex, 200, "text/html;charset=utf-8", ((Html) object).page.getBytes(StandardCharsets.UTF_8));
                            return;
                        }
                        reply.put("msg", "成功");
                        reply.put("msgcode", "100");
                        reply.put("status", "1");
                        if (object instanceof Page) {
                            reply.put("rows", ((Page) object).rows);
                            reply.put("total", ((Page) object).total);
                        } else {
                            reply.put("object", object);
                        }
                    } catch (Fail f) {
                        reply.put("msg", f.getMessage());
                        reply.put("msgcode", f.code);
                        reply.put("status", "0");
                    }
                }
                send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                byte[] file = store.files.get(path);
                if (file == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    String type = path.endsWith(".png") ? "image/png"
                            : path.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream";
                    send(ex, 200, type, file);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void readParams(HttpExchange ex, Call call) throws IOException {
        call.token = ex.getRequestHeaders().getFirst("token");
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, call.params);
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), call);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), call.params);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.replace("\"", "");
        for (String part : text.split(java.util.regex.Pattern.quote(delimiter))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = part.substring(0, head);
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!m.find()) {
                continue;
            }
            String name = m.group(1);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                call.files.put(name, bytes);
            } else {
                call.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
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

    /** Runs the server alone: java stubserver.StubServer [port]. */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on " + server.baseUrl());
    }
}

// Stand-in for the meng API server (the real one can't be had): an in-process HTTP server on the port that the
// manifest's meta-data URL and ADVERT_URL name. It keeps its data in memory, seeded from stubs/server/seed.json,
// and answers every call with the envelope that the app's ViewResult reads: {ok, relogin, register, tips, data}.
// Each area registers its endpoints in its own class (see the constructor).
package com.belnorex.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ApiServer {
    public static final int PORT = 18765;
    public static final String URL = "http://localhost:" + PORT;

    /** one endpoint: returns the envelope's data, or throws Refused */
    public interface Api {
        Object handle(Req req) throws Refused;
    }

    /** a refused call: ok=false with its tips; relogin when the token is not the one issued */
    public static class Refused extends Exception {
        final boolean relogin;
        /** the third-party account is not registered yet (ViewResult.isRegister) */
        boolean register;

        public Refused(String tips) {
            this(tips, false);
        }

        public Refused(String tips, boolean relogin) {
            super(tips);
            this.relogin = relogin;
        }
    }

    private static ApiServer instance;

    private final HttpServer http;
    private final Map<String, Api> routes = new HashMap<>();
    /** the data, as the seed file's JSON */
    public JSONObject db;
    /** SMS codes sent, by phone */
    public final Map<String, String> codes = new HashMap<>();
    /** files uploaded, by name */
    public final Map<String, byte[]> files = new HashMap<>();
    /** paths called, in order */
    public final List<String> calls = new ArrayList<>();
    private final AtomicInteger inFlight = new AtomicInteger();

    /** Starts the server once per sandbox (again when another sandbox took the port) and resets its data to the seed. */
    public static synchronized ApiServer start() {
        if (instance == null || System.getProperties().get(ApiServer.class.getName()) != instance.http) {
            instance = new ApiServer();
        }
        instance.reset();
        return instance;
    }

    /** Stops the server (a test of the app without its server); the next start() makes a new one. */
    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance = null;
        }
    }

    private ApiServer() {
        http = bind();
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        AdvertApi.register(this);
        BootApi.register(this);
        AccountApi.register(this);
        UserApi.register(this);
        DynamicApi.register(this);
        CommentApi.register(this);
        MediaApi.register(this);
        AlbumApi.register(this);
        SearchApi.register(this);
        GameApi.register(this);
        PayApi.register(this);
        http.start();
    }

    /**
     * Binds the port, waiting (up to 15 minutes) while another run on this machine holds it. A server left by another
     * Robolectric sandbox of this JVM (its own copy of this class) is stopped first.
     */
    private static HttpServer bind() {
        Object left = System.getProperties().get(ApiServer.class.getName());
        if (left instanceof HttpServer) {
            ((HttpServer) left).stop(0);
        }
        for (int i = 0; ; i++) {
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
                System.getProperties().put(ApiServer.class.getName(), http);
                return http;
            } catch (java.net.BindException e) {
                if (i >= 900) {
                    throw new IllegalStateException(e);
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ie) {
                    throw new IllegalStateException(ie);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public synchronized void reset() {
        try {
            db = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()),
                    StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        codes.clear();
        files.clear();
        calls.clear();
    }

    public void route(String path, Api api) {
        routes.put(path, api);
    }

    public JSONArray table(String name) {
        JSONArray t = db.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            db.put(name, t);
        }
        return t;
    }

    /** the row of a table whose key equals value, or null */
    public JSONObject find(String table, String key, Object value) {
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (String.valueOf(row.get(key)).equals(String.valueOf(value))) {
                return row;
            }
        }
        return null;
    }

    public long nextId(String table, String key) {
        long max = 0;
        for (Object o : table(table)) {
            max = Math.max(max, ((JSONObject) o).getLongValue(key));
        }
        return max + 1;
    }

    /** true when no call is being answered */
    public boolean idle() {
        return inFlight.get() == 0;
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(ex);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body;
        String type = "application/json;charset=utf-8";
        synchronized (this) {
            calls.add(path);
            if (path.startsWith("/files/")) {
                body = files.get(path.substring(7));
                if (body == null) {
                    body = Blank.PNG;
                }
                type = "image/png";
            } else {
                JSONObject env = new JSONObject(true);
                Api api = routes.get(path);
                try {
                    if (api == null) {
                        throw new Refused("no such api: " + path);
                    }
                    Req req = new Req(this, ex);
                    Object data = api.handle(req);
                    env.put("ok", true);
                    env.put("relogin", false);
                    env.put("tips", req.tips);
                    env.put("data", data);
                } catch (Refused r) {
                    env.put("ok", false);
                    env.put("relogin", r.relogin);
                    env.put("register", r.register);
                    env.put("tips", r.getMessage());
                }
                body = env.toJSONString().getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** one call: its form (or query) fields, uploaded files and the parsed `req` JSON */
    public static class Req {
        public final ApiServer server;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        /** the answer's tips when the call succeeds */
        public String tips = "";

        Req(ApiServer server, HttpExchange ex) throws IOException {
            this.server = server;
            parseForm(ex.getRequestURI().getRawQuery());
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) {
                Multipart.parse(buf.toByteArray(), ct.substring(ct.indexOf("boundary=") + 9), params, files);
            } else {
                parseForm(new String(buf.toByteArray(), StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String s) throws IOException {
            if (s == null || s.isEmpty()) {
                return;
            }
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    params.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
        }

        /** the `req` field as JSON (empty when absent) */
        public JSONObject req() {
            String r = params.get("req");
            return r == null || r.isEmpty() ? new JSONObject() : JSON.parseObject(r);
        }

        /** a field from `req`, else from the form */
        public String get(String key) {
            Object v = req().get(key);
            return v != null ? String.valueOf(v) : params.get(key);
        }

        /** the calling user, checked against the token the server issued; relogin when it is not */
        public JSONObject user() throws Refused {
            JSONObject u = server.find("users", "userId", get("userId"));
            if (u == null || u.getString("token") == null || !u.getString("token").equals(params.get("token"))) {
                throw new Refused("请重新登录", true);
            }
            return u;
        }
    }
}

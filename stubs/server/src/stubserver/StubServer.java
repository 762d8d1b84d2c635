// Stand-in for the app's backend: a small HTTP server (JDK com.sun.net.httpserver) answering the
// paths the app's Retrofit services call below /driver/, with the envelope the app reads.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves HTTP on the loopback address through one daemon thread, so handlers run one at a time.
 * The path is taken after "/driver/" (else leading slashes are dropped); POST tries an exact
 * route, then the longest key ending in "/" that prefixes it, while GET takes the longest matching
 * prefix. A handler result that is not a Reply is wrapped with code "10000", a Fail becomes a
 * reply with its own code, no route gets "40400" and other exceptions "50000". Envelopes gain the
 * shared version object unless they already carry one.
 */
public final class StubServer {

    public final Store store;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Handler> posts = new HashMap<>();
    private final Map<String, Handler> gets = new HashMap<>();
    /** "version" sent on every envelope: {version, is_force, download}; a release changes it. */
    public final JSONObject version = new JSONObject(true);

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        // one request at a time, so routes need no locking
        http.setExecutor(pool);
        store = new Store(getBaseUrl());
        version.put("version", installedVersion());
        version.put("is_force", "0");
        version.put("download", getBaseUrl() + "/files/app.apk");
        version.putAll(store.seedObject("version"));
        CoreRoutes.register(this);
        AccountRoutes.register(this);
        OrderRoutes.register(this);
        WalletRoutes.register(this);
        VerifyRoutes.register(this);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** Last SMS code issued for the phone (also printed on the console), or null. */
    public String lastSmsCode(String phone) {
        String[] c = store.codes.get(phone);
        return c == null ? null : c[0];
    }

    /** POST route for the exact path after "/driver/"; a path ending in "/" matches by prefix. */
    public void post(String path, Handler h) {
        posts.put(path, h);
    }

    /** GET route by path prefix (path after "/driver/", or after "/" when there is none). */
    public void get(String pathPrefix, Handler h) {
        gets.put(pathPrefix, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawPath();
            int i = raw.indexOf("/driver/");
            String path = i >= 0 ? raw.substring(i + 8) : raw.replaceFirst("^/+", "");
            boolean get = "GET".equalsIgnoreCase(ex.getRequestMethod());
            Map<String, Handler> routes = get ? gets : posts;
            Handler h = get ? null : posts.get(path);
            if (h == null) {
                String best = null;
                for (String k : routes.keySet())
                    if ((get || k.endsWith("/")) && path.startsWith(k) && (best == null || k.length() > best.length())) best = k;
                if (best != null) h = routes.get(best);
            }
            Object out;
            if (h == null) {
                System.out.println("[stub] no route: " + ex.getRequestMethod() + " " + raw);
                send(ex, 404, Reply.of("40400", "接口不存在: " + path, null));
                return;
            }
            try {
                out = h.handle(new Request(store, ex, path));
            } catch (Fail f) {
                out = Reply.of(f.code, f.getMessage(), null);
            }
            send(ex, 200, out);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, Reply.of("50000", "服务器错误: " + e, null));
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, int status, Object out) throws IOException {
        Reply r = out instanceof Reply ? (Reply) out : Reply.of("10000", "成功", out);
        byte[] body = r.bytes;
        String type = r.type;
        if (r.envelope != null) {
            r.envelope.putIfAbsent("version", version);
            body = JSON.toJSONString(r.envelope).getBytes(StandardCharsets.UTF_8);
            type = "application/json;charset=UTF-8";
        } else {
            status = r.status;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** versionName of src/main/AndroidManifest.xml below the working directory, else "1.0". */
    private static String installedVersion() {
        try {
            String xml = new String(Files.readAllBytes(new File("src/main/AndroidManifest.xml").toPath()), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("android:versionName=\"([^\"]*)\"").matcher(xml);
            if (m.find()) return m.group(1);
        } catch (IOException e) {
            // no manifest here
        }
        return "1.0";
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.start();
        System.out.println("[stub] backend stand-in at " + s.getBaseUrl() + "/driver/ (data " + System.getProperty("stub.data", "stubs/server/data") + ")");
    }
}

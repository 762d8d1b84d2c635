// Stand-in for the app's backend: one request as the routes read it (JSON body, query and form
// fields, multipart parts, session headers).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Request {

    private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private final Store store;
    private final HttpExchange ex;
    private final String path;
    private final byte[] raw;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, Part> parts = new HashMap<>();
    private JSONObject body;

    private static final class Part {
        String fileName;
        String type;
        byte[] data;
    }

    Request(Store store, HttpExchange ex, String path) throws IOException {
        this.store = store;
        this.ex = ex;
        this.path = path;
        this.raw = ex.getRequestBody().readAllBytes();
        parseParams(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseParams(text());
        } else if (type.startsWith("multipart/")) {
            int i = type.indexOf("boundary=");
            if (i >= 0) parseParts(type.substring(i + 9).replace("\"", "").split(";")[0].trim());
        }
    }

    /** The body as a JSON object; an empty object when the body is not one. */
    public JSONObject body() {
        if (body == null) {
            try {
                body = JSON.parseObject(text());
            } catch (RuntimeException e) {
                // not a JSON object: an empty one below
            }
            if (body == null) body = new JSONObject();
        }
        return body;
    }

    /** The raw body text (some calls send a bare string). */
    public String text() {
        return new String(raw, StandardCharsets.UTF_8);
    }

    /** A query-string parameter, form field or multipart text part. */
    public String query(String name) {
        String v = params.get(name);
        Part p = parts.get(name);
        if (v == null && p != null && p.fileName == null) v = new String(p.data, StandardCharsets.UTF_8);
        return v;
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** The signed-in user of header apiKey; "40001" when missing or unknown. */
    public Store.User user() throws Fail {
        String key = header("apiKey");
        Store.Session s = key == null ? null : store.sessions.get(key);
        if (s == null || !store.users.containsKey(s.user.id)) throw new Fail("40001", "登录已失效，请重新登录");
        return s.user;
    }

    public byte[] file(String partName) {
        Part p = parts.get(partName);
        return p == null ? null : p.data;
    }

    public String fileName(String partName) {
        Part p = parts.get(partName);
        return p == null ? null : p.fileName;
    }

    /** Content type the multipart part declared (null when none). */
    public String fileType(String partName) {
        Part p = parts.get(partName);
        return p == null ? null : p.type;
    }

    /** Path after "/driver/" (or after the leading "/"), still percent-encoded. */
    public String path() {
        return path;
    }

    private void parseParams(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseParts(String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2;
            int next = indexOf(raw, delim, start);
            int headEnd = indexOf(raw, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.data = Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = null;
            for (String line : head.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    Matcher m = NAME.matcher(line);
                    if (m.find()) name = m.group(1);
                    m = FILENAME.matcher(line);
                    if (m.find()) p.fileName = m.group(1);
                } else if (lower.startsWith("content-type:")) {
                    p.type = line.substring(13).trim();
                }
            }
            if (name != null) parts.put(name, p);
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}

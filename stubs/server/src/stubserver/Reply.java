// Stand-in for the app's backend: an answer whose envelope or raw body the route sets itself.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

public final class Reply {

    final int status;
    final String type;
    final byte[] bytes;
    /** Envelope to send; the server adds "version" to it. Null for a raw body. */
    final JSONObject envelope;

    private Reply(int status, String type, byte[] bytes, JSONObject envelope) {
        this.status = status;
        this.type = type;
        this.bytes = bytes;
        this.envelope = envelope;
    }

    /** Envelope with any code; category is "info" only for "10000". */
    public static Reply of(String code, String message, Object results) {
        JSONObject e = new JSONObject(true);
        e.put("category", "10000".equals(code) ? "info" : "error");
        e.put("code", code);
        e.put("message", message);
        if (results != null) e.put("results", results);
        return new Reply(200, null, null, e);
    }

    /** A JSON value sent as it is, without the envelope (the WeChat API answers so). */
    public static Reply json(Object value) {
        return raw(200, "application/json;charset=UTF-8", JSON.toJSONString(value).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply raw(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body, null);
    }
}

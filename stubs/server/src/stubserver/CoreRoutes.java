// Stand-in for the app's backend: uploads and the files behind them, content pages, enums, the
// area tree, messages and feedback.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

final class CoreRoutes {

    /** Message types: m1 orders, m2 charge-in, m3 notices, with the LatestMessageEntity names. */
    private static final String[][] TYPES = {{"m1", "orderMes"}, {"m2", "inputMes"}, {"m3", "noticeMes"}};

    static void register(StubServer s) {
        Store st = s.store;

        Handler upload = r -> {
            byte[] bytes = r.file("file");
            if (bytes == null || bytes.length == 0) throw new Fail("40000", "请选择上传的文件");
            Store.Upload u = st.addUpload(r.fileName("file"), r.fileType("file"), bytes);
            JSONObject o = new JSONObject(true);
            o.put("id", u.id);
            o.put("url", u.url);
            return o;
        };
        s.post("system/upload/file", upload);
        s.post("system/upload/auth/file", upload);
        s.get("files/", r -> {
            Store.Upload u = st.uploads.get(r.path().substring("files/".length()));
            if (u == null) return Reply.raw(404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            return Reply.raw(200, u.type, u.bytes);
        });

        s.post("system/content/get/", r -> {
            Object v = st.seedObject("content").get(name(r, "system/content/get/"));
            if (v == null) throw new Fail("40004", "内容不存在");
            return v;
        });
        s.post("system/content/mapToList/", r -> {
            Object v = st.seedObject("enums").get(name(r, "system/content/mapToList/"));
            if (v == null) throw new Fail("40004", "内容不存在");
            return v;
        });
        s.post("area/tree", r -> {
            JSONObject root = new JSONObject(true);
            root.put("areaCode", 0);
            root.put("areaName", "全国");
            root.put("fullAddress", "全国");
            root.put("childItem", st.seed.getJSONArray("areas"));
            return root;
        });

        s.post("message/count", r -> {
            int count = 0;
            for (Object m : r.user().messages) if (((JSONObject) m).getIntValue("isRead") == 0) count++;
            JSONObject o = new JSONObject();
            o.put("count", count);
            return o;
        });
        s.post("message/latestNews", r -> {
            Store.User u = r.user();
            JSONObject o = new JSONObject(true);
            for (String[] t : TYPES) {
                int unread = 0;
                JSONObject latest = null;
                for (Object x : u.messages) {
                    JSONObject m = (JSONObject) x;
                    if (!t[0].equals(m.getString("infoType"))) continue;
                    latest = m;
                    if (m.getIntValue("isRead") == 0) unread++;
                }
                o.put(t[1] + "Num", unread);
                if (latest != null) o.put(t[1], latest);
            }
            return o;
        });
        // newest first, 1-based pages; no or an empty infoType lists all; the rows sent are marked read
        s.post("message/list", r -> {
            Store.User u = r.user();
            String type = r.body().getString("infoType");
            boolean all = type == null || type.isEmpty();
            JSONArray matched = new JSONArray();
            for (int i = u.messages.size() - 1; i >= 0; i--) {
                JSONObject m = u.messages.getJSONObject(i);
                if (all || type.equals(m.getString("infoType"))) matched.add(m);
            }
            return page(r, matched, m -> ((JSONObject) m).put("isRead", 1));
        });

        s.post("system/feedback/add", r -> {
            Store.User u = r.user();
            String text = r.body().getString("feedbackContent");
            if (text == null || text.trim().isEmpty()) throw new Fail("40000", "请输入意见反馈");
            st.feedback.add(note("feedback", u, text));
            return "反馈成功";
        });
    }

    /** The "{name}" of ".../{name}.json". */
    private static String name(Request r, String prefix) {
        String n = r.path().substring(prefix.length());
        return n.endsWith(".json") ? n.substring(0, n.length() - 5) : n;
    }

    static JSONObject note(String type, Store.User u, String content) {
        JSONObject o = new JSONObject(true);
        o.put("type", type);
        o.put("uid", u.id);
        o.put("phone", u.phone);
        o.put("content", content);
        o.put("createDt", Store.now());
        return o;
    }

    /**
     * One page of a list as ResponseListEntity reads it: {rows, total}. Query pageNumber is
     * 1-based (default 1), pageSize defaults to 20. Each row sent is copied, then passed to seen.
     */
    static JSONObject page(Request r, JSONArray list, java.util.function.Consumer<Object> seen) {
        int number = Math.max(1, parse(r.query("pageNumber"), 1));
        int size = Math.max(1, parse(r.query("pageSize"), 20));
        JSONArray rows = new JSONArray();
        for (int i = (number - 1) * size; i < list.size() && i < number * size; i++) {
            Object row = list.get(i);
            rows.add(row instanceof JSONObject ? ((JSONObject) row).clone() : row);
            if (seen != null) seen.accept(row);
        }
        JSONObject o = new JSONObject(true);
        o.put("rows", rows);
        o.put("total", list.size());
        return o;
    }

    private static int parse(String s, int dflt) {
        try {
            return Integer.parseInt(s);
        } catch (RuntimeException e) {
            return dflt;
        }
    }
}

// Stand-in for the app's backend: its in-memory state (users, sessions, SMS codes, uploads,
// WeChat identities, feedback), seeded from the JSON files in stubs/server/data and the app's
// area list.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {

    /** An SMS code stays valid this long. */
    static final long CODE_TTL = 10 * 60 * 1000;

    public final String baseUrl;
    /** Top-level keys of all data files merged (arrays are joined, objects merged). */
    public final JSONObject seed = new JSONObject();
    /** Users by id. */
    public final Map<String, User> users = new ConcurrentHashMap<>();
    /** Sessions by apiKey. */
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Uploaded (and data/files) files by id. */
    public final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    /** Last SMS code per phone: {code, issued millis, "1" once used}. */
    public final Map<String, String[]> codes = new ConcurrentHashMap<>();
    /** WeChat identities by "code:", "at:" (access token), "rt:" (refresh token) and "openid:" keys. */
    public final Map<String, JSONObject> wx = new ConcurrentHashMap<>();
    /** Feedback and account-cancellation remarks: {type, uid, phone, content, createDt}. */
    public final List<JSONObject> feedback = new ArrayList<>();

    private final Random random = new Random();
    private int lastId = 1000;

    public static final class User {
        public final String id;
        public String phone, password, niceName, avatar = "", address = "", areaCode = "", payPwd = "";
        public String openId, wxNickName;
        /** Id of the user whose phone was given as recommender at registration. */
        public String recommander;
        /** Day (yyyy-MM-dd) of the last sign-in (user/signed). */
        public String signedDay;
        public final String createDt = now();
        public double balance, points, margin;
        /** Driver record as driver/info answers it (upload ids allowed for images); empty = none. */
        public JSONObject driver = new JSONObject();
        /** Account ledger: {id, type, count, totalCount, remark, createDt}; see Store.addRecord. */
        public final JSONArray records = new JSONArray();
        /** Messages: {id, infoType (m1 orders, m2 charge-in, m3 notices), content, createDt, isRead}. */
        public final JSONArray messages = new JSONArray();
        /** Free per-user state for other routes. */
        public final JSONObject data = new JSONObject();

        User(String id) {
            this.id = id;
        }
    }

    public static final class Session {
        public final String apiKey = UUID.randomUUID().toString().replace("-", "");
        public final String apiSecurity = UUID.randomUUID().toString().replace("-", "");
        public final String refreshToken = UUID.randomUUID().toString().replace("-", "");
        public final User user;

        Session(User user) {
            this.user = user;
        }
    }

    public static final class Upload {
        public final String id, name, type, url;
        public final byte[] bytes;

        Upload(String id, String name, String type, byte[] bytes, String url) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.bytes = bytes;
            this.url = url;
        }
    }

    Store(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        File dir = new File(System.getProperty("stub.data", "stubs/server/data"));
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) System.out.println("[stub] no data directory " + dir.getAbsolutePath());
        else Arrays.sort(files);
        for (File f : files == null ? new File[0] : files) {
            JSONObject o = JSON.parseObject(new String(Files.readAllBytes(f.toPath()), "UTF-8"));
            for (String k : o.keySet()) {
                Object a = seed.get(k), b = o.get(k);
                if (a instanceof JSONArray && b instanceof JSONArray) ((JSONArray) a).addAll((JSONArray) b);
                else if (a instanceof JSONObject && b instanceof JSONObject) ((JSONObject) a).putAll((JSONObject) b);
                else seed.put(k, b);
            }
        }
        File[] served = new File(dir, "files").listFiles();
        for (File f : served == null ? new File[0] : served) {
            byte[] b = Files.readAllBytes(f.toPath());
            uploads.put(f.getName(), new Upload(f.getName(), f.getName(), type(b, null), b, baseUrl + "/files/" + f.getName()));
        }
        // The area table is the country's list (GB/T 2260 codes) that the app ships as its asset.
        JSONArray areas = JSON.parseArray(new String(Files.readAllBytes(new File("src/main/assets/address.txt").toPath()), "UTF-8"));
        seed.put("areas", areas);
        fillAreas(areas, 0, "");
        JSONArray seeded = seed.getJSONArray("users");
        for (int i = 0; seeded != null && i < seeded.size(); i++) {
            JSONObject o = seeded.getJSONObject(i);
            User u = addUser(o.getString("phone"));
            if (o.containsKey("password")) u.password = o.getString("password");
            if (o.containsKey("niceName")) u.niceName = o.getString("niceName");
            if (o.containsKey("payPwd")) u.payPwd = o.getString("payPwd");
            u.balance = o.getDoubleValue("balance");
            u.points = o.getDoubleValue("points");
            u.margin = o.getDoubleValue("margin");
            if (o.containsKey("driver")) u.driver = o.getJSONObject("driver");
            if (o.containsKey("data")) u.data.putAll(o.getJSONObject("data"));
        }
    }

    /** Sets pcode and fullAddress (parent's fullAddress + own name) on the seeded area tree. */
    private static void fillAreas(JSONArray list, int pcode, String parent) {
        for (int i = 0; i < list.size(); i++) {
            JSONObject a = list.getJSONObject(i);
            a.put("pcode", pcode);
            String full = parent.endsWith(a.getString("areaName")) ? parent : parent + a.getString("areaName");
            a.put("fullAddress", full);
            JSONArray children = a.getJSONArray("childItem");
            if (children != null) fillAreas(children, a.getIntValue("areaCode"), full);
        }
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public synchronized String newId() {
        return String.valueOf(++lastId);
    }

    /** A seed object by key, never null. */
    public JSONObject seedObject(String key) {
        JSONObject o = seed.getJSONObject(key);
        return o == null ? new JSONObject() : o;
    }

    public User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        return null;
    }

    /** Registers a phone; new users get the seeded "notices" as unread notice messages. */
    public User addUser(String phone) {
        User u = new User(newId());
        u.phone = phone;
        u.niceName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        JSONArray notices = seed.getJSONArray("notices");
        for (int i = 0; notices != null && i < notices.size(); i++) addMessage(u, "m3", notices.getString(i));
        users.put(u.id, u);
        return u;
    }

    /** Deletes the user and ends all their sessions. */
    public void removeUser(User u) {
        users.remove(u.id);
        endSessions(u);
    }

    public Session login(User u) {
        Session s = new Session(u);
        sessions.put(s.apiKey, s);
        return s;
    }

    public void endSessions(User u) {
        sessions.values().removeIf(s -> s.user == u);
    }

    /** Issues a 6-digit code for the phone, keeps it and prints it (the SMS). */
    public String issueCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis()), ""});
        System.out.println("[SMS] " + phone + " 验证码: " + code);
        return code;
    }

    /** Checks the last code issued for the phone; a matching code can be used once. */
    public void checkCode(String phone, String code) throws Fail {
        String[] c = codes.get(phone);
        if (c == null) throw new Fail("40000", "请先获取验证码");
        if (!c[0].equals(code)) throw new Fail("40000", "验证码错误");
        if (!c[2].isEmpty() || System.currentTimeMillis() - Long.parseLong(c[1]) > CODE_TTL)
            throw new Fail("40000", "验证码已失效，请重新获取");
        c[2] = "1";
    }

    public Upload addUpload(String name, String declaredType, byte[] bytes) {
        String id = "f" + newId();
        Upload u = new Upload(id, name, type(bytes, declaredType), bytes, baseUrl + "/files/" + id);
        uploads.put(id, u);
        return u;
    }

    /** URL for an upload id; anything else (a URL, "", null) is returned as it is. */
    public String url(String idOrUrl) {
        Upload u = idOrUrl == null ? null : uploads.get(idOrUrl);
        return u == null ? idOrUrl : u.url;
    }

    public JSONObject addMessage(User u, String infoType, String content) {
        JSONObject m = new JSONObject(true);
        m.put("id", newId());
        m.put("infoType", infoType);
        m.put("content", content);
        m.put("createDt", now());
        m.put("isRead", 0);
        u.messages.add(m);
        return m;
    }

    /**
     * Books an amount on the user's ledger. Type 2 moves points, type 3 the margin (deposit), any
     * other type the balance; totalCount is the moved figure afterwards.
     */
    public JSONObject addRecord(User u, int type, double count, String remark) {
        double total;
        if (type == 2) total = u.points += count;
        else if (type == 3) total = u.margin += count;
        else total = u.balance += count;
        JSONObject r = new JSONObject(true);
        r.put("id", newId());
        r.put("type", type);
        r.put("count", count);
        r.put("totalCount", total);
        r.put("remark", remark);
        r.put("createDt", now());
        u.records.add(r);
        return r;
    }

    private static String type(byte[] b, String declared) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (b.length > 3 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "image/gif";
        if (declared != null && !declared.startsWith("multipart/")) return declared;
        return "application/octet-stream";
    }
}

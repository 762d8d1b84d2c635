// Stand-in for the app's backend: the order tables and the shapes the app reads of them. The
// tables are the seed arrays companies, demands (货源), bulletinOrders (运单) and deliveryOrders
// (车找货) of data/orders.json, kept in store.seed and changed in place; a bulletin order holds only
// its own fields and is shown merged over its demand.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class OrderData {

    /** A seeded date written relative to the start, e.g. "-30m", "-2h", "+1d". */
    private static final Pattern RELATIVE = Pattern.compile("([+-]\\d+)([mhd])");
    private static final Pattern NUMBER = Pattern.compile("\\d+(\\.\\d+)?");

    final Store st;
    final JSONArray companies, demands, bulletins, deliveries;
    /** Area tree nodes by area code. */
    private final Map<Integer, JSONObject> areas = new HashMap<>();

    OrderData(Store st) {
        this.st = st;
        companies = table("companies");
        demands = table("demands");
        bulletins = table("bulletinOrders");
        deliveries = table("deliveryOrders");
        JSONArray tree = st.seed.getJSONArray("areas");
        if (tree != null) index(tree);
        for (JSONArray t : Arrays.asList(companies, demands, bulletins, deliveries)) {
            for (JSONObject o : rows(t)) {
                for (String k : o.keySet()) {
                    Matcher m = RELATIVE.matcher(String.valueOf(o.get(k)));
                    if (m.matches()) o.put(k, shifted(Integer.parseInt(m.group(1)), m.group(2)));
                }
                Store.User u = o.containsKey("driverPhone") ? st.userByPhone(o.getString("driverPhone")) : null;
                if (u != null) o.put("driverId", u.id);
            }
        }
    }

    private JSONArray table(String key) {
        JSONArray a = st.seed.getJSONArray(key);
        if (a == null) st.seed.put(key, a = new JSONArray());
        return a;
    }

    private void index(JSONArray list) {
        for (JSONObject a : rows(list)) {
            areas.put(a.getIntValue("areaCode"), a);
            JSONArray children = a.getJSONArray("childItem");
            if (children != null) index(children);
        }
    }

    private static String shifted(int n, String unit) {
        long step = unit.equals("m") ? 60000L : unit.equals("h") ? 3600000L : 86400000L;
        return format(new Date(System.currentTimeMillis() + n * step));
    }

    static String format(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    static List<JSONObject> rows(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        for (Object x : a) l.add((JSONObject) x);
        return l;
    }

    static JSONObject byId(JSONArray table, String id) {
        for (JSONObject o : rows(table)) if (o.getString("id").equals(id)) return o;
        return null;
    }

    static boolean in(int status, int... set) {
        for (int s : set) if (s == status) return true;
        return false;
    }

    /** The list of the user's free state under key, created when missing. */
    static JSONArray list(Store.User u, String key) {
        JSONArray a = u.data.getJSONArray(key);
        if (a == null) u.data.put(key, a = new JSONArray());
        return a;
    }

    /** The signed-in user, or null when the request has no valid session. */
    static Store.User viewer(Request r) {
        try {
            return r.user();
        } catch (Fail f) {
            return null;
        }
    }

    /** The driver's position from the longitude/latitude headers ({lat, lng}), null when unknown. */
    static double[] position(Request r) {
        double lng = number(r.header("longitude")), lat = number(r.header("latitude"));
        return lat == 0 && lng == 0 ? null : new double[]{lat, lng};
    }

    /** The first number in the text (a tonnage such as "30吨"), 0 when there is none. */
    static double number(String s) {
        Matcher m = NUMBER.matcher(s == null ? "" : s);
        return m.find() ? Double.parseDouble(m.group()) : 0;
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    /** Metres from the driver to the loading point of a demand or order, -1 when unknown. */
    static double fromDriver(Request r, JSONObject o) {
        double[] p = position(r);
        return p == null ? -1 : metres(p[0], p[1], o.getDoubleValue("startLatitude"), o.getDoubleValue("startLongitude"));
    }

    /** "刚刚", "N分钟前", "N小时前", "N天前", or the day for older dates. */
    static String pastTime(String date) {
        try {
            long min = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime()) / 60000;
            if (min < 1) return "刚刚";
            if (min < 60) return min + "分钟前";
            if (min < 24 * 60) return min / 60 + "小时前";
            if (min < 30 * 24 * 60) return min / 60 / 24 + "天前";
        } catch (ParseException | NullPointerException e) {
            return "";
        }
        return date.substring(0, 10);
    }

    /** AreaTreeEntity without its children, or null for an unknown code. */
    JSONObject area(int code) {
        JSONObject a = areas.get(code);
        if (a == null) return null;
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"areaCode", "pcode", "areaName", "fullAddress"}) o.put(k, a.get(k));
        return o;
    }

    /** Whether the area filter (an area code, empty or 0 = any) is the code itself or one of its parents. */
    boolean within(int code, String filter) {
        int f = (int) number(filter);
        if (f == 0) return true;
        for (int c = code; c != 0; ) {
            if (c == f) return true;
            JSONObject a = areas.get(c);
            c = a == null ? 0 : a.getIntValue("pcode");
        }
        return false;
    }

    /**
     * FindOrderFilterEntity: start/end area codes (with their parents), keyword, goodsType (comma
     * list of names) and price ("a-b", "a以上", "b以下", compared with the row's priceKey).
     */
    boolean matches(JSONObject row, JSONObject f, String priceKey) {
        if (!within(row.getIntValue("startArea"), f.getString("startArea"))) return false;
        if (!within(row.getIntValue("endArea"), f.getString("endArea"))) return false;
        String types = f.getString("goodsType");
        if (types != null && !types.isEmpty() && !Arrays.asList(types.split(",")).contains(row.getString("goodsType")))
            return false;
        String kw = f.getString("keyword");
        if (kw != null && !kw.trim().isEmpty()) {
            JSONObject c = byId(companies, row.getString("companyId"));
            String text = row.getString("goodsName") + row.getString("goodsType") + row.getString("startTag")
                    + row.getString("endTag") + row.getString("startAddress") + row.getString("endAddress")
                    + row.getString("remark") + (c == null ? "" : c.getString("name"));
            if (!text.contains(kw.trim())) return false;
        }
        return priceIn(row.getDoubleValue(priceKey), f.getString("price"));
    }

    private static boolean priceIn(double p, String filter) {
        boolean any = false;
        for (String part : (filter == null ? "" : filter).split(",")) {
            double lo = 0, hi = Double.MAX_VALUE;
            if (part.endsWith("以上")) lo = number(part);
            else if (part.endsWith("以下")) hi = number(part);
            else if (part.contains("-")) {
                String[] x = part.split("-", 2);
                lo = number(x[0]);
                if (!x[1].trim().isEmpty()) hi = number(x[1]);
            } else continue;
            any = true;
            if (p >= lo && p <= hi) return true;
        }
        return !any;
    }

    /** Areas as AreaTreeEntity, distance (DistanceEntity, metres) and pastTime from the row. */
    private void places(JSONObject o, JSONObject row) {
        o.put("startArea", area(row.getIntValue("startArea")));
        o.put("endArea", area(row.getIntValue("endArea")));
        JSONObject start = point(row.getDoubleValue("startLatitude"), row.getDoubleValue("startLongitude"));
        JSONObject end = point(row.getDoubleValue("endLatitude"), row.getDoubleValue("endLongitude"));
        JSONObject dist = new JSONObject(true);
        dist.put("distance", Math.round(metres(start.getDoubleValue("latitude"), start.getDoubleValue("longitude"),
                end.getDoubleValue("latitude"), end.getDoubleValue("longitude"))));
        dist.put("start", start);
        dist.put("end", end);
        o.put("distance", dist);
        o.put("pastTime", pastTime(row.getString("createDt")));
    }

    private static JSONObject point(double lat, double lng) {
        JSONObject p = new JSONObject(true);
        p.put("latitude", lat);
        p.put("longitude", lng);
        return p;
    }

    /** Demand is open to new orders. */
    static boolean open(JSONObject demand) {
        return demand.getIntValue("status") == 1 && demand.getDoubleValue("residueWeight") > 0;
    }

    /** 1 when the demand may be taken again after an order on it is finished. */
    static int reOrder(JSONObject demand) {
        return demand.getIntValue("reOrder") == 1 && open(demand) ? 1 : 0;
    }

    /** DemandBulletinEntity with juli (metres from the driver, 0 unknown) and the shipper's avatar. */
    JSONObject demand(JSONObject d, Request r) {
        JSONObject o = (JSONObject) d.clone();
        places(o, d);
        o.put("juli", (int) Math.max(0, Math.round(fromDriver(r, d))));
        JSONObject c = byId(companies, d.getString("companyId"));
        o.put("avatar", c == null ? "" : st.url(c.getString("avatarFile")));
        return o;
    }

    /** BulletinOrderEntity: the demand's fields overlaid with the order's own. */
    JSONObject bulletin(JSONObject b, Request r) {
        JSONObject d = byId(demands, b.getString("bulletinId"));
        JSONObject o = demand(d, r);
        o.remove("demandNo");
        o.putAll(b);
        o.put("pastTime", pastTime(b.getString("createDt")));
        o.put("receiptPath", st.url(b.getString("receiptPath")));
        o.put("signPath", st.url(b.getString("signPath")));
        o.put("reOrder", reOrder(d));
        return o;
    }

    /** DeliveryOrderEntity with the shipper's avatar and its order counts. */
    JSONObject delivery(JSONObject row, Request r) {
        JSONObject o = (JSONObject) row.clone();
        places(o, row);
        JSONObject c = byId(companies, row.getString("companyId"));
        int all = 0, done = 0;
        for (JSONObject x : rows(deliveries)) {
            if (!x.getString("companyId").equals(row.getString("companyId"))) continue;
            all++;
            if (in(x.getIntValue("status"), 5, 6, 7)) done++;
        }
        o.put("avatar", c == null ? "" : st.url(c.getString("avatarFile")));
        o.put("orderCount", all);
        o.put("carryCount", done);
        return o;
    }

    /**
     * CompanyEntity: isFollow for the viewer; carryOrder = its bulletin orders under way (1-3),
     * historyOrder = those approved or paid; orderCount = its demands, carryCount = historyOrder.
     */
    JSONObject company(JSONObject c, Store.User viewer) {
        JSONObject o = (JSONObject) c.clone();
        o.put("avatarFile", st.url(c.getString("avatarFile")));
        o.put("isFollow", viewer != null && list(viewer, "follows").contains(c.getString("memberId")) ? 1 : 0);
        int carry = 0, history = 0, count = 0;
        for (JSONObject d : rows(demands)) if (d.getString("companyId").equals(c.getString("id"))) count++;
        for (JSONObject b : rows(bulletins)) {
            JSONObject d = byId(demands, b.getString("bulletinId"));
            if (d == null || !d.getString("companyId").equals(c.getString("id"))) continue;
            int s = b.getIntValue("status");
            if (in(s, 1, 2, 3)) carry++;
            else if (in(s, 4, 5, 55, 57)) history++;
        }
        o.put("carryOrder", carry);
        o.put("historyOrder", history);
        o.put("orderCount", count);
        o.put("carryCount", history);
        return o;
    }

    /** The user's bulletin orders, newest first. */
    List<JSONObject> bulletinsOf(Store.User u) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject b : rows(bulletins)) if (u.id.equals(b.getString("driverId"))) l.add(b);
        l.sort((a, b) -> b.getString("createDt").compareTo(a.getString("createDt")));
        return l;
    }

    /** The user's bulletin order by id; "40004" when it is not theirs. */
    JSONObject bulletinOf(Store.User u, String id) throws Fail {
        JSONObject b = byId(bulletins, id);
        if (b == null || !u.id.equals(b.getString("driverId"))) throw new Fail("40004", "运单不存在");
        return b;
    }

    /**
     * Why the driver may not take the demand now, or null. An order under way (1, 3) always
     * blocks; one awaiting review (2) or finished blocks unless the demand allows taking it again.
     */
    String refusal(Store.User u, JSONObject d) {
        if (!open(d)) return "该货源已结束";
        boolean again = d.getIntValue("reOrder") == 1;
        for (JSONObject b : bulletinsOf(u)) {
            if (!d.getString("id").equals(b.getString("bulletinId"))) continue;
            int s = b.getIntValue("status");
            if (s == 1) return "您有运单需要上传回单";
            if (s == 3) return "您有运单回单已打回，需要重新上传回单";
            if (s == 2 && !again) return "您有运单等待审核，请稍后再试";
            if (s != -1 && !again) return "该货源不可重复接单";
        }
        return null;
    }

    /**
     * The driver's car allowed to take orders (status 1 or 2) by id; without an id the default
     * one, else the first. Cars are the list "cars" of the user's free state (driver/mycars).
     */
    static JSONObject car(Store.User u, String id) {
        JSONObject first = null;
        for (JSONObject c : rows(list(u, "cars"))) {
            if (!in(c.getIntValue("status"), 1, 2)) continue;
            if (id != null && !id.isEmpty()) {
                if (id.equals(c.getString("id"))) return c;
            } else if (c.getIntValue("isDefault") == 1) {
                return c;
            } else if (first == null) {
                first = c;
            }
        }
        return first;
    }

    /** The user's bank card by id from the list "bankCards" of the user's free state. */
    static JSONObject card(Store.User u, String id) throws Fail {
        for (JSONObject c : rows(list(u, "bankCards"))) if (c.getString("id").equals(id)) return c;
        throw new Fail("40000", "银行卡不存在");
    }

    /**
     * Status set of a status body: {"status":N} or the bare N; "13" = under way (1, 3), "24" =
     * awaiting money (2, 4, 55, 57), "51" = finished (5, -1); 4 takes payments running (55, 57).
     * Null (any) when the body names none.
     */
    static Collection<Integer> statuses(Request r) {
        Object v = r.body().get("status");
        String t = (v == null ? r.text() : v.toString()).trim();
        switch (t) {
            case "13": return Arrays.asList(1, 3);
            case "24": return Arrays.asList(2, 4, 55, 57);
            case "51": return Arrays.asList(5, -1);
            case "4": return Arrays.asList(4, 55, 57);
            default:
                try {
                    return new HashSet<>(Arrays.asList(Integer.parseInt(t)));
                } catch (NumberFormatException e) {
                    return null;
                }
        }
    }

    /** Delivery-order tabs: 0 new, 4 under way, 1 done, -1 cancelled. */
    static Set<Integer> deliveryTab(int tab) {
        int[] s = tab == 0 ? new int[]{0, 2, 1, 11, 1111, 111, 222} : tab == 4 ? new int[]{22, 3, 4}
                : tab == 1 ? new int[]{5, 6, 7} : new int[]{tab};
        Set<Integer> set = new HashSet<>();
        for (int x : s) set.add(x);
        return set;
    }

    /** The delivery order by id when it is open (0, 2, no driver) or the user's; else "40004". */
    JSONObject deliveryOf(Store.User u, String id) throws Fail {
        JSONObject o = byId(deliveries, id);
        if (o == null || !(mine(u, o) || takeable(o))) throw new Fail("40004", "订单不存在");
        return o;
    }

    static boolean mine(Store.User u, JSONObject row) {
        return u != null && u.id.equals(row.getString("driverId"));
    }

    static boolean takeable(JSONObject delivery) {
        return !delivery.containsKey("driverId") && in(delivery.getIntValue("status"), 0, 2);
    }
}

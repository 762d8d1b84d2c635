// Stand-in for the backend: driver and vehicle verification, the driver's cars, the review step
// and card OCR. The identity lives in user.driver (as driver/info reports it, image fields as
// upload ids), the cars in user.data "cars" (DriverCarEntity fields, image fields as upload ids).
// Every submitted item goes to review ("0"); admin/review passes or rejects what is in review.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

final class VerifyRoutes {

    /** Reviewed items of driver.validate; idCard is reviewed with posidCardFile (the ID photo). */
    private static final String[] DRIVER_ITEMS = {"name", "idCard", "posidCardFile", "avatarFile", "driverPhoto"};
    /** Reviewed items of a car's validateMap. */
    private static final String[] CAR_ITEMS = {"carNo", "drivingPhoto", "roadLicenseFile"};
    /** Car fields kept as they are sent, not reviewed. */
    private static final String[] CAR_INFO = {"carShape", "carLength", "tonnage", "outYears"};
    /** Fields driver/info mirrors from the default car. */
    private static final String[] DEFAULT_CAR = {"carNo", "carShape", "carLength", "tonnage", "outYears", "drivingPhoto", "roadLicenseFile"};
    /** driver/auth checks in the order of its form, with its messages. */
    private static final String[][] AUTH = {{"avatarFile", "请上传用户真实头像"}, {"name", "请输入真实姓名"}, {"carNo", "请输入车牌号"},
            {"posidCardFile", "请上传身份证正面照片"}, {"driverPhoto", "请上传驾驶证正副页照片"},
            {"drivingPhoto", "请上传行驶证正副页照片"}, {"roadLicenseFile", "请上传道路运输许可证照片"}};
    private static final String[][] NEW_DRIVER = {{"avatarFile", "请上传用户真实头像"}, {"posidCardFile", "请上传身份证正面照片"},
            {"driverPhoto", "请上传驾驶证正副页照片"}, {"name", "请输入真实姓名"}};
    private static final String[][] NEW_CAR = {{"drivingPhoto", "请上传行驶证正副页"}, {"roadLicenseFile", "请上传道路运输证"}, {"carNo", "请输入车牌号"}};

    static void register(StubServer s) {
        Store st = s.store;
        VerifyOcr ocr = new VerifyOcr(st);

        // first verification: identity and first car in one form
        s.post("driver/auth", r -> {
            Store.User u = r.user();
            JSONObject b = r.body();
            require(b, AUTH);
            String carNo = plate(b);
            identity(st, u, b);
            saveCar(st, u, b, carNo, carByNo(u, carNo));
            return bankCards(u);
        });
        s.post("driver/authDriver", r -> {
            Store.User u = r.user();
            JSONObject b = r.body();
            require(b, str(u.driver, "id").isEmpty() ? NEW_DRIVER : new String[][]{NEW_DRIVER[3]});
            identity(st, u, b);
            return bankCards(u);
        });
        // no id: a new car; id: that car again
        s.post("driver/authCar", r -> {
            Store.User u = r.user();
            JSONObject b = r.body();
            if (str(u.driver, "id").isEmpty()) throw new Fail("40000", "请先完成司机认证");
            JSONObject car = str(b, "id").isEmpty() ? null : car(u, b.getString("id"));
            require(b, car == null ? NEW_CAR : new String[][]{NEW_CAR[2]});
            String carNo = plate(b);
            JSONObject same = carByNo(u, carNo);
            if (same != null && same != car) throw new Fail("40000", "车辆" + carNo + "已添加");
            saveCar(st, u, b, carNo, car);
            return bankCards(u);
        });

        // {"type":"1"}: only the cars that may take orders (approved or in review)
        s.post("driver/mycars", r -> {
            Store.User u = r.user();
            boolean usable = "1".equals(r.body().getString("type"));
            JSONArray rows = new JSONArray();
            for (Object x : cars(u)) {
                JSONObject c = (JSONObject) x;
                int status = c.getIntValue("status");
                if (usable && status != 1 && status != 2) continue;
                JSONObject row = (JSONObject) c.clone();
                row.put("drivingPhoto", st.url(c.getString("drivingPhoto")));
                row.put("roadLicenseFile", st.url(c.getString("roadLicenseFile")));
                rows.add(row);
            }
            JSONObject o = new JSONObject(true);
            o.put("rows", rows);
            o.put("total", rows.size());
            return o;
        });
        s.post("driver/setDefaultCar", r -> {
            Store.User u = r.user();
            JSONObject car = car(u, r.body().getString("id"));
            if (car.getIntValue("status") == -1) throw new Fail("40000", "车辆审核未通过，不能设为默认车辆");
            for (Object x : cars(u)) ((JSONObject) x).put("isDefault", x == car ? 1 : 0);
            syncDefault(u);
            return "设置成功";
        });
        // deleting the default car makes the first remaining car the default
        s.post("driver/deleteMyCar", r -> {
            Store.User u = r.user();
            JSONObject car = car(u, r.body().getString("id"));
            JSONArray cars = cars(u);
            cars.remove(car);
            if (car.getIntValue("isDefault") == 1 && !cars.isEmpty()) cars.getJSONObject(0).put("isDefault", 1);
            syncDefault(u);
            return "删除成功";
        });

        // the review step (no app caller): {"phone", "status": 1 pass | -1 reject, "items"?: names
        // of the items to decide (default all), "remark"?}; decides the items in review ("0")
        s.post("admin/review", r -> {
            JSONObject b = r.body();
            Store.User u = st.userByPhone(str(b, "phone"));
            if (u == null) throw new Fail("40004", "该手机号未注册");
            if (str(u.driver, "id").isEmpty()) throw new Fail("40000", "该用户尚未提交认证资料");
            int status = b.getIntValue("status");
            if (status != 1 && status != -1) throw new Fail("40000", "status 须为 1（通过）或 -1（驳回）");
            List<Object> items = b.getJSONArray("items");
            int before = u.driver.getIntValue("status");
            int decided = decide(validate(u.driver), DRIVER_ITEMS, items, status);
            u.driver.put("status", status(validate(u.driver), DRIVER_ITEMS));
            for (Object x : cars(u)) {
                JSONObject c = (JSONObject) x;
                if (c.getJSONObject("validateMap") == null) continue;
                decided += decide(c.getJSONObject("validateMap"), CAR_ITEMS, items, status);
                c.put("status", status(c.getJSONObject("validateMap"), CAR_ITEMS));
            }
            if (status == -1) u.driver.put("remark", b.getString("remark"));
            syncDefault(u);
            if (decided > 0) st.addMessage(u, "m3", status == 1 ? "您提交的认证资料已审核通过。"
                    : "您提交的认证资料未通过审核" + (str(b, "remark").isEmpty() ? "" : "：" + str(b, "remark")) + "，请修改后重新提交。");
            // the recommender's reward is booked once, when the driver is first verified
            Store.User rec = u.recommander == null ? null : st.users.get(u.recommander);
            if (before != 1 && u.driver.getIntValue("status") == 1 && rec != null && !u.data.getBooleanValue("recommandRewarded")) {
                st.addRecord(rec, 4, st.seedObject("rules").getDoubleValue("recommandReward"), "推荐司机" + u.driver.getString("name") + "认证奖励");
                u.data.put("recommandRewarded", true);
            }
            JSONObject o = new JSONObject(true);
            o.put("decided", decided);
            o.put("status", u.driver.getIntValue("status"));
            return o;
        });

        // multipart: text part "pid", file part "file"
        s.post("system/upload/cardDiscern", r -> {
            byte[] image = r.file("file");
            if (image == null || image.length == 0) throw new Fail("40000", "请选择上传的文件");
            return ocr.read(r.query("pid"), image);
        });
        // GET system/upload/cardDiscernUrl/{pid}/{"/" + upload id, slash encoded}/.do
        s.get("system/upload/cardDiscernUrl/", r -> {
            String[] seg = r.path().substring("system/upload/cardDiscernUrl/".length()).split("/");
            String id = seg.length < 2 ? "" : URLDecoder.decode(seg[1], StandardCharsets.UTF_8).replaceFirst("^/+", "");
            Store.Upload up = st.uploads.get(id);
            if (up == null) throw new Fail("40004", "图片不存在");
            return ocr.read(seg[0], up.bytes);
        });
    }

    /** Stores the identity items sent; the ones that change go to review. */
    private static void identity(Store st, Store.User u, JSONObject b) {
        JSONObject d = u.driver;
        if (str(d, "id").isEmpty()) {
            d.put("id", st.newId());
            d.put("createDt", Store.now());
        }
        JSONObject v = validate(d);
        String name = str(b, "name");
        if (!name.equals(d.getString("name"))) submit(d, v, "name", name);
        for (String k : new String[]{"avatarFile", "posidCardFile", "driverPhoto"}) {
            if (!str(b, k).isEmpty()) submit(d, v, k, b.getString(k));
        }
        // the ID number (read by OCR from the ID photo) is reviewed with that photo
        if (!str(b, "posidCardFile").isEmpty()) submit(d, v, "idCard", b.getString("idCard"));
        d.put("status", status(v, DRIVER_ITEMS));
    }

    /** Adds (car null) or updates a car; the items that change go to review. */
    private static void saveCar(Store st, Store.User u, JSONObject b, String carNo, JSONObject car) {
        JSONArray cars = cars(u);
        if (car == null) {
            car = new JSONObject(true);
            car.put("id", st.newId());
            car.put("createDt", Store.now());
            car.put("isDefault", cars.isEmpty() ? 1 : 0);
            cars.add(car);
        }
        car.putIfAbsent("validateMap", new JSONObject(true));
        JSONObject v = car.getJSONObject("validateMap");
        if (!carNo.equals(car.getString("carNo"))) submit(car, v, "carNo", carNo);
        for (String k : new String[]{"drivingPhoto", "roadLicenseFile"}) {
            if (!str(b, k).isEmpty()) submit(car, v, k, b.getString(k));
        }
        for (String k : CAR_INFO) if (!str(b, k).isEmpty()) car.put(k, b.getString(k));
        car.put("status", status(v, CAR_ITEMS));
        syncDefault(u);
    }

    private static void submit(JSONObject record, JSONObject validate, String key, Object value) {
        record.put(key, value);
        validate.put(key, item("0"));
    }

    /** Sets the items in review among names (all when names is null) to status; returns how many. */
    private static int decide(JSONObject v, String[] keys, List<Object> names, int status) {
        int n = 0;
        for (String k : keys) {
            boolean named = names == null || names.contains(k) || "idCard".equals(k) && names.contains("posidCardFile");
            if (named && v.getJSONObject(k) != null && "0".equals(v.getJSONObject(k).getString("status"))) {
                v.put(k, item(String.valueOf(status)));
                n++;
            }
        }
        return n;
    }

    /** -1 when an item is rejected, else 2 when one is in review, else 1. */
    private static int status(JSONObject v, String[] keys) {
        boolean review = false;
        for (String k : keys) {
            String s = v.getJSONObject(k) == null ? "0" : v.getJSONObject(k).getString("status");
            if ("-1".equals(s)) return -1;
            review |= "0".equals(s);
        }
        return review ? 2 : 1;
    }

    /** driver.validate; a record without one gets its items from the record's status. */
    private static JSONObject validate(JSONObject d) {
        JSONObject v = d.getJSONObject("validate");
        if (v == null) {
            int status = d.getIntValue("status");
            v = new JSONObject(true);
            for (String k : DRIVER_ITEMS) v.put(k, item(status == 1 ? "1" : status == -1 ? "-1" : "0"));
            d.put("validate", v);
        }
        return v;
    }

    private static JSONObject item(String status) {
        JSONObject o = new JSONObject();
        o.put("status", status);
        return o;
    }

    /** Copies the default car's fields into the driver record (driver/info reports them). */
    private static void syncDefault(Store.User u) {
        if (str(u.driver, "id").isEmpty()) return;
        JSONObject def = null;
        for (Object x : cars(u)) if (((JSONObject) x).getIntValue("isDefault") == 1) def = (JSONObject) x;
        for (String k : DEFAULT_CAR) {
            if (def == null) u.driver.remove(k);
            else u.driver.put(k, def.get(k));
        }
    }

    static JSONArray cars(Store.User u) {
        JSONArray cars = u.data.getJSONArray("cars");
        if (cars == null) {
            cars = new JSONArray();
            u.data.put("cars", cars);
        }
        return cars;
    }

    private static JSONObject car(Store.User u, String id) throws Fail {
        for (Object x : cars(u)) if (((JSONObject) x).getString("id").equals(id)) return (JSONObject) x;
        throw new Fail("40004", "车辆不存在");
    }

    private static JSONObject carByNo(Store.User u, String carNo) {
        for (Object x : cars(u)) if (carNo.equals(((JSONObject) x).getString("carNo"))) return (JSONObject) x;
        return null;
    }

    /** The plate sent, upper-cased: a province prefix, a letter and 5 or 6 letters or digits. */
    private static String plate(JSONObject b) throws Fail {
        String carNo = str(b, "carNo").toUpperCase();
        if (!carNo.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) throw new Fail("40000", "车牌号格式不正确");
        return carNo;
    }

    /** UserMessageCountEntitiy: dBankCardNum = bank cards bound (user.data "bankCards"). */
    private static JSONObject bankCards(Store.User u) {
        JSONArray cards = u.data.getJSONArray("bankCards");
        JSONObject o = new JSONObject();
        o.put("dBankCardNum", cards == null ? 0 : cards.size());
        return o;
    }

    private static void require(JSONObject b, String[][] fields) throws Fail {
        for (String[] f : fields) if (str(b, f[0]).isEmpty()) throw new Fail("40000", f[1]);
    }

    private static String str(JSONObject b, String key) {
        String v = b.getString(key);
        return v == null ? "" : v.trim();
    }
}

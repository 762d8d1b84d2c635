// Stand-in for the app's backend: SMS codes, sign-in and sessions, passwords, phone and WeChat
// binding, account deletion, the WeChat OAuth API, and the user's own profile, account and
// driver record.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.UUID;

/**
 * register binds each path to a lambda on the StubServer. Each lambda reads the request body,
 * query or signed-in user, then returns the answer as a Reply or a plain value, or throws Fail
 * with a code and message. All state is in the shared Store: users, sessions, SMS codes, and the
 * WeChat identities in st.wx under the keys code:, rt:, at: and openid:. account/wxAppLogin,
 * account/wxBind and a login with bindType 2 only find an identity that sns/oauth2/access_token
 * has already stored, so that call must come first.
 */
final class AccountRoutes {

    /** driver/info fields that hold images: upload ids are answered as URLs. */
    private static final String[] IMAGES = {"avatarFile", "posidCardFile", "antiidCardFile", "driverPhoto",
            "drivingPhoto", "licenseFile", "roadLicenseFile", "qualificationsFile"};
    /** Items of driver.validate the app reads. */
    private static final String[] VALIDATE = {"name", "idCard", "posidCardFile", "avatarFile", "driverPhoto"};

    static void register(StubServer s) {
        Store st = s.store;

        s.post("account/vcode", r -> {
            String phone = phone(r.body().getString("phone"));
            st.issueCode(phone);
            return st.userByPhone(phone) != null;
        });
        s.post("sms/send/code", r -> {
            String phone = phone(r.body().getString("phone"));
            if (st.userByPhone(phone) == null) throw new Fail("40000", "该手机号未注册");
            st.issueCode(phone);
            return Reply.of("10000", "验证码已发送", "验证码已发送");
        });

        // SMS code: signs in, registering a new phone; password: checks it. Failures carry
        // results so LoginActivity shows the message instead of "登录失败".
        s.post("account/login", r -> {
            JSONObject b = r.body();
            try {
                return session(st, st.login(login(st, b)));
            } catch (Fail f) {
                JSONObject echo = new JSONObject();
                echo.put("phone", b.getString("phone"));
                return Reply.of(f.code, f.getMessage(), echo);
            }
        });
        s.post("account/logout", r -> {
            r.user();
            st.sessions.remove(r.header("apiKey"));
            return "已退出登录";
        });
        // the new password goes to the phone by SMS (printed here)
        s.post("account/rest/pwd", r -> {
            JSONObject b = r.body();
            String phone = phone(b.getString("phone"));
            Store.User u = st.userByPhone(phone);
            if (u == null) throw new Fail("40000", "该手机号未注册");
            st.checkCode(phone, text(b, "validateCode", "请输入验证码"));
            u.password = String.format("%06d", (int) (Math.random() * 1000000));
            System.out.println("[SMS] " + phone + " 新密码: " + u.password);
            return "密码已重置";
        });
        s.post("account/update/pwd", r -> {
            Store.User u = r.user();
            JSONObject b = r.body();
            String pwd = text(b, "pwd", "请输入当前登录密码");
            String newPwd = text(b, "newPwd", "请输入要修改的新密码");
            if (!pwd.equals(u.password)) throw new Fail("40000", "当前登录密码错误");
            if (newPwd.length() < 6) throw new Fail("40000", "密码不能少于6位");
            if (!newPwd.equals(b.getString("confirmPwd"))) throw new Fail("40000", "两次密码输入不一致");
            u.password = newPwd;
            st.endSessions(u);
            return "密码修改成功";
        });
        // change phone: code to the new phone {"phone"}, then {"phone", "validateCode"}
        s.post("account/updatepsvc", r -> {
            Store.User u = r.user();
            String phone = newPhone(st, u, r.body().getString("phone"));
            st.issueCode(phone);
            return true;
        });
        s.post("account/updatephone", r -> {
            Store.User u = r.user();
            JSONObject b = r.body();
            String phone = newPhone(st, u, b.getString("phone"));
            st.checkCode(phone, text(b, "validateCode", "请输入验证码"));
            u.phone = phone;
            return detail(u);
        });
        s.post("account/cancellation", r -> {
            Store.User u = r.user();
            st.feedback.add(CoreRoutes.note("cancellation", u, r.body().getString("remark")));
            st.removeUser(u);
            return "账号已注销";
        });

        // body: the WeChat token JSON; code "40003" with the WeChat profile when no user has it
        s.post("account/wxAppLogin", r -> {
            JSONObject id = identity(st, r.body());
            Store.User u = byOpenId(st, id.getString("openid"));
            if (u != null) return session(st, st.login(u));
            JSONObject o = new JSONObject(true);
            for (String k : new String[]{"openid", "unionid", "nickname", "avatar"}) o.put(k, id.getString(k));
            return Reply.of("40003", "请绑定手机号", o);
        });
        // body: the WeChat token JSON of the signed-in user's WeChat
        s.post("account/wxBind", r -> {
            Store.User u = r.user();
            JSONObject id = identity(st, r.body());
            bindWx(st, u, id.getString("openid"));
            wx(u, id);
            return detail(u);
        });
        s.post("account/wxUnbind", r -> {
            Store.User u = r.user();
            if (u.openId == null) throw new Fail("40000", "尚未绑定微信");
            st.checkCode(u.phone, text(r.body(), "validateCode", "请输入验证码"));
            u.openId = u.wxNickName = null;
            return detail(u);
        });

        // WeChat OAuth stand-in: the WeChat SDK stand-in hands out codes "wx-<user>-<nonce>"; the
        // WeChat identity (openid/unionid) derives from the hash of <user>; a code works once.
        s.get("sns/oauth2/access_token", r -> {
            // Only the code parameter is read, so any appid, secret or grant_type passes, whereas
            // WeChat's access_token endpoint requires appid, secret and
            // grant_type=authorization_code.
            String code = r.query("code");
            String[] parts = code == null ? new String[0] : code.split("-");
            if (parts.length != 3 || !"wx".equals(parts[0])) return wxError(40029, "invalid code");
            // Here a code is refused only once it has been used. WeChat also lets an unused code
            // lapse after five minutes.
            if (st.wx.containsKey("code:" + code)) return wxError(40163, "code been used");
            String hash = sha1(parts[1]);
            JSONObject id = st.wx.get("openid:o" + hash.substring(0, 27));
            if (id == null) {
                id = new JSONObject(true);
                id.put("openid", "o" + hash.substring(0, 27));
                id.put("unionid", "u" + hash.substring(0, 27));
                id.put("nickname", "微信用户" + hash.substring(0, 4));
                id.put("avatar", "");
                id.put("refresh_token", token());
                st.wx.put("rt:" + id.getString("refresh_token"), id);
                st.wx.put("openid:" + id.getString("openid"), id);
            }
            st.wx.put("code:" + code, id);
            return Reply.json(accessToken(st, id));
        });
        s.get("sns/oauth2/refresh_token", r -> {
            // Only refresh_token is read, and the rt: entry is never removed, so a refresh token
            // works without end here. WeChat also requires appid and grant_type=refresh_token, and
            // its refresh tokens expire after 30 days.
            JSONObject id = st.wx.get("rt:" + r.query("refresh_token"));
            if (id == null) return wxError(40030, "invalid refresh_token");
            return Reply.json(accessToken(st, id));
        });

        s.post("user/detail", r -> {
            Store.User u = r.user();
            JSONObject o = new JSONObject(true);
            o.put("detail", detail(u));
            o.put("account", account(st, u));
            o.put("isSigned", LocalDate.now().toString().equals(u.signedDay) ? 1 : 0);
            Store.User rec = u.recommander == null ? null : st.users.get(u.recommander);
            if (rec != null) {
                o.put("recommander", rec.niceName);
                o.put("recommanderPhone", rec.phone);
            }
            return o;
        });
        // any of niceName, avatar (upload id or URL), address, areaCode
        s.post("user/update", r -> {
            Store.User u = r.user();
            JSONObject b = r.body();
            if (b.containsKey("niceName")) u.niceName = text(b, "niceName", "请输入昵称");
            if (b.containsKey("avatar")) u.avatar = st.url(b.getString("avatar"));
            if (b.containsKey("address")) u.address = b.getString("address");
            if (b.containsKey("areaCode")) u.areaCode = b.getString("areaCode");
            return detail(u);
        });
        s.post("user/signed", r -> {
            Store.User u = r.user();
            String today = LocalDate.now().toString();
            if (today.equals(u.signedDay)) throw new Fail("40000", "今天已签到");
            u.signedDay = today;
            st.addRecord(u, 2, st.seedObject("rules").getDoubleValue("signPoints"), "签到奖励");
            return account(st, u);
        });
        s.post("user/total", r -> account(st, r.user()));
        s.post("user/wallet", r -> wallet(st, r.user()));
        s.post("driver/info", r -> driver(st, r.user()));
    }

    private static Store.User login(Store st, JSONObject b) throws Fail {
        String phone = phone(b.getString("phone"));
        String code = str(b, "validateCode"), pwd = str(b, "password");
        Store.User u = st.userByPhone(phone);
        if (code.isEmpty()) {
            if (u == null) throw new Fail("40000", "该手机号未注册");
            if (pwd.isEmpty()) throw new Fail("40000", "请输入密码");
            if (u.password == null || u.password.isEmpty()) throw new Fail("40000", "尚未设置登录密码，请使用验证码登录");
            if (!pwd.equals(u.password)) throw new Fail("40000", "密码错误");
            return u;
        }
        if (!pwd.isEmpty() && pwd.length() < 6) throw new Fail("40000", "密码不能少于6位");
        String recPhone = str(b, "recommanderNo");
        Store.User rec = u != null || recPhone.isEmpty() ? null : st.userByPhone(recPhone);
        if (u == null && !recPhone.isEmpty() && rec == null) throw new Fail("40000", "推荐人手机号未注册");
        boolean bind = "2".equals(b.getString("bindType"));
        JSONObject id = bind ? st.wx.get("openid:" + b.getString("openId")) : null;
        if (bind && id == null) throw new Fail("40000", "微信授权已失效，请重新授权");
        if (bind) bindWx(st, u, id.getString("openid"));
        st.checkCode(phone, code);
        if (u == null) {
            u = st.addUser(phone);
            if (rec != null) u.recommander = rec.id;
            if (bind) {
                u.niceName = id.getString("nickname");
                u.avatar = id.getString("avatar");
            }
        }
        if (!pwd.isEmpty()) u.password = pwd;
        if (bind) wx(u, id);
        return u;
    }

    /** Refuses a WeChat already bound to another user, or a user bound to another WeChat. */
    private static void bindWx(Store st, Store.User u, String openId) throws Fail {
        Store.User other = byOpenId(st, openId);
        if (other != null && other != u) throw new Fail("40000", "该微信已绑定其他账号");
        if (u != null && u.openId != null && !u.openId.equals(openId)) throw new Fail("40000", "该账号已绑定其他微信");
    }

    private static void wx(Store.User u, JSONObject id) {
        u.openId = id.getString("openid");
        u.wxNickName = id.getString("nickname");
    }

    private static Store.User byOpenId(Store st, String openId) {
        for (Store.User u : st.users.values()) if (openId != null && openId.equals(u.openId)) return u;
        return null;
    }

    /** The WeChat identity of the token JSON's access_token. */
    private static JSONObject identity(Store st, JSONObject token) throws Fail {
        JSONObject id = st.wx.get("at:" + token.getString("access_token"));
        if (id == null) throw new Fail("40000", "微信授权已失效，请重新授权");
        return id;
    }

    private static JSONObject accessToken(Store st, JSONObject id) {
        String at = token();
        st.wx.put("at:" + at, id);
        JSONObject o = new JSONObject(true);
        o.put("access_token", at);
        // expires_in is fixed at 7200, but the at: entry stays in st.wx, so identity() keeps
        // accepting the token. WeChat access tokens stop working after two hours.
        o.put("expires_in", 7200);
        o.put("refresh_token", id.getString("refresh_token"));
        o.put("openid", id.getString("openid"));
        o.put("scope", "snsapi_userinfo");
        o.put("unionid", id.getString("unionid"));
        return o;
    }

    private static Reply wxError(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("errcode", code);
        o.put("errmsg", msg);
        return Reply.json(o);
    }

    /** Login results as LoginEntity reads them. */
    private static JSONObject session(Store st, Store.Session s) {
        JSONObject o = new JSONObject(true);
        o.put("uid", s.user.id);
        o.put("apiKey", s.apiKey);
        o.put("apiSecurity", s.apiSecurity);
        o.put("refreshToken", s.refreshToken);
        o.put("phone", s.user.phone);
        o.put("realName", str(s.user.driver, "name"));
        o.put("avatar", s.user.avatar);
        return o;
    }

    /** UserEntity. */
    static JSONObject detail(Store.User u) {
        JSONObject o = new JSONObject(true);
        o.put("id", u.id);
        o.put("phone", u.phone);
        o.put("niceName", u.niceName);
        o.put("avatar", u.avatar);
        o.put("isBindWx", u.openId == null ? 0 : 1);
        o.put("wxNickName", u.wxNickName);
        o.put("isPayPwd", u.payPwd.isEmpty() ? 0 : 1);
        o.put("address", u.address);
        o.put("areaCode", u.areaCode);
        o.put("createDt", u.createDt);
        return o;
    }

    /** UserAccountEntity. */
    static JSONObject account(Store st, Store.User u) {
        JSONObject o = new JSONObject(true);
        o.put("balance", u.balance);
        o.put("points", u.points);
        o.put("margin", u.margin);
        o.put("accountName", st.seedObject("rules").getString("accountName"));
        o.put("subAccount", st.seedObject("rules").getString("subAccountPrefix") + u.id);
        return o;
    }

    /**
     * Wallet tab: balance; week/lastWeek = positive type-1 bookings this and last week; weekIn/
     * lastWeekIn = referral rewards (type 4) this and last week; payed = all referral rewards;
     * paying = the reward still due for recommended users not yet verified. Amounts as "0.00".
     */
    private static JSONObject wallet(Store st, Store.User u) {
        double reward = st.seedObject("rules").getDoubleValue("recommandReward");
        String monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).toString();
        String lastMonday = LocalDate.parse(monday).minusWeeks(1).toString();
        double week = 0, lastWeek = 0, weekIn = 0, lastWeekIn = 0, payed = 0;
        for (Object x : u.records) {
            JSONObject rec = (JSONObject) x;
            double c = rec.getDoubleValue("count");
            String day = rec.getString("createDt");
            int type = rec.getIntValue("type");
            boolean thisWeek = day.compareTo(monday) >= 0, prior = !thisWeek && day.compareTo(lastMonday) >= 0;
            if (type == 4) {
                payed += c;
                weekIn += thisWeek ? c : 0;
                lastWeekIn += prior ? c : 0;
            } else if (type == 1 && c > 0) {
                week += thisWeek ? c : 0;
                lastWeek += prior ? c : 0;
            }
        }
        int authed = 0, unauth = 0;
        for (Store.User o : st.users.values()) {
            if (!u.id.equals(o.recommander)) continue;
            if (o.driver.getIntValue("status") == 1) authed++;
            else unauth++;
        }
        JSONObject o = new JSONObject(true);
        o.put("balance", money(u.balance));
        o.put("payed", money(payed));
        o.put("paying", money(unauth * reward));
        o.put("recommand", money(payed + unauth * reward));
        o.put("recommandAuthedUser", authed);
        o.put("recommandUnauthUser", unauth);
        o.put("week", money(week));
        o.put("lastWeek", money(lastWeek));
        o.put("weekIn", money(weekIn));
        o.put("lastWeekIn", money(lastWeekIn));
        o.put("recommand_pic", st.url(st.seedObject("rules").getString("recommandPic")));
        return o;
    }

    /**
     * DriverInfoEntity from user.driver: no record gives id "" (the app's "not verified yet");
     * image upload ids become URLs; validate, when the record has none, follows status
     * (1 passed "1", -1 rejected "-1", else in review "0").
     */
    private static JSONObject driver(Store st, Store.User u) {
        JSONObject d = (JSONObject) JSON.parse(u.driver.toJSONString());
        d.putIfAbsent("id", "");
        d.putIfAbsent("status", 0);
        d.put("memberId", u.id);
        d.put("phone", u.phone);
        for (String k : IMAGES) if (d.containsKey(k)) d.put(k, st.url(d.getString(k)));
        if (!d.getString("id").isEmpty() && !d.containsKey("validate")) {
            int status = d.getIntValue("status");
            String v = status == 1 ? "1" : status == -1 ? "-1" : "0";
            JSONObject validate = new JSONObject(true);
            for (String k : VALIDATE) {
                JSONObject item = new JSONObject();
                item.put("status", v);
                validate.put(k, item);
            }
            d.put("validate", validate);
        }
        return d;
    }

    private static String phone(String phone) throws Fail {
        if (phone == null || phone.isEmpty()) throw new Fail("40000", "请输入手机号码");
        if (!phone.matches("1\\d{10}")) throw new Fail("40000", "手机号码格式不正确");
        return phone;
    }

    private static String newPhone(Store st, Store.User u, String phone) throws Fail {
        phone(phone);
        if (phone.equals(u.phone)) throw new Fail("40000", "新手机号与当前手机号相同");
        if (st.userByPhone(phone) != null) throw new Fail("40000", "该手机号已注册");
        return phone;
    }

    private static String str(JSONObject b, String key) {
        String v = b.getString(key);
        return v == null ? "" : v.trim();
    }

    private static String text(JSONObject b, String key, String missing) throws Fail {
        String v = str(b, key);
        if (v.isEmpty()) throw new Fail("40000", missing);
        return v;
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String sha1(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(s.getBytes("UTF-8"));
            return String.format("%040x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

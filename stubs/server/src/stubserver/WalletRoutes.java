// Stand-in for the app's backend: the account statement, bank cards, withdrawal, recharge orders,
// balance to points, transfers and the receipt code, company search and binding, the payment
// password, oil stations and fuel payment, and shops with their products.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Ledger types (Store.addRecord): 1 income, 2 points, 3 margin, 4 referral reward, 5 withdrawal,
 * 6 balance to points, 7 oil card (kept apart from the balance), 8 transfer. account/list type 1
 * lists every balance movement.
 */
final class WalletRoutes {

    static final int WITHDRAW = 5, TO_POINTS = 6, OIL = 7, TRANSFER = 8;
    /** A checked payment password allows one fuel payment within this time. */
    private static final long PAY_PWD_TTL = 5 * 60 * 1000;

    static void register(StubServer s) {
        Store st = s.store;
        JSONObject rules = st.seedObject("wallet");

        s.post("account/list", r -> {
            Store.User u = r.user();
            int type = r.body().getIntValue("type");
            JSONArray list = new JSONArray();
            for (int i = u.records.size() - 1; i >= 0; i--) {
                JSONObject rec = u.records.getJSONObject(i);
                int t = rec.getIntValue("type");
                if (t == type || type == 1 && t != 2 && t != 3 && t != OIL) {
                    JSONObject row = (JSONObject) rec.clone();
                    row.put("count", money(rec.getDoubleValue("count")));
                    row.put("totalCount", money(rec.getDoubleValue("totalCount")));
                    list.add(row);
                }
            }
            return CoreRoutes.page(r, list, null);
        });

        // bank cards
        s.post("system/bank/verify", r -> bank(st, r.body().getString("bank_card")));
        s.post("member/bank/list", r -> {
            JSONObject o = new JSONObject(true);
            o.put("rows", cards(r.user()));
            o.put("total", cards(r.user()).size());
            return o;
        });
        s.post("member/bank/save", r -> {
            Store.User u = r.user();
            JSONObject b = r.body();
            String no = digits(b.getString("cardNo"));
            JSONObject bank = bank(st, no);
            String name = b.getString("cardName") == null ? "" : b.getString("cardName").trim();
            if (name.isEmpty()) throw new Fail("40000", "请填写开户人姓名");
            String id = b.getString("id");
            JSONObject card = id == null || id.isEmpty() ? null : card(u, id);
            if (id != null && !id.isEmpty() && card == null) throw new Fail("40000", "银行卡不存在");
            for (Object x : cards(u))
                if (x != card && no.equals(((JSONObject) x).getString("cardNo"))) throw new Fail("40000", "该银行卡已绑定");
            if (card == null) {
                card = new JSONObject(true);
                card.put("id", st.newId());
                card.put("createDt", Store.now());
                card.put("memberId", u.id);
                card.put("idCard", u.driver.getString("idCard"));
                cards(u).add(card);
            }
            card.put("cardNo", no);
            card.put("cardName", name);
            card.put("bankName", bank.getString("bank"));
            card.put("bankLogo", bank.getString("logo"));
            return card;
        });
        // body {"id"} or the bare id
        s.post("member/bank/del", r -> {
            Store.User u = r.user();
            String id = r.body().getString("id");
            JSONObject card = card(u, id != null ? id : r.text().replace("\"", "").trim());
            if (card == null) throw new Fail("40000", "银行卡不存在");
            cards(u).remove(card);
            return card;
        });

        s.post("pay/withdraw", r -> {
            Store.User u = r.user();
            JSONObject b = r.body();
            double count = amount(b.getString("count"));
            JSONObject card = card(u, b.getString("bankId"));
            if (card == null) throw new Fail("40000", "请选择提现银行卡");
            if (count < rules.getDoubleValue("withdrawMin"))
                throw new Fail("40000", "单笔提现金额不能少于" + money(rules.getDoubleValue("withdrawMin")) + "元");
            if (count > round(u.balance)) throw new Fail("40000", "余额不足");
            String today = LocalDate.now().toString();
            int times = 0;
            double sum = 0;
            for (Object x : u.records) {
                JSONObject rec = (JSONObject) x;
                if (rec.getIntValue("type") != WITHDRAW || !rec.getString("createDt").startsWith(today)) continue;
                times++;
                sum -= rec.getDoubleValue("count");
            }
            if (times >= rules.getIntValue("withdrawTimesPerDay")) throw new Fail("40000", "今日提现次数已用完");
            if (sum + count > rules.getDoubleValue("withdrawLimitPerDay"))
                throw new Fail("40000", "超出每日提现限额" + money(rules.getDoubleValue("withdrawLimitPerDay")) + "元");
            JSONObject rec = st.addRecord(u, WITHDRAW, -count, "提现");
            String no = card.getString("cardNo");
            rec.put("remark1", card.getString("bankName") + "(" + no.substring(no.length() - 4) + ")");
            rec.put("blankId", card.getString("id"));
            rec.put("payNo", serial("W", st));
            rec.put("statusString", "已到账");
            return "提现成功";
        });

        // recharge orders stay unpaid: crediting would follow the payment notice, which the
        // billing stand-ins never send
        KeyPair alipayKey = rsa();
        s.post("pay/create", r -> {
            Store.User u = r.user();
            JSONObject b = r.body();
            String pay = b.getString("type");
            if (!"wx".equals(pay) && !"ali".equals(pay)) throw new Fail("40000", "不支持的支付方式");
            double price = amount(b.getString("price"));
            int account = b.getIntValue("accountType");
            String[] subjects = {"余额充值", "积分充值", "保证金充值"};
            if (account < 1 || account > 3) throw new Fail("40000", "充值账户类型错误");
            JSONObject order = new JSONObject(true);
            order.put("orderNo", serial("R", st));
            order.put("type", pay);
            order.put("price", money(price));
            order.put("accountType", account);
            order.put("subject", subjects[account - 1]);
            order.put("status", "WAIT_PAY");
            order.put("createDt", Store.now());
            list(u, "recharges").add(order);
            if ("wx".equals(pay)) {
                JSONObject o = new JSONObject(true);
                o.put("appid", rules.getString("wxAppId"));
                o.put("partnerid", rules.getString("wxPartnerId"));
                // The prepay id is made here from the order number, whereas WeChat Pay issues
                // prepay_id only from its own unified order call, so a client that hands this id
                // and signature to WeChat gets no payment started, and the order keeps its
                // WAIT_PAY status.
                o.put("prepayId", "wx" + order.getString("orderNo"));
                o.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                o.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                String text = "appid=" + o.getString("appid") + "&noncestr=" + o.getString("noncestr") + "&package=Sign=WXPay&partnerid="
                        + o.getString("partnerid") + "&prepayid=" + o.getString("prepayId") + "&timestamp=" + o.getString("timestamp")
                        + "&key=" + rules.getString("wxPayKey");
                o.put("sign", md5(text).toUpperCase());
                order.put("prepayId", o.getString("prepayId"));
                return o;
            }
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", order.getString("orderNo"));
            biz.put("total_amount", order.getString("price"));
            biz.put("subject", order.getString("subject"));
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            String text = "app_id=" + rules.getString("aliAppId") + "&biz_content=" + biz.toJSONString() + "&charset=utf-8"
                    + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + Store.now() + "&version=1.0";
            // The signature comes from an RSA key pair that rsa() generates fresh each time
            // register runs. Alipay never holds its public key, so Alipay would reject this order
            // string, unlike a real one signed with the merchant key registered there.
            return text + "&sign=" + rsaSign(alipayKey, text);
        });

        s.post("pay/balance2Points", r -> {
            Store.User u = r.user();
            double count = amount(r.body().getString("count"));
            if (count > round(u.balance)) throw new Fail("40000", "余额不足");
            double points = round(count * st.seedObject("content").getDoubleValue("point-transfer"));
            st.addRecord(u, TO_POINTS, -count, "余额转积分").put("remark1", "转入" + money(points) + "积分");
            st.addRecord(u, 2, points, "余额转入").put("remark1", "转出余额" + money(count) + "元");
            return AccountRoutes.account(st, u);
        });

        // body: the payee code {"sources","phone","name","type","memberId"} with "count"
        s.post("pay/scanPay", r -> {
            Store.User u = r.user();
            JSONObject b = r.body();
            double count = amount(b.getString("count"));
            String memberId = b.getString("memberId"), phone = b.getString("phone");
            Store.User payee = memberId == null ? null : st.users.get(memberId);
            if (payee == null && phone != null) payee = st.userByPhone(phone);
            JSONObject company = null;
            for (Object x : companies(st))
                if (memberId != null && memberId.equals(((JSONObject) x).getString("memberId"))) company = (JSONObject) x;
            if (payee == null && company == null) throw new Fail("40000", "收款方不存在");
            if (payee == u) throw new Fail("40000", "不能向自己转账");
            if (count > round(u.balance)) throw new Fail("40000", "余额不足");
            String name = payee != null ? payee.niceName : company.getString("name");
            String no = serial("T", st);
            JSONObject out = st.addRecord(u, TRANSFER, -count, "转账");
            out.put("remark1", name);
            out.put("payNo", no);
            if (payee != null) {
                JSONObject in = st.addRecord(payee, TRANSFER, count, "收款");
                in.put("remark1", u.niceName);
                in.put("payNo", no);
            }
            return out;
        });
        // the signed-in user's payee code as a PNG, sent as a bare JSON array of bytes
        s.post("pay/receipt", r -> {
            Store.User u = r.user();
            JSONObject code = new JSONObject(true);
            code.put("sources", "ROLE_DRIVER");
            code.put("phone", u.phone);
            code.put("name", u.driver.getString("name") != null ? u.driver.getString("name") : u.niceName);
            code.put("type", 0);
            code.put("memberId", u.id);
            List<Byte> bytes = new ArrayList<>();
            for (byte x : WalletQr.png(code.toJSONString())) bytes.add(x);
            return Reply.json(bytes);
        });

        // companies (OrderRoutes' seed table "companies"); body {"phone"} or the bare text, matched
        // to the contact phone or a part of the name
        s.post("enterprise/search", r -> {
            r.user();
            String q = (r.body().containsKey("phone") ? r.body().getString("phone") : r.text()).trim();
            if (q.isEmpty()) throw new Fail("40000", "请输入手机号或名称");
            JSONArray rows = new JSONArray();
            for (Object x : companies(st)) {
                JSONObject c = (JSONObject) x;
                if (q.equals(c.getString("contactPhone")) || c.getString("name").contains(q)) rows.add(company(st, c));
            }
            return CoreRoutes.page(r, rows, null);
        });
        // the company the driver is bound to; id "" when none
        s.post("enterprise/myOwner", r -> {
            JSONObject c = companyById(st, r.user().data.getString("companyId"));
            JSONObject o = c == null ? new JSONObject() : company(st, c);
            o.put("id", c == null ? "" : c.getString("id"));
            o.put("isBind", c == null ? 0 : 1);
            return o;
        });
        s.post("driver/bind", r -> {
            Store.User u = r.user();
            JSONObject c = companyById(st, r.body().getString("companyId"));
            if (c == null) throw new Fail("40000", "公司不存在");
            if (u.data.containsKey("companyId")) throw new Fail("40000", "您已绑定公司，不能重复绑定");
            u.data.put("companyId", c.getString("id"));
            return "绑定成功";
        });

        // payment password
        s.post("account/update/payPwd", r -> {
            Store.User u = r.user();
            JSONObject b = r.body();
            String code = b.getString("validateCode"), pwd = b.getString("payPwd");
            if (code == null || code.isEmpty()) throw new Fail("40000", "请输入验证码");
            if (pwd == null || !pwd.matches("\\d{6}")) throw new Fail("40000", "支付密码须为6位数字");
            st.checkCode(u.phone, code);
            u.payPwd = pwd;
            u.data.remove("payPwdChecked");
            return "支付密码设置成功";
        });
        s.post("account/PayPwdCheck", r -> {
            Store.User u = r.user();
            if (u.payPwd.isEmpty()) throw new Fail("40000", "请先设置支付密码");
            if (!u.payPwd.equals(r.body().getString("payPwd"))) throw new Fail("40000", "支付密码错误");
            u.data.put("payPwdChecked", System.currentTimeMillis());
            return "验证成功";
        });

        s.post("longWay/public", r -> {
            Store.User u = r.user();
            JSONObject p = r.body().getJSONObject("params");
            if (p == null) p = new JSONObject();
            String code = r.body().getString("code");
            if ("01".equals(code)) return WalletOil.stations(st, u, p);
            if ("00".equals(code)) return WalletOil.calculate(st, u, p);
            if ("04".equals(code)) return WalletOil.pay(st, u, p);
            throw new Fail("40000", "不支持的业务代码");
        });

        // shops (seed "shops"): filter by type ("-1" all) and text, order "1" nearest first; the
        // position comes from the longitude/latitude headers
        s.post("shop/list", r -> {
            JSONObject b = r.body();
            String type = b.getString("type"), q = b.getString("q") == null ? "" : b.getString("q").trim();
            double lat = number(r.header("latitude")), lng = number(r.header("longitude"));
            JSONArray list = new JSONArray();
            for (Object x : st.seed.getJSONArray("shops")) {
                JSONObject shop = (JSONObject) x;
                if (type != null && !"-1".equals(type) && !type.equals(shop.getString("type"))) continue;
                if (!shop.getString("shopName").contains(q) && !shop.getString("address").contains(q)) continue;
                JSONObject row = new JSONObject(true);
                for (String k : new String[]{"id", "shopName", "address", "type"}) row.put(k, shop.get(k));
                JSONObject d = new JSONObject(true);
                d.put("distance", WalletOil.km(lat, lng, shop.getDoubleValue("latitude"), shop.getDoubleValue("longitude")));
                row.put("distance", d);
                row.put("files", files(st, shop.getJSONArray("files")));
                list.add(row);
            }
            if ("1".equals(b.getString("order")))
                list.sort(Comparator.comparingDouble(x -> ((JSONObject) x).getJSONObject("distance").getDoubleValue("distance")));
            return CoreRoutes.page(r, list, null);
        });
        // body: the shop id, bare or as {"shopId"} / {"id"}
        s.post("product/list", r -> {
            JSONObject b = r.body();
            String id = b.getString("shopId") != null ? b.getString("shopId") : b.getString("id");
            if (id == null) id = r.text().replace("\"", "").trim();
            JSONObject shop = null;
            for (Object x : st.seed.getJSONArray("shops")) if (id.equals(((JSONObject) x).getString("id"))) shop = (JSONObject) x;
            if (shop == null) throw new Fail("40000", "店铺不存在");
            JSONArray rows = new JSONArray();
            for (Object x : shop.getJSONArray("products")) {
                JSONObject p = (JSONObject) ((JSONObject) x).clone();
                p.put("files", files(st, p.getJSONArray("files")));
                rows.add(p);
            }
            JSONObject o = new JSONObject(true);
            o.put("rows", rows);
            o.put("total", rows.size());
            return o;
        });
    }

    /** {bank, logo} of the seeded bank whose longest card prefix starts the number. */
    private static JSONObject bank(Store st, String cardNo) throws Fail {
        String no = digits(cardNo);
        JSONObject found = null;
        int best = 0;
        for (Object x : st.seed.getJSONArray("banks")) {
            JSONObject b = (JSONObject) x;
            for (Object p : b.getJSONArray("prefixes"))
                if (no.startsWith((String) p) && ((String) p).length() > best) {
                    best = ((String) p).length();
                    found = b;
                }
        }
        if (found == null || !no.matches("\\d{16,19}")) throw new Fail("40000", "银行卡号有误");
        JSONObject o = new JSONObject(true);
        o.put("bank", found.getString("bank"));
        o.put("logo", st.url(found.getString("logo")));
        return o;
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\s", "");
    }

    private static JSONArray cards(Store.User u) {
        return list(u, "bankCards");
    }

    private static JSONObject card(Store.User u, String id) {
        for (Object x : cards(u)) if (((JSONObject) x).getString("id").equals(id)) return (JSONObject) x;
        return null;
    }

    /** A list kept in the user's free state. */
    static JSONArray list(Store.User u, String key) {
        JSONArray a = u.data.getJSONArray(key);
        if (a == null) u.data.put(key, a = new JSONArray());
        return a;
    }

    /** The seeded companies (OrderRoutes' table). */
    private static JSONArray companies(Store st) {
        JSONArray a = st.seed.getJSONArray("companies");
        return a == null ? new JSONArray() : a;
    }

    private static JSONObject companyById(Store st, String id) {
        for (Object x : companies(st)) if (((JSONObject) x).getString("id").equals(id)) return (JSONObject) x;
        return null;
    }

    /** CompanyEntity with its avatar as a URL. */
    private static JSONObject company(Store st, JSONObject c) {
        JSONObject o = (JSONObject) c.clone();
        o.put("avatarFile", st.url(c.getString("avatarFile")));
        return o;
    }

    private static JSONArray files(Store st, JSONArray seeded) {
        JSONArray out = new JSONArray();
        for (int i = 0; seeded != null && i < seeded.size(); i++) {
            JSONObject f = new JSONObject();
            f.put("filePath", st.url(seeded.getString(i)));
            out.add(f);
        }
        return out;
    }

    /** A typed amount: a positive number with at most two decimals. */
    static double amount(String text) throws Fail {
        if (text == null || text.trim().isEmpty()) throw new Fail("40000", "请输入金额");
        if (!text.trim().matches("\\d+(\\.\\d{1,2})?|\\.\\d{1,2}")) throw new Fail("40000", "请输入正确的金额");
        double v = Double.parseDouble(text.trim());
        if (v <= 0) throw new Fail("40000", "金额必须大于0");
        return v;
    }

    static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format("%.2f", round(v));
    }

    /** A bank-style serial number: prefix, time and a fresh id. */
    static String serial(String prefix, Store st) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + st.newId();
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** SHA256withRSA signature, Base64, as the Alipay order string carries it. */
    private static String rsaSign(KeyPair key, String text) {
        try {
            Signature sign = Signature.getInstance("SHA256withRSA");
            sign.initSign(key.getPrivate());
            sign.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(sign.sign());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static KeyPair rsa() {
        try {
            KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
            g.initialize(2048);
            return g.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean payPwdChecked(Store.User u) {
        Long at = u.data.getLong("payPwdChecked");
        u.data.remove("payPwdChecked");
        return at != null && System.currentTimeMillis() - at <= PAY_PWD_TTL;
    }
}

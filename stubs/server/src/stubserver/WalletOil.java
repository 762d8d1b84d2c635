// Stand-in for the app's backend: the oil card behind longWay/public (01 stations near a position,
// 00 amounts for a volume, 04 fuel payment from the oil card balance).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Comparator;

final class WalletOil {

    /**
     * Stations of params.type (1 gas, 2 oil) within params.ranges metres of the position, nearest
     * first, page params.pageNo (1-based) of params.pageSize, with the oil card balance.
     */
    static JSONObject stations(Store st, Store.User u, JSONObject p) {
        double lat = p.getDoubleValue("latitude"), lng = p.getDoubleValue("longitude");
        int type = p.getIntValue("type"), ranges = p.getIntValue("ranges");
        int pageNo = Math.max(1, p.getIntValue("pageNo")), size = p.containsKey("pageSize") ? Math.max(1, p.getIntValue("pageSize")) : 20;
        JSONArray found = new JSONArray();
        for (Object x : st.seed.getJSONArray("oilStations")) {
            JSONObject s = (JSONObject) x;
            double km = km(lat, lng, s.getDoubleValue("latitude"), s.getDoubleValue("longitude"));
            if (type != 0 && s.getIntValue("type") != type || ranges > 0 && km * 1000 > ranges) continue;
            JSONObject o = new JSONObject(true);
            for (String k : new String[]{"stationCode", "stationName", "phone", "addressDetail", "state", "latitude", "longitude"}) o.put(k, s.get(k));
            o.put("stationPic", st.url(s.getString("stationPic")));
            o.put("distance", km);
            JSONArray prices = new JSONArray();
            for (Object y : s.getJSONArray("prices")) {
                JSONObject price = (JSONObject) ((JSONObject) y).clone();
                price.put("type", s.getIntValue("type"));
                prices.add(price);
            }
            o.put("prices", prices);
            found.add(o);
        }
        found.sort(Comparator.comparingDouble(x -> ((JSONObject) x).getDoubleValue("distance")));
        JSONArray rows = new JSONArray();
        for (int i = (pageNo - 1) * size; i < found.size() && i < pageNo * size; i++) rows.add(found.get(i));
        JSONObject o = new JSONObject(true);
        o.put("balance", WalletRoutes.money(balance(st, u)));
        o.put("data", rows);
        return o;
    }

    /** handle = market price x volume, actpaid = price x volume, favorable = the difference. */
    static JSONObject calculate(Store st, Store.User u, JSONObject p) throws Fail {
        double volume = volume(p);
        double market = p.getDoubleValue("marketPrice"), price = p.getDoubleValue("price");
        if (price <= 0 || market <= 0) throw new Fail("40000", "油价有误");
        return amounts(st, u, market, price, volume);
    }

    /**
     * Pays params.totalVolume of params.mode at the station from the oil card: the station must be
     * open, tansAmount must be the amount at the station's price, and the payment password must
     * have been checked just before (account/PayPwdCheck).
     */
    static JSONObject pay(Store st, Store.User u, JSONObject p) throws Fail {
        JSONObject station = null, price = null;
        for (Object x : st.seed.getJSONArray("oilStations"))
            if (((JSONObject) x).getString("stationCode").equals(p.getString("stationCode"))) station = (JSONObject) x;
        if (station == null) throw new Fail("40000", "油站不存在");
        if (!"1".equals(station.getString("state"))) throw new Fail("40000", "当前油站已停业，不能支付");
        for (Object x : station.getJSONArray("prices"))
            if (((JSONObject) x).getString("mode").equals(p.getString("mode"))) price = (JSONObject) x;
        if (price == null) throw new Fail("40000", "该油站没有此型号");
        double volume = volume(p);
        JSONObject a = amounts(st, u, price.getDoubleValue("marketPrice"), price.getDoubleValue("price"), volume);
        double pay = a.getDoubleValue("actpaid");
        if (Math.abs(WalletRoutes.number(p.getString("tansAmount")) - pay) > 0.005) throw new Fail("40000", "支付金额有误，请重新计算");
        if (u.payPwd.isEmpty()) throw new Fail("40000", "请先设置支付密码");
        if (!WalletRoutes.payPwdChecked(u)) throw new Fail("40000", "请先验证支付密码");
        double left = WalletRoutes.round(balance(st, u) - pay);
        if (left < 0) throw new Fail("40000", "油卡余额不足");
        u.data.put("oilBalance", left);
        JSONObject rec = new JSONObject(true);
        rec.put("id", st.newId());
        rec.put("type", WalletRoutes.OIL);
        rec.put("count", pay);
        rec.put("totalCount", left);
        rec.put("remark", "加油消费");
        rec.put("remark1", price.getString("modeStr") + " " + BigDecimal.valueOf(volume).stripTrailingZeros().toPlainString());
        rec.put("blankId", station.getString("stationName"));
        rec.put("payNo", WalletRoutes.serial("O", st));
        rec.put("createDt", Store.now());
        u.records.add(rec);
        JSONObject o = new JSONObject(true);
        o.put("orderNo", rec.getString("payNo"));
        o.put("actpaid", WalletRoutes.money(pay));
        o.put("balance", WalletRoutes.money(left));
        return o;
    }

    private static JSONObject amounts(Store st, Store.User u, double market, double price, double volume) {
        double handle = WalletRoutes.round(market * volume), actpaid = WalletRoutes.round(price * volume);
        JSONObject o = new JSONObject(true);
        o.put("handle", WalletRoutes.money(handle));
        o.put("favorable", WalletRoutes.money(handle - actpaid));
        o.put("balance", WalletRoutes.money(balance(st, u)));
        o.put("actpaid", WalletRoutes.money(actpaid));
        return o;
    }

    private static double volume(JSONObject p) throws Fail {
        double v = p.getDoubleValue("totalVolume");
        if (v <= 0) throw new Fail("40000", "请输入正确的加注量");
        return v;
    }

    /** Oil card balance: user data "oilBalance", else the card's opening credit (seed wallet.oilOpeningBalance). */
    static double balance(Store st, Store.User u) {
        if (!u.data.containsKey("oilBalance")) u.data.put("oilBalance", st.seedObject("wallet").getDoubleValue("oilOpeningBalance"));
        return u.data.getDoubleValue("oilBalance");
    }

    /** Great-circle distance in km, two decimals. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return WalletRoutes.round(2 * 6371.0 * Math.asin(Math.sqrt(a)));
    }
}

// Stand-in for the app's backend: freight demands (货源) and the bulletin orders (运单) drivers
// take from them, the delivery orders (车找货), shippers and follows, and the driver's routes.
// Orders move only through the steps these endpoints name; the shipper's steps (review, payment,
// picking a driver, sending the address) are seeded states.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class OrderRoutes {

    static void register(StubServer s) {
        Store st = s.store;
        OrderData d = new OrderData(st);
        double radius = st.seedObject("orderRules").getDoubleValue("confirmRadius");

        // ---------- 货源 ----------
        s.post("bulletinOrder/list", r -> {
            JSONObject f = r.body();
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject o : OrderData.rows(d.demands))
                if (OrderData.open(o) && d.matches(o, f, "unitPrice")) rows.add(d.demand(o, r));
            String sort = String.valueOf(f.getString("sortRule"));
            if (sort.equals("distance"))
                rows.sort(Comparator.comparingInt(o -> o.getIntValue("juli") == 0 ? Integer.MAX_VALUE : o.getIntValue("juli")));
            else if (sort.equals("price"))
                rows.sort((a, b) -> Double.compare(b.getDoubleValue("unitPrice"), a.getDoubleValue("unitPrice")));
            else if (sort.equals("time"))
                rows.sort((a, b) -> b.getString("createDt").compareTo(a.getString("createDt")));
            return CoreRoutes.page(r, new JSONArray(new ArrayList<>(rows)), null);
        });
        s.post("bulletinOrder/demandDetail", r -> {
            Store.User u = r.user();
            JSONObject dm = demand(d, r.body().getString("demandId"));
            JSONObject order = d.demand(dm, r);
            order.put("canConfirm", d.refusal(u, dm) == null ? 1 : 0);
            JSONArray drivers = new JSONArray();
            for (JSONObject b : d.bulletinsOf(u))
                if (b.getString("bulletinId").equals(dm.getString("id"))) drivers.add(d.bulletin(b, r));
            JSONObject c = OrderData.byId(d.companies, dm.getString("companyId"));
            JSONObject o = rules(c);
            o.put("order", order);
            o.put("company", d.company(c, u));
            o.put("drivers", drivers);
            return o;
        });
        // a scanned demand: open ones only
        s.post("bulletinOrder/checkDemand", r -> {
            r.user();
            JSONObject dm = demand(d, r.body().getString("demandId"));
            if (!OrderData.open(dm)) throw new Fail("40000", "该货源已结束");
            return d.demand(dm, r);
        });
        // {"demandId","carId"?,"weight"}: weight "0" takes what the car carries, at most the rest
        s.post("bulletinOrder/confirm", r -> {
            Store.User u = r.user();
            JSONObject b = r.body();
            JSONObject dm = demand(d, b.getString("demandId"));
            if (u.driver.getIntValue("status") != 1) throw new Fail("40000", "请先完成司机认证，审核通过后才能接单");
            String why = d.refusal(u, dm);
            if (why != null) throw new Fail("40000", why);
            JSONObject car = OrderData.car(u, b.getString("carId"));
            if (car == null) throw new Fail("40000", "没有可接单的车辆");
            double far = OrderData.fromDriver(r, dm);
            if (far < 0) throw new Fail("40000", "由于接单有距离限制，无法获取当前位置，请检查位置信息设置");
            if (far > radius)
                throw new Fail("40000", "您距装货地约" + Math.round(far / 1000) + "km，超出" + Math.round(radius / 1000) + "km接单范围");
            double rest = dm.getDoubleValue("residueWeight"), weight = b.getDoubleValue("weight");
            double load = OrderData.number(car.getString("tonnage"));
            if (weight <= 0) weight = Math.min(rest, load > 0 ? load : rest);
            if (weight > rest) throw new Fail("40000", "货源剩余" + rest + "吨，不足" + weight + "吨");
            dm.put("residueWeight", Math.round((rest - weight) * 100) / 100.0);
            String id = "b" + st.newId();
            JSONObject o = new JSONObject(true);
            o.put("id", id);
            o.put("orderNo", "YD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id.substring(1));
            o.put("bulletinId", dm.getString("id"));
            o.put("driverId", u.id);
            o.put("driverName", u.driver.getString("name") == null ? u.niceName : u.driver.getString("name"));
            o.put("driverPhone", u.phone);
            o.put("carId", car.getString("id"));
            o.put("driverCarNo", car.getString("carNo"));
            o.put("status", 1);
            o.put("weight", weight);
            o.put("createDt", Store.now());
            d.bulletins.add(o);
            st.addMessage(u, "m1", "您已接单，运单号" + o.getString("orderNo") + "，" + dm.getString("startTag")
                    + "装货" + weight + "吨");
            return d.bulletin(o, r);
        });

        // ---------- 运单 ----------
        s.post("bulletinOrder/orderDetail", r -> {
            JSONObject b = d.bulletinOf(r.user(), r.body().getString("orderId"));
            JSONObject dm = OrderData.byId(d.demands, b.getString("bulletinId"));
            JSONObject o = rules(OrderData.byId(d.companies, dm.getString("companyId")));
            o.put("order", d.bulletin(b, r));
            o.put("reOrder", OrderData.reOrder(dm));
            for (String k : new String[]{"startLatitude", "startLongitude", "endLatitude", "endLongitude"}) o.put(k, dm.get(k));
            return o;
        });
        // under way (1) or sent back (3) only; the weight goes back to the demand
        s.post("bulletinOrder/cancel", r -> {
            Store.User u = r.user();
            JSONObject b = d.bulletinOf(u, r.body().getString("orderId"));
            String remark = r.body().getString("remark");
            if (!OrderData.in(b.getIntValue("status"), 1, 3)) throw new Fail("40000", "当前状态的运单不能取消");
            if (remark == null || remark.trim().isEmpty()) throw new Fail("40000", "请选择取消原因");
            JSONObject dm = OrderData.byId(d.demands, b.getString("bulletinId"));
            dm.put("residueWeight", Math.round((dm.getDoubleValue("residueWeight") + b.getDoubleValue("weight")) * 100) / 100.0);
            b.put("status", -1);
            b.put("cancelRemark", remark.trim());
            st.addMessage(u, "m1", "运单" + b.getString("orderNo") + "已取消：" + remark.trim());
            return "取消运单成功";
        });
        // receipt (upload id), bank card, signature, car: what is omitted stays as it was
        s.post("bulletinOrder/acceptance", r -> {
            Store.User u = r.user();
            JSONObject body = r.body();
            JSONObject b = d.bulletinOf(u, body.getString("orderId"));
            if (!OrderData.in(b.getIntValue("status"), 1, 3)) throw new Fail("40000", "当前状态的运单不能上传回单");
            String receipt = given(body, "receiptPath", b), sign = given(body, "signPath", b);
            if (receipt.isEmpty()) throw new Fail("40000", "请上传磅单图片");
            JSONObject card = body.containsKey("bankCard") ? OrderData.card(u, body.getString("bankCard")) : null;
            if (card == null && b.getString("cardNo") == null) throw new Fail("40000", "请设置收款银行卡");
            JSONObject car = null;
            if (body.containsKey("carId") && (car = OrderData.car(u, body.getString("carId"))) == null)
                throw new Fail("40000", "该车辆不能接单");
            if (card != null) {
                b.put("bankCard", card.getString("id"));
                for (String k : new String[]{"cardNo", "bankName", "cardName"}) b.put(k, card.getString(k));
            }
            if (car != null) {
                b.put("carId", car.getString("id"));
                b.put("driverCarNo", car.getString("carNo"));
            }
            b.put("receiptPath", receipt);
            b.put("signPath", sign);
            b.put("uploadedBy", "司机上传");
            b.put("status", 2);
            b.remove("rejectRemark");
            st.addMessage(u, "m1", "运单" + b.getString("orderNo") + "回单已上传，请等待货主审核");
            return "上传回单成功";
        });
        s.post("bulletinOrder/myOrderList", r -> myBulletins(d, r, OrderData.statuses(r)));
        // home tab: the driver's orders (the bare status text) as demand rows
        s.post("bulletinOrder/myDemandList", r -> myBulletins(d, r, OrderData.statuses(r)));
        s.post("bulletinOrder/myKindsOrderNum", r -> {
            int conduct = 0, pending = 0;
            for (JSONObject b : d.bulletinsOf(r.user())) {
                int status = b.getIntValue("status");
                if (OrderData.in(status, 1, 3)) conduct++;
                if (OrderData.in(status, 2, 4, 55, 57)) pending++;
            }
            JSONObject o = new JSONObject(true);
            o.put("conduct", conduct);
            o.put("pending", pending);
            return o;
        });
        // home tab: open demands within the order radius, nearest first
        s.post("bulletinOrder/demandNews", r -> {
            Store.User u = OrderData.viewer(r);
            List<JSONObject> near = new ArrayList<>();
            for (JSONObject o : OrderData.rows(d.demands)) {
                double far = OrderData.fromDriver(r, o);
                if (OrderData.open(o) && far >= 0 && far <= radius) near.add(d.demand(o, r));
            }
            near.sort(Comparator.comparingInt(o -> o.getIntValue("juli")));
            int process = 0;
            if (u != null) for (JSONObject b : d.bulletinsOf(u)) if (OrderData.in(b.getIntValue("status"), 1, 3)) process++;
            JSONObject o = new JSONObject(true);
            o.put("items", CoreRoutes.page(r, new JSONArray(new ArrayList<>(near)), null));
            o.put("processCount", process);
            o.put("addressCount", near.size());
            return o;
        });

        // ---------- 车找货 ----------
        s.post("order/list", r -> {
            JSONObject f = r.body();
            JSONArray rows = new JSONArray();
            for (JSONObject o : newest(d.deliveries))
                if (OrderData.takeable(o) && d.matches(o, f, "price")) rows.add(d.delivery(o, r));
            return CoreRoutes.page(r, rows, null);
        });
        s.post("order/news", r -> {
            JSONArray rows = new JSONArray();
            for (JSONObject o : newest(d.deliveries)) if (OrderData.takeable(o)) rows.add(d.delivery(o, r));
            JSONObject o = new JSONObject();
            o.put("items", CoreRoutes.page(r, rows, null));
            return o;
        });
        s.post("order/mylist", r -> {
            Store.User u = r.user();
            Collection<Integer> tab = OrderData.deliveryTab(r.body().getIntValue("status"));
            JSONArray rows = new JSONArray();
            for (JSONObject o : newest(d.deliveries))
                if (OrderData.mine(u, o) && tab.contains(o.getIntValue("status"))) rows.add(d.delivery(o, r));
            return CoreRoutes.page(r, rows, null);
        });
        s.post("order/detail", r -> {
            Store.User u = r.user();
            JSONObject row = d.deliveryOf(u, r.body().getString("orderId"));
            JSONObject o = new JSONObject(true);
            o.put("order", d.delivery(row, r));
            o.put("company", d.company(OrderData.byId(d.companies, row.getString("companyId")), u));
            return o;
        });
        // take an open order (fixed price → 111, offered price → 222), or answer the shipper's
        // pick (1/11/1111): accept → 3 (22 while there is no loading address), refuse → -1
        s.post("order/confirm", r -> {
            Store.User u = r.user();
            JSONObject b = r.body();
            JSONObject o = d.deliveryOf(u, b.getString("orderId"));
            int from = o.getIntValue("status"), to = b.getIntValue("status");
            boolean picked = OrderData.mine(u, o) && OrderData.in(from, 1, 11, 1111);
            if (to == -1) {
                if (!picked) throw new Fail("40000", "当前状态的订单不能拒绝");
                o.put("status", -1);
                o.put("cancelRemark", "司机拒绝");
            } else if (to == 1 && picked) {
                o.put("status", empty(o.getString("startAddress")) ? 22 : 3);
            } else if (to == 1 && OrderData.takeable(o)) {
                if (u.driver.getIntValue("status") != 1) throw new Fail("40000", "请先完成司机认证，审核通过后才能接单");
                if (b.containsKey("price")) {
                    double price = OrderData.number(b.getString("price"));
                    if (price <= 0) throw new Fail("40000", "请输入订单价格");
                    o.put("price", price);
                    o.put("status", 222);
                } else if (o.getDoubleValue("price") <= 0) {
                    throw new Fail("40000", "该订单需要报价");
                } else {
                    o.put("status", 111);
                }
                o.put("driverId", u.id);
                o.put("driverPhone", u.phone);
            } else {
                throw new Fail("40000", "当前状态的订单不能接单");
            }
            return "操作成功";
        });
        s.post("order/receive", r -> {
            Store.User u = r.user();
            JSONObject o = d.deliveryOf(u, r.body().getString("orderId"));
            int from = o.getIntValue("status");
            if (!OrderData.mine(u, o) || !(from == 3 || from == 22 && !empty(o.getString("startAddress"))))
                throw new Fail("40000", "当前状态的订单不能接货");
            o.put("status", 4);
            o.put("receiveDt", Store.now());
            return "已接货";
        });
        // {"orderId","bankCard","signPath","eval_driver","receiptPaths":[upload ids]}
        s.post("order/acceptance", r -> {
            Store.User u = r.user();
            JSONObject b = r.body();
            JSONObject o = d.deliveryOf(u, b.getString("orderId"));
            if (!OrderData.mine(u, o) || o.getIntValue("status") != 4) throw new Fail("40000", "当前状态的订单不能签收");
            if (empty(b.getString("signPath"))) throw new Fail("40000", "请确认货物送达签名");
            if (empty(b.getString("bankCard"))) throw new Fail("40000", "请设置收款银行卡");
            JSONObject card = OrderData.card(u, b.getString("bankCard"));
            JSONArray receipts = new JSONArray();
            JSONArray ids = b.getJSONArray("receiptPaths");
            for (int i = 0; ids != null && i < ids.size(); i++) receipts.add(st.url(ids.getString(i)));
            o.put("signPath", st.url(b.getString("signPath")));
            o.put("receiptPaths", receipts);
            o.put("bankCard", card.getString("id"));
            o.put("evalDriver", b.getDoubleValue("eval_driver"));
            o.put("finishDt", Store.now());
            o.put("status", 5);
            return "确认收货成功";
        });
        // the driver's position (headers) on each of their orders under way
        s.post("order/log/create", r -> {
            Store.User u = r.user();
            double[] p = OrderData.position(r);
            if (p == null) throw new Fail("40000", "无法获取当前位置");
            for (JSONObject o : OrderData.rows(d.deliveries)) {
                if (!OrderData.mine(u, o) || !OrderData.in(o.getIntValue("status"), 22, 3, 4, 5)) continue;
                JSONArray track = o.getJSONArray("track");
                if (track == null) o.put("track", track = new JSONArray());
                JSONObject point = new JSONObject(true);
                point.put("latitude", p[0]);
                point.put("longitude", p[1]);
                point.put("createDt", Store.now());
                track.add(point);
            }
            return "位置已上传";
        });
        // {"months":"yyyy-MM"}: finished orders loaded (picked up) in that month
        s.post("order/historyData", r -> {
            Store.User u = r.user();
            String month = r.body().containsKey("months") ? r.body().getString("months") : r.text().trim();
            int count = 0;
            double total = 0;
            for (JSONObject o : OrderData.rows(d.deliveries)) {
                if (!OrderData.mine(u, o) || !OrderData.in(o.getIntValue("status"), 5, 6, 7)) continue;
                if (!String.valueOf(o.getString("receiveDt")).startsWith(month)) continue;
                count++;
                total += o.getDoubleValue("price");
            }
            JSONObject o = new JSONObject(true);
            o.put("carryCount", count);
            o.put("totalPrice", total);
            return o;
        });

        // ---------- 货主 ----------
        s.post("enterprise/datail", r -> {
            Store.User u = OrderData.viewer(r);
            JSONObject c = OrderData.byId(d.companies, r.body().getString("companyId"));
            if (c == null) throw new Fail("40004", "货主不存在");
            JSONArray rows = new JSONArray();
            for (JSONObject o : newest(d.demands))
                if (OrderData.open(o) && o.getString("companyId").equals(c.getString("id"))) rows.add(d.demand(o, r));
            JSONObject o = new JSONObject(true);
            o.put("datail", d.company(c, u));
            o.put("orders", CoreRoutes.page(r, rows, null));
            return o;
        });
        // toggles following the shipper of memberId ownerId
        s.post("enterprise/follow", r -> {
            Store.User u = r.user();
            String member = r.body().getString("ownerId");
            if (owner(d, member) == null) throw new Fail("40004", "货主不存在");
            JSONArray follows = OrderData.list(u, "follows");
            if (follows.remove(member)) return "已取消关注";
            follows.add(0, member);
            return "关注成功";
        });
        s.post("enterprise/follow/list", r -> {
            Store.User u = r.user();
            JSONArray rows = new JSONArray();
            for (Object m : OrderData.list(u, "follows")) {
                JSONObject c = owner(d, (String) m);
                if (c != null) rows.add(d.company(c, u));
            }
            return CoreRoutes.page(r, rows, null);
        });

        // ---------- 路线 ----------
        s.post("user/address/list", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject o : OrderData.rows(OrderData.list(r.user(), "routes"))) {
                JSONObject v = (JSONObject) o.clone();
                v.put("startArea", d.area(Integer.parseInt(o.getString("startAddress"))));
                v.put("endArea", d.area(Integer.parseInt(o.getString("endAddress"))));
                if (o.getIntValue("isUse") == 1) out.add(0, v);
                else out.add(v);
            }
            return out;
        });
        s.post("user/address/add", r -> {
            Store.User u = r.user();
            String from = r.body().getString("startAddress"), to = r.body().getString("endAddress");
            if (empty(from) || d.area((int) OrderData.number(from)) == null) throw new Fail("40000", "请选择起始地");
            if (empty(to) || d.area((int) OrderData.number(to)) == null) throw new Fail("40000", "请选择目的地");
            JSONArray routes = OrderData.list(u, "routes");
            for (JSONObject o : OrderData.rows(routes))
                if (o.getString("startAddress").equals(from) && o.getString("endAddress").equals(to))
                    throw new Fail("40000", "该路线已存在");
            JSONObject o = new JSONObject(true);
            o.put("id", "r" + st.newId());
            o.put("startAddress", from);
            o.put("endAddress", to);
            o.put("isUse", 0);
            routes.add(o);
            return o;
        });
        s.post("user/address/remove", r -> {
            JSONArray routes = OrderData.list(r.user(), "routes");
            if (!routes.remove(route(routes, r.body().getString("id")))) throw new Fail("40004", "路线不存在");
            return "删除成功";
        });
        // marks one route as the common one (listed first)
        s.post("user/address/setUsed", r -> {
            JSONArray routes = OrderData.list(r.user(), "routes");
            JSONObject used = route(routes, r.body().getString("id"));
            if (used == null) throw new Fail("40004", "路线不存在");
            for (JSONObject o : OrderData.rows(routes)) o.put("isUse", o == used ? 1 : 0);
            return "设置成功";
        });
    }

    private static JSONObject demand(OrderData d, String id) throws Fail {
        JSONObject dm = OrderData.byId(d.demands, id);
        if (dm == null) throw new Fail("40004", "货源不存在");
        return dm;
    }

    private static JSONObject owner(OrderData d, String memberId) {
        for (JSONObject c : OrderData.rows(d.companies)) if (c.getString("memberId").equals(memberId)) return c;
        return null;
    }

    private static JSONObject route(JSONArray routes, String id) {
        for (JSONObject o : OrderData.rows(routes)) if (o.getString("id").equals(id)) return o;
        return null;
    }

    /** The shipper's settlement texts that demand and order details carry. */
    private static JSONObject rules(JSONObject company) {
        JSONObject o = new JSONObject(true);
        for (String k : new String[]{"settlementStandard", "fixFeeRemark", "amountOdd", "loseWeight"})
            o.put(k, company.getString(k));
        return o;
    }

    /** The user's bulletin orders in the status set (all when null), newest first, one page. */
    private static JSONObject myBulletins(OrderData d, Request r, Collection<Integer> statuses) throws Fail {
        JSONArray rows = new JSONArray();
        for (JSONObject b : d.bulletinsOf(r.user()))
            if (statuses == null || statuses.contains(b.getIntValue("status"))) rows.add(d.bulletin(b, r));
        return CoreRoutes.page(r, rows, null);
    }

    /** The body's value of key when given (an upload id is kept as is), else the order's, else "". */
    private static String given(JSONObject body, String key, JSONObject order) {
        String v = body.getString(key);
        if (empty(v)) v = order.getString(key);
        return v == null ? "" : v;
    }

    private static List<JSONObject> newest(JSONArray table) {
        List<JSONObject> l = OrderData.rows(table);
        l.sort((a, b) -> b.getString("createDt").compareTo(a.getString("createDt")));
        return l;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}

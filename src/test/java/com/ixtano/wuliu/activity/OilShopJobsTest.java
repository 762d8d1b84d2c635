/*
 * Drives the app's oil, payment-password and shop screens under Robolectric against a stub server.
 * It checks rendered text, toasts, started intents and the server's stored state. Each test
 * reaches its screen through helpers that sign in, open the me tab and follow each started
 * activity, and it reads lists by forcing a full-size layout so every row is bound. Main-looper
 * time is steered by hand: after() moves the clock past delays, and waitUntil polls for replies
 * that arrive later. Server routes are wrapped through reflection on the stub's POST table, either
 * to count requests or to hold replies behind a latch.
 */
package com.ixtano.wuliu.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.library.wheelview.widget.WheelView;
import com.ixtano.wuliu.activity.ui.activity.MainActivity;
import com.ixtano.wuliu.activity.ui.activity.oil.OilHomeActivity;
import com.ixtano.wuliu.activity.ui.activity.oil.OilPaymentActivity;
import com.ixtano.wuliu.activity.ui.activity.oil.OilStationDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.oil.OilTotalListActivity;
import com.ixtano.wuliu.activity.ui.activity.oil.PaymentSetPwdActivity;
import com.ixtano.wuliu.activity.ui.activity.shop.ConfirmPaymentActivity;
import com.ixtano.wuliu.activity.ui.activity.shop.PaymentSuccessActivity;
import com.ixtano.wuliu.activity.ui.activity.shop.SearchShopActivity;
import com.ixtano.wuliu.activity.ui.activity.shop.ShopDetailActivity;
import com.ixtano.wuliu.activity.ui.base.FooterRecyclerAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import stubserver.Handler;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Oil stations and fuel payment, the payment password, shops. */
public class OilShopJobsTest extends AppTestBase {

    @Test
    public void oilStationsListGasAndOilTabsWithBalance() throws Exception {
        OilHomeActivity oil = oilHome("13800138000");
        waitUntil(() -> rows(oil, R.id.user_account_listview) == 3);
        String s = listed(oil, R.id.user_account_listview);
        assertTrue(s, s.contains("1000.00"));
        // 加油站 first, nearest first; the closed one is marked, the one 4 km away is left out
        assertTrue(s, s.indexOf("东大桥") < s.indexOf("朝阳北路") && s.indexOf("朝阳北路") < s.indexOf("壳牌"));
        assertTrue(s, s.contains("暂停营业") && !s.contains("东四环") && !s.contains("CNG"));
        // page 2 is empty: paging ends, the footer joins the 3 rows
        loadMore(oil, R.id.refresh_layout);
        // isLoadEnable drops once the empty second page has come back; the fourth row is then the
        // footer below the three stations.
        waitUntil(() -> !adapter(oil).isLoadEnable);
        assertEquals(4, rows(oil, R.id.user_account_listview));

        click(oil, R.id.btn_gas_station);
        waitUntil(() -> listed(oil, R.id.user_account_listview).contains("东坝CNG加气站"));
        assertFalse(listed(oil, R.id.user_account_listview).contains("东大桥"));
        assertEquals(2, rows(oil, R.id.user_account_listview));

        // switched back and forth before the first page has come: only the shown tab's stations
        CountDownLatch gate = hold("longWay/public");
        click(oil, R.id.btn_oil_station);
        click(oil, R.id.btn_gas_station);
        gate.countDown();
        settle();
        // The disabled tab button marks which tab is current, here the gas tab.
        assertFalse(oil.findViewById(R.id.btn_gas_station).isEnabled());
        assertTrue(listed(oil, R.id.user_account_listview).contains("东坝CNG加气站"));
        assertFalse(listed(oil, R.id.user_account_listview).contains("东大桥"));
    }

    @Test
    public void stationDetailShowsPricesCallsNavigatesAndRefusesAClosedStation() {
        OilHomeActivity oil = oilHome("13800138000");
        waitUntil(() -> rows(oil, R.id.user_account_listview) == 3);
        // Position 0 is the nearest station, 东大桥, as the ordering check in the previous test
        // showed.
        OilStationDetailActivity detail = openStation(oil, 0);
        String s = listed(detail, R.id.list_recyclerview);
        assertTrue(s, s.contains("中国石油东大桥加油站") && s.contains("0#柴油 | ￥7.40 | ￥7.80")
                && s.contains("-10#柴油") && s.contains("距离您"));
        click(detail, R.id.btn_call);
        // getNextStartedActivity removes the intent it returns, so the navigation check below sees
        // only the navigation intent.
        assertEquals("tel:010-65002002", shadowOf(detail).getNextStartedActivity().getData().toString());
        click(detail, R.id.btn_navigation);
        assertTrue(shadowOf(detail).getNextStartedActivity().getData().toString().startsWith("geo:39.917,116.439?q="));
        // With activity checking on, an intent that no installed activity resolves fails as it
        // would on a device, so the second navigation click reaches the app's no-map-app toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(detail, R.id.btn_navigation);
        assertEquals("请安装地图软件", toast());
        // no payment password yet: paying leads to setting one
        priceRow(detail, 0).findViewById(R.id.btn_pay).performClick();
        follow(detail, PaymentSetPwdActivity.class);

        // Position 2 is the 壳牌 station that the list marks 暂停营业.
        OilStationDetailActivity closed = openStation(oil, 2);
        assertTrue(screenText(closed).contains("壳牌工体北路加油站"));
        assertFalse(priceRow(closed, 0).findViewById(R.id.btn_pay).isEnabled());
    }

    @Test
    public void setPaymentPasswordWithSmsCode() {
        MainActivity main = meTab("13800138000");
        click(main, R.id.profile_menu_pay_pwd_rellay);
        PaymentSetPwdActivity set = follow(main, PaymentSetPwdActivity.class);
        assertTrue(screenText(set).contains("13800138000"));
        click(set, R.id.btn_confirm);
        assertEquals("请输入验证码", toast());
        click(set, R.id.btn_get_code);
        waitUntil(() -> ((TextView) set.findViewById(R.id.btn_get_code)).getText().toString().endsWith("s后重新发送"));
        assertEquals("验证码已发送", toast());
        // The stub server keeps the last SMS code it issued per phone, so the test types the real
        // code.
        type(set, R.id.et_vcode, server.lastSmsCode("13800138000"));
        type(set, R.id.et_password, "12345");
        click(set, R.id.btn_confirm);
        // Five digits are refused; only a six-digit password goes through.
        assertEquals("请设置六位密码", toast());
        type(set, R.id.et_password, "135790");
        click(set, R.id.btn_confirm);
        waitUntil(set::isFinishing);
        assertEquals("设置成功", toast());
        assertEquals(1, UserSp.sharedInstance().isPayPwd);
        assertEquals("135790", server.store.userByPhone("13800138000").payPwd);
        // the code's countdown ends with the closed screen
        String label = text(set, R.id.btn_get_code);
        destroy(set);
        after(2000);
        assertEquals(label, text(set, R.id.btn_get_code));
    }

    @Test
    public void payForFuelWithCarTypeAndPasswordThenSeeTheStatement() {
        // Giving this user a password in the stub store sends the pay button to the password
        // dialog and not to password setup.
        Store.User u = server.store.userByPhone("13900139000");
        u.payPwd = "654321";
        OilPaymentActivity pay = payScreen();
        // The default plate comes from the server, so the wait ends only after that reply.
        waitUntil(() -> text(pay, R.id.tv_car_no).equals("冀B67890"));
        assertTrue(screenText(pay).contains("途悠价：7.62元"));
        click(pay, R.id.btn_car);
        pick(1);
        assertEquals("冀B5K321", text(pay, R.id.tv_car_no));
        click(pay, R.id.btn_category);
        pick(2);
        assertEquals("95#汽油", text(pay, R.id.tv_oil_category));
        type(pay, R.id.et_nums, "20");
        // Half a second passes on the main clock before the amount is awaited, the same delay the
        // password entry below waits through.
        after(500);
        // Worked amounts: total ￥169.40 minus cut ￥7.20 gives ￥162.20 to pay against a ￥1000.00
        // balance.
        waitUntil(() -> text(pay, R.id.tv_real_amount).equals("￥162.20"));
        assertEquals("￥169.40 ￥7.20 ￥1000.00", text(pay, R.id.tv_total_amount) + " "
                + text(pay, R.id.tv_cut_amount) + " " + text(pay, R.id.tv_balance));

        EditText pwd = password(pay);
        // Six digits typed into the hidden input submit the password once the half second has
        // passed; a wrong one empties the field for retyping.
        pwd.setText("111111");
        after(500);
        waitUntil(() -> "支付密码错误".equals(toast()));
        assertEquals("", pwd.getText().toString());
        pwd.setText("654321");
        after(500);
        waitUntil(pay::isFinishing);
        assertEquals("支付成功", toast());
        // 1000.00 − 162.20 = 837.80, taken from the stub user's oilBalance.
        assertEquals(837.8, u.data.getDoubleValue("oilBalance"), 0.001);
        // the oil statement shows the charge
        click(oilHome, R.id.btn_detail);
        OilTotalListActivity bills = follow(oilHome, OilTotalListActivity.class);
        waitUntil(() -> rows(bills, R.id.user_account_listview) == 1);
        String s = listed(bills, R.id.user_account_listview);
        assertTrue(s, s.contains("油费明细") && s.contains("162.20元 | 加油消费  95#汽油 20 | 余额：837.80"));
    }

    @Test
    public void paymentNeedsTheCurrentAmountAndChecksThePasswordOnce() throws Exception {
        Store.User u = server.store.userByPhone("13900139000");
        u.payPwd = "654321";
        // The counter wraps the check route before any screen opens, so every password check in
        // this test is counted.
        AtomicInteger checks = count("account/PayPwdCheck");
        OilPaymentActivity pay = payScreen();
        password(pay).setText("654321");
        after(500);
        waitUntil(() -> "请输入加注量".equals(toast()));

        type(pay, R.id.et_nums, "20");
        after(500);
        // Same station and volume as the previous test, but this user picked neither car type nor
        // category, so the amount differs (￥152.40).
        waitUntil(() -> text(pay, R.id.tv_real_amount).equals("￥152.40"));
        // a volume the server refuses leaves no amount that can be paid
        type(pay, R.id.et_nums, "0");
        after(500);
        waitUntil(() -> "请输入正确的加注量".equals(toast()));
        EditText pwd = password(pay);
        pwd.setText("654321");
        pwd.setText("65432");
        pwd.setText("654321");
        after(500);
        waitUntil(() -> "支付金额错误".equals(toast()));
        // The counter is read after both password entries; the later cancelled entries must leave
        // it unchanged.
        assertEquals(2, checks.get());
        // a digit taken back, or the dialog cancelled, within half a second checks nothing
        pwd = password(pay);
        // The dialog is kept before typing so its cancel button can be pressed after the final
        // digit.
        Dialog dialog = ShadowDialog.getLatestDialog();
        pwd.setText("654321");
        pwd.setText("65432");
        after(500);
        pwd.setText("654321");
        dialog.findViewById(R.id.btn_cancel).performClick();
        after(500);
        settle();
        assertEquals(2, checks.get());
        // The balance stays at 1000 because no payment request went through.
        assertEquals(1000, u.data.getDoubleValue("oilBalance"), 0.001);
    }

    @Test
    public void searchShopsPageAndOpenOneWithItsProducts() throws Exception {
        AtomicInteger lists = count("shop/list");
        // Adding a picture to the first seeded shop gives one row an icon to compare against when
        // that row is bound again.
        server.store.seed.getJSONArray("shops").getJSONObject(0).getJSONArray("files").add("shop-S1.png");
        SearchShopActivity search = launch(SearchShopActivity.class);
        waitUntil(() -> rows(search, R.id.search_shop_listview) == 4);
        // One list request loads the four shops; the search and load-more steps below are counted
        // against it.
        assertEquals(1, lists.get());
        EditText q = search.findViewById(R.id.shop_search_edittext);
        q.setText("汽");
        // The search action sends a second list request filtered by the text, which leaves the two
        // matching shops.
        q.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> rows(search, R.id.search_shop_listview) == 2);
        assertEquals(2, lists.get());
        String s = listed(search, R.id.search_shop_listview);
        assertTrue(s, s.contains("顺达汽修服务中心") && s.contains("安达汽配商城") && s.contains("km"));
        loadMore(search, R.id.search_shop_refreshlayout);
        // Loading more after the filtered page sends no further list request.
        assertEquals(2, lists.get());
        // a row bound again to a shop without pictures drops the other shop's icon
        View shunda = row(search, R.id.search_shop_listview, 1);
        SimpleDraweeView icon = shunda.findViewById(R.id.search_shop_list_icon);
        assertTrue(String.valueOf(icon.getController()).contains("shop-S1.png"));
        RecyclerView list = search.findViewById(R.id.search_shop_listview);
        // Binding the 顺达 row's holder to position 0, the shop without pictures, reproduces a
        // recycled row.
        list.getAdapter().onBindViewHolder(list.getChildViewHolder(shunda), 0);
        assertFalse(String.valueOf(icon.getController()).contains("shop-S1.png"));

        row(search, R.id.search_shop_listview, 0).findViewById(R.id.rellay_item).performClick();
        // Runs the work posted by the click before the started activity is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShopDetailActivity shop = follow(search, ShopDetailActivity.class);
        waitUntil(() -> rows(shop, R.id.recycler_view) == 3);
        s = listed(shop, R.id.recycler_view);
        assertTrue(s, s.startsWith("返回 | 安达汽配商城 | 地址：北京市朝阳区东大桥路9号") && s.contains("雨刮器 | 120 | 积分 | 刹车片"));
    }

    // the main screen has located the device; each shop's distance is measured from there
    @Test
    public void shopDistancesAreMeasuredFromTheDevicePosition() {
        launch(MainActivity.class);
        // A nonzero latitude means the main screen's location fix has been saved, which the
        // distances below depend on.
        waitUntil(() -> UserSp.sharedInstance().Latitude != 0);
        SearchShopActivity search = launch(SearchShopActivity.class);
        waitUntil(() -> rows(search, R.id.search_shop_listview) == 4);
        String s = listed(search, R.id.search_shop_listview);
        for (String km : new String[]{"1.11km", "1.73km", "1.2km", "0.32km"}) {
            assertTrue(s, s.contains(km));
        }
    }

    @Test
    public void confirmPaymentAndSuccessShowTheirLayout() {
        ConfirmPaymentActivity confirm = launch(ConfirmPaymentActivity.class);
        // Both screens show only fixed texts; the commit button keeps the confirm screen open, and
        // back closes it.
        assertEquals("返回 | 确认支付 | 支付金额 | 确认支付", screenText(confirm));
        click(confirm, R.id.commit_btn);
        assertFalse(confirm.isFinishing());
        click(confirm, R.id.back_btn);
        assertTrue(confirm.isFinishing());
        assertEquals("返回 | 确认支付 | 支付金额 | 确认支付", screenText(launch(PaymentSuccessActivity.class)));
    }

    // --- helpers

    private OilHomeActivity oilHome;

    /** Signed in, on the me tab once the profile (phone, payment password flag) has arrived. */
    private MainActivity meTab(String phone) {
        // Every account in these tests signs in with the password "123456".
        signIn(phone, "123456");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.main_tab_btn4);
        // and driver/info has answered, so what it opens (verification, a verified driver's first order) is opened
        waitUntil(() -> phone.equals(UserSp.sharedInstance().phone) && UserSp.sharedInstance().Latitude != 0
                && !(Boolean) ReflectionHelpers.getField(main, "driverInfoChange")
                && (UserSp.sharedInstance().authStatus != 1 || !MyApplication.getInstance().orderFirstLoad));
        return main;
    }

    private OilHomeActivity oilHome(String phone) {
        MainActivity main = meTab(phone);
        click(main, R.id.profile_menu_oil_btn);
        return follow(main, OilHomeActivity.class);
    }

    /** The verified driver taps 92# at the second nearest station: the payment screen. */
    private OilPaymentActivity payScreen() {
        // Kept in the field so a test can return to the oil home screen after paying.
        oilHome = oilHome("13900139000");
        waitUntil(() -> rows(oilHome, R.id.user_account_listview) == 3);
        // Station 1 is the second nearest, and price row 1 is its 92# entry.
        OilStationDetailActivity detail = openStation(oilHome, 1);
        priceRow(detail, 1).findViewById(R.id.btn_pay).performClick();
        return follow(detail, OilPaymentActivity.class);
    }

    private OilStationDetailActivity openStation(OilHomeActivity oil, int position) {
        row(oil, R.id.user_account_listview, position).performClick();
        return follow(oil, OilStationDetailActivity.class);
    }

    private static View priceRow(Activity a, int position) {
        return row(a, R.id.list_recyclerview, position);
    }

    /** Opens the password dialog and returns its hidden input. */
    private static EditText password(OilPaymentActivity pay) {
        click(pay, R.id.btn_confirm);
        // The button opens a dialog, and the newest dialog Robolectric has seen is taken as that
        // one.
        return ShadowDialog.getLatestDialog().findViewById(R.id.et_password);
    }

    /** Picks an item in the open SelectItemDialog and confirms it. */
    private static void pick(int index) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((WheelView<?>) d.findViewById(R.id.child_wheelview)).setSelection(index);
        d.findViewById(R.id.commit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void after(int ms) {
        // idleFor moves the main looper's clock forward and runs every task that falls due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void loadMore(Activity a, int id) {
        ((BGARefreshLayout) a.findViewById(id)).beginLoadingMore();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static FooterRecyclerAdapter adapter(Activity a) {
        // The cast holds for the oil list, the only list this is used on.
        return (FooterRecyclerAdapter) ((RecyclerView) a.findViewById(R.id.user_account_listview)).getAdapter();
    }

    private static int rows(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // A list without an adapter counts as -1, so waits for a row count keep polling until the
        // adapter is set.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View row(Activity a, int id, int position) {
        // Laying the list out first binds every row; otherwise findViewHolderForAdapterPosition
        // returns null for rows that were never shown.
        listed(a, id);
        return ((RecyclerView) a.findViewById(id)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen's texts with every row of the list laid out, as on a tall screen. */
    private static String listed(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // An exact 1080×1920 measure makes the list lay out rows up to that height, whatever size
        // the activity window has.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return screenText(a);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The server's own POST route for a path, to be wrapped. */
    @SuppressWarnings("unchecked")
    private Handler route(String path) throws Exception {
        // The stub keeps its POST routes in a private "posts" map; the handler read here is the
        // one installed before wrapping, so a wrapper can hand requests on to it.
        Field f = server.getClass().getDeclaredField("posts");
        f.setAccessible(true);
        return ((Map<String, Handler>) f.get(server)).get(path);
    }

    /** Holds a route's answers until the returned latch is opened. */
    private CountDownLatch hold(String path) throws Exception {
        Handler route = route(path);
        CountDownLatch gate = new CountDownLatch(1);
        // Registering the wrapper under the same path replaces the route, so every later request
        // to it waits here.
        server.post(path, r -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                // An interrupted wait fails the request with an AssertionError instead of
                // answering it.
                throw new AssertionError(e);
            }
            return route.handle(r);
        });
        return gate;
    }

    /** Counts the requests a route answers. */
    private AtomicInteger count(String path) throws Exception {
        Handler route = route(path);
        AtomicInteger n = new AtomicInteger();
        server.post(path, r -> {
            // The count rises before the original handler runs, so requests that the route then
            // rejects are counted too.
            n.incrementAndGet();
            return route.handle(r);
        });
        return n;
    }
}

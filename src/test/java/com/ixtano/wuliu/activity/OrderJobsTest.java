/*
 * Robolectric tests that drive the freight app's screens for a driver who takes freight demands,
 * handles bulletin and delivery orders, follows shippers and keeps routes. Each test opens an
 * activity, waits for the server's answer to show, acts through clicks, dialogs and returned
 * results, then checks both the screen and the rows the server store holds. The before-each hook
 * signs the driver in. The small helpers wrap the Robolectric shadows: they find the newest
 * dialog, take the next started intent, lay out list rows and feed activity results back to a
 * caller. Tests share the server store's seed tables and the driver's data map, and they change
 * these directly to set up a case, such as removing a car or flipping an order's status.
 */
package com.ixtano.wuliu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.db.entity.RouteListEntity;
import com.ixtano.wuliu.activity.db.eventbus.UpdateRouteEntity;
import com.ixtano.wuliu.activity.library.wheelview.widget.WheelView;
import com.ixtano.wuliu.activity.receiver.JPushReceiver;
import com.ixtano.wuliu.activity.ui.activity.AddRouteActivity;
import com.ixtano.wuliu.activity.ui.activity.MainActivity;
import com.ixtano.wuliu.activity.ui.activity.OrderDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.OrderDetailMapActivity;
import com.ixtano.wuliu.activity.ui.activity.OrderDetailTipsActivity;
import com.ixtano.wuliu.activity.ui.activity.OwnerDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.RouteMatchOrderActivity;
import com.ixtano.wuliu.activity.ui.activity.SelectImageActivity;
import com.ixtano.wuliu.activity.ui.activity.SetOfferPriceActivity;
import com.ixtano.wuliu.activity.ui.activity.UserSignActivity;
import com.ixtano.wuliu.activity.ui.activity.VerifyDriverDetail2Activity;
import com.ixtano.wuliu.activity.ui.activity.ZoomImageActivity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.BulletinConfirmActivity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.BulletinOrderDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.BulletinSignActivity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.DemandDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.selectType.SelectAreaActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserBankCardListActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserFollowOwnerActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserOrderListActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserRouteListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.jpush.android.api.JPushInterface;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Freight demands, bulletin orders, delivery orders and routes, as the verified driver of the
 * stand-in server's data (two cars that may take orders) takes and handles them.
 */
public class OrderJobsTest extends AppTestBase {
    /**
     * The driver's phone; signInDriver signs in with it and driver() finds the same user in the
     * server store by it, so both depend on this one value.
     */
    private static final String DRIVER = "13900139000";

    /**
     * Runs before every test, so each test begins signed in as DRIVER with authStatus forced to 1.
     */
    @Before
    public void signInDriver() {
        signIn(DRIVER, "123456");
        // set by MainActivity from driver/info, which no test here passes through
        UserSp.sharedInstance().authStatus = 1;
    }

    /**
     * Tests seed and check the driver's cars, bankCards, follows and routes through this user's
     * data.
     */
    private Store.User driver() {
        return server.store.userByPhone(DRIVER);
    }

    /**
     * Linear scan of a seed table for the row whose "id" string equals id, returning null when
     * none matches; callers chain put or getIntValue on the result, so a wrong id fails with a
     * NullPointerException. Tests write into a row to change what the server answers later, and
     * read it to see what the app sent.
     */
    private JSONObject row(String table, String id) {
        for (Object o : server.store.seed.getJSONArray(table))
            if (id.equals(((JSONObject) o).getString("id"))) return (JSONObject) o;
        return null;
    }

    /** The driver's bulletin orders on a demand, oldest first. */
    private List<JSONObject> bulletinsOn(String demandId) {
        // Keeps the table's order, so get(0) is the first order on the demand and get(1) the one a
        // test adds later, as in uploadReceiptAndSignThenTakeTheDemandAgain, where d3 already has
        // b1.
        List<JSONObject> out = new ArrayList<>();
        for (Object o : server.store.seed.getJSONArray("bulletinOrders")) {
            JSONObject b = (JSONObject) o;
            // Matches on both the demand id and the driver's id, so another driver's orders on the
            // same demand are left out.
            if (demandId.equals(b.getString("bulletinId")) && driver().id.equals(b.getString("driverId"))) out.add(b);
        }
        return out;
    }

    /**
     * Builds an intent carrying one string extra, e.g. open(DemandDetailActivity.class, "orderId",
     * "d1") shows demand d1.
     */
    private static <A extends Activity> A open(Class<A> cls, String key, String value) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value));
    }

    /**
     * Runs the main looper's queued tasks, so work posted by a click or a dialog button is done
     * before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Accepts only the newest dialog that is showing and contains the view id, so a dialog still
     * on its way or an earlier dialog of another layout is not taken.
     */
    private static Dialog dialogWith(int id) {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void clickIn(Dialog d, int id) {
        // performClick returns false when the view has no click listener, so this fails the test
        // instead of clicking nothing.
        assertTrue(d.findViewById(id).performClick());
        idle();
    }

    private static AlertDialog alert() {
        // Only the newest alert dialog is seen; tests call this right after the action that raises
        // the alert.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog d, int which) {
        // which is a DialogInterface button constant such as BUTTON_POSITIVE.
        d.getButton(which).performClick();
        idle();
    }

    /** The car picker: picks the car at index, then 确定. */
    private static void pickCar(int index) {
        // The index counts the driver's cars as the wheel lists them; in these tests index 1 leads
        // to car "9003" being sent.
        Dialog d = dialogWith(R.id.child_wheelview);
        ((WheelView) d.findViewById(R.id.child_wheelview)).setSelection(index);
        clickIn(d, R.id.commit_btn);
    }

    /**
     * Waits through peekNextStartedActivity, which leaves the queue as it is, then takes the
     * intent off with getNextStartedActivity, so a later call sees the start after this one.
     */
    private static Intent next(Activity from, Class<?> expected) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Compares class names, so a start of any other screen fails here rather than in a later
        // step.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void waitText(Activity a, String text) {
        // A substring match on the whole screen's text, so the text may sit inside a longer label.
        waitUntil(() -> screenText(a).contains(text));
    }

    private static void waitToast(String text) {
        // An exact match against the latest toast, unlike waitText.
        waitUntil(() -> text.equals(toast()));
    }

    /** The list's row i, laid out on a tall screen. */
    private static View item(Activity a, int listId, int i) {
        // Measures the list at exactly 1080 by 6000 and lays it out, because a RecyclerView that
        // has not been laid out has no child views and getChildAt would return null; the tall
        // height lets every row the tests use be bound at once.
        RecyclerView rv = a.findViewById(listId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        // i counts the laid-out children from the top, which after a fresh layout is the adapter
        // position.
        return rv.getChildAt(i);
    }

    private static int count(Activity a, int listId) {
        // Counts adapter items, so footer rows count too (an end footer makes 3 rows into 4);
        // before an adapter is set the count is 0.
        RecyclerView.Adapter<?> ad = ((RecyclerView) a.findViewById(listId)).getAdapter();
        return ad == null ? 0 : ad.getItemCount();
    }

    private static void tap(View row, int id) {
        // Clicks a view inside the row, such as the row body or its delete button, and fails if
        // that view has no listener.
        assertTrue(row.findViewById(id).performClick());
        idle();
    }

    /** Hands the finished screen's result back to the screen that asked for it, as Android does. */
    private static void giveBack(Activity caller, Activity callee) {
        // The callee must already have finished.
        assertTrue(callee.isFinishing());
        // The callee's own intent is passed as the request, so Robolectric can match it to the
        // start the caller made for a result; the result code and data are whatever the callee
        // set.
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    /** What the image picker returns: a picture from the phone under "url". */
    private static void pickImage(Activity caller, Intent asked, String name) throws Exception {
        // Each picture goes to its own file in the app's cache directory; Files.copy without
        // REPLACE_EXISTING throws if the target exists, so a name must not be reused within one
        // test.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.copy(Paths.get("stubs/server/data/files/order-receipt.png"), f.toPath());
        // Appends the name's bytes to the copied picture, so each upload differs and its name can
        // be read back from its last bytes, e.g. the last 10 bytes of "slip-2.png".
        Files.write(f.toPath(), name.getBytes(), java.nio.file.StandardOpenOption.APPEND);
        // The picker's answer carries the file path under "url" with RESULT_OK, delivered against
        // the intent the caller started.
        shadowOf(caller).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("url", f.getPath()));
        idle();
    }

    /** A stroke on the signature pad. */
    private static void sign(Activity a) {
        View pad = a.findViewById(R.id.signature_pad);
        // One stroke: down at (10,10), move to (60,30), up at (120,60), 40 ms apart, all sharing
        // the down time t, so the pad receives a connected gesture.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 60, 30, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 120, 60, 0));
    }

    /** The bank card list in pick mode: taps the first card and returns it to the caller. */
    private static void pickCard(Activity caller) {
        UserBankCardListActivity cards = follow(caller, UserBankCardListActivity.class);
        // Waits for cards to load before taking the first laid-out row.
        waitUntil(() -> count(cards, R.id.user_bank_card_listview) > 0);
        tap(item(cards, R.id.user_bank_card_listview, 0), R.id.rellay_item);
        // The card screen must finish on its own after the tap, because giveBack asserts it is
        // finishing.
        giveBack(caller, cards);
    }

    /** Gives the driver the bank card his seeded orders are paid to (member/bank/list). */
    private JSONObject addCard() {
        // Card "9100" is the id the assignedOrderAcceptedPickedUpAndSigned test expects to find as
        // o3's bankCard.
        JSONObject card = new JSONObject();
        card.put("id", "9100");
        card.put("cardNo", "6222020200112233445");
        card.put("cardName", "王强");
        card.put("bankName", "中国工商银行");
        JSONArray cards = new JSONArray();
        cards.add(card);
        // Replaces any bankCards list the driver had, so exactly this one card is offered.
        driver().data.put("bankCards", cards);
        return card;
    }

    // ---------------------------------------------------------------- 货源

    @Test
    public void acceptDemandWithChosenCarThenSeeItInMyOrders() {
        DemandDetailActivity a = open(DemandDetailActivity.class, "orderId", "d1");
        waitText(a, "HY0001");
        assertTrue(screenText(a).contains("￥125.0元/吨"));
        // Two cars can take orders, so taking the demand opens the car picker.
        click(a, R.id.commit_btn);
        // Picks the second car; the new bulletin order must carry "9003".
        pickCar(1);
        next(a, MainActivity.class);
        JSONObject b = bulletinsOn("d1").get(0);
        // A new order on the demand has status 1.
        assertEquals(1, b.getIntValue("status"));
        assertEquals("9003", b.getString("carId"));

        // The same order then appears by its orderNo in the driver's order list.
        UserOrderListActivity list = launch(UserOrderListActivity.class);
        waitText(list, b.getString("orderNo"));
    }

    @Test
    public void carsDecideHowDemandIsTaken() {
        JSONArray cars = driver().data.getJSONArray("cars");
        // Removes the second car from the driver's own list, leaving one car, "9002", so taking
        // needs no picker.
        cars.remove(1);
        // one car: taken at once
        DemandDetailActivity a = open(DemandDetailActivity.class, "orderId", "d7");
        waitText(a, "HY0007");
        click(a, R.id.commit_btn);
        next(a, MainActivity.class);
        assertEquals("9002", bulletinsOn("d7").get(0).getString("carId"));
        // none: the driver is offered to add one
        cars.clear();
        DemandDetailActivity b = open(DemandDetailActivity.class, "orderId", "d1");
        waitText(b, "HY0001");
        click(b, R.id.commit_btn);
        AlertDialog noCar = alert();
        assertEquals("没有可接单的车辆", shadowOf(noCar).getMessage().toString());
        // Accepting the no-car alert leads to the driver verification screen and creates no order.
        press(noCar, DialogInterface.BUTTON_POSITIVE);
        next(b, VerifyDriverDetail2Activity.class);
        assertTrue(bulletinsOn("d1").isEmpty());
    }

    // a demand screen handed another demand reads that demand's launch type: scanned, it may be taken
    @Test
    public void demandScreenHandedAScannedDemandLetsItBeTaken() {
        // Opens with d1 first, so the screen is already showing a demand when the second intent
        // arrives.
        Intent first = new Intent(RuntimeEnvironment.getApplication(), DemandDetailActivity.class).putExtra("orderId", "d1");
        ActivityController<DemandDetailActivity> c = Robolectric.buildActivity(DemandDetailActivity.class, first).setup();
        waitText(c.get(), "HY0001");
        // Delivers d4 through onNewIntent with type 1; the screen must reload for d4 and enable
        // taking it.
        c.newIntent(new Intent(first).putExtra("orderId", "d4").putExtra("type", 1));
        waitText(c.get(), "HY0004");
        assertTrue(c.get().findViewById(R.id.commit_btn).isEnabled());
    }

    @Test
    public void demandBeyondRangeIsRefused() {
        DemandDetailActivity a = open(DemandDetailActivity.class, "orderId", "d5");
        waitText(a, "HY0005");
        click(a, R.id.commit_btn);
        // Picks the first car; the server then refuses the demand as out of range and no order is
        // made.
        pickCar(0);
        waitUntil(() -> toast() != null && toast().contains("超出200km接单范围"));
        assertTrue(bulletinsOn("d5").isEmpty());
    }

    @Test
    public void demandWithRejectedReceiptAsksForUpload() {
        // d3 is a demand on which the driver's order b1 has a rejected receipt, so taking it first
        // asks for the receipt again.
        DemandDetailActivity a = open(DemandDetailActivity.class, "orderId", "d3");
        waitText(a, "HY0003");
        click(a, R.id.commit_btn);
        AlertDialog ask = alert();
        assertEquals("您有运单回单已打回，需要重新上传回单？", shadowOf(ask).getMessage().toString());
        press(ask, DialogInterface.BUTTON_POSITIVE);
        Intent sign = next(a, BulletinSignActivity.class);
        // The upload screen gets both the order id and the demand id.
        assertEquals("b1", sign.getStringExtra("orderId"));
        assertEquals("d3", sign.getStringExtra("bulletinId"));
    }

    // ---------------------------------------------------------------- 货主

    @Test
    public void ownerPageFollowAndFollowedList() {
        OwnerDetailActivity a = open(OwnerDetailActivity.class, "companyId", "c1");
        waitText(a, "北京顺达煤炭贸易有限公司");
        // The shipper's phone is shown with its middle digits masked.
        assertTrue(screenText(a).contains("139****2222"));
        // Three of the shipper's delivery orders fill the first page.
        assertEquals(3, count(a, R.id.publish_issuer_detail_delivery_listview));
        // the next page is empty and ends paging
        ((BGARefreshLayout) a.findViewById(R.id.refresh_layout)).beginLoadingMore();
        // Loading more returns an empty page, which adds an end footer instead of rows.
        waitUntil(() -> count(a, R.id.publish_issuer_detail_delivery_listview) == 4); // 3 rows and the end footer
        click(a, R.id.follow_btn);
        waitText(a, "取消关注");
        // Following c1 stores the member id "m2001" in the driver's follows.
        assertEquals(Arrays.asList("m2001"), driver().data.getJSONArray("follows"));

        UserFollowOwnerActivity list = launch(UserFollowOwnerActivity.class);
        waitUntil(() -> count(list, R.id.recycler_view) > 0);
        assertTrue(texts(item(list, R.id.recycler_view, 0)).contains("王经理"));
        // The row body opens the shipper by company id; the delete button then unfollows and
        // empties the list.
        tap(item(list, R.id.recycler_view, 0), R.id.rellay_item);
        assertEquals("c1", next(list, OwnerDetailActivity.class).getStringExtra("companyId"));
        tap(item(list, R.id.recycler_view, 0), R.id.delete_btn);
        waitUntil(() -> list.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertTrue(driver().data.getJSONArray("follows").isEmpty());

        // a shipper page that failed to load ignores follow and call
        OwnerDetailActivity unknown = open(OwnerDetailActivity.class, "companyId", "c9");
        // c9 is not a known company, so the page stays without data; settle lets its failed
        // request finish first.
        settle();
        click(unknown, R.id.follow_btn);
        click(unknown, R.id.call_btn);
        // Neither tap may raise a dialog or start a call.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shadowOf(unknown).getNextStartedActivity() == null);
    }

    // a followed-owner row bound again to an owner without avatar drops the old avatar
    @Test
    public void followedOwnerRowReboundWithoutAvatarDropsTheOldOne() {
        String avatar = server.getBaseUrl() + "/files/avatar-c1.png";
        // Gives c1 an avatar so the first followed row loads it.
        row("companies", "c1").put("avatarFile", avatar);
        driver().data.put("follows", new JSONArray(Arrays.asList("m2001", "m2002")));
        UserFollowOwnerActivity list = launch(UserFollowOwnerActivity.class);
        waitUntil(() -> count(list, R.id.recycler_view) >= 2);
        View first = item(list, R.id.recycler_view, 0);
        SimpleDraweeView icon = first.findViewById(R.id.delivery_order_detail_publish_issuer_icon);
        assertTrue(String.valueOf(icon.getController()).contains(avatar));
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // Binds position 1, a second followed owner with no avatar, into the first row's view
        // holder, the way a recycled row is reused.
        rv.getAdapter().onBindViewHolder(rv.getChildViewHolder(first), 1);
        assertTrue(texts(first).contains("李主任"));
        // The reused row must show the second owner and no longer point at the first owner's
        // avatar.
        assertFalse(String.valueOf(icon.getController()).contains(avatar));
    }

    // ---------------------------------------------------------------- 运单

    @Test
    public void bulletinOrderDetailReceiptMapsAndCancel() {
        BulletinOrderDetailActivity a = open(BulletinOrderDetailActivity.class, "orderId", "b1");
        // b1 is an order with a rejected receipt, so its reject remark and the re-upload button
        // show.
        waitText(a, "磅单照片不清晰，请重新上传");
        assertTrue(screenText(a).contains("重新上传回单"));
        click(a, R.id.user_sign_img);
        Intent zoom = next(a, ZoomImageActivity.class);
        // The receipt thumbnail opens the zoom screen with the receipt's full server URL.
        assertEquals(server.getBaseUrl() + "/files/order-receipt.png", zoom.getStringExtra("path"));
        launch(ZoomImageActivity.class, zoom);
        click(a, R.id.bulletin_detail_contact_address);
        // Picks the first entry of the navigation list; with no map app installed the app only
        // toasts.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals("没有安装高德地图", toast());
        click(a, R.id.bulletin_detail_call_btn1);
        // The contact button dials the shipper's number shown on the order.
        assertEquals("tel:13911112222", shadowOf(a).getNextStartedActivity().getDataString());

        click(a, R.id.cancel_btn);
        Dialog reason = dialogWith(R.id.rg_reason);
        ((RadioButton) ((ViewGroup) reason.findViewById(R.id.rg_reason)).getChildAt(1)).setChecked(true);
        clickIn(reason, R.id.commit_btn);
        waitToast("取消运单成功!");
        waitText(a, "已取消");
        assertFalse(screenText(a).contains("磅单照片不清晰")); // the reject remark went with its status
        // A cancelled order has status -1 on the server.
        assertEquals(-1, row("bulletinOrders", "b1").getIntValue("status"));
        assertEquals("与货主协商一致取消", row("bulletinOrders", "b1").getString("cancelRemark"));

        // b2 is waiting for payment: it shows its amount and hides the cancel button.
        BulletinOrderDetailActivity paid = open(BulletinOrderDetailActivity.class, "orderId", "b2");
        waitText(paid, "待支付");
        assertTrue(screenText(paid).contains("3066.4"));
        assertEquals(View.GONE, paid.findViewById(R.id.cancel_btn).getVisibility());
    }

    @Test
    public void refusedCancelIsNotReportedAsDone() {
        BulletinOrderDetailActivity a = open(BulletinOrderDetailActivity.class, "orderId", "b1");
        waitText(a, "重新上传回单");
        // meanwhile the shipper approves the receipt
        row("bulletinOrders", "b1").put("status", 4);
        click(a, R.id.cancel_btn);
        Dialog reason = dialogWith(R.id.rg_reason);
        ((android.widget.EditText) reason.findViewById(R.id.et_reason)).setText("车坏了");
        clickIn(reason, R.id.commit_btn);
        waitToast("当前状态的运单不能取消");
        // The refused cancel leaves the server's status as the test set it.
        assertEquals(4, row("bulletinOrders", "b1").getIntValue("status"));
    }

    // a signature drawn and then cleared is not uploaded as the signature
    @Test
    public void clearedSignatureIsNotUploaded() throws Exception {
        addCard();
        BulletinOrderDetailActivity detail = open(BulletinOrderDetailActivity.class, "orderId", "b1");
        waitText(detail, "重新上传回单");
        click(detail, R.id.commit_btn);
        BulletinSignActivity a = follow(detail, BulletinSignActivity.class);
        ((CheckBox) a.findViewById(R.id.user_sign_agree_checkbox)).setChecked(true);
        click(a, R.id.user_sign_name_image1);
        pickImage(a, next(a, SelectImageActivity.class), "receipt.png");
        // Commit becomes enabled only after the picked receipt has been uploaded.
        waitUntil(() -> a.findViewById(R.id.commit_btn).isEnabled());
        click(a, R.id.rl_bank_card);
        pickCard(a);
        sign(a);
        // Clears the stroke just drawn, so the pad has nothing left to send.
        click(a, R.id.btn_clear);
        click(a, R.id.commit_btn);
        waitToast("上传回执单成功");
        // The server stores an empty signPath, meaning no signature upload was attached.
        assertEquals("", row("bulletinOrders", "b1").getString("signPath"));
    }

    // a bulletin order or a demand whose detail has not come ignores the taps that read it
    @Test
    public void detailsIgnoreTapsBeforeTheirDetailComes() {
        // Launched with no orderId, so no detail ever arrives and every tap below must be ignored.
        BulletinOrderDetailActivity a = launch(BulletinOrderDetailActivity.class);
        click(a, R.id.bulletin_detail_call_btn1);
        click(a, R.id.bulletin_detail_call_btn2);
        click(a, R.id.bulletin_detail_contact_address);
        assertTrue(shadowOf(a).getNextStartedActivity() == null);
        DemandDetailActivity d = launch(DemandDetailActivity.class);
        click(d, R.id.commit_btn);
        assertTrue(shadowOf(d).getNextStartedActivity() == null);
        // The back button still works without a detail.
        click(a, R.id.back_btn);
        assertTrue(a.isFinishing());
    }

    @Test
    public void uploadReceiptAndSignThenTakeTheDemandAgain() throws Exception {
        JSONObject card = addCard();
        BulletinOrderDetailActivity detail = open(BulletinOrderDetailActivity.class, "orderId", "b1");
        waitText(detail, "重新上传回单");
        click(detail, R.id.commit_btn);
        BulletinSignActivity a = follow(detail, BulletinSignActivity.class);
        assertTrue(screenText(a).contains("冀B67890"));
        click(a, R.id.commit_btn);
        // Committing before confirming delivery only toasts.
        assertEquals("请确认货物已送达", toast());
        ((CheckBox) a.findViewById(R.id.user_sign_agree_checkbox)).setChecked(true);

        click(a, R.id.user_sign_name_image1);
        Intent picker = next(a, SelectImageActivity.class);
        pickImage(a, picker, "receipt.png");
        waitUntil(() -> a.findViewById(R.id.commit_btn).isEnabled());
        click(a, R.id.rl_bank_card);
        pickCard(a);
        // The car row reopens the car picker; picking index 1 shows the second car's plate on the
        // screen.
        click(a, R.id.rl_car);
        pickCar(1);
        assertTrue(screenText(a).contains("冀B5K321"));
        sign(a);
        // Sends receipt, signature, bank card and car together; on success the tips screen opens.
        click(a, R.id.commit_btn);
        waitToast("上传回执单成功");
        Intent tipsIntent = next(a, OrderDetailTipsActivity.class);

        JSONObject b1 = row("bulletinOrders", "b1");
        // A re-uploaded receipt puts b1 at status 2 with the chosen card and car.
        assertEquals(2, b1.getIntValue("status"));
        assertEquals(card.getString("id"), b1.getString("bankCard"));
        assertEquals("9003", b1.getString("carId"));
        // The receipt upload's bytes end with the name pickImage appended, proving the picked file
        // was sent.
        assertTrue(new String(server.store.uploads.get(b1.getString("receiptPath")).bytes).endsWith("receipt.png"));
        assertTrue(server.store.uploads.containsKey(b1.getString("signPath")));

        OrderDetailTipsActivity tips = launch(OrderDetailTipsActivity.class, tipsIntent);
        assertTrue(screenText(tips).contains("恭喜你 出色完成运输任务"));
        // Taking the demand again from the tips screen goes through the car picker, and the new
        // order is the driver's second on d3.
        click(tips, R.id.order_btn);
        pickCar(0);
        next(tips, MainActivity.class);
        assertEquals(1, bulletinsOn("d3").get(1).getIntValue("status"));
    }

    @Test
    public void confirmScreenTakesDemand() {
        BulletinConfirmActivity refused = open(BulletinConfirmActivity.class, "orderId", "d3");
        // d3 is refused here as well, with the rejected receipt message as a toast.
        click(refused, R.id.commit_btn);
        waitToast("您有运单回单已打回，需要重新上传回单");

        BulletinConfirmActivity a = open(BulletinConfirmActivity.class, "orderId", "d7");
        // d7 with one car left in the seed is taken without a picker and opens the new order's
        // detail.
        click(a, R.id.commit_btn);
        waitToast("接单成功");
        JSONObject b = bulletinsOn("d7").get(0);
        assertEquals("9002", b.getString("carId"));
        assertEquals(b.getString("id"), next(a, BulletinOrderDetailActivity.class).getStringExtra("orderId"));
        assertTrue(a.isFinishing());
        // The confirm screen finishes with RESULT_OK for whoever opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    // ---------------------------------------------------------------- 我的订单

    @Test
    public void myOrderListsTabsAndMonthlyTotals() {
        UserOrderListActivity a = launch(UserOrderListActivity.class);
        // 新订单 is the selected tab: its list is there without a tap
        waitUntil(() -> count(a, R.id.user_order_listview) == 1);
        assertTrue(texts(item(a, R.id.user_order_listview, 0)).contains("海淀区"));
        click(a, R.id.user_delivery_order_tab2);
        // The finished tab lists two orders, o6 and o7.
        waitUntil(() -> count(a, R.id.user_order_listview) == 2);
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        // finished orders picked up this month: o6 (5200) unless this month began under 3 hours ago
        waitText(a, month + "  >");
        // The expected totals depend on whether o6's pickup date, stored as a string, falls in the
        // current month, e.g. month "2024-05" and receiveDt "2024-05-..." gives one order worth
        // 5200.0.
        String totals = row("deliveryOrders", "o6").getString("receiveDt").startsWith(month)
                ? "订单数1交易总额5200.0" : "订单数0交易总额0.0";
        waitUntil(() -> screenText(a).contains(totals));
        tap(item(a, R.id.user_order_listview, 0), R.id.rellay_item);
        // The first finished row is o6, so the list is newest first.
        assertEquals("o6", next(a, OrderDetailActivity.class).getStringExtra("orderId"));
        // month picker: the month o7 was picked up
        Calendar c = Calendar.getInstance();
        // Forty days back is the month in which o7 was picked up, which the picker then selects.
        c.add(Calendar.DAY_OF_MONTH, -40);
        click(a, R.id.order_list_carry_date);
        DialogFragment picker = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("选择装货日期");
        List<NumberPicker> wheels = new ArrayList<>();
        // The picker's wheels are found by walking its dialog's views, since they are not looked
        // up by id.
        collectPickers(picker.getDialog().getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(c.get(Calendar.YEAR));
        // NumberPicker.setValue clamps to the current minimum, so the minimum is lowered to 1
        // first to let any month be set.
        wheels.get(1).setMinValue(1);
        wheels.get(1).setValue(c.get(Calendar.MONTH) + 1);
        press((AlertDialog) picker.getDialog(), DialogInterface.BUTTON_POSITIVE);
        // That month has one finished order worth 4800.0.
        waitText(a, "订单数1交易总额4800.0");
        assertTrue(screenText(a).contains(new SimpleDateFormat("yyyy-MM").format(c.getTime()) + "  >"));
        // Remembers the finished tab's adapter so the wait below can tell when the under-way tab
        // has replaced it.
        RecyclerView.Adapter<?> done = ((RecyclerView) a.findViewById(R.id.user_order_listview)).getAdapter();
        click(a, R.id.user_delivery_order_tab4);
        // The monthly totals bar is hidden on the under-way tab.
        assertEquals(View.GONE, a.findViewById(R.id.order_list_carry_count_rellay).getVisibility());
        // Waits for a new adapter rather than a count, so the count below is read from the
        // under-way list and not the previous one.
        waitUntil(() -> ((RecyclerView) a.findViewById(R.id.user_order_listview)).getAdapter() != done);
        assertEquals(2, count(a, R.id.user_order_listview)); // o4 and o5 under way

        // bulletin orders: 待支付 tab, then a row opens its detail
        click(a, R.id.user_bulletin_order_tab3);
        waitText(a, "YD202400002");
        click(a, R.id.user_bulletin_order_tab5);
        waitText(a, "YD202400003");
        // The 待支付 order must be gone once the fifth tab is shown.
        assertFalse(screenText(a).contains("YD202400002"));
        tap(item(a, R.id.delivery_order_list_listview2, 0), R.id.rellay_item);
        assertEquals("b3", next(a, BulletinOrderDetailActivity.class).getStringExtra("orderId"));
    }

    /**
     * Depth first in child order, so the year wheel comes before the month wheel, as the month
     * picker test relies on.
     */
    private static void collectPickers(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectPickers(((ViewGroup) v).getChildAt(i), out);
    }

    // ---------------------------------------------------------------- 车找货

    @Test
    public void takeOpenDeliveryOrdersAtFixedAndOfferedPrice() {
        OrderDetailActivity fixed = open(OrderDetailActivity.class, "orderId", "o1");
        waitText(fixed, "需带篷布");
        // Waits until driver/info has answered, so the accept tap has the driver's id to send.
        waitUntil(() -> "9001".equals(UserSp.sharedInstance().DriverId)); // driver/info has answered
        click(fixed, R.id.order_confirm_btn);
        waitText(fixed, "已接单，等待货主挑选司机");
        // A fixed-price order taken by the driver is at status 111 on the server.
        assertEquals(111, row("deliveryOrders", "o1").getIntValue("status"));

        OrderDetailActivity offer = open(OrderDetailActivity.class, "orderId", "o2");
        waitText(offer, "议价");
        // Reads the screen's private driverInfoEntity field through reflection, because this
        // screen loads its own driver/info and the tap needs it.
        waitUntil(() -> org.robolectric.util.ReflectionHelpers.getField(offer, "driverInfoEntity") != null); // this screen's driver/info
        click(offer, R.id.order_confirm_btn);
        SetOfferPriceActivity price = follow(offer, SetOfferPriceActivity.class);
        // An empty price is refused with a toast before any request.
        click(price, R.id.commit_btn);
        assertEquals("请输入订单价格", toast());
        type(price, R.id.set_offer_price_edittext, "3500");
        click(price, R.id.commit_btn);
        waitUntil(price::isFinishing);
        // The price screen's result reaches the detail screen, which then sends the offer.
        giveBack(offer, price);
        waitText(offer, "已接单，等待货主挑选司机");
        // An offered-price take is at status 222, with the typed price stored.
        assertEquals(222, row("deliveryOrders", "o2").getIntValue("status"));
        assertEquals(3500, row("deliveryOrders", "o2").getIntValue("price"));
    }

    @Test
    public void assignedOrderAcceptedPickedUpAndSigned() throws Exception {
        addCard();
        OrderDetailActivity a = open(OrderDetailActivity.class, "orderId", "o3");
        // o3 is assigned to the driver by the shipper; accepting it moves it to status 3.
        waitText(a, "货主已给您派单");
        click(a, R.id.order_assigned_btn);
        waitText(a, "货主已给您派单，请尽快接收货物");
        assertEquals(3, row("deliveryOrders", "o3").getIntValue("status"));
        click(a, R.id.delivery_order_detail_location_rellay);
        // The location row opens a map screen whose intent carries the pickup address.
        OrderDetailMapActivity map = launch(OrderDetailMapActivity.class, next(a, OrderDetailMapActivity.class));
        assertTrue(screenText(map).contains("北京市海淀区永丰路中转库"));
        click(a, R.id.order_detail_receiver_phone_call);
        assertEquals("tel:13611112222", shadowOf(a).getNextStartedActivity().getDataString());

        // The picked-up tap moves o3 to status 4 and opens tips with type 2.
        click(a, R.id.order_assigned_text);
        waitToast("已接货");
        assertEquals(2, next(a, OrderDetailTipsActivity.class).getIntExtra("type", 0));
        waitText(a, "运输中");
        assertEquals(4, row("deliveryOrders", "o3").getIntValue("status"));

        click(a, R.id.order_receipt_btn);
        UserSignActivity s = follow(a, UserSignActivity.class);
        ((CheckBox) s.findViewById(R.id.user_sign_agree_checkbox)).setChecked(true);
        // Each missing part is refused in turn: first the signature, then the bank card.
        click(s, R.id.commit_btn);
        assertEquals("请确认货物送达签名", toast());
        sign(s);
        click(s, R.id.commit_btn);
        assertEquals("请设置收款银行卡", toast());
        click(s, R.id.rl_bank_card);
        pickCard(s);
        click(s, R.id.user_sign_card1_btn);
        // settle lets the first picture's upload finish before the same slot is replaced.
        pickImage(s, next(s, SelectImageActivity.class), "slip-1.png");
        settle();
        // another picture for the same slot takes the first one's place
        click(s, R.id.user_sign_card1_btn);
        // A second picture in slot 1 replaces slip-1, so only slip-9 is sent for that slot.
        pickImage(s, next(s, SelectImageActivity.class), "slip-9.png");
        // Adds the second receipt slot before picking its picture.
        click(s, R.id.add_user_sign_card_btn);
        click(s, R.id.user_sign_card2_btn);
        pickImage(s, next(s, SelectImageActivity.class), "slip-2.png");
        settle(); // every upload's answer is in
        // Committing needs every upload's answer, hence the settle above.
        click(s, R.id.commit_btn);
        waitToast("确认收货成功");
        // The signing screen's result brings the detail screen to its delivered state and tips
        // with type 3.
        giveBack(a, s);
        waitText(a, "货已送达，等待货主确认");
        assertEquals(3, next(a, OrderDetailTipsActivity.class).getIntExtra("type", 0));

        JSONObject o3 = row("deliveryOrders", "o3");
        // A delivered order is at status 5 with the card the driver picked.
        assertEquals(5, o3.getIntValue("status"));
        assertEquals("9100", o3.getString("bankCard"));
        // each receipt slot sends the picture picked for it
        List<String> sent = new ArrayList<>();
        for (Store.Upload u : server.store.uploads.values())
            if (o3.getJSONArray("receiptPaths").contains(u.url)) sent.add(new String(Arrays.copyOfRange(u.bytes, u.bytes.length - 10, u.bytes.length)));
        // Sorted so the check does not depend on the store's iteration order.
        sent.sort(null);
        assertEquals(Arrays.asList("slip-2.png", "slip-9.png"), sent);
    }

    @Test
    public void pushOpensAssignedOrderWhichIsRefused() {
        // A push with mtype "2" and referID "o3" must open that order's detail when the
        // notification is opened.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"mtype\":\"2\",\"referID\":\"o3\"}");
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        // The receiver starts the activity through the application, so the intent is read from the
        // application's shadow.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), opened.getComponent().getClassName());
        OrderDetailActivity a = launch(OrderDetailActivity.class, opened);
        waitText(a, "货主已给您派单");
        // Refusing the assignment finishes the screen with RESULT_OK and puts o3 at status -1.
        click(a, R.id.order_no_assigned_btn);
        waitUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(-1, row("deliveryOrders", "o3").getIntValue("status"));
    }

    @Test
    public void expiredSessionOnOrderDetailGoesHome() {
        // Ends the driver's sessions on the server, so the detail request fails as signed out.
        server.store.endSessions(driver());
        open(OrderDetailActivity.class, "orderId", "o3");
        // The app signs the user out locally and starts another screen.
        waitUntil(() -> !UserSp.sharedInstance().isUserLogin());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null);
    }

    // a page of my bulletin orders answered without rows, first or next, shows the load error
    @Test
    public void bulletinListPagesWithoutRowsShowTheLoadError() {
        JSONArray table = server.store.seed.getJSONArray("bulletinOrders");
        // Adds 20 copies of b1 at status 1 with their own ids and numbers, so the first page of
        // the bulletin list is full.
        for (int i = 0; i < 20; i++) {
            JSONObject b = (JSONObject) row("bulletinOrders", "b1").clone();
            b.put("id", "bx" + i);
            b.put("orderNo", "YD30000" + i);
            b.put("status", 1);
            table.add(b);
        }
        UserOrderListActivity a = launch(UserOrderListActivity.class);
        waitUntil(() -> count(a, R.id.delivery_order_list_listview2) == 20); // a full page: more may follow
        // From here on every myOrderList request is answered with an empty object, with no rows in
        // it.
        server.post("bulletinOrder/myOrderList", r -> new JSONObject());
        ((BGARefreshLayout) a.findViewById(R.id.delivery_order_list_refreshlayout2)).beginLoadingMore();
        waitToast("数据加载错误!");
        // The failed next page keeps the 20 rows already shown.
        assertEquals(20, count(a, R.id.delivery_order_list_listview2));
        // Clears toasts so the same message can be seen again after the refresh.
        ShadowToast.reset();
        ((BGARefreshLayout) a.findViewById(R.id.delivery_order_list_refreshlayout2)).beginRefreshing();
        waitToast("数据加载错误!");
    }

    // ---------------------------------------------------------------- 路线

    @Test
    public void routesAddMatchAndDelete() {
        UserRouteListActivity a = launch(UserRouteListActivity.class);
        // The driver starts with no routes, so the empty view shows.
        waitUntil(() -> a.findViewById(R.id.no_data_rellay).getVisibility() == View.VISIBLE);
        click(a, R.id.add_btn);
        AddRouteActivity add = follow(a, AddRouteActivity.class);
        // The add screen begins with a start area already filled in.
        waitText(add, "北京市 北京市 朝阳区");
        click(add, R.id.commit_btn);
        assertEquals("请选择目的地", toast());
        click(add, R.id.add_route_ending_area_rellay);
        SelectAreaActivity area = follow(add, SelectAreaActivity.class);
        ((WheelView) area.findViewById(R.id.main_wheelview)).setSelection(1);
        click(area, R.id.commit_btn);
        giveBack(add, area);
        waitText(add, "天津市 天津市 和平区");
        click(add, R.id.commit_btn);
        waitUntil(add::isFinishing);
        giveBack(a, add);
        waitUntil(() -> count(a, R.id.user_route_listview) == 1);
        JSONObject route = driver().data.getJSONArray("routes").getJSONObject(0);
        // The route is stored by area codes: start 110105, end 120101.
        assertEquals("110105", route.getString("startAddress"));
        assertEquals("120101", route.getString("endAddress"));

        // Tapping the route row lists matching orders, of which o1 is first.
        item(a, R.id.user_route_listview, 0).performClick();
        RouteMatchOrderActivity match = follow(a, RouteMatchOrderActivity.class);
        waitUntil(() -> count(match, R.id.recycler_view) > 0);
        tap(item(match, R.id.recycler_view, 0), R.id.rellay_item);
        assertEquals("o1", next(match, OrderDetailActivity.class).getStringExtra("orderId"));

        // Deleting the only route brings the empty view back and empties the driver's routes.
        tap(item(a, R.id.user_route_listview, 0), R.id.delete_btn);
        waitUntil(() -> a.findViewById(R.id.no_data_rellay).getVisibility() == View.VISIBLE);
        assertTrue(driver().data.getJSONArray("routes").isEmpty());
    }

    // a matched order without a start area, shown in a reused row, has no route of an earlier order
    @Test
    public void matchedOrderWithoutStartAreaDoesNotShowTheOldRoute() {
        RouteMatchOrderActivity match = launch(RouteMatchOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RouteMatchOrderActivity.class)
                        .putExtra("route", new UpdateRouteEntity(new RouteListEntity())));
        waitUntil(() -> count(match, R.id.recycler_view) == 3); // o1, o2 and the end row
        assertTrue(texts(item(match, R.id.recycler_view, 0)).contains("朝阳区"));
        // Setting o1's startArea to 0 leaves it with no start area, and the refresh rebinds it
        // into the same first row.
        row("deliveryOrders", "o1").put("startArea", 0);
        ((BGARefreshLayout) match.findViewById(R.id.refresh_layout)).beginRefreshing();
        settle();
        View again = item(match, R.id.recycler_view, 0);
        // Both start labels must be empty rather than keep the previous order's city and district.
        assertEquals("", ((TextView) again.findViewById(R.id.delivery_order_starting_point_city)).getText().toString());
        assertEquals("", ((TextView) again.findViewById(R.id.delivery_order_starting_point_area)).getText().toString());
    }
}

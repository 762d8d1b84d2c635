/*
 * Drives the app's start, guide and main screens under Robolectric against the StubServer that
 * AppTestBase starts, and checks both what each screen shows and which screen it opens next. Tests
 * seed or change the server's Store (users, orders, messages, version info), sign a user in by
 * writing a session straight into UserSp, launch an activity, then run the main looper with
 * waitUntil or settle until network answers have reached the views. Which screen a click or push
 * opened is read from Robolectric's record of started activities through opened, last or follow.
 * The rows, row and text helpers read list adapters and views.
 */
package com.ixtano.wuliu.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.entity.AreaTreeEntity;
import com.ixtano.wuliu.activity.db.entity.BulletinOrderEntity;
import com.ixtano.wuliu.activity.db.entity.DemandBulletinEntity;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.FindOrderFilterEntity;
import com.ixtano.wuliu.activity.db.eventbus.MainTabEntity;
import com.ixtano.wuliu.activity.db.eventbus.MessageEvent;
import com.ixtano.wuliu.activity.db.sp.SystemSp;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.ui.activity.AboutActivity;
import com.ixtano.wuliu.activity.ui.activity.FeedbackActivity;
import com.ixtano.wuliu.activity.ui.activity.GuideActivity;
import com.ixtano.wuliu.activity.ui.activity.HelpActivity;
import com.ixtano.wuliu.activity.ui.activity.MainActivity;
import com.ixtano.wuliu.activity.ui.activity.OpenLocationServiceActivity;
import com.ixtano.wuliu.activity.ui.activity.OrderDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.SoundSettingActivity;
import com.ixtano.wuliu.activity.ui.activity.StartActivity;
import com.ixtano.wuliu.activity.ui.activity.VerifyDriverDetail1Activity;
import com.ixtano.wuliu.activity.ui.activity.VerifyDriverDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.WxLoginActivity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.BulletinOrderDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.DemandDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.oil.OilHomeActivity;
import com.ixtano.wuliu.activity.ui.activity.oil.PaymentSetPwdActivity;
import com.ixtano.wuliu.activity.ui.activity.selectType.SelectAreaActivity;
import com.ixtano.wuliu.activity.ui.activity.selectType.SelectCarTypeActivity;
import com.ixtano.wuliu.activity.ui.activity.user.InvitActivity;
import com.ixtano.wuliu.activity.ui.activity.user.InvitDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.user.MessageCenterActivity;
import com.ixtano.wuliu.activity.ui.activity.user.MyCarsActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserBankCardListActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserBindCompanyActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserFollowOwnerActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserNotificationActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserProfileActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserTotalListActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserWithDrawActivity;
import com.ixtano.wuliu.activity.ui.base.FooterRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.dialog.UpdateVersionDialog;
import com.ixtano.wuliu.activity.util.FileUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.jpush.android.api.JPushInterface;
import de.greenrobot.event.EventBus;
import stubserver.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, guide, the main screen with its four tabs, and push. */
public class MainJobsTest extends AppTestBase {

    /** Signs the seeded user in as the login screen leaves it. */
    private Store.User signIn(String phone) {
        // Opens a session in the Store directly, so no login request goes over the network. The
        // phone must be one of the users seeded in the Store.
        Store.User u = server.store.userByPhone(phone);
        Store.Session s = server.store.login(u);
        UserSp sp = UserSp.sharedInstance();
        sp.apiKey = s.apiKey;
        sp.apiSecurity = s.apiSecurity;
        sp.uid = u.id;
        sp.Token = s.refreshToken;
        // The fields are set on the shared instance and then persisted, so both the in-memory
        // singleton and its preferences hold the session before any screen is launched.
        sp.saveToPreference();
        return u;
    }

    /** Looks back through what the screen opened, newest first, for cls; fails when it opened none. */
    private static Intent opened(Activity a, Class<?> cls) {
        // Each getNextStartedActivity call removes the intent it returns. Newer intents checked
        // before the match, and the match itself, are consumed; intents opened before the match
        // stay for a later call.
        Intent i;
        while ((i = shadowOf(a).getNextStartedActivity()) != null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                return i;
            }
        }
        // Reached once the record of started intents is empty.
        throw new AssertionError("did not open " + cls.getSimpleName());
    }

    /** The screen opened last; forgets the others. */
    private static Intent last(Activity a) {
        // This is the newest intent, or null when none was started. Clearing the rest keeps a
        // later opened or last call from matching an older screen.
        Intent i = shadowOf(a).getNextStartedActivity();
        shadowOf(a).clearNextStartedActivities();
        return i;
    }

    /**
     * Page index i goes with tab button main_tab_btn(i+1): the tests below find page 1 with
     * main_tab_btn2 disabled as the selected cargo tab, and page 2 with main_tab_btn3 disabled.
     */
    private static int page(Activity a) {
        return ((ViewPager) a.findViewById(R.id.main_content_viewpager)).getCurrentItem();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The cast is unchecked, so the caller's T is not verified. A wrong T only fails later, where
     * getItem's result is cast to an entity.
     */
    @SuppressWarnings("unchecked")
    private static <T> FooterRecyclerAdapter<T> rows(Activity a, int list) {
        return (FooterRecyclerAdapter<T>) ((RecyclerView) a.findViewById(list)).getAdapter();
    }

    /**
     * A RecyclerView that has never been measured and laid out has no view holders, and
     * findViewHolderForAdapterPosition would return null. Measuring at 1080x1920 creates holders
     * only for rows that fit on that screen, so position must be one of those rows.
     */
    private static View row(Activity a, int list, int position, int id) {
        RecyclerView lv = a.findViewById(list);
        lv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1080, 1920);
        return lv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void startAsksEachPermissionThenOpensGuide() throws Exception {
        // Three permissions are denied so StartActivity has to ask for each one. Fine location and
        // camera stay granted, as AppTestBase granted them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartActivity a = launch(StartActivity.class);
        // StartActivity stores JPush's registration ID in UserSp as soon as it starts.
        assertEquals(JPushInterface.getRegistrationID(a), UserSp.sharedInstance().registId);
        // location (3, then 4), call (5), storage (6, then 7); a refusal moves on too
        int[][] steps = {{3, 4}, {5, 5}, {6, 7}};
        // step[1] is the request code of the prompt the screen raised and step[0] is the code the
        // answer is sent back with. For location, the prompt is checked as 4 and answered as 3.
        // Each answer carries a single denied result, however many permissions were asked.
        for (int[] step : steps) {
            ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
            assertEquals(step[1], asked.requestCode);
            // the system answers a prompt only after the user did; until then a second request is
            // answered at once with nothing
            Field pending = Activity.class.getDeclaredField("mHasCurrentPermissionsRequest");
            pending.setAccessible(true);
            // The flag is private to Activity, so it is reached by reflection.
            pending.set(a, false);
            a.onRequestPermissionsResult(step[0], asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        }
        // After the third refusal the start screen opens the guide and finishes itself.
        follow(a, GuideActivity.class);
        assertTrue(a.isFinishing());
    }

    @Test
    public void guideShowsFourPagesAndItsButtonOpensMainFromThenOn() {
        GuideActivity g = launch(GuideActivity.class);
        ViewPager pager = g.findViewById(R.id.guide_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // Back on the guide starts the home screen rather than closing the guide.
        g.onBackPressed();
        assertTrue(last(g).hasCategory(Intent.CATEGORY_HOME));
        assertFalse(g.isFinishing());
        // Index 3 is the last of the four pages.
        pager.setCurrentItem(3);
        // Two seconds of looper time let the delayed work on the last page run, after which the
        // commit button is fully opaque (alpha 1 within 0.01).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1f, g.findViewById(R.id.commit_btn).getAlpha(), 0.01);
        click(g, R.id.commit_btn);
        // The click clears the first-load flag, which is what later makes StartActivity skip the
        // guide.
        assertFalse(SystemSp.sharedInstance().isFirstLoad);
        follow(g, MainActivity.class);
        // the next start goes straight to the main screen
        follow(launch(StartActivity.class), MainActivity.class);
    }

    @Test
    public void mainScreenSignedOutShowsCargoAndSendsOtherTabsToLogin() {
        MainActivity m = launch(MainActivity.class);
        // Signed out, the main screen opens on page 1, the cargo tab.
        assertEquals(1, page(m));
        assertFalse(m.findViewById(R.id.main_tab_btn2).isEnabled());
        // Each of the other three tabs and the message button opens WxLoginActivity, and the pager
        // stays on page 1 every time. follow consumes one started intent per click.
        for (int id : new int[]{R.id.main_tab_btn1, R.id.main_tab_btn3, R.id.main_tab_btn4, R.id.btn_message}) {
            click(m, id);
            follow(m, WxLoginActivity.class);
            assertEquals(1, page(m));
        }
        m.onBackPressed();
        assertTrue(last(m).hasCategory(Intent.CATEGORY_HOME));
        assertFalse(m.isFinishing());
    }

    @Test
    public void mainScreenOpensTheOrderSubTabAskedForAndSwitchesOnTabEvents() {
        signIn("13900139000");
        // orderIndex 1 selects the second order sub-tab: page 0 with order_section2 disabled as
        // the selected one.
        MainActivity m = launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("orderIndex", 1));
        assertEquals(0, page(m));
        assertFalse(m.findViewById(R.id.order_section2).isEnabled());
        waitUntil(() -> rows(m, R.id.delivery_order_list_listview).getItemCount() > 0);
        // The first row of that sub-tab is an order with status 4.
        assertEquals(4, ((BulletinOrderEntity) rows(m, R.id.delivery_order_list_listview).getItem(0)).status);
        EventBus.getDefault().post(new MainTabEntity(2));
        waitUntil(() -> page(m) == 2);
        assertFalse(m.findViewById(R.id.main_tab_btn3).isEnabled());
        // The second argument counts sub-tabs from 0 like orderIndex, so 2 selects order_section3.
        EventBus.getDefault().post(new MainTabEntity(0, 2));
        waitUntil(() -> page(m) == 0);
        assertFalse(m.findViewById(R.id.order_section3).isEnabled());
    }

    @Test
    public void newVersionOffersUpdateAndDownloadsTheNamedFile() throws Exception {
        byte[] apk = "release 2.0".getBytes("UTF-8");
        // These are the fields the version check reads; the download URL points at an upload held
        // by the Store.
        server.version.put("version", "2.0");
        server.version.put("download", server.store.addUpload("app.apk", "application/vnd.android.package-archive", apk).url);
        MainActivity m = launch(MainActivity.class);
        // The update dialog appears only after the version answer has come back, hence the wait.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.findViewById(R.id.commit_btn).performClick());
        // The download finishes off the main thread. peek leaves the ACTION_VIEW intent in place
        // so the next line can consume it and check its type.
        waitUntil(() -> {
            Intent i = shadowOf(m).peekNextStartedActivity();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction());
        });
        assertEquals("application/vnd.android.package-archive", shadowOf(m).getNextStartedActivity().getType());
        // The file is saved as update.apk under the app's data path and must hold exactly the
        // uploaded bytes.
        assertArrayEquals(apk, Files.readAllBytes(new File(FileUtil.getDataPath() + "update.apk").toPath()));
    }

    @Test
    public void verifiedDriverIsSavedAndTracedWithoutVerification() throws Exception {
        signIn("13900139000");
        MainActivity m = launch(MainActivity.class);
        // authStatus 1 is the state this seeded user reaches once the driver lookup answers; the
        // me tab test shows the same user as 已认证.
        waitUntil(() -> UserSp.sharedInstance().authStatus == 1);
        assertEquals("9001", UserSp.sharedInstance().DriverId);
        assertEquals("王强", UserSp.sharedInstance().RealName);
        waitUntil(() -> MyApplication.getInstance().mTrace != null);
        // entityName is read by reflection from whatever object mTrace holds, and must be the
        // driver's plate number.
        Field car = MyApplication.getInstance().mTrace.getClass().getDeclaredField("entityName");
        car.setAccessible(true);
        assertEquals("冀B67890", car.get(MyApplication.getInstance().mTrace));
        Intent i;
        // Drains every intent the screen started; none of them may name a VerifyDriver screen.
        while ((i = shadowOf(m).getNextStartedActivity()) != null) {
            assertFalse(i.getComponent().getClassName().contains("VerifyDriver"));
        }
    }

    @Test
    public void unverifiedDriverIsSentToTheVerificationScreenForItsState() {
        Store.User u = signIn("13800138000");
        MainActivity m = launch(MainActivity.class);
        // This user has no driver record, and authStatus settles at -2.
        waitUntil(() -> UserSp.sharedInstance().authStatus == -2);
        opened(m, VerifyDriverDetailActivity.class);
        // the order tab offers verification instead of a list
        assertEquals(View.VISIBLE, m.findViewById(R.id.delivery_order_verify_btn).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.delivery_order_list_refreshlayout).getVisibility());
        // a rejected record: its details screen, with the record
        u.driver = JSONObject.parseObject("{\"id\":\"77\",\"status\":-1,\"name\":\"李四\"}");
        click(m, R.id.delivery_order_verify_btn);
        waitUntil(() -> UserSp.sharedInstance().authStatus == -1);
        Intent detail = opened(m, VerifyDriverDetail1Activity.class);
        assertEquals("77", ((DriverInfoEntity) detail.getSerializableExtra("driver")).id);
        // Launching checks that the details screen accepts the intent it was given.
        launch(VerifyDriverDetail1Activity.class, detail);
    }

    @Test
    public void messageDotFollowsTheUnreadCountAndOpensMessages() {
        Store.User u = signIn("13900139000");
        MainActivity m = launch(MainActivity.class);
        View dot = m.findViewById(R.id.v_dot);
        settle(); // the dot shows until the first count answers
        waitUntil(() -> dot.getVisibility() == View.VISIBLE);
        // Marking every message read in the Store makes the unread count 0 on the next request.
        // The MessageEvent posted below triggers that request, and the dot hides.
        for (Object x : u.messages) {
            ((JSONObject) x).put("isRead", 1);
        }
        EventBus.getDefault().post(new MessageEvent());
        waitUntil(() -> dot.getVisibility() == View.GONE);
        click(m, R.id.btn_message);
        opened(m, MessageCenterActivity.class);
    }

    @Test
    public void ordersTabListsEachStatusGroupWithCountsPagesAndOpensARow() {
        signIn("13900139000");
        MainActivity m = launch(MainActivity.class);
        int list = R.id.delivery_order_list_listview;
        // A section label ends with ")" only once its count has been filled in, so the wait covers
        // both the list and the counts.
        waitUntil(() -> rows(m, list).getItemCount() > 0 && text(m, R.id.order_section2).endsWith(")"));
        assertEquals("进行中(1)", text(m, R.id.order_section1));
        assertEquals("待收款(1)", text(m, R.id.order_section2));
        // the first list of the app's life opens its first order
        assertEquals("b1", opened(m, BulletinOrderDetailActivity.class).getStringExtra("orderId"));
        click(m, R.id.order_section3);
        // The third sub-tab holds two orders.
        waitUntil(() -> rows(m, list).getItemCount() == 2);
        // the next page is empty: loading stops and the end row shows
        ((BGARefreshLayout) m.findViewById(R.id.delivery_order_list_refreshlayout)).beginLoadingMore();
        waitUntil(() -> !rows(m, list).isLoadEnable);
        // Three rows: the two orders plus the end-of-list footer row.
        assertEquals(3, rows(m, list).getItemCount());
        String id = ((BulletinOrderEntity) rows(m, list).getItem(0)).id;
        // Tapping the first row opens its detail screen with that order's id.
        assertTrue(row(m, list, 0, R.id.rellay_item).performClick());
        assertEquals(id, opened(m, BulletinOrderDetailActivity.class).getStringExtra("orderId"));
    }

    @Test
    public void cargoTabSortsAndFiltersByAreaAndAsksForLoginOnARow() {
        MainActivity m = launch(MainActivity.class);
        int list = R.id.find_delivery_list_listview2;
        waitUntil(() -> rows(m, list).getItemCount() > 0);
        settle(); // the sort options come in their own request
        // The sort button opens a dialog listing the options loaded earlier.
        click(m, R.id.find_delivery_filter_type_btn3);
        Dialog sort = ShadowDialog.getLatestDialog();
        RecyclerView options = sort.findViewById(R.id.list);
        // Each MeasureSpec of 0 is UNSPECIFIED with size 0; the layout call that follows is what
        // creates the option rows.
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        // Clicks the option row whose texts include 运价最高. The button label then shows 运价 and the
        // list reloads with the highest unit price, 230, first.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (texts(options.getChildAt(i)).contains("运价最高")) {
                options.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("运价", text(m, R.id.find_delivery_filter_type_btn3));
        waitUntil(() -> rows(m, list).getItemCount() > 0);
        assertEquals(230, ((DemandBulletinEntity) rows(m, list).getItem(0)).unitPrice, 0.01);
        click(m, R.id.find_delivery_filter_type_btn1);
        Intent pick = opened(m, SelectAreaActivity.class);
        // The area picker is opened with type 1.
        assertEquals(1, pick.getIntExtra("type", 0));
        AreaTreeEntity beijing = new AreaTreeEntity();
        beijing.areaCode = 110000;
        beijing.areaName = "北京市";
        // receiveResult hands the picker's answer to the screen's onActivityResult, as if the user
        // had chosen Beijing.
        shadowOf(m).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("area", beijing));
        assertEquals("北京市", text(m, R.id.find_delivery_filter_type_btn1));
        waitUntil(() -> rows(m, list).getItemCount() > 0);
        for (int i = 0; i < rows(m, list).getItemCount(); i++) {
            // Integer division by 10000 keeps the province part of an area code: 110105 / 10000 =
            // 11, so every start area must lie in 110000 to 119999.
            assertEquals(11, ((DemandBulletinEntity) rows(m, list).getItem(i)).startArea.areaCode / 10000);
        }
        // An area code of 0 stands for the whole country: the label reads 全国 and the list grows
        // past the three rows of the Beijing filter.
        beijing.areaCode = 0;
        click(m, R.id.find_delivery_filter_type_btn1);
        shadowOf(m).receiveResult(opened(m, SelectAreaActivity.class), Activity.RESULT_OK, new Intent().putExtra("area", beijing));
        assertEquals("全国", text(m, R.id.find_delivery_filter_type_btn1));
        waitUntil(() -> rows(m, list).getItemCount() > 3);
        // Signed out, tapping a cargo row sends the user to login.
        assertTrue(row(m, list, 0, R.id.rellay_item).performClick());
        opened(m, WxLoginActivity.class);
    }

    @Test
    public void cargoChipRemovesOnlyItsTypeAndRowsOpenDetailAndDial() {
        signIn("13900139000");
        MainActivity m = launch(MainActivity.class);
        click(m, R.id.main_tab_btn2);
        int list = R.id.find_delivery_list_listview2;
        waitUntil(() -> UserSp.sharedInstance().authStatus == 1 && rows(m, list).getItemCount() > 0);
        click(m, R.id.find_delivery_filter_type_btn4);
        Intent pick = opened(m, SelectCarTypeActivity.class);
        // The test edits the filter the screen itself sent to the picker and returns it. A
        // comma-separated goodsType gives one chip per type, two here.
        FindOrderFilterEntity filter = (FindOrderFilterEntity) pick.getSerializableExtra("filter");
        filter.goodsType = "精煤,焦炭";
        shadowOf(m).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("filter", filter));
        waitUntil(() -> rows(m, list).getItemCount() > 0);
        LinearLayout chips = m.findViewById(R.id.ll_filters);
        assertEquals(2, chips.getChildCount());
        // Deleting the first chip drops 精煤 alone; every row of the reloaded list is 焦炭.
        chips.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        waitUntil(() -> rows(m, list).getItemCount() > 0);
        for (int i = 0; i < rows(m, list).getItemCount(); i++) {
            assertEquals("焦炭", ((DemandBulletinEntity) rows(m, list).getItem(i)).goodsType);
        }
        click(m, R.id.find_delivery_filter_type_btn4);
        // The picker opened again carries only the type that is left.
        assertEquals("焦炭", ((FindOrderFilterEntity) opened(m, SelectCarTypeActivity.class).getSerializableExtra("filter")).goodsType);
        DemandBulletinEntity first = (DemandBulletinEntity) rows(m, list).getItem(0);
        assertTrue(row(m, list, 0, R.id.rellay_item).performClick());
        assertEquals(first.id, opened(m, DemandDetailActivity.class).getStringExtra("orderId"));
        // the dialer, unless hands-free dialing is switched on
        assertTrue(row(m, list, 0, R.id.delivery_order_call_btn).performClick());
        // last returns the dialer intent and also clears the detail intent opened just before it.
        Intent call = last(m);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:" + first.contactPhone, call.getDataString());
        // With the setting on, the call is placed directly with ACTION_CALL; AppTestBase has
        // granted CALL_PHONE.
        SystemSp.sharedInstance().isCallRequest = true;
        assertTrue(row(m, list, 0, R.id.delivery_order_call_btn).performClick());
        assertEquals(Intent.ACTION_CALL, last(m).getAction());
    }

    @Test
    public void walletTabShowsFiguresWithWeekArrowsAndOpensItsScreens() {
        Store.User u = signIn("13900139000");
        // A record of 100 for this user makes the week figure 100.00, shown with two decimals as
        // the balance is.
        server.store.addRecord(u, 1, 100, "运费");
        MainActivity m = launch(MainActivity.class);
        click(m, R.id.main_tab_btn3);
        waitUntil(() -> text(m, R.id.tv_week).equals("100.00"));
        assertEquals(String.format("%.2f", u.balance), text(m, R.id.tv_balance));
        // The arrow is checked by the drawable resource it was created from.
        assertEquals(R.drawable.wallet_week_arrow_up,
                shadowOf(((ImageView) m.findViewById(R.id.iv_arrow)).getDrawable()).getCreatedFromResId());
        click(m, R.id.btn_tab);
        // btn_tab reveals the second weekly figure.
        assertEquals(View.VISIBLE, m.findViewById(R.id.tv_week2).getVisibility());
        Object[][] entries = {{R.id.rl_bank_card, UserBankCardListActivity.class}, {R.id.btn_chargeout, UserWithDrawActivity.class},
                {R.id.btn_detail, UserTotalListActivity.class}, {R.id.ll_payed, InvitDetailActivity.class},
                {R.id.btn_recommand_gift, InvitActivity.class}};
        // Each entry pairs a clickable view with the screen it must open.
        for (Object[] e : entries) {
            click(m, (Integer) e[0]);
            opened(m, (Class<?>) e[1]);
        }
        // The pending block jumps to the orders tab, page 0, with the second sub-tab selected.
        click(m, R.id.ll_pending);
        assertEquals(0, page(m));
        assertFalse(m.findViewById(R.id.order_section2).isEnabled());
    }

    @Test
    public void meTabShowsDriverSignsInAndOpensEachEntry() {
        Store.User u = signIn("13900139000");
        MainActivity m = launch(MainActivity.class);
        click(m, R.id.main_tab_btn4);
        // The driver line joins plate, length and body type with " | "; it appears once the driver
        // lookup has answered.
        waitUntil(() -> text(m, R.id.profile_driver_info).equals("冀B67890 | 9.6 | 高栏") && UserSp.sharedInstance().authStatus == 1);
        assertEquals("王强", text(m, R.id.profile_menu_user_name));
        assertEquals("已认证", text(m, R.id.profile_menu_user_auth_status));
        double points = u.points;
        // Signing in for the day adds 5 points in the Store and then disables the button.
        click(m, R.id.profile_menu_user_signed_btn);
        waitUntil(() -> "签到成功".equals(toast()));
        assertEquals(points + 5, u.points, 0.001);
        assertFalse(m.findViewById(R.id.profile_menu_user_signed_btn).isEnabled());
        // The QR code button and the about entry both lead to AboutActivity.
        Object[][] entries = {{R.id.profile_menu_location_btn, OpenLocationServiceActivity.class},
                {R.id.profile_menu_delivery_order_btn, UserProfileActivity.class}, {R.id.profile_menu_cars_btn, MyCarsActivity.class},
                {R.id.btn_qrcode, AboutActivity.class}, {R.id.profile_menu_invite_btn, InvitActivity.class},
                {R.id.profile_menu_follow_owner_rellay, UserFollowOwnerActivity.class}, {R.id.profile_menu_bills_btn, UserTotalListActivity.class},
                {R.id.profile_menu_about_btn, AboutActivity.class}, {R.id.profile_menu_help_btn, HelpActivity.class},
                {R.id.profile_menu_feedback_btn, FeedbackActivity.class}, {R.id.profile_menu_bank_card_rellay, UserBankCardListActivity.class},
                {R.id.profile_menu_sound_btn, SoundSettingActivity.class}, {R.id.profile_menu_oil_btn, OilHomeActivity.class},
                {R.id.profile_menu_pay_pwd_rellay, PaymentSetPwdActivity.class}};
        for (Object[] e : entries) {
            click(m, (Integer) e[0]);
            opened(m, (Class<?>) e[1]);
        }
    }

    @Test
    public void meTabSendsADriverWithoutRecordToAnEmptyVerification() {
        signIn("13800138000");
        MainActivity m = launch(MainActivity.class);
        click(m, R.id.main_tab_btn4);
        waitUntil(() -> text(m, R.id.profile_menu_user_name).equals("测试司机"));
        waitUntil(() -> text(m, R.id.profile_menu_user_auth_status).equals("未认证"));
        // Drops intents the screen opened on its own before the click, so the match below comes
        // from the click.
        shadowOf(m).clearNextStartedActivities();
        click(m, R.id.profile_menu_user_auth_status);
        Intent verify = opened(m, VerifyDriverDetail1Activity.class);
        // The verification screen opens even without a record and shows its commit button.
        assertTrue(launch(VerifyDriverDetail1Activity.class, verify).findViewById(R.id.commit_btn) != null);
    }

    private static void push(String action, String payload) {
        Application app = RuntimeEnvironment.getApplication();
        // The broadcast is limited to the app's package and carries the package name as a
        // category; the JSON payload goes in JPush's extra field. Idling the looper delivers it to
        // the receivers.
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, payload));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushPlaysItsSoundWhenOnAndRefreshesDotAndOrders() {
        Store.User u = signIn("13900139000");
        // Starts with every message read so the dot is hidden before the push.
        for (Object x : u.messages) {
            ((JSONObject) x).put("isRead", 1);
        }
        MainActivity m = launch(MainActivity.class);
        settle(); // the first list and counts have answered: a push during a refresh starts none
        waitUntil(() -> text(m, R.id.order_section2).equals("待收款(1)"));
        assertEquals(View.GONE, m.findViewById(R.id.v_dot).getVisibility());
        // A thread-safe list records every data source a MediaPlayer is given, even if the
        // provider is called from another thread.
        List<DataSource> played = new CopyOnWriteArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo();
        });
        // the shipper pays order b2, and the server tells the driver
        for (Object x : server.store.seed.getJSONArray("bulletinOrders")) {
            if ("b2".equals(((JSONObject) x).getString("id"))) {
                ((JSONObject) x).put("status", 5);
            }
        }
        server.store.addMessage(u, "m1", "运单已结算");
        // Two pushes: one received while sound is off, one received while it is on. The assertion
        // below expects exactly one played source, the raw resource named in the payload.
        SystemSp.sharedInstance().isSoundOpen = false;
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"mtype\":\"7\",\"referID\":\"b2\",\"sound\":\"bulletin_driver_acceptance2\"}");
        SystemSp.sharedInstance().isSoundOpen = true;
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"mtype\":\"7\",\"referID\":\"b2\",\"sound\":\"bulletin_driver_acceptance2\"}");
        // Both pushes cause refreshes: the dot returns for the new message, and the second sub-tab
        // loses its (1) count because b2 has moved on.
        waitUntil(() -> m.findViewById(R.id.v_dot).getVisibility() == View.VISIBLE && text(m, R.id.order_section2).equals("待收款"));
        waitUntil(() -> !played.isEmpty());
        assertEquals(Collections.singletonList(DataSource.toDataSource("android.resource://" + m.getPackageName() + "/"
                + R.raw.bulletin_driver_acceptance2)), played);
        // Something must have been written under the jpush directory of the data path.
        assertTrue(new File(FileUtil.getDataPath() + "jpush").list().length > 0);
    }

    @Test
    public void tappedPushOpensTheScreenOfItsTypeOrLogin() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Signed out, a tapped push of any type opens login. The intent is started from the
        // application, so it is read there and not from an activity.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"mtype\":\"7\",\"referID\":\"b1\"}");
        assertEquals(WxLoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        signIn("13900139000");
        // Each push type maps to a screen; types 2 and 7 name an order.
        Object[][] types = {{"2", OrderDetailActivity.class}, {"3", UserNotificationActivity.class},
                {"6", UserBindCompanyActivity.class}, {"7", BulletinOrderDetailActivity.class}};
        for (Object[] t : types) {
            push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"mtype\":\"" + t[0] + "\",\"referID\":\"b1\"}");
            Intent i = app.getNextStartedActivity();
            assertEquals(((Class<?>) t[1]).getName(), i.getComponent().getClassName());
            // The flag is required because the start comes from outside an activity.
            assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            // Only the order screens, types 2 and 7, get referID as orderId; the others carry no
            // orderId.
            assertEquals(t[0].equals("2") || t[0].equals("7") ? "b1" : null, i.getStringExtra("orderId"));
        }
    }
}

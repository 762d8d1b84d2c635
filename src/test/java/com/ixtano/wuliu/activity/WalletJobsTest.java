/*
 * Robolectric tests drive the wallet, bank-card, withdrawal, recharge, points, transfer,
 * company-binding and invite screens against the stubserver Store. Each test seeds a user's
 * balance, records or cards in the Store, signs in, and opens a screen either directly or through
 * tab() on the main screen. It then types, clicks and waits until a screen text, list row count,
 * toast or Store field reaches the expected value. Screens opened from another screen are picked
 * up with follow(), and back() hands a finished child's result to its parent so the parent's
 * reaction can be checked. The main field is shared by tab(), page() and the tests that follow
 * screens started from the main screen.
 */
package com.ixtano.wuliu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.entity.UserAccountEntity;
import com.ixtano.wuliu.activity.db.sp.SystemSp;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.receiver.JPushReceiver;
import com.ixtano.wuliu.activity.ui.activity.MainActivity;
import com.ixtano.wuliu.activity.ui.activity.OwnerDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.SelectPaymentMethodActivity;
import com.ixtano.wuliu.activity.ui.activity.orc.OrcActivity;
import com.ixtano.wuliu.activity.ui.activity.payment.TransferPointActivity;
import com.ixtano.wuliu.activity.ui.activity.shop.CheckQRCodeActivity;
import com.ixtano.wuliu.activity.ui.activity.shop.TransferPaymentActivity;
import com.ixtano.wuliu.activity.ui.activity.user.*;
import com.ixtano.wuliu.activity.ui.adapter.MainFragmentAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.jpush.android.api.JPushInterface;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, bank cards, withdrawal, recharge, points, transfers, company binding and invites. */
public class WalletJobsTest extends AppTestBase {

    /**
     * Phone numbers used both to sign in, always with password 123456, and to look up the matching
     * Store user; VERIFIED is used only by the scan test.
     */
    private static final String DRIVER = "13800138000", VERIFIED = "13900139000";
    /**
     * Set by tab() and read by page() and by tests that follow screens started from the main
     * screen; calling page() before any tab() call throws a NullPointerException.
     */
    private MainActivity main;

    /**
     * Tests change the returned user's balance, points, data JSON and records directly, then read
     * the same fields back to check what a screen sent to the server.
     */
    private Store.User user(String phone) {
        return server.store.userByPhone(phone);
    }

    /** Signs in, opens the main screen and shows the bottom tab (2 wallet, 3 me); returns its page. */
    private View tab(String phone, int index) {
        signIn(phone, "123456");
        main = launch(MainActivity.class);
        // the first driver-info reply may open verification; it is not part of these jobs
        waitUntil(() -> !(Boolean) ReflectionHelpers.getField(main, "driverInfoChange"));
        // Discards every screen start queued so far, so the next started screen a test reads
        // belongs to its own tap and not to the main screen's loading.
        drain();
        // The index selects one of the four tab buttons; any value outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException before a click happens.
        click(main, new int[]{R.id.main_tab_btn1, R.id.main_tab_btn2, R.id.main_tab_btn3, R.id.main_tab_btn4}[index]);
        // The page comes from the adapter item with the same index as the tab button, so
        // tab(DRIVER, 2) clicks main_tab_btn3 and returns page(2), the wallet page.
        return page(index);
    }

    private View page(int index) {
        // Assumes the pager's adapter is a MainFragmentAdapter; Fragment.getView() returns null
        // while that fragment has no view, so the caller gets null in that case.
        return ((MainFragmentAdapter) ((ViewPager) main.findViewById(R.id.main_content_viewpager)).getAdapter()).getItem(index).getView();
    }

    private static void drain() {
        // Robolectric's getNextStartedActivity removes each intent it returns, so the empty loop
        // body is intended: the loop ends once the queue of started screens is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    private static void tap(View root, int id) {
        // View.performClick returns true only when a click listener is attached, so a view that
        // ignores taps fails the test here instead of doing nothing.
        assertTrue(root.findViewById(id).performClick());
        waitUntil(() -> true);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    private static int rows(Activity a, int id) {
        RecyclerView rv = list(a, id);
        // -1 marks a list that never received an adapter, which differs from an adapter with zero
        // items; the error-answer test expects -1 for the deposit list.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** Hands the result of a finished screen back to the screen that started it. */
    private static void back(Activity parent, Activity child) {
        // Failing here when the child is still open points at the child screen, rather than at a
        // missing reaction in the parent later on.
        assertTrue(child.isFinishing());
        // The child's own starting intent is passed back so Robolectric can match it to the
        // parent's pending startActivityForResult request and call the parent's onActivityResult
        // with the child's result code and data.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        waitUntil(() -> true);
    }

    private static void card(Store.User u, String id, String no, String name) {
        // The array is created on the first call for a user and reused afterwards, so two calls
        // give two cards in the order they were added.
        JSONArray cards = u.data.getJSONArray("bankCards");
        if (cards == null) u.data.put("bankCards", cards = new JSONArray());
        JSONObject c = new JSONObject();
        c.put("id", id);
        c.put("cardNo", no);
        c.put("cardName", name);
        // Every seeded card gets the same bank name, which the card list and the withdrawal record
        // then show; ids are not checked for duplicates.
        c.put("bankName", "中国工商银行");
        cards.add(c);
    }

    /**
     * Twenty-five type-1 records with amounts 1 to 25 plus one type-2 record are seeded; the list
     * shows 20 rows, then 25 after loading more, then 26 with the footer, so the type-2 record is
     * not part of this statement.
     */
    @Test
    public void statementPagesFromWalletTabAndMeTab() {
        Store.User u = user(DRIVER);
        for (int i = 1; i <= 25; i++) server.store.addRecord(u, 1, i, "运费收入");
        server.store.addRecord(u, 2, 5, "签到奖励");
        tap(tab(DRIVER, 2), R.id.btn_detail);
        UserTotalListActivity a = follow(main, UserTotalListActivity.class);
        waitUntil(() -> rows(a, R.id.user_account_listview) == 20);
        // The first row is the 25.00 record with balance 325.00, which equals 1 + 2 + … + 25 =
        // 325: the last added record comes first and the type-2 amount of 5 is not in the balance.
        assertTrue(screenText(a), screenText(a).matches("返回 \\| 账户明细 .*\\| 25.00元 \\| 运费收入 \\| 余额：325.00 .*"));
        BGARefreshLayout refresh = a.findViewById(R.id.refresh_layout);
        // beginLoadingMore requests the second page the same way a pull-up would, without
        // scrolling the list.
        refresh.beginLoadingMore();
        waitUntil(() -> rows(a, R.id.user_account_listview) == 25);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the layout ends loading 300 ms after the answer
        // The second request for more is made only after the first load has ended; the server's
        // third page is empty.
        refresh.beginLoadingMore();
        // the empty third page ends paging: the "no more" footer row is added
        waitUntil(() -> rows(a, R.id.user_account_listview) == 26);
        // Switches to the me tab (index 3) on the same main screen; its bills button must open the
        // same statement screen with its own first page of 20 rows.
        click(main, R.id.main_tab_btn4);
        tap(page(3), R.id.profile_menu_bills_btn);
        UserTotalListActivity b = follow(main, UserTotalListActivity.class);
        waitUntil(() -> rows(b, R.id.user_account_listview) == 20);
    }

    /**
     * Withdrawing 120.5 from a balance of 500 leaves 500 − 120.5 = 379.5 on the server, and the
     * record list later shows -120.50元 with the bank and the card's last four digits.
     */
    @Test
    public void withdrawalToPreselectedCardShowsInRecords() {
        Store.User u = user(DRIVER);
        u.balance = 500;
        card(u, "k1", "6222021302001234565", "张三");
        View wallet = tab(DRIVER, 2);
        tap(wallet, R.id.btn_chargeout);
        UserWithDrawActivity a = follow(main, UserWithDrawActivity.class);
        // The card field fills in once the screen's card request answers; 尾号4565 comes from the
        // last four digits of 6222021302001234565, followed by the holder's name.
        waitUntil(() -> text(a, R.id.user_bank_cardno).length() > 0);
        assertEquals("尾号4565 张三", text(a, R.id.user_bank_cardno));
        type(a, R.id.user_withdraw_price, "120.5");
        click(a, R.id.commit_btn);
        waitUntil(a::isFinishing);
        assertEquals("转账成功", toast());
        assertEquals(379.5, u.balance, 0.001);
        // A second tap on the wallet button opens a fresh withdrawal screen; its record button
        // leads to a list holding exactly the one withdrawal just made.
        tap(wallet, R.id.btn_chargeout);
        UserWithDrawActivity again = follow(main, UserWithDrawActivity.class);
        click(again, R.id.withdraw_list_btn);
        UserWithDrawListActivity records = follow(again, UserWithDrawListActivity.class);
        waitUntil(() -> rows(records, R.id.recycler_view) == 1);
        assertTrue(screenText(records), screenText(records).matches(".*-120.50元 \\| 提现  中国工商银行\\(4565\\) \\| 余额：379.50 .*已到账.*"));
    }

    /**
     * Checks three refusals in order: commit disabled with no amount, a card prompt when an amount
     * is typed but no card is chosen, and the server's 余额不足 after a card is picked.
     */
    @Test
    public void withdrawalRefusesNoAmountNoCardAndOverdraftThenPicksCard() {
        signIn(DRIVER, "123456");
        UserWithDrawActivity a = launch(UserWithDrawActivity.class);
        waitUntil(() -> a.findViewById(R.id.tv_no_card).getVisibility() == View.VISIBLE);
        assertFalse(a.findViewById(R.id.commit_btn).isEnabled());
        type(a, R.id.user_withdraw_price, "10");
        click(a, R.id.commit_btn);
        assertEquals("请选择提现银行卡", toast());
        // The card is added while the withdrawal screen is already open; it reaches that screen
        // through the picker list, whose single row is tapped below.
        card(user(DRIVER), "k9", "6217001234567890123", "张三");
        click(a, R.id.user_withdraw_bankcard_rellay);
        UserBankCardListActivity pick = follow(a, UserBankCardListActivity.class);
        waitUntil(() -> rows(pick, R.id.user_bank_card_listview) == 1);
        list(pick, R.id.user_bank_card_listview).getChildAt(0).findViewById(R.id.rellay_item).performClick();
        waitUntil(pick::isFinishing);
        // Handing the finished picker's result back fills the card field with 尾号0123, the last
        // four digits of 6217001234567890123.
        back(a, pick);
        assertEquals("尾号0123 张三", text(a, R.id.user_bank_cardno));
        click(a, R.id.commit_btn);
        // No balance is seeded for this user here; after the server's 余额不足 answer the screen stays
        // open, unlike a successful withdrawal, which finishes it.
        waitUntil(() -> "余额不足".equals(toast()));
        assertFalse(a.isFinishing());
    }

    /**
     * Delete buttons stay hidden until btn_edit switches the list into edit mode, which also
     * changes that button's label to 取消.
     */
    @Test
    public void bankCardsListManageAndDeleteWithConfirmation() {
        Store.User u = user(DRIVER);
        card(u, "k1", "6222021302001234565", "张三");
        card(u, "k2", "6217001234567890123", "张三");
        tap(tab(DRIVER, 2), R.id.rl_bank_card);
        UserBankCardListActivity a = follow(main, UserBankCardListActivity.class);
        waitUntil(() -> rows(a, R.id.user_bank_card_listview) == 2);
        View row = list(a, R.id.user_bank_card_listview).getChildAt(0);
        // The first row shows card k1: the bank, 尾号4565 taken from its number, the card type and
        // the holder.
        assertTrue(screenText(a), screenText(a).contains("中国工商银行 | 尾号4565   储蓄卡 | 开户人：张三"));
        assertEquals(View.GONE, row.findViewById(R.id.btn_delete).getVisibility());
        click(a, R.id.btn_edit);
        assertEquals("取消", text(a, R.id.btn_edit));
        waitUntil(() -> list(a, R.id.user_bank_card_listview).getChildAt(0).findViewById(R.id.btn_delete).getVisibility() == View.VISIBLE);
        list(a, R.id.user_bank_card_listview).getChildAt(0).findViewById(R.id.btn_delete).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定要删除该银行卡？", shadowOf(dialog).getMessage().toString());
        // In this confirmation the negative button is the one that deletes: afterwards one row
        // remains and the server keeps only k2, so the first row, k1, was removed.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> rows(a, R.id.user_bank_card_listview) == 1);
        assertEquals("k2", u.data.getJSONArray("bankCards").getJSONObject(0).getString("id"));
    }

    @Test
    public void manageBeforeTheListArrivesDoesNotCrash() {
        // not signed in: the list fails, and 管理 is tapped with no list shown
        UserBankCardListActivity a = launch(UserBankCardListActivity.class);
        // Waiting for the error toast makes sure the failed list request has answered before edit
        // mode is toggled with no rows shown.
        waitUntil(() -> toast() != null);
        click(a, R.id.btn_edit);
        assertEquals("取消", text(a, R.id.btn_edit));
    }

    /**
     * A 10-digit number is refused on the keyboard's done action, and commit stays disabled until
     * a verified number and its bank name are filled in.
     */
    @Test
    public void addCardByScanAfterVerificationThenEditIt() throws Exception {
        signIn(DRIVER, "123456");
        UserBankCardListActivity cards = launch(UserBankCardListActivity.class);
        click(cards, R.id.add_btn);
        UserBindBankCardActivity add = follow(cards, UserBindBankCardActivity.class);
        assertFalse(add.findViewById(R.id.commit_btn).isEnabled());
        type(add, R.id.user_bind_bank_number, "6222021234");
        ((EditText) add.findViewById(R.id.user_bind_bank_number)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> "银行卡号有误".equals(toast()));
        assertFalse(add.findViewById(R.id.commit_btn).isEnabled());
        // The camera button opens the scan screen, which starts a picker of its own; answering
        // that picker with a file path in the url extra feeds the scan.
        click(add, R.id.btn_camera);
        OrcActivity orc = follow(add, OrcActivity.class);
        Intent pick = shadowOf(orc).getNextStartedActivity();
        // The relative path resolves against the JVM's working directory, so the picture is only
        // found when the tests run from the directory that holds stubs.
        String png = new File("stubs/server/data/cards/bank-zhangsan.png").getAbsolutePath();
        shadowOf(orc).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("url", png));
        waitUntil(orc::isFinishing);
        back(add, orc);
        waitUntil(() -> add.findViewById(R.id.commit_btn).isEnabled());
        assertEquals("6222021302001234565", text(add, R.id.user_bind_bank_number));
        assertEquals("中国工商银行", text(add, R.id.user_bind_bank_name));
        // a number that then fails verification can't be saved under the scanned card's bank
        ShadowToast.reset();
        type(add, R.id.user_bind_bank_number, "6222021234");
        ((EditText) add.findViewById(R.id.user_bind_bank_number)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> "银行卡号有误".equals(toast()));
        assertFalse(add.findViewById(R.id.commit_btn).isEnabled());
        assertEquals("", text(add, R.id.user_bind_bank_name));
        // Re-entering the scanned number and pressing done verifies it again and re-enables
        // commit; the owner name is the last field filled before saving.
        type(add, R.id.user_bind_bank_number, "6222021302001234565");
        ((EditText) add.findViewById(R.id.user_bind_bank_number)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        waitUntil(() -> add.findViewById(R.id.commit_btn).isEnabled());
        type(add, R.id.user_bind_bank_owner, "张三");
        click(add, R.id.commit_btn);
        waitUntil(add::isFinishing);
        back(cards, add);
        waitUntil(() -> rows(cards, R.id.user_bank_card_listview) == 1);
        // The list-level btn_edit turns on edit mode; the row's own btn_edit then opens the bind
        // screen in its edit form, titled 修改银行卡.
        click(cards, R.id.btn_edit);
        list(cards, R.id.user_bank_card_listview).getChildAt(0).findViewById(R.id.btn_edit).performClick();
        waitUntil(() -> true);
        UserBindBankCardActivity edit = follow(cards, UserBindBankCardActivity.class);
        assertEquals("修改银行卡", text(edit, R.id.tv_title));
        type(edit, R.id.user_bind_bank_owner, "张三丰");
        click(edit, R.id.commit_btn);
        waitUntil(edit::isFinishing);
        // One saved card with the new owner name shows that editing updates the existing entry
        // rather than appending a second card.
        JSONArray saved = user(DRIVER).data.getJSONArray("bankCards");
        assertEquals(1, saved.size());
        assertEquals("张三丰", saved.getJSONObject(0).getString("cardName"));
    }

    // a picture that is not a card lands in the scan's failure state and returns nothing
    @Test
    public void scanOfAnUnknownPictureShowsTheFailure() {
        signIn(DRIVER, "123456");
        UserBankCardListActivity cards = launch(UserBankCardListActivity.class);
        click(cards, R.id.add_btn);
        UserBindBankCardActivity add = follow(cards, UserBindBankCardActivity.class);
        click(add, R.id.btn_camera);
        OrcActivity orc = follow(add, OrcActivity.class);
        Intent pick = shadowOf(orc).getNextStartedActivity();
        // A picture that is not a bank card: the scan screen stays open with a failure status and
        // sets no result intent for the bind screen.
        String png = new File("stubs/server/data/files/order-receipt.png").getAbsolutePath();
        shadowOf(orc).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("url", png));
        waitUntil(() -> "无法识别，请拍摄清晰完整的银行卡照片".equals(toast()));
        assertEquals("识别失败，请重新拍照", text(orc, R.id.tv_status));
        assertFalse(orc.isFinishing());
        assertNull(shadowOf(orc).getResultIntent());
    }

    @Test
    public void depositShowsMarginAndItsRecords() {
        signIn(DRIVER, "123456");
        // One type-3 record of 1000 gives both the deposit list's single row and the 1000.00
        // margin figure.
        server.store.addRecord(user(DRIVER), 3, 1000, "保证金充值");
        UserDepositActivity a = launch(UserDepositActivity.class);
        waitUntil(() -> rows(a, R.id.user_deposit_list_listview) == 1);
        waitUntil(() -> "1000.00".equals(text(a, R.id.user_deposit_point_text))); // user/total answers on its own
        assertTrue(screenText(a), screenText(a).contains("1000.00元 | 保证金充值"));
    }

    @Test
    public void rechargeByAlipayAndWechatStaysUnpaid() throws Exception {
        signIn(DRIVER, "123456");
        UserDepositActivity deposit = launch(UserDepositActivity.class);
        // Opened from the deposit screen, the payment screen hides its tab strip, so only the
        // amount panel with its two payment buttons is used.
        click(deposit, R.id.user_deposit_recharge_btn);
        SelectPaymentMethodActivity a = follow(deposit, SelectPaymentMethodActivity.class);
        assertEquals(View.GONE, a.findViewById(R.id.select_payment_tab_linlay).getVisibility());
        click(a, R.id.select_payment_method_alipay_rellay);
        // The first tap with an empty amount is refused and stores nothing, so the two stored
        // recharges counted below come from the two taps made after 50 was typed.
        assertEquals("请输入充值金额", toast());
        type(a, R.id.select_payment2_price, "50");
        click(a, R.id.select_payment_method_alipay_rellay);
        click(a, R.id.select_payment_method_weixin_rellay);
        waitUntil(() -> user(DRIVER).data.getJSONArray("recharges") != null && user(DRIVER).data.getJSONArray("recharges").size() == 2);
        // A fixed 200 ms of real time passes after both recharges are stored, before the checks
        // that expect no new toast and no finish.
        Thread.sleep(200);
        waitUntil(() -> true);
        // the billing stand-ins answer unpaid: no message, the screen stays, nothing credited
        assertEquals("请输入充值金额", toast());
        assertFalse(a.isFinishing());
        // the two requests are in flight together, so either may be stored first
        for (Object o : user(DRIVER).data.getJSONArray("recharges")) {
            JSONObject r = (JSONObject) o;
            // Subject and status are joined with spaces so one assertion covers both; each stored
            // recharge must be a 保证金充值 that is still WAIT_PAY.
            assertEquals(" 保证金充值 WAIT_PAY", " " + r.getString("subject") + " " + r.getString("status"));
        }
        assertEquals(0, user(DRIVER).margin, 0);
    }

    /**
     * Launched with type 1 and an account extra, the screen starts on panel 1; tab 2 swaps it for
     * panel 2 and tab 1 swaps back.
     */
    @Test
    public void rechargeTabsSwitchPanels() {
        UserAccountEntity account = new UserAccountEntity();
        account.accountName = "货运平台服务有限公司";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SelectPaymentMethodActivity.class)
                .putExtra("type", 1).putExtra("account", account);
        SelectPaymentMethodActivity a = launch(SelectPaymentMethodActivity.class, i);
        assertEquals(View.VISIBLE, a.findViewById(R.id.select_payment1_linlay).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.select_payment2_linlay).getVisibility());
        click(a, R.id.select_payment1_tab2);
        assertEquals(View.GONE, a.findViewById(R.id.select_payment1_linlay).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.select_payment2_linlay).getVisibility());
        click(a, R.id.select_payment1_tab1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.select_payment1_linlay).getVisibility());
    }

    @Test
    public void pointsMenuRecordsAndRecharge() {
        signIn(DRIVER, "123456");
        // One type-2 record of 120 shows as the points total 120.00 on the menu and as the single
        // row of the points list.
        server.store.addRecord(user(DRIVER), 2, 120, "签到奖励");
        UserPointMenuActivity a = launch(UserPointMenuActivity.class);
        waitUntil(() -> "120.00".equals(text(a, R.id.user_wallet_point_text)));
        click(a, R.id.user_point_menu4);
        UserPointListActivity points = follow(a, UserPointListActivity.class);
        waitUntil(() -> rows(points, R.id.user_account_listview) == 1);
        assertTrue(screenText(points), screenText(points).matches("返回 \\| 积分明细 .*\\| 120.00元 \\| 签到奖励 .*"));
        // Clicks go to the points menu, which stays open under the list screen; menu 1 leads to a
        // stored recharge with subject 积分充值, and menu 2 finishes the menu screen.
        click(a, R.id.user_point_menu1);
        SelectPaymentMethodActivity pay = follow(a, SelectPaymentMethodActivity.class);
        type(pay, R.id.select_payment2_price, "30");
        click(pay, R.id.select_payment_method_alipay_rellay);
        waitUntil(() -> user(DRIVER).data.getJSONArray("recharges") != null);
        assertEquals("积分充值", user(DRIVER).data.getJSONArray("recharges").getJSONObject(0).getString("subject"));
        click(a, R.id.user_point_menu2);
        assertTrue(a.isFinishing());
    }

    /**
     * The 1:10 ratio is shown from the server's answer; 200 is refused as more than the balance of
     * 100, and 30 converts to 30 × 10 = 300 points, leaving 100 − 30 = 70.
     */
    @Test
    public void balanceToPointsAtTheServerRatio() {
        signIn(DRIVER, "123456");
        Store.User u = user(DRIVER);
        u.balance = 100;
        UserAccountEntity account = new UserAccountEntity();
        account.balance = 100;
        // The account extra and the server user both hold a balance of 100, so the displayed
        // 100.00 agrees with either.
        TransferPointActivity a = launch(TransferPointActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TransferPointActivity.class).putExtra("account", account));
        waitUntil(() -> text(a, R.id.transfer_point_proportion_text).length() > 0);
        assertEquals("说明：余额与积分的兑换比例为1:10", text(a, R.id.transfer_point_proportion_text));
        assertEquals("100.00", text(a, R.id.transfer_point_balance_text));
        click(a, R.id.commit_btn);
        assertEquals("请输入需要转换的余额数!", toast());
        type(a, R.id.transfer_point_transfer_number, "200");
        click(a, R.id.commit_btn);
        waitUntil(() -> "余额不足".equals(toast()));
        type(a, R.id.transfer_point_transfer_number, "30");
        click(a, R.id.commit_btn);
        waitUntil(a::isFinishing);
        assertEquals("转换成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Joining both doubles checks them in one assertion; Java prints 70 and 300 as 70.0 and
        // 300.0.
        assertEquals("70.0 300.0", u.balance + " " + u.points);
    }

    /**
     * A balance of 88.5 shows as 88.50 and is kept in UserSp; withdrawing 8.5 and handing the
     * result back makes the wallet show 80.00, that is 88.5 − 8.5.
     */
    @Test
    public void walletScreenShowsBalanceAndReloadsAfterWithdrawal() {
        signIn(DRIVER, "123456");
        Store.User u = user(DRIVER);
        u.balance = 88.5;
        card(u, "k1", "6222021302001234565", "张三");
        UserWalletActivity a = launch(UserWalletActivity.class);
        waitUntil(() -> "88.50".equals(text(a, R.id.user_wallet_point_text)));
        assertEquals(88.5, UserSp.sharedInstance().balance, 0.001);
        click(a, R.id.user_wallet_menu3);
        UserWithDrawActivity w = follow(a, UserWithDrawActivity.class);
        waitUntil(() -> text(w, R.id.user_bank_cardno).length() > 0);
        type(w, R.id.user_withdraw_price, "8.5");
        click(w, R.id.commit_btn);
        waitUntil(w::isFinishing);
        back(a, w);
        waitUntil(() -> "80.00".equals(text(a, R.id.user_wallet_point_text)));
        // Menus 4 and 5 open the statement list and the bank card list.
        click(a, R.id.user_wallet_menu4);
        follow(a, UserTotalListActivity.class);
        click(a, R.id.user_wallet_menu5);
        follow(a, UserBankCardListActivity.class);
    }

    @Test
    public void walletAndDepositScreensSurviveAnErrorAnswer() throws Exception {
        // no session: user/detail, user/total and account/list answer 40001 without results
        UserWalletActivity wallet = launch(UserWalletActivity.class);
        UserDepositActivity deposit = launch(UserDepositActivity.class);
        // One second of real time passes with both screens open, before the wait and the checks
        // that follow.
        Thread.sleep(1000);
        waitUntil(() -> true);
        // The balance text stays at 0.00 after the error answer, the deposit list never gets an
        // adapter, and menu 3 still opens the withdrawal screen.
        assertEquals("0.00", text(wallet, R.id.user_wallet_point_text));
        assertEquals(-1, rows(deposit, R.id.user_deposit_list_listview));
        click(wallet, R.id.user_wallet_menu3);
        follow(wallet, UserWithDrawActivity.class);
    }

    @Test
    public void transferToPayeeFoundByPhone() {
        signIn(DRIVER, "123456");
        Store.User u = user(DRIVER);
        u.balance = 200;
        // a contact name with quote marks reaches the payment screen whole
        server.store.seed.getJSONArray("companies").getJSONObject(0).put("contactName", "王\"经理\"");
        UserTransferActivity a = launch(UserTransferActivity.class);
        type(a, R.id.user_transfer_edittext, "13900000001");
        click(a, R.id.commit_btn);
        // A phone with no matching user gives 未搜索到该用户; 13911112222 matches and starts the payment
        // screen.
        waitUntil(() -> "未搜索到该用户".equals(toast()));
        type(a, R.id.user_transfer_edittext, "13911112222");
        click(a, R.id.commit_btn);
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        TransferPaymentActivity pay = follow(a, TransferPaymentActivity.class);
        // The payee text is the contact name and the phone number, joined by a newline, with the
        // quote marks kept as typed.
        assertEquals("收款方：王\"经理\"\n手机号：13911112222", text(pay, R.id.tv_payee));
        type(pay, R.id.et_amount, "60");
        click(pay, R.id.commit_btn);
        waitUntil(pay::isFinishing);
        assertEquals("转账成功", toast());
        back(a, pay);
        // Handing the successful payment result back also closes the search screen, and 200 − 60 =
        // 140 remains on the server.
        assertTrue(a.isFinishing());
        assertEquals(140, u.balance, 0.001);
    }

    @Test
    public void scanFromMainScreenOpensPayeeAndReceiptShowsCode() {
        // Index 0 opens the first tab as the verified user; the scan button sits on the main
        // screen itself, outside the tab pages.
        tab(VERIFIED, 0);
        waitUntil(() -> !MyApplication.getInstance().orderFirstLoad); // the orders tab has opened its first order
        click(main, R.id.main_tab_scan);
        CheckQRCodeActivity scan = follow(main, CheckQRCodeActivity.class);
        assertEquals("扫一扫", text(scan, R.id.tv_title));
        // Plain text is refused with 无法识别的二维码; the JSON code below names a driver by phone, name
        // and member id, and the payee line is built from its name and phone.
        type(scan, R.id.et_code, "hello");
        click(scan, R.id.commit_btn);
        assertEquals("无法识别的二维码", toast());
        type(scan, R.id.et_code, "{\"sources\":\"ROLE_DRIVER\",\"phone\":\"" + DRIVER + "\",\"name\":\"测试司机\",\"type\":0,\"memberId\":\""
                + user(DRIVER).id + "\"}");
        click(scan, R.id.commit_btn);
        TransferPaymentActivity pay = follow(scan, TransferPaymentActivity.class);
        assertEquals("收款方：测试司机\n手机号：" + DRIVER, text(pay, R.id.tv_payee));
        // Launched with type 0, the same screen is titled 我的收款码 and draws a bitmap of nonzero
        // width into iv_qrcode.
        CheckQRCodeActivity receipt = launch(CheckQRCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CheckQRCodeActivity.class).putExtra("type", 0));
        assertEquals("我的收款码", text(receipt, R.id.tv_title));
        ImageView code = receipt.findViewById(R.id.iv_qrcode);
        waitUntil(() -> code.getDrawable() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) code.getDrawable()).getBitmap().getWidth() > 0);
    }

    @Test
    public void bindCompanyFromPushThenShowsIt() {
        signIn(DRIVER, "123456");
        SystemSp.sharedInstance().isFirstLoad = false;
        // The opened-notification intent carries {"mtype":"6"} as its extra JSON; the receiver
        // answers by starting UserBindCompanyActivity, which is then launched with that same
        // intent.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"mtype\":\"6\"}");
        new JPushReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserBindCompanyActivity.class.getName(), next.getComponent().getClassName());
        UserBindCompanyActivity a = launch(UserBindCompanyActivity.class, next);
        waitUntil(() -> true);
        type(a, R.id.user_bind_company_search_edittext, "13911112222");
        click(a, R.id.search_driver_btn);
        waitUntil(() -> rows(a, R.id.user_bind_company_listview) == 1);
        assertTrue(screenText(a), screenText(a).contains("王经理"));
        // Committing the single search result stores company c1 on the server, finishes the screen
        // and starts MainActivity.
        click(a, R.id.commit_btn);
        waitUntil(a::isFinishing);
        assertEquals("c1", user(DRIVER).data.getString("companyId"));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Opened again once a company is bound, the screen lists that company with commit hidden,
        // and tapping its row opens the owner detail with companyId c1.
        UserBindCompanyActivity bound = launch(UserBindCompanyActivity.class);
        waitUntil(() -> rows(bound, R.id.user_bind_company_listview) == 1);
        assertEquals(View.GONE, bound.findViewById(R.id.commit_btn).getVisibility());
        list(bound, R.id.user_bind_company_listview).getChildAt(0).findViewById(R.id.rellay_item).performClick();
        waitUntil(() -> true);
        assertEquals("c1", follow(bound, OwnerDetailActivity.class).getIntent().getStringExtra("companyId"));
    }

    @Test
    public void inviteAndReferralDetailFromWalletTab() {
        // One type-4 record of 50 shows as 50.00 paid reward on the wallet tab and again in the
        // referral detail.
        server.store.addRecord(user(DRIVER), 4, 50, "推荐司机认证奖励");
        View wallet = tab(DRIVER, 2);
        waitUntil(() -> "50.00".equals(((TextView) wallet.findViewById(R.id.tv_amount_payed)).getText().toString()));
        tap(wallet, R.id.btn_recommand_gift);
        InvitActivity invite = follow(main, InvitActivity.class);
        // The invite code shown is the driver's own phone number.
        assertEquals(DRIVER, text(invite, R.id.tv_code));
        click(invite, R.id.btn_rule);
        follow(invite, InvitIntroductActivity.class);
        tap(wallet, R.id.ll_payed);
        InvitDetailActivity detail = follow(main, InvitDetailActivity.class);
        waitUntil(() -> text(detail, R.id.tv_payed).length() > 0);
        assertEquals("已发放奖励：50.00元", text(detail, R.id.tv_payed));
    }
}

/*
 * Robolectric tests that tap through the verification, car management, image picking, area picking
 * and order filter screens. Each test then checks both what the screens show and what the server's
 * store now holds. The helpers find views by exact text and climb from a text to a tappable parent
 * or a list row. They answer image pickers by placing a card image where the crop result is read,
 * and hand a picker's result back to the screen that opened it. Several tests edit the stored
 * driver or car records before signing in, so the server answers with rejected or unusable states.
 */
package com.ixtano.wuliu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.entity.AreaTreeEntity;
import com.ixtano.wuliu.activity.library.cropView.CropImageView;
import com.ixtano.wuliu.activity.library.wheelview.widget.WheelView;
import com.ixtano.wuliu.activity.ui.activity.CropImageActivity;
import com.ixtano.wuliu.activity.ui.activity.MainActivity;
import com.ixtano.wuliu.activity.ui.activity.SelectImageActivity;
import com.ixtano.wuliu.activity.ui.activity.SelectImagePreviewActivity;
import com.ixtano.wuliu.activity.ui.activity.VerifyDriverDetail1Activity;
import com.ixtano.wuliu.activity.ui.activity.VerifyDriverDetail2Activity;
import com.ixtano.wuliu.activity.ui.activity.VerifyDriverDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.bulletin.DemandDetailActivity;
import com.ixtano.wuliu.activity.ui.activity.selectType.SelectAreaActivity;
import com.ixtano.wuliu.activity.ui.activity.selectType.SelectCarTypeActivity;
import com.ixtano.wuliu.activity.ui.activity.user.MyCarsActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserBindBankCardActivity;
import com.ixtano.wuliu.activity.ui.adapter.CarTypeListAdapter;
import com.ixtano.wuliu.activity.ui.dialog.LoadingDialog;
import com.ixtano.wuliu.activity.ui.dialog.SelectCarDialog;
import com.ixtano.wuliu.activity.util.FileUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import stubserver.Reply;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Driver and vehicle verification, the driver's cars, the image, area and filter pickers, against
 * the stand-in server (its card OCR knows the card images under stubs/server/data/cards).
 */
public class VerifyJobsTest extends AppTestBase {
    /**
     * Two seeded accounts: DRIVER already has a driver record and three stored cars, while NEW is
     * sent into first-time verification after sign-in.
     */
    private static final String DRIVER = "13900139000", NEW = "13800138000";

    /**
     * Returns the stored user object itself, so a test can seed it before signing in and read back
     * what the app's requests changed on that same object.
     */
    private Store.User user(String phone) {
        return server.store.userByPhone(phone);
    }

    /**
     * Cars come back in stored order, with new cars appended after the seeded ones, as
     * addCarFromAcceptFlowWithNoUsableCar checks at index 3.
     */
    private JSONArray cars(String phone) {
        return user(phone).data.getJSONArray("cars");
    }

    /** Taps an image slot and answers the picker as the crop screen does: the card saved as the crop file. */
    private static void pick(Activity a, int slot, String card) throws Exception {
        // The tap must start the image picker; that intent is taken here so the result below
        // answers exactly that request.
        click(a, slot);
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectImageActivity.class.getName(), picker.getComponent().getClassName());
        // mkdirs creates the camera folder under the data path when it is absent and does nothing
        // when it already exists.
        File crop = new File(FileUtil.getDataPath() + "camera/imageCrop");
        crop.getParentFile().mkdirs();
        // REPLACE_EXISTING lets later picks in the same test overwrite the earlier card, so each
        // slot receives the image named by the caller.
        Files.copy(new File("stubs/server/data/cards/" + card).toPath(), crop.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The result carries an empty intent, so the screen has to take the image from the crop
        // file, not from the intent's data.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent());
        // The condition holds once the newest dialog is not a LoadingDialog or has closed. It also
        // holds at once when no dialog was ever shown, because null fails the instanceof test.
        waitUntil(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if the activity has no such view.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The view showing exactly this text, in a window's view tree. */
    private static View find(View v, String text) {
        // Depth-first, preorder, whole-string equality, so a view showing "1200以上" does not match
        // "200以上". When several views share the text, the first one reached wins.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        // Null means nothing under v shows the text; the callers either assert against it or rely
        // on the text being present.
        return null;
    }

    /** Taps the text, or the row holding it when the text itself takes no taps. */
    private static void tap(View root, String text) {
        View v = find(root, text);
        // Fails with the missing text in the message instead of a NullPointerException from the
        // climb below.
        assertTrue("no " + text, v != null);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // Clicks the nearest ancestor that has a click listener, such as a list row or dialog
        // item, or the text view itself when it has one.
        v.performClick();
        // Runs work the click posted to the main looper, such as updating a label or closing a
        // dialog, before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the rules dialog a successful submit shows and confirms it. */
    private static void confirmRules() {
        // Checking both type and visibility keeps an earlier, already dismissed AlertDialog from
        // being taken for the rules dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the positive button's follow-up run, such as starting the next screen or finishing,
        // before the caller inspects started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs after every test, so the province set by addCarFromAcceptFlowWithNoUsableCar cannot
     * change the default plate prefix seen by later tests.
     */
    @After
    public void clearLocation() {
        System.clearProperty("wuliu.province");
    }

    /** The list row (a direct child of the list) showing this text. */
    private static View row(Activity a, String text) {
        // Searches the whole window. The text must be on screen, or the climb below fails on a
        // null view.
        View v = find(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // Returning the row lets callers use findViewById on it to reach that row's own radio or
        // delete button rather than another row's.
        return v;
    }

    /** Taps the wheel's row showing this text. */
    private static void turn(Activity a, int wheel, String text) {
        WheelView w = a.findViewById(wheel);
        View v = find(w, text);
        assertTrue("no " + text, v != null);
        // The item must currently be laid out among the wheel's children; its position comes from
        // getPositionForView and the id argument is 0.
        w.performItemClick(v, w.getPositionForView(v), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String selected(Activity a, int wheel) {
        // Casts the selected item to AreaTreeEntity, so this works only on the area wheels,
        // returning the area name.
        return ((AreaTreeEntity) ((WheelView) a.findViewById(wheel)).getSelectionItem()).areaName;
    }

    /** Opens a picker from the find tab, lets it work, and hands its result back to the tab. */
    private static <A extends Activity> void picker(MainActivity main, int button, Class<A> cls, Consumer<A> work) {
        // the orders tab's first list opens its first order: let it have done so
        waitUntil(() -> !MyApplication.getInstance().orderFirstLoad);
        // Clears starts left by the tab or an earlier picker, so the peek below sees only the
        // intent this click starts.
        shadowOf(main).clearNextStartedActivities();
        click(main, button);
        // Peeked, not taken, so the intent stays queued for follow, while this reference lets
        // receiveResult answer the original request.
        Intent open = shadowOf(main).peekNextStartedActivity();
        A a = follow(main, cls);
        waitUntil(() -> true);
        work.accept(a);
        // Each work lambda must end the picker, whether by its commit button or, as with the
        // location row, by another action that finishes it.
        assertTrue(a.isFinishing());
        // Hands the picker's result code and data back to the main screen, which is what updates
        // the filter button's label.
        shadowOf(main).receiveResult(open, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
    }

    /** The device's gallery (MediaStore images): one photo, at Gallery.path. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the camera test before the provider is registered; it is static because
         * Robolectric creates the provider instance itself.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] columns, String s, String[] args, String order) {
            // The cursor uses whatever projection the caller passed. The row below has two values,
            // so a query asking for any other column count makes MatrixCursor throw.
            MatrixCursor c = new MatrixCursor(columns);
            // The file path comes first and the display name second; every query, whatever its
            // selection or sort order, returns this one photo.
            c.addRow(new Object[]{path, "card.png"});
            return c;
        }

        /**
         * Only query does real work: onCreate reports success, and every write returns null or
         * zero rows.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void firstVerificationFromMainScreen() throws Exception {
        signIn(NEW, "123456");
        MainActivity main = launch(MainActivity.class);
        // No tap is needed; the main screen starts the verification screen on its own after this
        // sign-in.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        VerifyDriverDetailActivity a = follow(main, VerifyDriverDetailActivity.class);
        // Waiting for the default prefix ensures the screen has finished loading before the first
        // submit.
        waitUntil(() -> text(a, R.id.verify_driver_detail_carno_type).equals("京"));
        click(a, R.id.commit_btn);
        // With every field empty, the avatar is the first one checked, so its toast is the one
        // shown.
        assertEquals("请上传用户真实头像", toast());

        pick(a, R.id.verify_driver_detail_icon, "id-wangqiang.png");
        click(a, R.id.verify_driver_detail_carno_type);
        Dialog prefixes = ShadowDialog.getLatestDialog();
        // Tapping a prefix in the dialog sets the label and closes the dialog, both asserted next.
        tap(prefixes.getWindow().getDecorView(), "豫");
        assertEquals("豫", text(a, R.id.verify_driver_detail_carno_type));
        assertTrue(!prefixes.isShowing());
        pick(a, R.id.verify_user_detail_card1_image, "id-zhangsan.png");
        // The ID card is recognized and fills the name field, so the wait is on the name and not
        // just the upload.
        waitUntil(() -> text(a, R.id.verify_driver_detail_name).equals("张三"));
        pick(a, R.id.verify_user_detail_card3_image, "driving-zhangsan.png");
        click(a, R.id.commit_btn);
        // With avatar, ID card and driving licence present, the plate number is now the first
        // missing field.
        assertEquals("请输入车牌号", toast());
        pick(a, R.id.verify_user_detail_card4_image, "vehicle-wan-a12345.png");
        // Recognizing the vehicle licence fills the plate number and replaces the hand-chosen
        // prefix, as the next assertion shows.
        waitUntil(() -> text(a, R.id.verify_driver_detail_car_id).equals("A12345"));
        assertEquals("皖", text(a, R.id.verify_driver_detail_carno_type));
        click(a, R.id.commit_btn);
        assertEquals("请上传道路运输许可证照片", toast());
        // Any card image fills the fifth slot; a second vehicle licence image is used here.
        pick(a, R.id.verify_user_detail_card5_image, "vehicle-ji-b67890.png");
        click(a, R.id.commit_btn);
        confirmRules();

        // After the rules are confirmed, the screen opens bank card binding, finishes itself and
        // returns RESULT_OK.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UserBindBankCardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        JSONObject d = user(NEW).driver;
        assertEquals("张三", d.getString("name"));
        assertEquals("340104199001011239", d.getString("idCard"));
        assertEquals(2, d.getIntValue("status"));
        // The stored plate joins prefix and number: prefix 皖 with number A12345 gives 皖A12345.
        assertEquals("皖A12345", cars(NEW).getJSONObject(0).getString("carNo"));
        assertEquals(2, cars(NEW).getJSONObject(0).getIntValue("status"));
    }

    @Test
    public void rejectedDriverReverifiesFromMainScreen() throws Exception {
        JSONObject d = user(DRIVER).driver;
        // Validation statuses are strings ("-1") while the driver status is a number (-1); only
        // the avatar is marked rejected.
        d.getJSONObject("validate").getJSONObject("avatarFile").put("status", "-1");
        d.put("status", -1);
        signIn(DRIVER, "123456");
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // A rejected driver is sent to VerifyDriverDetail1Activity instead of the first-time
        // screen.
        VerifyDriverDetail1Activity a = follow(main, VerifyDriverDetail1Activity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_edit).getVisibility());
        assertEquals("审核未通过", text(a, R.id.verify_driver_icon_failed_text));
        assertEquals("王强", text(a, R.id.verify_driver_detail_name));
        // Accepted fields arrive prefilled and locked, and submit stays disabled until the
        // rejected photo is replaced.
        assertTrue(!a.findViewById(R.id.verify_driver_detail_name).isEnabled());
        assertTrue(!a.findViewById(R.id.verify_user_detail_card1_image).isEnabled());
        assertTrue(!a.findViewById(R.id.commit_btn).isEnabled());

        // Replacing only the avatar is enough to allow the submit.
        pick(a, R.id.verify_driver_detail_icon, "id-zhangsan.png");
        click(a, R.id.commit_btn);
        confirmRules();
        assertEquals(VerifyDriverDetail2Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Only the avatar's validation resets to "0"; the accepted name keeps "1" and the driver
        // returns to status 2.
        assertEquals("0", d.getJSONObject("validate").getJSONObject("avatarFile").getString("status"));
        assertEquals("1", d.getJSONObject("validate").getJSONObject("name").getString("status"));
        assertEquals(2, d.getIntValue("status"));
    }

    @Test
    public void newDriverVerifiesFromMeTabWithoutDriverExtra() throws Exception {
        signIn(NEW, "123456");
        MainActivity main = launch(MainActivity.class);
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Takes the automatically started verification screen off the queue, so the follow below
        // opens the one started from the me tab.
        shadowOf(main).getNextStartedActivity();
        click(main, R.id.main_tab_btn4);
        waitUntil(() -> screenText(main).contains("未认证"));
        click(main, R.id.profile_menu_user_auth_status);
        VerifyDriverDetail1Activity a = follow(main, VerifyDriverDetail1Activity.class);
        // With no driver record to edit, the edit button is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.btn_edit).getVisibility());
        // A partial name typed by hand; recognizing the ID card later replaces it with the full
        // name.
        type(a, R.id.verify_driver_detail_name, "张");
        click(a, R.id.commit_btn);
        assertEquals("请上传用户真实头像", toast());
        pick(a, R.id.verify_driver_detail_icon, "id-wangqiang.png");
        pick(a, R.id.verify_user_detail_card1_image, "id-zhangsan.png");
        waitUntil(() -> text(a, R.id.verify_driver_detail_name).equals("张三"));
        click(a, R.id.commit_btn);
        assertEquals("请上传驾驶证正副页照片", toast());
        pick(a, R.id.verify_user_detail_card3_image, "driving-zhangsan.png");
        click(a, R.id.commit_btn);
        confirmRules();
        // Finishing the driver details leads on to the vehicle screen rather than bank card
        // binding.
        assertEquals(VerifyDriverDetail2Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        JSONObject d = user(NEW).driver;
        assertEquals("张三", d.getString("name"));
        assertEquals("340104199001011239", d.getString("idCard"));
        assertEquals(2, d.getIntValue("status"));
    }

    @Test
    public void addCarFromAcceptFlowWithNoUsableCar() throws Exception {
        // The plate prefix on the vehicle screen defaults from this province, checked once the
        // screen opens.
        System.setProperty("wuliu.province", "新疆维吾尔自治区");
        cars(DRIVER).getJSONObject(0).put("status", -1);
        // Rejecting the first two cars, with the third already rejected, leaves no car that can
        // accept the order.
        cars(DRIVER).getJSONObject(1).put("status", -1);
        signIn(DRIVER, "123456");
        DemandDetailActivity demand = launch(DemandDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemandDetailActivity.class).putExtra("orderId", "d1"));
        waitUntil(() -> screenText(demand).contains("HY0001"));
        click(demand, R.id.commit_btn);
        // Without a usable car, accepting shows an AlertDialog instead of the car chooser.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog none = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("没有可接单的车辆", shadowOf(none).getMessage().toString());
        // The dialog's positive button opens vehicle verification.
        none.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        VerifyDriverDetail2Activity a = follow(demand, VerifyDriverDetail2Activity.class);
        waitUntil(() -> text(a, R.id.verify_driver_detail_carno_type).equals("新"));
        click(a, R.id.commit_btn);
        assertEquals("请上传行驶证正副页", toast());
        pick(a, R.id.verify_user_detail_card4_image, "vehicle-wan-a12345.png");
        waitUntil(() -> text(a, R.id.verify_driver_detail_car_id).equals("A12345"));
        assertEquals("皖", text(a, R.id.verify_driver_detail_carno_type));
        // The last slot accepts any image; an ID card image is used here.
        pick(a, R.id.verify_user_detail_card5_image, "id-zhangsan.png");
        click(a, R.id.commit_btn);
        confirmRules();
        assertEquals(UserBindBankCardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The new car is appended, so the list grows from 3 to 4 and it sits at index 3.
        assertEquals(4, cars(DRIVER).size());
        JSONObject car = cars(DRIVER).getJSONObject(3);
        assertEquals("皖A12345", car.getString("carNo"));
        assertEquals(2, car.getIntValue("status"));
        assertEquals("0", car.getJSONObject("validateMap").getJSONObject("roadLicenseFile").getString("status"));
    }

    @Test
    public void rejectedCarRowReopensOnlyTheRejectedPhoto() throws Exception {
        signIn(DRIVER, "123456");
        MyCarsActivity list = launch(MyCarsActivity.class);
        waitUntil(() -> screenText(list).contains("冀A3M668"));
        // Opening a rejected car's row leads to the vehicle screen in edit mode.
        row(list, "冀A3M668").performClick();
        VerifyDriverDetail2Activity a = follow(list, VerifyDriverDetail2Activity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_edit).getVisibility());
        assertEquals("审核未通过", text(a, R.id.verify_driver_detail_card4_failed_text));
        // Only the driving photo was rejected, so the permit image and the plate number are
        // locked.
        assertTrue(!a.findViewById(R.id.verify_user_detail_card5_image).isEnabled());
        assertTrue(!a.findViewById(R.id.verify_driver_detail_car_id).isEnabled());
        assertEquals("冀", text(a, R.id.verify_driver_detail_carno_type));
        pick(a, R.id.verify_user_detail_card4_image, "driving-zhangsan.png");
        click(a, R.id.commit_btn);
        confirmRules();
        JSONObject car = cars(DRIVER).getJSONObject(2);
        assertEquals("冀A3M668", car.getString("carNo"));
        assertEquals("0", car.getJSONObject("validateMap").getJSONObject("drivingPhoto").getString("status"));
        assertEquals(2, car.getIntValue("status"));
        // The resubmission updates the existing car at index 2 instead of adding one, so the count
        // stays 3.
        assertEquals(3, cars(DRIVER).size());
    }

    @Test
    public void myCarsFromMeTab() throws Exception {
        signIn(DRIVER, "123456");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.main_tab_btn4);
        waitUntil(() -> screenText(main).contains("已认证") && !MyApplication.getInstance().orderFirstLoad); // first order opened
        click(main, R.id.profile_menu_cars_btn);
        MyCarsActivity a = follow(main, MyCarsActivity.class);
        waitUntil(() -> screenText(a).contains("冀A3M668"));
        // Each assertion reads the texts of one row, so a value from another car cannot satisfy
        // it.
        assertTrue(texts(row(a, "冀B67890")).toString(), texts(row(a, "冀B67890")).containsAll(Arrays.asList(
                "已认证", "允许司机接单", "高栏 | 18 | 9.6 | 5", "添加时间：2024-03-01 10:00:00")));
        assertTrue(texts(row(a, "冀B5K321")).containsAll(Arrays.asList("审核中", "允许司机接单", "厢式 | 8 | 6.8 | 未知")));
        assertTrue(texts(row(a, "冀A3M668")).containsAll(Arrays.asList("已打回", "不允许司机接单")));

        row(a, "冀B5K321").findViewById(R.id.radio).performClick();
        // The default change goes through the server, so the wait requires the store and both
        // radio buttons to agree.
        waitUntil(() -> cars(DRIVER).getJSONObject(1).getIntValue("isDefault") == 1 && ((RadioButton) row(a, "冀B5K321").findViewById(R.id.radio)).isChecked()
                && !((RadioButton) row(a, "冀B67890").findViewById(R.id.radio)).isChecked());

        row(a, "冀B67890").findViewById(R.id.btn_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认要删除车辆冀B67890", shadowOf(confirm).getMessage().toString());
        // In this confirm dialog the negative button is the one that deletes, as the following
        // wait shows.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> !screenText(a).contains("冀B67890"));
        assertEquals(2, cars(DRIVER).size());

        click(a, R.id.btn_add);
        Intent add = shadowOf(a).getNextStartedActivity();
        // Launched from the captured intent; its result code is then handed to the list with no
        // data, and the list reloads to show the new plate.
        VerifyDriverDetail2Activity v2 = launch(VerifyDriverDetail2Activity.class, add);
        pick(v2, R.id.verify_user_detail_card4_image, "vehicle-wan-a12345.png");
        waitUntil(() -> text(v2, R.id.verify_driver_detail_car_id).equals("A12345"));
        pick(v2, R.id.verify_user_detail_card5_image, "id-zhangsan.png");
        click(v2, R.id.commit_btn);
        confirmRules();
        shadowOf(a).receiveResult(add, shadowOf(v2).getResultCode(), null);
        waitUntil(() -> screenText(a).contains("皖A12345"));
    }

    @Test
    public void refusedDefaultAndFailedDeleteLeaveTheListAsTheServerHasIt() {
        signIn(DRIVER, "123456");
        MyCarsActivity a = launch(MyCarsActivity.class);
        waitUntil(() -> screenText(a).contains("冀A3M668"));
        // Reset so toast() reports only the toast caused by the tap below.
        ShadowToast.reset();
        row(a, "冀A3M668").findViewById(R.id.radio).performClick();
        waitUntil(() -> toast() != null);
        assertEquals("车辆审核未通过，不能设为默认车辆", toast());
        // The radio on the rejected car goes back to unchecked and the current default stays
        // checked.
        waitUntil(() -> !((RadioButton) row(a, "冀A3M668").findViewById(R.id.radio)).isChecked());
        assertTrue(((RadioButton) row(a, "冀B67890").findViewById(R.id.radio)).isChecked());

        // Makes the delete endpoint answer HTTP 500 with an empty body.
        server.post("driver/deleteMyCar", r -> Reply.raw(500, "text/plain", new byte[0]));
        row(a, "冀A3M668").findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // After the failed delete the dialog closes, but the row stays on screen and all three
        // cars stay in the store.
        assertTrue(screenText(a).contains("冀A3M668"));
        assertEquals(3, cars(DRIVER).size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickImageByCameraOrGalleryThenCrop() throws Exception {
        // The ID card image plays the single gallery photo.
        File photo = new File(FileUtil.getDataPath() + "DCIM/card.png");
        photo.getParentFile().mkdirs();
        Files.copy(new File("stubs/server/data/cards/id-zhangsan.png").toPath(), photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Gallery.path = photo.getPath();
        // The authority "media" is the one MediaStore uses, so the screen's image query is
        // answered by Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        // Gives ACTION_IMAGE_CAPTURE a resolvable handler in the package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        SelectImageActivity a = launch(SelectImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectImageActivity.class).putExtra("type", 1));
        RecyclerView grid = a.findViewById(R.id.select_image_recyclerView);
        // Position 0 is the camera cell and position 1 the one photo Gallery returns.
        assertEquals(2, grid.getAdapter().getItemCount());

        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select_image_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent shot = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
        // The capture output URI goes through the app's file provider.
        assertEquals("com.ixtano.wuliu.activity.fileProvider", ((Uri) shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        // Plays the camera's part by writing the photo to the path the crop screen is then given,
        // and returns OK without data.
        Files.copy(photo.toPath(), new File(FileUtil.getDataPath() + "camera/image").toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(a).receiveResult(shot, Activity.RESULT_OK, null);
        Intent cropShot = shadowOf(a).getNextStartedActivity();
        assertEquals(FileUtil.getDataPath() + "camera/image", cropShot.getStringExtra("filePath"));

        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.select_image_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent previewIntent = shadowOf(a).peekNextStartedActivity();
        SelectImagePreviewActivity preview = follow(a, SelectImagePreviewActivity.class);
        // The preview counts one selected image out of one.
        assertEquals("1/1", text(preview, R.id.tv_title));
        click(preview, R.id.commit_btn);
        shadowOf(a).receiveResult(previewIntent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        Intent cropIntent = shadowOf(a).peekNextStartedActivity();
        assertEquals(photo.getPath(), cropIntent.getStringExtra("filePath"));
        CropImageActivity crop = follow(a, CropImageActivity.class);
        CropImageView view = crop.findViewById(R.id.cropImageView);
        // The crop screen loads its bitmap asynchronously, so rotating before it appears would act
        // on nothing.
        waitUntil(() -> view.getImageBitmap() != null);
        click(crop, R.id.buttonRotateRight);
        click(crop, R.id.buttonDone);
        waitUntil(crop::isFinishing);
        shadowOf(a).receiveResult(cropIntent, shadowOf(crop).getResultCode(), null);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        BufferedImage saved = ImageIO.read(new File(FileUtil.getDataPath() + "camera/imageCrop"));
        // After the right rotation and the crop, the saved file measures 40 by 64 pixels.
        assertEquals(40, saved.getWidth());
        assertEquals(64, saved.getHeight());
    }

    @Test
    public void pickAreaFromFindTab() {
        signIn(DRIVER, "123456");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.main_tab_btn2);
        picker(main, R.id.find_delivery_filter_type_btn1, SelectAreaActivity.class, a -> {
            // Before any choice, the first wheel shows its nationwide entry.
            assertEquals("全国", selected(a, R.id.main_wheelview));
            turn(a, R.id.main_wheelview, "河北省");
            turn(a, R.id.sub_wheelview, "唐山市");
            turn(a, R.id.child_wheelview, "路北区");
            click(a, R.id.commit_btn);
        });
        // The button shows the deepest level chosen.
        assertEquals("路北区", text(main, R.id.find_delivery_filter_type_btn1));
        picker(main, R.id.find_delivery_filter_type_btn1, SelectAreaActivity.class, a -> {
            // Reopening the picker restores all three wheels.
            assertEquals(Arrays.asList("河北省", "唐山市", "路北区"), Arrays.asList(selected(a, R.id.main_wheelview),
                    selected(a, R.id.sub_wheelview), selected(a, R.id.child_wheelview)));
            turn(a, R.id.main_wheelview, "天津市");
            // Turning the first wheel resets the second to its all-city item; committing then
            // labels the button with the first wheel's name.
            assertEquals("全市", selected(a, R.id.sub_wheelview));
            click(a, R.id.commit_btn);
        });
        assertEquals("天津市", text(main, R.id.find_delivery_filter_type_btn1));
        picker(main, R.id.find_delivery_filter_type_btn1, SelectAreaActivity.class, a -> {
            // The location row shows the current district, and tapping it finishes the picker
            // without the commit button.
            assertEquals("朝阳区", text(a, R.id.tv_gps));
            click(a, R.id.ll_gps);
        });
        assertEquals("朝阳区", text(main, R.id.find_delivery_filter_type_btn1));
    }

    @Test
    public void orderFilterFromFindTab() {
        signIn(DRIVER, "123456");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.main_tab_btn2);
        picker(main, R.id.find_delivery_filter_type_btn4, SelectCarTypeActivity.class, a -> {
            // Both lists load asynchronously, so the wait covers one item from each.
            waitUntil(() -> screenText(a).contains("100-200") && screenText(a).contains("焦炭"));
            tap(a.findViewById(R.id.select_price_listview), "100-200");
            tap(a.findViewById(R.id.select_goods_type_listview), "精煤");
            tap(a.findViewById(R.id.select_goods_type_listview), "焦炭");
            type(a, R.id.et_keywords, "洗精煤");
            click(a, R.id.commit_btn);
        });
        // The main screen joins keyword, goods types and price with " | × | " separators.
        assertTrue(screenText(main), screenText(main).contains("洗精煤 | × | 精煤 | × | 焦炭 | × | 100-200"));
        picker(main, R.id.find_delivery_filter_type_btn4, SelectCarTypeActivity.class, a -> {
            waitUntil(() -> screenText(a).contains("100-200") && screenText(a).contains("焦炭"));
            assertEquals("100-200", ((CarTypeListAdapter) ((RecyclerView) a.findViewById(R.id.select_price_listview)).getAdapter()).getSelStr());
            // Reopened, both lists restore their selections; the goods list reports its two picks
            // comma-joined.
            assertEquals("精煤,焦炭", ((CarTypeListAdapter) ((RecyclerView) a.findViewById(R.id.select_goods_type_listview)).getAdapter()).getSelStr());
            // A typed minimum price replaces the 100-200 item; the main screen shows it as
            // "1200以上".
            type(a, R.id.et_price1, "1200");
            click(a, R.id.commit_btn);
        });
        assertTrue(screenText(main), screenText(main).contains("焦炭 | × | 1200以上"));
        // a typed price comes back in the boxes, not as a chip it merely contains ("200以上")
        picker(main, R.id.find_delivery_filter_type_btn4, SelectCarTypeActivity.class, a -> {
            waitUntil(() -> screenText(a).contains("200以上"));
            assertEquals("1200", text(a, R.id.et_price1));
            click(a, R.id.commit_btn);
        });
        assertTrue(screenText(main), screenText(main).contains("1200以上"));
    }

    @Test
    public void chooseTheSecondCarForAnOrder() {
        signIn(DRIVER, "123456");
        DemandDetailActivity a = launch(DemandDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DemandDetailActivity.class).putExtra("orderId", "d1"));
        waitUntil(() -> screenText(a).contains("HY0001"));
        click(a, R.id.commit_btn);
        // With usable cars, accepting opens SelectCarDialog instead of the no-car alert.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SelectCarDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        // Only the two usable cars are listed; the rejected car is not among the asserted texts.
        assertTrue(texts(d.getWindow().getDecorView()).containsAll(Arrays.asList("选择接单车辆", "冀B67890", "冀B5K321")));
        View wheel = d.findViewById(R.id.child_wheelview);
        View row = find(wheel, "冀B5K321");
        ((WheelView) wheel).performItemClick(row, ((WheelView) wheel).getPositionForView(row), 0);
        d.findViewById(R.id.commit_btn).performClick();
        // The new started activity signals that the accept request has finished.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        boolean taken = false;
        for (Object o : server.store.seed.getJSONArray("bulletinOrders")) {
            JSONObject b = (JSONObject) o;
            // Any stored bulletin entry pairing order d1 with car 9003 makes the test pass.
            taken |= "d1".equals(b.getString("bulletinId")) && "9003".equals(b.getString("carId"));
        }
        assertTrue(taken);
    }
}

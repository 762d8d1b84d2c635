/*
 * Robolectric tests that walk the sign-in and account screens from end to end. Each test launches
 * or follows activities, types and clicks, and waits for the server's answers. It then checks both
 * the screen and the server's Store records, which the tests also seed directly before signing in.
 * The session lives in UserSp, so a test reads sign-in state from its uid and apiKey and signs out
 * through it. Toasts are read through ShadowToast and cleared before an action, so only a new
 * toast can pass a check.
 */
package com.ixtano.wuliu.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.ui.activity.FeedbackActivity;
import com.ixtano.wuliu.activity.ui.activity.GuideActivity;
import com.ixtano.wuliu.activity.ui.activity.LoginActivity;
import com.ixtano.wuliu.activity.ui.activity.MainActivity;
import com.ixtano.wuliu.activity.ui.activity.ResetPasswordActivity;
import com.ixtano.wuliu.activity.ui.activity.SetPwdActivity;
import com.ixtano.wuliu.activity.ui.activity.UnbindWxActivity;
import com.ixtano.wuliu.activity.ui.activity.VerifyDriverDetail1Activity;
import com.ixtano.wuliu.activity.ui.activity.WxLoginActivity;
import com.ixtano.wuliu.activity.ui.activity.shop.WebViewActivity;
import com.ixtano.wuliu.activity.ui.activity.user.BindWxActivity;
import com.ixtano.wuliu.activity.ui.activity.user.ChangePhoneActivity;
import com.ixtano.wuliu.activity.ui.activity.user.InvitIntroductActivity;
import com.ixtano.wuliu.activity.ui.activity.user.MessageCenterActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserAddressActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserNotificationActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserPhoneActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserProfileActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserUnregisterActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserUnregisterReasonActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserUpdatePwdActivity;
import com.ixtano.wuliu.activity.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import stubserver.Store;
import stubserver.Reply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Signing in and the account screens, against the stand-in server. */
public class AccountJobsTest extends AppTestBase {

    /**
     * The account every test expects to find registered already, with password 123456; one test
     * also names it as a new user's recommender.
     */
    private static final String PHONE = "13800138000";

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Until this box is ticked, every sign-in commit is refused with the agreement toast.
     */
    private static void agree(Activity a) {
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(true);
    }

    /** Clicks and waits until a toast shows; returns it. */
    private static String clickForToast(Activity a, int id) {
        // Clearing first means a toast left over from an earlier step cannot satisfy the wait
        // below.
        ShadowToast.reset();
        click(a, id);
        waitUntil(() -> toast() != null);
        return toast();
    }

    /** Hands the finished child's result to the activity that started it, as Android does. */
    private static void deliver(Activity parent, Activity child) {
        // The parent matches the child's launching intent to its request code and gets the code
        // and data the child set before it finished.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** WeChat answers the sign-in request: WXEntryActivity gets the code and hands it on. */
    private static void wechatAnswers(Activity from) {
        // Opening WXEntryActivity is what delivers the sign-in code; without this step the waiting
        // screen never receives a WxLoginEvent.
        follow(from, WXEntryActivity.class);
    }

    /**
     * The masked phone appears only once user/detail has answered, and the profile's rows do
     * nothing before that.
     */
    private UserProfileActivity profile() {
        UserProfileActivity p = launch(UserProfileActivity.class);
        waitUntil(() -> text(p, R.id.user_profile_user_phone).length() > 0);
        return p;
    }

    // the main screen sends a signed-out user to the gate; its agreement link and phone sign-in
    @Test
    public void signInGateShowsAgreementAndPhoneSignIn() {
        MainActivity main = launch(MainActivity.class);
        // With no one signed in, tab 4 opens the WeChat gate instead of the me tab.
        click(main, R.id.main_tab_btn4);
        WxLoginActivity gate = follow(main, WxLoginActivity.class);
        // The gate starts in its WeChat mode; the phone form stays hidden until WeChat returns a
        // code that no account knows.
        assertEquals(View.VISIBLE, gate.findViewById(R.id.ll_wx_auth).getVisibility());
        assertEquals(View.GONE, gate.findViewById(R.id.ll_validate).getVisibility());

        click(gate, R.id.btn_protocol);
        WebViewActivity page = follow(gate, WebViewActivity.class);
        WebView web = page.findViewById(R.id.web_view);
        // The agreement is loaded as HTML data rather than a URL, and it arrives later, so the
        // test waits for it.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals("软件使用协议", text(page, R.id.tv_title));
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("用户须使用本人手机号注册"));

        click(gate, R.id.btn_phone_login);
        follow(gate, LoginActivity.class);
        // Choosing phone sign-in replaces the gate, so the gate finishes.
        assertTrue(gate.isFinishing());
    }

    // a new phone registers with its SMS code; the main screen is then signed in
    @Test
    public void newUserSignsInWithSmsCodeAndMainShowsIt() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.main_tab_btn4);
        WxLoginActivity gate = follow(main, WxLoginActivity.class);
        click(gate, R.id.btn_phone_login);
        LoginActivity login = follow(gate, LoginActivity.class);

        // With the phone empty, the send button only shows a prompt and sends nothing.
        assertEquals("请输入手机号码", clickForToast(login, R.id.login_send_vcode_btn));
        String phone = "13900000001";
        type(login, R.id.login_user_phone, phone);
        assertEquals("验证码已发送", clickForToast(login, R.id.login_send_vcode_btn));
        // An unknown phone means a new registration, so the recommender field appears; commit
        // stays disabled while no code is typed.
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_recommand).getVisibility());
        assertFalse(login.findViewById(R.id.commit_btn).isEnabled());

        String code = server.lastSmsCode(phone);
        // Makes sure the code typed here is wrong: if the real code is 000000 it types 111111,
        // otherwise 000000.
        type(login, R.id.login_user_vcode, code.equals("000000") ? "111111" : "000000");
        // The refusals come in this order: agreement, then password length when a password is
        // given (5 characters is too short), then the server's code check. An empty password skips
        // the length check.
        assertEquals("请同意软件使用协议", clickForToast(login, R.id.commit_btn));
        agree(login);
        type(login, R.id.et_origin_pwd, "12345");
        assertEquals("密码不能少于6位", clickForToast(login, R.id.commit_btn));
        type(login, R.id.et_origin_pwd, "");
        assertEquals("验证码错误", clickForToast(login, R.id.commit_btn));
        // A refused code leaves no session behind.
        assertFalse(UserSp.sharedInstance().isUserLogin());

        type(login, R.id.login_user_vcode, code);
        // Checked below: the new user's recommander becomes the id of PHONE's user.
        type(login, R.id.login_recommander_phone, PHONE);
        click(login, R.id.commit_btn);
        waitUntil(login::isFinishing);
        Store.User u = server.store.userByPhone(phone);
        assertEquals(server.store.userByPhone(PHONE).id, u.recommander);
        assertEquals(u.id, UserSp.sharedInstance().uid);
        // The apiKey saved on the phone must be a live session on the server, because later
        // requests send it as a header.
        assertTrue(server.store.sessions.containsKey(UserSp.sharedInstance().apiKey));

        // the main screen now opens the "me" tab instead of the gate and shows the user
        click(main, R.id.main_tab_btn4);
        // The button of the selected tab is disabled, which shows that the me tab opened rather
        // than the gate.
        assertFalse(main.findViewById(R.id.main_tab_btn4).isEnabled());
        // Both rows fill in after the tab opens, so the test waits on each of them.
        waitUntil(() -> text(main, R.id.profile_menu_user_name).equals("用户0001"));
        waitUntil(() -> text(main, R.id.profile_menu_user_auth_status).equals("未认证")); // driver/info answers after
    }

    // Android destroys the finished sign-in screen while its code countdown still ticks
    @Test
    public void smsSignInScreenOutlivesItsCountdownAfterClosing() {
        LoginActivity login = launch(LoginActivity.class);
        String phone = "13900000002";
        type(login, R.id.login_user_phone, phone);
        assertEquals("验证码已发送", clickForToast(login, R.id.login_send_vcode_btn));
        type(login, R.id.login_user_vcode, server.lastSmsCode(phone));
        agree(login);
        click(login, R.id.commit_btn);
        waitUntil(login::isFinishing);
        // The label is read just after the screen finishes, while the countdown is running; any
        // later tick would change it.
        String label = text(login, R.id.login_send_vcode_btn);
        destroy(login);
        // Moves the main looper's clock forward, so any countdown callback still pending would run
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Destroying the screen does not undo the sign-in already saved in UserSp.
        assertTrue(UserSp.sharedInstance().isUserLogin());
        // the countdown ended with the screen
        assertEquals(label, text(login, R.id.login_send_vcode_btn));
    }

    // password sign-in: a registered phone gets no recommender field; empty fields keep commit off;
    // unticked agreement and a wrong password are refused
    @Test
    public void passwordSignInRefusesWrongPassword() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_user_phone, PHONE);
        assertEquals("验证码已发送", clickForToast(login, R.id.login_send_vcode_btn));
        assertEquals(View.GONE, login.findViewById(R.id.ll_recommand).getVisibility());
        // Switching to password mode carries the typed phone over to the password form.
        click(login, R.id.login_type_btn_password);
        assertEquals(View.VISIBLE, login.findViewById(R.id.reset_password_btn).getVisibility());
        assertEquals(PHONE, text(login, R.id.login_user_phone_password));
        assertFalse(login.findViewById(R.id.commit_btn).isEnabled());
        type(login, R.id.login_user_password, "654321");
        assertTrue(login.findViewById(R.id.commit_btn).isEnabled());
        assertEquals("请同意软件使用协议", clickForToast(login, R.id.commit_btn));
        agree(login);
        assertEquals("密码错误", clickForToast(login, R.id.commit_btn));
        // A refused password keeps the screen open for another try.
        assertFalse(login.isFinishing());

        // 123456 is the password PHONE's account is seeded with.
        type(login, R.id.login_user_password, "123456");
        click(login, R.id.commit_btn);
        waitUntil(login::isFinishing);
        assertEquals(PHONE, UserSp.sharedInstance().UserPhone);
        assertTrue(UserSp.sharedInstance().isUserLogin());
    }

    // a first-time WeChat user binds a phone; the next WeChat tap signs in with the refresh token
    @Test
    public void wechatFirstTimeBindsPhoneThenSignsInByRefreshToken() {
        WxLoginActivity gate = launch(WxLoginActivity.class);
        click(gate, R.id.btn_wx_login);
        wechatAnswers(gate);
        // The code matches no account, so the gate switches to its phone-binding form.
        waitUntil(() -> gate.findViewById(R.id.ll_validate).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, gate.findViewById(R.id.ll_wx_auth).getVisibility());

        String phone = "13900000002";
        type(gate, R.id.login_user_phone, phone);
        assertEquals("验证码已发送", clickForToast(gate, R.id.login_send_vcode_btn));
        // The phone being bound is new, so the recommender field shows, as in SMS registration.
        assertEquals(View.VISIBLE, gate.findViewById(R.id.ll_recommand).getVisibility());
        type(gate, R.id.login_user_vcode, server.lastSmsCode(phone));
        agree(gate);
        click(gate, R.id.commit_btn);
        waitUntil(gate::isFinishing);
        Store.User u = server.store.userByPhone(phone);
        assertNotNull(u.openId);
        // Binding takes the WeChat nickname as the user's display name.
        assertEquals(u.wxNickName, u.niceName);
        assertEquals(u.id, UserSp.sharedInstance().uid);

        // Signs out on the phone only; the second WeChat tap below still succeeds without WeChat
        // being opened.
        UserSp.sharedInstance().userLogout();
        WxLoginActivity again = launch(WxLoginActivity.class);
        click(again, R.id.btn_wx_login);
        waitUntil(again::isFinishing);
        // No started activity means the app did not go to WeChat again; it signed in with the
        // refresh token instead.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals(u.id, UserSp.sharedInstance().uid);
    }

    // reset a forgotten password by SMS code, then sign in with the new one
    @Test
    public void resetForgottenPasswordThenSignIn() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.login_type_btn_password);
        click(login, R.id.reset_password_btn);
        ResetPasswordActivity reset = follow(login, ResetPasswordActivity.class);
        type(reset, R.id.login_user_phone, PHONE);
        assertEquals("验证码已发送", clickForToast(reset, R.id.login_send_vcode_btn));
        // A wrong code is refused before any password changes.
        type(reset, R.id.login_user_vcode, "x");
        assertEquals("验证码错误", clickForToast(reset, R.id.commit_btn));
        type(reset, R.id.login_user_vcode, server.lastSmsCode(PHONE));
        assertEquals("密码重置成功,新密码会以短信形式发送到您的手机", clickForToast(reset, R.id.commit_btn));
        // By the time the success toast shows, the reset screen is already finishing.
        assertTrue(reset.isFinishing());

        // The new password exists only on the server, which sends it by SMS, so the test reads it
        // from the store.
        String pwd = server.store.userByPhone(PHONE).password;
        assertFalse(pwd.equals("123456"));
        signIn(PHONE, pwd);
    }

    // the profile shows user, recommender and review states; the avatar row opens verification; log out
    @Test
    public void profileShowsUserAndDriverThenLogsOut() {
        Store.User u = server.store.userByPhone(PHONE);
        // Gives PHONE a recommender, so the recommender row shows that user's name and masked
        // phone joined by "-".
        u.recommander = server.store.addUser("13900000003").id;
        // Mixes the three review states: '1' shows as 审核通过, '0' as 审核中 and '-1' as 审核未通过. The ID
        // card row shows 审核未通过 with idCard at '1' and posidCardFile at '-1'.
        u.driver = JSON.parseObject("{id:'d1',status:0,name:'张三',idCard:'110101199001011234',validate:{"
                + "name:{status:'1'},idCard:{status:'1'},posidCardFile:{status:'-1'},avatarFile:{status:'0'},driverPhoto:{status:'1'}}}");
        signIn(PHONE, "123456");
        UserProfileActivity p = profile();
        waitUntil(() -> text(p, R.id.user_profile_user_name).equals("张三"));
        assertEquals("138****8000", text(p, R.id.user_profile_user_phone));
        assertEquals("未绑定", text(p, R.id.user_profile_wx_name));
        assertEquals("用户0003-139****0003", text(p, R.id.tv_recommander));
        assertEquals("审核未通过", text(p, R.id.user_profile_user_idcard));
        assertEquals("审核通过", text(p, R.id.user_profile_driver_photo));
        assertEquals("审核中", text(p, R.id.user_profile_icon_status));

        click(p, R.id.delivery_order_detail_publish_issuer_icon_rellay);
        // getNextStartedActivity removes the intent it returns, so the later follow to the gate
        // sees the next intent.
        Intent verify = shadowOf(p).getNextStartedActivity();
        assertEquals(VerifyDriverDetail1Activity.class.getName(), verify.getComponent().getClassName());
        assertEquals(2, verify.getIntExtra("type", 0));

        // Kept before logout, so the server's session table can still be checked once UserSp has
        // cleared the key.
        String key = UserSp.sharedInstance().apiKey;
        click(p, R.id.logout_btn);
        waitUntil(p::isFinishing);
        follow(p, WxLoginActivity.class);
        assertFalse(UserSp.sharedInstance().isUserLogin());
        // Logging out ends the session on the server as well as on the phone.
        assertFalse(server.store.sessions.containsKey(key));
    }

    // change the phone with a code sent to the new number; the profile reloads it
    @Test
    public void changePhoneWithCodeToNewNumber() {
        signIn(PHONE, "123456");
        UserProfileActivity p = profile();
        click(p, R.id.user_profile_change_phone);
        UserPhoneActivity show = follow(p, UserPhoneActivity.class);
        assertEquals("138****8000", text(show, R.id.tv_value));
        assertEquals("更换手机号", text(show, R.id.commit_btn));
        click(show, R.id.commit_btn);
        ChangePhoneActivity change = follow(show, ChangePhoneActivity.class);

        type(change, R.id.et_phone, PHONE);
        // The current number is refused before any code is sent.
        assertEquals("新手机号与当前手机号相同", clickForToast(change, R.id.login_send_vcode_btn));
        String phone = "13900000004";
        type(change, R.id.et_phone, phone);
        assertEquals("验证码已发送", clickForToast(change, R.id.login_send_vcode_btn));
        type(change, R.id.login_user_vcode, server.lastSmsCode(phone));
        click(change, R.id.commit_btn);
        waitUntil(change::isFinishing);
        // The server record changes as soon as the change screen finishes; the profile shows it
        // only after the results are handed back.
        assertEquals(phone, server.store.users.get(UserSp.sharedInstance().uid).phone);

        // Handing the change result to the phone screen makes it finish; handing that result on
        // makes the profile load the user again.
        deliver(show, change);
        assertTrue(show.isFinishing());
        deliver(p, show);
        waitUntil(() -> text(p, R.id.user_profile_user_phone).equals("139****0004"));
    }

    // bind WeChat from the profile; after logging out, WeChat sign-in finds the same account
    @Test
    public void bindWechatThenSignInWithIt() {
        signIn(PHONE, "123456");
        String uid = UserSp.sharedInstance().uid;
        UserProfileActivity p = profile();
        click(p, R.id.user_profile_ubind_wx);
        BindWxActivity bind = follow(p, BindWxActivity.class);
        click(bind, R.id.commit_btn);
        // Binding uses the same WeChat return path as sign-in, but the code is bound to the
        // account that is signed in.
        wechatAnswers(bind);
        waitUntil(bind::isFinishing);
        assertEquals("绑定成功", toast());
        deliver(p, bind);
        // Destroyed before the gate's WeChat sign-in below, which posts another WxLoginEvent.
        destroy(bind);
        String nick = server.store.userByPhone(PHONE).wxNickName;
        waitUntil(() -> text(p, R.id.user_profile_wx_name).equals(nick));

        click(p, R.id.logout_btn);
        waitUntil(p::isFinishing);
        WxLoginActivity gate = follow(p, WxLoginActivity.class);
        click(gate, R.id.btn_wx_login);
        wechatAnswers(gate);
        waitUntil(gate::isFinishing);
        // WeChat sign-in reaches the account bound above.
        assertEquals(uid, UserSp.sharedInstance().uid);
    }

    // unbind WeChat with an SMS code; the user is signed out and sent home
    @Test
    public void unbindWechatWithSmsCode() {
        Store.User u = server.store.userByPhone(PHONE);
        u.openId = "o1";
        u.wxNickName = "老王";
        signIn(PHONE, "123456");
        UserProfileActivity p = profile();
        click(p, R.id.user_profile_ubind_wx);
        UserPhoneActivity show = follow(p, UserPhoneActivity.class);
        assertEquals("老王", text(show, R.id.tv_value));
        click(show, R.id.commit_btn);
        UnbindWxActivity unbind = follow(show, UnbindWxActivity.class);

        // Sending the code first asks for confirmation; the code goes out only after the dialog's
        // positive button.
        click(unbind, R.id.login_send_vcode_btn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cleared only now, so the toast waited on below comes from the confirmed send.
        ShadowToast.reset();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> "验证码已发送".equals(toast()));
        type(unbind, R.id.login_user_vcode, "x");
        assertEquals("验证码错误", clickForToast(unbind, R.id.commit_btn));
        type(unbind, R.id.login_user_vcode, server.lastSmsCode(PHONE));
        assertEquals("解绑成功！", clickForToast(unbind, R.id.commit_btn));
        // u is the store's own record, so the cleared openId can be seen on it directly.
        assertNull(u.openId);
        assertFalse(UserSp.sharedInstance().isUserLogin());
        follow(unbind, GuideActivity.class); // home, on a fresh install through the guide
        // the code's countdown ends with the closed screen
        String label = text(unbind, R.id.login_send_vcode_btn);
        destroy(unbind);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(label, text(unbind, R.id.login_send_vcode_btn));
    }

    // the profile's WeChat and phone rows do nothing while the profile has not loaded
    @Test
    public void profileThatFailedToLoadIgnoresItsWechatAndPhoneRows() {
        signIn(PHONE, "123456");
        // An empty 500 answer makes user/detail fail, so the profile never gets its data.
        server.post("user/detail", r -> Reply.raw(500, "text/plain", new byte[0]));
        ShadowToast.reset();
        UserProfileActivity p = launch(UserProfileActivity.class);
        waitUntil(() -> "用户信息错误".equals(toast()));
        click(p, R.id.user_profile_ubind_wx);
        click(p, R.id.user_profile_change_phone);
        // Neither row started an activity, because user/detail never succeeded.
        assertNull(shadowOf(p).getNextStartedActivity());
    }

    // WeChat's sign-in and token answered with an error status show the failure; the gate stays
    @Test
    public void wechatAnswersWithAnErrorStatusShowTheFailure() {
        // First tap: WeChat returns a code, but the app's wxAppLogin request fails and shows 请求错误.
        server.post("account/wxAppLogin", r -> Reply.raw(500, "text/plain", new byte[0]));
        WxLoginActivity gate = launch(WxLoginActivity.class);
        click(gate, R.id.btn_wx_login);
        wechatAnswers(gate);
        waitUntil(() -> "请求错误".equals(toast()));
        // Second tap: no new WeChat answer is needed; the app calls sns/oauth2/refresh_token, and
        // failing that call shows 微信授权失败.
        server.get("sns/oauth2/refresh_token", r -> Reply.raw(500, "text/plain", new byte[0]));
        click(gate, R.id.btn_wx_login);
        waitUntil(() -> "微信授权失败".equals(toast()));
        assertFalse(gate.isFinishing());
        assertEquals(View.VISIBLE, gate.findViewById(R.id.ll_wx_auth).getVisibility());
    }

    // change the login password; a mismatch and a wrong current password are refused
    @Test
    public void changeLoginPassword() {
        signIn(PHONE, "123456");
        UserProfileActivity p = profile();
        click(p, R.id.user_profile_update_pwd);
        UserUpdatePwdActivity upd = follow(p, UserUpdatePwdActivity.class);
        type(upd, R.id.update_pwd_pwd, "000000");
        type(upd, R.id.update_pwd_newpwd, "abcdef");
        type(upd, R.id.update_pwd_confirmpwd, "abcdeg");
        // The mismatch is reported first, even though the current password is also wrong.
        assertEquals("两次密码输入不一致", clickForToast(upd, R.id.commit_btn));
        type(upd, R.id.update_pwd_confirmpwd, "abcdef");
        assertEquals("当前登录密码错误", clickForToast(upd, R.id.commit_btn));
        type(upd, R.id.update_pwd_pwd, "123456");
        assertEquals("密码修改成功,请重新登录", clickForToast(upd, R.id.commit_btn));
        // A changed password signs the user out and sends them home; signing in with the new
        // password then succeeds.
        assertFalse(UserSp.sharedInstance().isUserLogin());
        follow(upd, GuideActivity.class);
        signIn(PHONE, "abcdef");
    }

    // delete the account with a reason; the server forgets the user and the app signs out
    @Test
    public void deleteAccountWithReason() {
        signIn(PHONE, "123456");
        UserProfileActivity p = profile();
        click(p, R.id.user_profile_unregister);
        UserUnregisterActivity warn = follow(p, UserUnregisterActivity.class);
        assertTrue(text(warn, R.id.tv_content).startsWith("您将注销138****8000的司机账户"));
        click(warn, R.id.btn_next);
        // Backs out of the reason screen, so the reason screen used below is a second, fresh
        // instance.
        click(follow(warn, UserUnregisterReasonActivity.class), R.id.back_btn);
        // the user comes back a second time: the new radio buttons get new ids
        click(p, R.id.user_profile_unregister);
        warn = follow(p, UserUnregisterActivity.class);
        click(warn, R.id.btn_next);
        UserUnregisterReasonActivity reason = follow(warn, UserUnregisterReasonActivity.class);

        // With no reason chosen, the screen refuses before sending anything.
        assertEquals("请选择注销原因", clickForToast(reason, R.id.btn_unregist));
        ((RadioGroup) reason.findViewById(R.id.btn_group)).getChildAt(1).performClick();
        // Child 1 of the group is the reason 货源太少, which the server stores as a feedback entry.
        click(reason, R.id.btn_unregist);
        waitUntil(reason::isFinishing);
        assertNull(server.store.userByPhone(PHONE));
        assertEquals("货源太少", server.store.feedback.get(0).getString("content"));
        assertFalse(UserSp.sharedInstance().isUserLogin());
        // Deleting the account ends at the WeChat gate, while a password change ends at home.
        follow(reason, WxLoginActivity.class);
    }

    // feedback: empty text refused, a text stored and the screen closes
    @Test
    public void sendFeedback() {
        signIn(PHONE, "123456");
        FeedbackActivity f = launch(FeedbackActivity.class);
        assertEquals("请输入意见反馈", clickForToast(f, R.id.commit_btn));
        // The quotes in the text must reach the server unchanged.
        type(f, R.id.feedback_edittext, "希望增加\"夜间\"货源");
        assertEquals("反馈发送成功", clickForToast(f, R.id.commit_btn));
        // The success toast shows once the screen is already finishing.
        assertTrue(f.isFinishing());
        assertEquals("希望增加\"夜间\"货源", server.store.feedback.get(0).getString("content"));
    }

    // message centre counts and latest texts; a type's list pages by 20 and marks rows read;
    // the list opened without a type lists every type
    @Test
    public void messageCentreAndNotificationPaging() {
        Store.User u = server.store.userByPhone(PHONE);
        server.store.addMessage(u, "m1", "运单已签收");
        // Adds 24 messages of type m3, which is more than one page of 20.
        for (int i = 1; i <= 24; i++) server.store.addMessage(u, "m3", "通知" + i);
        signIn(PHONE, "123456");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.btn_message);
        // Built through an ActivityController, so the test can later pause and resume the centre.
        ActivityController<MessageCenterActivity> c = Robolectric.buildActivity(MessageCenterActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        MessageCenterActivity centre = c.get();
        waitUntil(() -> text(centre, R.id.tv_content3).equals("通知24"));
        assertEquals("运单已签收", text(centre, R.id.tv_content1));
        // Type m2 has no messages, so its slot shows the empty text and no dot.
        assertEquals("暂无消息", text(centre, R.id.tv_content2));
        assertEquals(View.GONE, centre.findViewById(R.id.v_dot2).getVisibility());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.v_dot3).getVisibility());

        click(centre, R.id.btn_notify_message);
        UserNotificationActivity list = follow(centre, UserNotificationActivity.class);
        RecyclerView rv = list.findViewById(R.id.user_notification_listview);
        waitUntil(() -> rv.getAdapter() != null);
        // The first page holds 20 of the 24 m3 messages.
        assertEquals(20, rv.getAdapter().getItemCount());
        BGARefreshLayout layout = list.findViewById(R.id.user_notification_refreshlayout);
        layout.beginLoadingMore();
        waitUntil(() -> rv.getAdapter().getItemCount() == 25);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the layout ends loading 300 ms after the answer
        assertFalse(layout.isLoadingMore());

        // On resume the centre reloads its counts; m3's dot goes because the list marked those
        // rows read, and m1 stays unread.
        c.pause().resume();
        waitUntil(() -> centre.findViewById(R.id.v_dot3).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.v_dot1).getVisibility());

        UserNotificationActivity all = launch(UserNotificationActivity.class);
        RecyclerView rvAll = all.findViewById(R.id.user_notification_listview);
        waitUntil(() -> rvAll.getAdapter() != null);
        // Opened without a type, the list again shows a first page of 20, out of the 25 stored
        // messages.
        assertEquals(20, rvAll.getAdapter().getItemCount());
        // The empty text stays hidden because the list has rows.
        assertEquals(View.GONE, all.findViewById(R.id.tv_empty).getVisibility());
    }

    // screens nothing opens, started directly: address entry, 6-digit password rounds, rules page
    @Test
    public void screensStartedDirectly() {
        UserAddressActivity addr = launch(UserAddressActivity.class);
        assertEquals("请输入详细地址", clickForToast(addr, R.id.commit_btn));
        type(addr, R.id.user_address_edittext, "朝阳北路101号");
        click(addr, R.id.commit_btn);
        // The address is returned to the caller as the result and is not sent to the server.
        assertEquals(Activity.RESULT_OK, shadowOf(addr).getResultCode());
        assertEquals("朝阳北路101号", shadowOf(addr).getResultIntent().getStringExtra("address"));

        SetPwdActivity pwd = launch(SetPwdActivity.class);
        // Each round types six digits, and the remark after it names the next step. The third
        // entry (222222) does not match the second (111111), so the mismatch toast shows and the
        // remark goes back to the first prompt.
        String[] rounds = {"123456", "111111", "222222"};
        String[] remarks = {"请输入新密码", "请再次输入新密码", "请输入原始密码"};
        ShadowToast.reset();
        for (int i = 0; i < 3; i++) {
            type(pwd, R.id.tv_password, rounds[i]);
            assertEquals(remarks[i], text(pwd, R.id.tv_remark));
            // The field clears only after a delay, so the looper is moved forward before checking
            // that it is empty.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertEquals("", text(pwd, R.id.tv_password));
        }
        assertEquals("两次密码不一致", toast());

        signIn(PHONE, "123456");
        InvitIntroductActivity rules = launch(InvitIntroductActivity.class);
        assertEquals("活动规则", text(rules, R.id.tv_title));
        WebView web = rules.findViewById(R.id.active_content);
        // The rules page URL carries the signed-in uid, which is why the test signs in first.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("recommandRole?id=" + UserSp.sharedInstance().uid + "&isApp=1"));
    }
}

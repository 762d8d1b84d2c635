/*
 * Runs the main screen: four tab images over a pager that does not swipe, plus scan and message
 * buttons. On creation it registers for EventBus events, saves the push registration id, starts
 * KeepService and requests the car-length enums, whose reply also carries version data used for an
 * update check. All network replies come back to responseSuccess or responseFail and are told
 * apart by tag: 10 is driver info, 20 is the unread message count and 30 is the enums reply. Tabs
 * 0, 2 and 3 need a login, and without one the login screen opens instead. driverInfoChange makes
 * the first driver-info reply after start or login refresh the stored auth status and possibly
 * open a verification screen.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.app.service.KeepService;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserMessageCountEntitiy;
import com.ixtano.wuliu.activity.db.eventbus.DriverInfoEvent;
import com.ixtano.wuliu.activity.db.eventbus.LoginEvent;
import com.ixtano.wuliu.activity.db.eventbus.MainTabEntity;
import com.ixtano.wuliu.activity.db.eventbus.MessageEvent;
import com.ixtano.wuliu.activity.db.eventbus.RefreshCompanyDetailEntity;
import com.ixtano.wuliu.activity.db.eventbus.WebViewEntity;
import com.ixtano.wuliu.activity.db.sp.SystemSp;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyCallback;
import com.ixtano.wuliu.activity.inter.MyListCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.activity.shop.CheckQRCodeActivity;
import com.ixtano.wuliu.activity.ui.activity.shop.WebViewActivity;
import com.ixtano.wuliu.activity.ui.activity.user.MessageCenterActivity;
import com.ixtano.wuliu.activity.ui.adapter.MainFragmentAdapter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;
import com.ixtano.wuliu.activity.ui.dialog.ApkDownloadDialog;
import com.ixtano.wuliu.activity.ui.dialog.UpdateVersionDialog;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.widget.NoScrollViewPager;

import de.greenrobot.event.EventBus;

public class MainActivity extends BaseActivity implements MyCallBackListener {
    @Bind(R.id.main_content_viewpager)
    NoScrollViewPager viewPager;
    @Bind(R.id.main_tab_btn1)
    ImageView btnTab1;
    @Bind(R.id.main_tab_btn2)
    ImageView btnTab2;
    @Bind(R.id.main_tab_btn3)
    ImageView btnTab3;
    @Bind(R.id.main_tab_btn4)
    ImageView btnTab4;
    @Bind(R.id.v_dot)
    View vDot;


    public String phone, orderId;
    public int type;
    MainFragmentAdapter fragmentAdapter;
    /**
     * Set in onResume and onPause; the WebViewEntity handler reads it so a web page opens only
     * while this screen is in front.
     */
    public boolean isPause;
    /**
     * Starts true so the first fetch in onResume is treated as forced; a login sets it again and a
     * non-null driver reply clears it.
     */
    private boolean driverInfoChange = true;


    @Override
    public int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        UserSp.sharedInstance().registId = JPushInterface.getRegistrationID(MainActivity.this);
        UserSp.sharedInstance().saveToPreference();
        startService(new Intent(MainActivity.this, KeepService.class));
        fragmentAdapter = new MainFragmentAdapter(getSupportFragmentManager());
        // Uses the order sub-page from the launching intent, or 0 when the extra is absent.
        fragmentAdapter.setOrderIndex(getIntent().getIntExtra("orderIndex", 0));
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(fragmentAdapter);
        // A logged-out user starts on page 1, the only tab showPage opens without a login.
        if (UserSp.sharedInstance().isUserLogin())
            showPage(0);
        else
            showPage(1);

        // Tag 30 makes responseSuccess check response.version on this reply and offer an update.
        CommonUtil.getService().getEnums("carLength").enqueue(new MyListCallback(30, MainActivity.this));
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back does not finish this activity; it calls jumpToHome with 1
        // and plays a slide-down transition.
        CommonUtil.jumpToHome(mActivity,1);
        overridePendingTransition(R.anim.page_in_from_bottom,R.anim.page_out_to_bottom);
    }

    @OnClick({R.id.main_tab_btn1, R.id.main_tab_btn2, R.id.main_tab_btn4, R.id.main_tab_btn3, R.id.main_tab_scan,
            R.id.btn_message})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.main_tab_btn1:
            case R.id.main_tab_btn2:
            case R.id.main_tab_btn3:
            case R.id.main_tab_btn4:
                // The tab index comes from the view's tag, which must be a numeric string. A tag
                // of "2" gives showPage(2), a non-numeric tag throws NumberFormatException and a
                // null tag throws NullPointerException.
                showPage(Integer.parseInt(v.getTag().toString()));
                break;
            case R.id.main_tab_scan:
                initPermission();
                break;
            case R.id.btn_message:
                if (!UserSp.sharedInstance().isUserLogin())
                    startActivity(getIntent(WxLoginActivity.class));
                else
                    startActivity(getIntent(MessageCenterActivity.class));
                break;
        }
    }

    /**
     * Uses request code 1, which onRequestPermissionsResult treats as scan mode. If the camera is
     * already granted, the QR screen opens only when checkAuth passes.
     */
    private void initPermission() {
        int permission = ContextCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.CAMERA);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity.this,
                    new String[]{Manifest.permission.CAMERA}, 1);

        } else {
            if (UserSp.sharedInstance().checkAuth()) {
                Intent newpage = getIntent(CheckQRCodeActivity.class);
                newpage.putExtra("type", 1);
                startActivity(newpage);
            }
        }
    }

    private void showPage(int index) {
        // If no one is logged in, tabs 0, 2 and 3 open the login screen and return, leaving the
        // current tab and page as they were.
        if (index == 0 || index == 2 || index == 3)
            if (!UserSp.sharedInstance().isUserLogin()) {
                Intent newpage = getIntent(WxLoginActivity.class);
                startActivity(newpage);
                return;
            }
        // The selected tab's button is disabled so tapping it again fires nothing. For index 2,
        // btnTab3 is disabled and the other three are enabled.
        btnTab1.setEnabled(!(index == 0));
        btnTab2.setEnabled(!(index == 1));
        btnTab3.setEnabled(!(index == 2));
        btnTab4.setEnabled(!(index == 3));
        viewPager.setCurrentItem(index, false);
    }


    public void onEventMainThread(MainTabEntity entity) {
        // Index 5 is a scan request rather than a tab. Other indices switch pages with none of
        // showPage's login check. An index outside 0–3 leaves all four buttons enabled but is
        // still passed to setCurrentItem.
        if (entity.index == 5) {
            initPermission();
        } else {
            btnTab1.setEnabled(true);
            btnTab2.setEnabled(true);
            btnTab3.setEnabled(true);
            btnTab4.setEnabled(true);
            if (entity.index == 0) {
                fragmentAdapter.setOrderIndex(entity.subIndex);
                btnTab1.setEnabled(false);
            } else if (entity.index == 1) {
                btnTab2.setEnabled(false);
            } else if (entity.index == 2) {
                btnTab3.setEnabled(false);
            } else if (entity.index == 3) {
                btnTab4.setEnabled(false);
            }
            viewPager.setCurrentItem(entity.index, false);
        }
    }

    public void onEventMainThread(WebViewEntity entity) {
        // An event that arrives while paused is dropped, not queued for later.
        if (!isPause) {
            Intent intent = getIntent(WebViewActivity.class);
            intent.putExtra("url", entity.url);
            intent.putExtra("type", 5);
            startActivity(intent);
        }
    }

    public void onEventMainThread(RefreshCompanyDetailEntity event) {
        // Only type 3 asks for a refresh, and getDriverInfo still applies its own login and status
        // check.
        if (event.type == 3)
        {
            getDriverInfo();
        }
    }

    /**
     * Plain onEvent runs on the posting thread; it only enqueues a request, so no view is touched
     * here.
     */
    public void onEvent(MessageEvent event) {
        getMessageCount();
    }

    public void onEventMainThread(LoginEvent event) {
        UserSp.sharedInstance().registId = JPushInterface.getRegistrationID(this);
        UserSp.sharedInstance().saveToPreference();
        // Forcing the flag makes the next driver reply update the stored status and possibly open
        // a verification screen. The dot stays hidden until a message count arrives.
        driverInfoChange = true;
        getDriverInfo();
        vDot.setVisibility(View.GONE);
    }


    private void getDriverInfo() {
        // Fetches only when logged in and either a forced refresh is pending or the stored status
        // is not 1. With status 1 and nothing pending, no request or loading dialog happens.
        if (UserSp.sharedInstance().isUserLogin() && (driverInfoChange || UserSp.sharedInstance().authStatus != 1)) {
            showLoadingDialog();
            CommonUtil.getService().getDriverInfo().enqueue(new MyCallback(10, MainActivity.this, DriverInfoEntity.class));
        }
    }

    private void getMessageCount() {
        // Sent without any login check; a reply with count 0 or less hides the dot.
        CommonUtil.getService().getMessageCount().enqueue(new MyCallback(20, MainActivity.this, UserMessageCountEntitiy.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        // Every return to this screen clears notifications and reloads driver info and the message
        // count.
        JPushInterface.clearAllNotifications(mActivity);
        getDriverInfo();
        getMessageCount();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in bindView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 1 and 2 open the QR screen only if the camera was granted and checkAuth passes.
        // Code 1 passes type 1 and code 2 passes type 0.
        if (requestCode == 1 || requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)//支持相机才做
            {
                if (UserSp.sharedInstance().checkAuth()) {
                    Intent intent = getIntent(CheckQRCodeActivity.class);
                    intent.putExtra("type", requestCode == 1 ? 1 : 0);//1是扫码
                    startActivity(intent);
                }
            }
        }
        // A grant for request code 5 is saved as isCallRequest in SystemSp and persisted.
        if (requestCode == 5) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                SystemSp.sharedInstance().isCallRequest = true;
                SystemSp.sharedInstance().saveToPreference();
            }
        }

    }

    /**
     * 升级版本弹窗
     */
    private void showUpdateVersionDialog(ResponseEntity<String> responseEntity) {
        // is_force is passed to the dialog. Confirming dismisses it and opens the download dialog
        // for the version's download URL.
        UpdateVersionDialog dialog = new UpdateVersionDialog(MainActivity.this, responseEntity.version.is_force);
        dialog.setConfirmClickListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
                showApkDownloadDialog(responseEntity.version.download);
            }
        });
        dialog.show();
    }

    private void showApkDownloadDialog(String url) {
        ApkDownloadDialog dialog = new ApkDownloadDialog(MainActivity.this, url);
        dialog.show();
    }

    @Override
    public void responseSuccess(int tag, ResponseEntity response) {
        // Hides the loading dialog for every tag, including tags that never showed one.
        hideLoadingDialog();
        if (tag == 10) {
            DriverInfoEntity driver = (DriverInfoEntity) response.results;
            if (driver != null) {
                UserSp.sharedInstance().saveDriverEntity(driver);
                // Trace is started with the car number on every non-null driver reply, not only on
                // forced ones.
                MyApplication.getInstance().startTrace(driver.carNo);
                // Stored status is rewritten on a forced load or when it differs from the
                // server's. For example, stored 1 with driver.status 0 and no pending change
                // stores 0 and posts DriverInfoEvent, but opens no screen.
                if (driverInfoChange || UserSp.sharedInstance().authStatus != driver.status) {
                    if (StringUtil.isNullOrEmpty(driver.id))//没绑定
                        UserSp.sharedInstance().authStatus = -2;
                    else
                        UserSp.sharedInstance().authStatus = driver.status;
                    UserSp.sharedInstance().saveToPreference();
                    EventBus.getDefault().post(new DriverInfoEvent());
                }
                // Only a forced load with status below 1 opens a screen: -2 (empty driver id)
                // opens VerifyDriverDetailActivity, and any other value below 1 opens
                // VerifyDriverDetail1Activity with the driver attached.
                if (driverInfoChange && UserSp.sharedInstance().authStatus < 1) {
                    if (UserSp.sharedInstance().authStatus == -2) {
                        Intent intent = getIntent(VerifyDriverDetailActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = getIntent(VerifyDriverDetail1Activity.class);
                        intent.putExtra("driver", driver);
                        startActivity(intent);
                    }
                }
                // Cleared only when driver is non-null, so a null result leaves the next fetch
                // forced.
                driverInfoChange = false;
            }
        }
        if (tag == 20) {
            UserMessageCountEntitiy countEntity = (UserMessageCountEntitiy) response.results;
            vDot.setVisibility(countEntity.count <= 0 ? View.GONE : View.VISIBLE);
        }

        if (tag == 30) {
            if (response.version != null && !StringUtil.isNullOrEmpty(response.version.version)) {
                // Versions are compared by string equality, so any difference, such as server
                // "1.2.0" against installed "1.2.1", shows the dialog.
                if (!CommonUtil.getVersion(MainActivity.this).equals(response.version.version))
                    showUpdateVersionDialog(response);
            }
        }
    }

    @Override
    public void responseFail(int tag, String code, String message) {
        // A failure only hides the loading dialog and leaves driverInfoChange as it was, so the
        // next onResume tries again.
        hideLoadingDialog();
    }
}

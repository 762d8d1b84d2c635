/*
 * Shows the driver's own profile tab and routes its menu entries to other screens. Each time the
 * tab becomes visible it asks the presenter for the user profile. responseGetUserProfile caches
 * the detail, account and sign-in flag, fills the header through initUserData and requests driver
 * info. That response fills the vehicle line, name, avatar and verification label, and caches the
 * driver entity that later clicks read. click() first stops two entries when UserSp.checkAuth
 * fails, then opens the chosen screen, while EventBus registration between bindView and onDestroy
 * keeps the label in step with DriverInfoEvent posts.
 */
package com.ixtano.wuliu.activity.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserAccountEntity;
import com.ixtano.wuliu.activity.db.entity.UserDetailEntity;
import com.ixtano.wuliu.activity.db.entity.UserEntity;
import com.ixtano.wuliu.activity.db.eventbus.DriverInfoEvent;
import com.ixtano.wuliu.activity.db.sp.SystemSp;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.presenter.UserProfileFragmentPresenter;
import com.ixtano.wuliu.activity.ui.activity.AboutActivity;
import com.ixtano.wuliu.activity.ui.activity.FeedbackActivity;
import com.ixtano.wuliu.activity.ui.activity.HelpActivity;
import com.ixtano.wuliu.activity.ui.activity.OpenLocationServiceActivity;
import com.ixtano.wuliu.activity.ui.activity.SoundSettingActivity;
import com.ixtano.wuliu.activity.ui.activity.VerifyDriverDetail1Activity;
import com.ixtano.wuliu.activity.ui.activity.ZoomImageActivity;
import com.ixtano.wuliu.activity.ui.activity.oil.OilHomeActivity;
import com.ixtano.wuliu.activity.ui.activity.oil.PaymentSetPwdActivity;
import com.ixtano.wuliu.activity.ui.activity.user.InvitActivity;
import com.ixtano.wuliu.activity.ui.activity.user.MyCarsActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserBankCardListActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserBindCompanyActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserFollowOwnerActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserProfileActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserTotalListActivity;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;
import com.ixtano.wuliu.activity.ui.base.BaseFragment;
import com.ixtano.wuliu.activity.ui.dialog.ConfirmVerifyDialog;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserProfileFragmentView;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

/**
 * 我
 */
public class MainUserProfileFragment extends BaseFragment implements IUserProfileFragmentView {

    /**
     * Filled by the view binder on bind and set back to null on unbind, so these fields are only
     * usable while the view exists.
     */
    @Bind(R.id.profile_menu_user_icon)
    SimpleDraweeView ivUserIcon;
    @Bind(R.id.profile_menu_user_name)
    TextView tvUserName;
    @Bind(R.id.profile_menu_user_auth_status)
    TextView tvVerifyStatus;
    @Bind(R.id.profile_menu_location_status)
    TextView tvLocationOpenStatus;
    @Bind(R.id.profile_menu_user_signed_btn)
    ImageView btnSigned;
    @Bind(R.id.profile_driver_info)
    TextView tvDriverInfo;

    private UserEntity userEntity;
    private UserAccountEntity accountEntity;
    /**
     * Sign-in flag from the last profile response or from a successful sign-in. 0 leaves the
     * sign-in button active; any other value shows the pressed image and disables the button.
     */
    private int isSigned;
    private boolean isBindCompany;
    /**
     * Kept only from a driver-info response with a non-null validate; a later response without it
     * leaves the previous value in place. Read by the auth-status click and by the verify dialog.
     */
    private DriverInfoEntity driverInfoEntity;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_user_profile;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public UserProfileFragmentPresenter getPresenter() {
        // A new presenter is built on each call. Every mPresenter use below casts to this type, so
        // returning a different type would fail at those casts.
        return new UserProfileFragmentPresenter();
    }

    /**
     * The profile is fetched every time the tab becomes visible, not only the first time, so each
     * return to the tab requests it again.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        Log.d("tag", "我：" + isVisible);
        if (isVisible) {
            ((UserProfileFragmentPresenter) mPresenter).getUserProfile();
        }
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so events reach this fragment for that
        // span. The location label is read once from SystemSp at bind time, and nothing below
        // updates it again.
        EventBus.getDefault().register(this);
        if (SystemSp.sharedInstance().isLocationOpened) {
            tvLocationOpenStatus.setText("已开启");
        } else {
            tvLocationOpenStatus.setText("未开启");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus delivers to a method with this name on the main thread, so the label can
     * be set directly. The event's contents are ignored and the status is read from UserSp: 1 is
     * verified with the label disabled, 2 under review, -1 rejected, and anything else unverified.
     */
    public void onEventMainThread(DriverInfoEvent event) {
        if (UserSp.sharedInstance().authStatus == 1) {
            tvVerifyStatus.setText("已认证");
            tvVerifyStatus.setEnabled(false);
        } else if (UserSp.sharedInstance().authStatus == 2) {
            tvVerifyStatus.setText("审核中");
        } else if (UserSp.sharedInstance().authStatus == -1) {
            tvVerifyStatus.setText("认证未通过");
        } else {
            tvVerifyStatus.setText("未认证");
        }
    }

    /**
     * Lets code outside the fragment ask the presenter for driver info again.
     */
    public void getDriverInfo() {
        ((UserProfileFragmentPresenter) mPresenter).getDriverInfo();
    }

    private void initUserData() {
        if (userEntity != null) {
            if (userEntity.avatar != null) {
                // Only a null avatar is skipped here; an empty string is still handed to
                // FrescoUtil.
                FrescoUtil.loadUrl(userEntity.avatar, ivUserIcon);
            }
            if (!StringUtil.isNullOrEmpty(userEntity.niceName)) {
                tvUserName.setText(userEntity.niceName);
            }
        }

        if (accountEntity != null) {
            // The balance is copied into UserSp and persisted with saveToPreference. With no
            // account entity, the stored balance stays as it was.
            UserSp.sharedInstance().balance = accountEntity.balance;
            UserSp.sharedInstance().saveToPreference();
        }
        if (isSigned == 0) {
            btnSigned.setImageResource(R.drawable.user_signed_btn);
        } else {
            btnSigned.setImageResource(R.drawable.user_signed_btn_pressed);
            btnSigned.setEnabled(false);
        }
    }

    /**
     * On confirm, a known driver whose validate is set goes to the verification screen when
     * CommonUtil.verifyUserStatus rejects it, and to UserProfileActivity otherwise. Either intent
     * carries id, type 2 and the entity only when id is non-empty. Without such data the bare
     * verification screen opens. The dialog is dismissed in both branches.
     */
    private void showVerifyDialog() {
        ConfirmVerifyDialog dialog = new ConfirmVerifyDialog(getActivity());
        dialog.setConfirmClickListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                Intent intent = null;
                if (driverInfoEntity != null && driverInfoEntity.validate != null) {
                    if (!CommonUtil.verifyUserStatus(driverInfoEntity)) {
                        intent = getIntent(VerifyDriverDetail1Activity.class);
                    } else {
                        intent = getIntent(UserProfileActivity.class);
                    }
                    if (intent != null) {
                        if (!StringUtil.isNullOrEmpty(driverInfoEntity.id)) {
                            intent.putExtra("id", driverInfoEntity.id);
                            intent.putExtra("type", 2);
                            intent.putExtra("driver", driverInfoEntity);
                        }
                        startActivity(intent);
                    }
                    dialog.dismiss();
                } else {
                    intent = getIntent(VerifyDriverDetail1Activity.class);
                    startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    @OnClick({R.id.btn_qrcode, R.id.profile_menu_user_icon, R.id.profile_menu_user_signed_btn,
            R.id.profile_menu_user_auth_status, R.id.profile_menu_cars_btn, R.id.profile_menu_delivery_order_btn,
            R.id.profile_menu_follow_owner_rellay, R.id.profile_menu_bills_btn,
            R.id.profile_menu_invite_btn, R.id.profile_menu_help_btn,
            R.id.profile_menu_feedback_btn, R.id.profile_menu_about_btn, R.id.profile_menu_bank_card_rellay,
            R.id.profile_menu_sound_btn, R.id.profile_menu_oil_btn, R.id.profile_menu_pay_pwd_rellay,
            R.id.profile_menu_location_btn})
    public void click(View v) {
        // These entries require a verified account
        switch (v.getId()) {
            case R.id.btn_qrcode:
            case R.id.profile_menu_cars_btn:
                // When checkAuth returns false, the method returns before the second switch, so
                // the QR code and cars screens do not open.
                if (!UserSp.sharedInstance().checkAuth()) {
                    return;
                }
                break;
        }
        switch (v.getId()) {
            case R.id.profile_menu_user_icon:
                // The zoom screen opens only when an avatar path exists; tapping an empty avatar
                // does nothing.
                if (userEntity != null && !StringUtil.isNullOrEmpty(userEntity.avatar)) {
                    Intent intent = getIntent(ZoomImageActivity.class);
                    intent.putExtra("path", userEntity.avatar);
                    startActivity(intent);
                }
                break;
            case R.id.profile_menu_user_signed_btn:
                // The loading dialog stays up until responseUserSigned hides it.
                showLoadingDialog();
                ((UserProfileFragmentPresenter) mPresenter).userSigned();
                break;
            case R.id.profile_menu_user_auth_status:
                // Three outcomes. With no driver data, the verification screen opens plainly. Data
                // that verifyUserStatus rejects opens it with the driver's id, type 2 and the
                // entity, for request 500. Data that passes does nothing.
                if (driverInfoEntity == null || driverInfoEntity.validate == null) {
                    Intent intent = getIntent(VerifyDriverDetail1Activity.class);
                    startActivity(intent);
                } else if (!CommonUtil.verifyUserStatus(driverInfoEntity)) {
                    Intent intent = getIntent(VerifyDriverDetail1Activity.class);
                    if (!StringUtil.isNullOrEmpty(driverInfoEntity.id)) {
                        intent.putExtra("id", driverInfoEntity.id);
                        intent.putExtra("type", 2);
                        intent.putExtra("driver", driverInfoEntity);
                    }
                    // Request code 500 makes onActivityResult reload driver info whatever the
                    // result code.
                    startActivityForResult(intent, 500);
                }
                break;
            case R.id.profile_menu_delivery_order_btn:
                // Started for result with code 100, which onActivityResult ignores.
                startActivityForResult(getIntent(UserProfileActivity.class), 100);
                break;
            case R.id.profile_menu_cars_btn:
                startActivity(getIntent(MyCarsActivity.class));
                break;
            case R.id.profile_menu_location_btn:
                startActivity(getIntent(OpenLocationServiceActivity.class));
                break;
            case R.id.btn_qrcode:
                // Opens the same screen as the about entry; the extra type 1 is the only
                // difference.
                Intent intent = getIntent(AboutActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.profile_menu_invite_btn:
                startActivity(getIntent(InvitActivity.class));
                break;
            case R.id.profile_menu_follow_owner_rellay:
                startActivity(getIntent(UserFollowOwnerActivity.class));
                break;
            case R.id.profile_menu_bills_btn:
                startActivity(getIntent(UserTotalListActivity.class));
                break;
            case R.id.profile_menu_about_btn:
                startActivity(getIntent(AboutActivity.class));
                break;
            case R.id.profile_menu_help_btn:
                startActivity(getIntent(HelpActivity.class));
                break;
            case R.id.profile_menu_feedback_btn:
                startActivity(getIntent(FeedbackActivity.class));
                break;
            case R.id.profile_menu_bank_card_rellay:
                startActivity(getIntent(UserBankCardListActivity.class));
                break;
            case R.id.profile_menu_sound_btn:
                startActivity(getIntent(SoundSettingActivity.class));
                break;
            case R.id.profile_menu_oil_btn:
                startActivity(getIntent(OilHomeActivity.class));
                break;
            case R.id.profile_menu_pay_pwd_rellay:
                startActivity(getIntent(PaymentSetPwdActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void responseGetUserProfile(UserDetailEntity userEntity) {
        // A null response or detail returns before anything changes, so the cached fields keep
        // their old values and no driver-info request is made. The parameter shadows the field,
        // hence this.userEntity for the detail.
        if (userEntity == null || userEntity.detail == null) {
            return;
        }
        ((UserProfileFragmentPresenter) mPresenter).getDriverInfo();
        this.userEntity = userEntity.detail;
        accountEntity = userEntity.account;
        isSigned = userEntity.isSigned;
        initUserData();
    }

    @Override
    public void responseUserSigned(ResponseEntity<UserAccountEntity> responseEntity) {
        // The dialog is hidden before the result is checked, so it closes on every path.
        hideLoadingDialog();
        if (responseEntity == null) {
            ToastUtil.showToast("请求错误");
        } else if (responseEntity.category.equals("info")) {
            ToastUtil.showToast("签到成功");
            isSigned = 1;
            btnSigned.setImageResource(R.drawable.user_signed_btn_pressed);
            btnSigned.setEnabled(false);
        } else {
            ToastUtil.showToast(responseEntity.message);
        }
    }

    @Override
    public void responseGetDriverInfo(DriverInfoEntity driverInfoEntity) {
        hideLoadingDialog();
        // isBindCompany works as a one-shot switch and is reset first, so the next response takes
        // the normal path. Status 1 opens the bind-company screen, anything else the verify
        // dialog, and no labels are updated.
        if (isBindCompany) {
            isBindCompany = false;
            if (driverInfoEntity != null && driverInfoEntity.status == 1) {
                startActivity(getIntent(UserBindCompanyActivity.class));
            } else {
                showVerifyDialog();
            }
        } else if (driverInfoEntity != null && driverInfoEntity.validate != null) {
            tvDriverInfo.setVisibility(View.VISIBLE);
            // Worked example: carNo A1, carLength 4.2m and an empty carShape give "A1 | 4.2m".
            // With an empty carNo, length and shape are ignored, the string stays empty and the
            // line is hidden.
            String driverInfo = "";
            if (!StringUtil.isNullOrEmpty(driverInfoEntity.carNo)) {
                driverInfo += driverInfoEntity.carNo;
                if (!StringUtil.isNullOrEmpty(driverInfoEntity.carLength)) {
                    driverInfo += " | " + driverInfoEntity.carLength;
                }
                if (!StringUtil.isNullOrEmpty(driverInfoEntity.carShape)) {
                    driverInfo += " | " + driverInfoEntity.carShape;
                }
            }
            tvDriverInfo.setText(driverInfo);
            // This overrides the VISIBLE set above, hiding the line when no text was built.
            tvDriverInfo.setVisibility(StringUtil.isNullOrEmpty(driverInfo) ? View.GONE : View.VISIBLE);
            if (!StringUtil.isNullOrEmpty(driverInfoEntity.name)) {
                // When present, the driver's name and avatar file replace the values initUserData
                // set from the user detail.
                tvUserName.setText(driverInfoEntity.name);
            }
            if (!StringUtil.isNullOrEmpty(driverInfoEntity.avatarFile)) {
                FrescoUtil.loadUrl(driverInfoEntity.avatarFile, ivUserIcon);
            }

            this.driverInfoEntity = driverInfoEntity;
            // Same status-to-label mapping as the event handler, but taken from this response
            // instead of UserSp.
            if (driverInfoEntity.status == 1) {
                tvVerifyStatus.setText("已认证");
                tvVerifyStatus.setEnabled(false);
            } else if (driverInfoEntity.status == 2) {
                tvVerifyStatus.setText("审核中");
            } else if (driverInfoEntity.status == -1) {
                tvVerifyStatus.setText("认证未通过");
            } else {
                tvVerifyStatus.setText("未认证");
            }

        } else {
            // Without driver data or validate, the label falls back to unverified and the line is
            // hidden, while the cached driverInfoEntity is left unchanged.
            tvVerifyStatus.setText("未认证");
            tvDriverInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 300 and 600 reload the profile only on RESULT_OK. Code 500 reloads driver info
        // with the loading dialog regardless of result. Codes 100, 200 and 400, and any other
        // code, do nothing beyond the super call.
        switch (requestCode) {
            case 100:
            case 200:
                break;
            case 300:
                if (resultCode == Activity.RESULT_OK) {
                    ((UserProfileFragmentPresenter) mPresenter).getUserProfile();
                }
                break;
            case 400:
                break;
            case 500:
                {
                    showLoadingDialog();
                    ((UserProfileFragmentPresenter) mPresenter).getDriverInfo();
                }
                break;
            case 600:
                if(resultCode == Activity.RESULT_OK){
                    ((UserProfileFragmentPresenter) mPresenter).getUserProfile();
                }
                break;
        }
    }
}

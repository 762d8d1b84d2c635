/*
 * Shows the user's profile and driver verification state, and routes taps to editing, logout and
 * account screens. bindView registers with EventBus, shows a loading dialog and asks the presenter
 * for the profile. responseGetUserProfile then chains a driver-info request, and
 * responseGetDriverInfo closes the dialog and paints four review statuses. Child screens report
 * back through onActivityResult by request code. Code 100 and a type 3 RefreshCompanyDetailEntity
 * event reload driver info, 400 reloads the profile, and 200 and 300 send an address or area
 * update. userEntity and driverInfoEntity hold the latest responses and are null until those
 * arrive.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.AreaTreeEntity;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserDetailEntity;
import com.ixtano.wuliu.activity.db.entity.UserEntity;
import com.ixtano.wuliu.activity.db.eventbus.MainTabEntity;
import com.ixtano.wuliu.activity.db.eventbus.RefreshCompanyDetailEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.UserProfilePresenter;
import com.ixtano.wuliu.activity.ui.activity.VerifyDriverDetail1Activity;
import com.ixtano.wuliu.activity.ui.activity.WxLoginActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserProfileView;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

public class UserProfileActivity extends BaseActivity implements IUserProfileView
{

    @Bind(R.id.user_profile_user_name)
    TextView tvUserName;

    @Bind(R.id.user_profile_user_idcard)
    TextView tvUserIdCard;

    @Bind(R.id.user_profile_user_phone)
    TextView tvUserPhone;

    @Bind(R.id.user_profile_driver_photo)
    TextView tvDriverPhoto;

    @Bind(R.id.delivery_order_detail_publish_issuer_icon)
    SimpleDraweeView ivUserIcon;

    @Bind(R.id.user_profile_user_name_rellay)
    RelativeLayout rellayUserName;

    @Bind(R.id.user_profile_user_idcard_rellay)
    RelativeLayout rellayUserIdCard;

    @Bind(R.id.delivery_order_detail_publish_issuer_icon_rellay)
    RelativeLayout rellayUserIcon;

    @Bind(R.id.user_profile_driver_photo_rellay)
    RelativeLayout rellayDriverPhoto;

    @Bind(R.id.user_profile_icon_status)
    TextView tvUserIconStatus;

    @Bind(R.id.user_profile_wx_name)
    TextView tvWxName;

    @Bind(R.id.user_profile_recommander)
    RelativeLayout rlRecommander;

    @Bind(R.id.tv_recommander)
    TextView tvRecommander;

    /**
     * Latest driver record accepted by responseGetDriverInfo. A tap on a verification row passes
     * it on as the "driver" extra, even if it is still null.
     */
    private DriverInfoEntity driverInfoEntity;
    /**
     * Detail part of the latest profile response. The phone and WeChat actions return early while
     * it is null.
     */
    private UserEntity userEntity;

    @Override
    public int getContentLayout()
    {
        return R.layout.activity_user_profile;
    }

    @Override
    public BasePresenter getPresenter()
    {
        return new UserProfilePresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState)
    {
        // The register call is matched by unregister in onDestroy. The dialog opened here stays up
        // until responseGetDriverInfo runs or the profile response fails.
        EventBus.getDefault().register(this);
        showLoadingDialog();
        ((UserProfilePresenter)mPresenter).getUserProfile();
    }

    /**
     * Fills in the masked phone, the nickname, either the WeChat nickname or the not-bound label,
     * and the avatar. The avatar is loaded only for a non-empty URL, so an empty value leaves the
     * view's current image in place.
     */
    private void initUserData()
    {
        if (userEntity != null)
        {
            tvUserPhone.setText(StringUtil.getMaskPhoneStr(userEntity.phone));
            // initDriverData can later overwrite this nickname with the driver's name or a review
            // label once driver info arrives.
            tvUserName.setText(userEntity.niceName);
            // A bind flag above zero counts as bound. Zero or a negative value shows the not-bound
            // text.
            if (userEntity.isBindWx > 0) {
                tvWxName.setText(userEntity.wxNickName);
            } else {
                tvWxName.setText("未绑定");
            }
            if (!StringUtil.isNullOrEmpty(userEntity.avatar))
            {
                FrescoUtil.loadUrl(userEntity.avatar, ivUserIcon);
            }
        }
    }

    /**
     * Maps four review statuses (ID card, driver photo, name, avatar) to text. "-1" gives the
     * rejected label in red, "0" gives the under-review label, and any other value shows the
     * stored value or approved text. Colors are reset first, so a field that was red before and
     * now passes goes back to black.
     */
    private void initDriverData()
    {
        initDefaultView();

        if (driverInfoEntity != null && driverInfoEntity.validate != null)
        {
            if (driverInfoEntity.validate.posidCardFile.status.equals("-1"))
            {
                tvUserIdCard.setText("审核未通过");
                tvUserIdCard.setTextColor(getResources().getColor(R.color.red_e1));
            } else if (driverInfoEntity.validate.posidCardFile.status.equals("0"))
            {
                tvUserIdCard.setText("审核中");
            } else {
                tvUserIdCard.setText(driverInfoEntity.idCard);
            }


            if (driverInfoEntity.validate.driverPhoto.status.equals("-1"))
            {
                tvDriverPhoto.setText("审核未通过");
                tvDriverPhoto.setTextColor(getResources().getColor(R.color.red_e1));
            }
            else if (driverInfoEntity.validate.driverPhoto.status.equals("0"))
            {
                tvDriverPhoto.setText("审核中");
            } else {
                tvDriverPhoto.setText("审核通过");
            }


            if (driverInfoEntity.validate.name.status.equals("-1"))
            {
                tvUserName.setText("审核未通过");
                tvUserName.setTextColor(getResources().getColor(R.color.red_e1));
            }
            else if (driverInfoEntity.validate.name.status.equals("0"))
            {
                tvUserName.setText("审核中");
            } else {
                tvUserName.setText(driverInfoEntity.name);
            }


            // The avatar status label is visible only while the photo is rejected or under review.
            // Any other status hides it.
            if (driverInfoEntity.validate.avatarFile.status.equals("-1"))
            {
                tvUserIconStatus.setVisibility(View.VISIBLE);
                tvUserIconStatus.setText("审核未通过");
                tvUserIconStatus.setTextColor(getResources().getColor(R.color.red_e1));
            }
            else if (driverInfoEntity.validate.avatarFile.status.equals("0"))
            {
                tvUserIconStatus.setVisibility(View.VISIBLE);
                tvUserIconStatus.setText("审核中");
            }
            else
            {
                tvUserIconStatus.setVisibility(View.GONE);
            }
        }
    }

    private void initDefaultView()
    {
        tvUserIconStatus.setTextColor(getResources().getColor(R.color.black));
        tvUserIdCard.setTextColor(getResources().getColor(R.color.black));
        tvUserName.setTextColor(getResources().getColor(R.color.black));
        tvDriverPhoto.setTextColor(getResources().getColor(R.color.black));
    }

    @OnClick({R.id.back_btn,
            R.id.logout_btn,
            R.id.user_profile_user_name_rellay,
            R.id.user_profile_user_idcard_rellay,
            R.id.delivery_order_detail_publish_issuer_icon_rellay,
            R.id.user_profile_driver_photo_rellay,
            R.id.user_profile_change_phone,
            R.id.user_profile_ubind_wx,
            R.id.user_profile_update_pwd,
            R.id.user_profile_unregister})
    public void click(View view)
    {
        Intent intent;
        Bundle bundle;
        // One handler serves every bound button and decides what to do from the clicked view's id.
        switch (view.getId())
        {
            case R.id.back_btn:
                finish();
                break;

            case R.id.logout_btn:
                showLoadingDialog();
                ((UserProfilePresenter)mPresenter).logout();
                break;

            // All four verification rows open the same screen with type 2 and the current driver
            // record, under request code 100. When that screen returns RESULT_OK, onActivityResult
            // reloads driver info.
            case R.id.delivery_order_detail_publish_issuer_icon_rellay:
            case R.id.user_profile_user_name_rellay:
            case R.id.user_profile_user_idcard_rellay:
            case R.id.user_profile_driver_photo_rellay:
                intent = getIntent(VerifyDriverDetail1Activity.class);
                intent.putExtra("type", 2);
                intent.putExtra("driver", driverInfoEntity);
                startActivityForResult(intent, 100);
                break;

            // Phone change and WeChat unbinding both use UserPhoneActivity, told apart by the type
            // extra: 0 for phone, 1 for WeChat. Both use request code 400, so a successful result
            // reloads the profile.
            case R.id.user_profile_change_phone:
                if (userEntity == null) {
                    return;
                }
                intent = getIntent(UserPhoneActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("user", this.userEntity);
                intent.putExtras(bundle);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 400);
                break;

            case R.id.user_profile_ubind_wx: {
                if (userEntity == null) {
                    return;
                }
                if (userEntity.isBindWx > 0) {
                    intent = getIntent(UserPhoneActivity.class);
                    bundle = new Bundle();
                    bundle.putSerializable("user", this.userEntity);
                    intent.putExtras(bundle);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 400);
                } else {
                    // When WeChat is not yet bound, the binding screen opens instead, with the
                    // same code 400 so its success also reloads the profile.
                    intent = getIntent(BindWxActivity.class);
                    startActivityForResult(intent, 400);
                }
            }
                break;

            case R.id.user_profile_update_pwd:
                // The password and unregister screens start without a request code, so nothing
                // reloads when they close.
                startActivity(getIntent(UserUpdatePwdActivity.class));
                break;

            case R.id.user_profile_unregister:
                startActivity(getIntent(UserUnregisterActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public void responseLogout(ResponseEntity responseEntity)
    {
        hideLoadingDialog();
        // The dialog is already hidden, so every branch ends with it closed. A category of "info"
        // or a code of "40001" counts as a completed logout. In that case the stored user is
        // cleared, the login screen opens, MainTabEntity(1) is posted to other subscribers, and
        // this screen finishes. Any other response only shows its message.
        if (responseEntity == null)
        {
            ToastUtil.showToast("请求错误");
        }
        else if (responseEntity.category.equals("info"))
        {
            UserSp.sharedInstance().userLogout();
            startActivity(getIntent(WxLoginActivity.class));
            EventBus.getDefault().post(new MainTabEntity(1));
            finish();
        }
        else if (responseEntity.code.equals("40001"))
        {
            UserSp.sharedInstance().userLogout();
            startActivity(getIntent(WxLoginActivity.class));
            EventBus.getDefault().post(new MainTabEntity(1));
            finish();
        }
        else
        {
            ToastUtil.showToast(responseEntity.message);
        }
    }

    @Override
    public void responseGetUserProfile(UserDetailEntity userEntity)
    {
        // On success the driver-info request goes out at once and the dialog stays up for it. A
        // null response or detail closes the dialog and shows an error instead.
        if (userEntity != null && userEntity.detail != null)
        {
            ((UserProfilePresenter)mPresenter).getDriverInfo();
            this.userEntity = userEntity.detail;

            // The recommender row is hidden first, so a reload without a recommender removes it.
            // With recommander "Wang", the text becomes "Wang-" followed by the masked phone.
            rlRecommander.setVisibility(View.GONE);
            if (!StringUtil.isNullOrEmpty(userEntity.recommander)) {
                rlRecommander.setVisibility(View.VISIBLE);
                tvRecommander.setText(userEntity.recommander + "-" + StringUtil.getMaskPhoneStr(userEntity.recommanderPhone));
            }

            initUserData();
        }
        else
        {
            hideLoadingDialog();
            ToastUtil.showToast("用户信息错误");
        }
    }

    @Override
    public void responseUpdateUserProfile(UserEntity userEntity)
    {
        // A non-null update result triggers a full profile reload, which keeps the dialog up until
        // driver info returns. A null result only closes the dialog.
        if (userEntity != null)
        {
            ((UserProfilePresenter)mPresenter).getUserProfile();
        }
        else
        {
            hideLoadingDialog();
        }
    }

    @Override
    public void responseGetDriverInfo(DriverInfoEntity driverInfoEntity)
    {
        hideLoadingDialog();
        // Only a non-null record replaces the stored one, so a failed fetch leaves the earlier
        // statuses on screen.
        if (driverInfoEntity != null)
        {
            this.driverInfoEntity = driverInfoEntity;
            initDriverData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code acts only on RESULT_OK. Any other result code is ignored.
        if (requestCode == 100)
        {
            if (resultCode == RESULT_OK)
            {
                showLoadingDialog();
                ((UserProfilePresenter)mPresenter).getDriverInfo();
            }
        }
        else if (requestCode == 200)
        {
            if (resultCode == RESULT_OK)
            {
                String address = data.getStringExtra("address");
                if (!StringUtil.isNullOrEmpty(address))
                {
                    showLoadingDialog();
                    ((UserProfilePresenter)mPresenter).updateUserProfile(
                            "{\"address\":" + JSONObject.quote(address) + "}");
                }
            }
        }
        else if (requestCode == 300)
        {
            if (resultCode == RESULT_OK)
            {
                AreaTreeEntity areaTreeEntity = (AreaTreeEntity)data.getSerializableExtra("area");
                if (areaTreeEntity != null)
                {
                    showLoadingDialog();
                    ((UserProfilePresenter)mPresenter).updateUserProfile(
                            "{\"areaCode\":\"" + areaTreeEntity.areaCode + "\"}");
                }
            }
        }
        else if (requestCode == 400) {
            // Code 400 reloads the profile without opening the dialog. The chained driver-info
            // response still calls hideLoadingDialog, which then has nothing open to close.
            if (resultCode == RESULT_OK) {
                ((UserProfilePresenter)mPresenter).getUserProfile();
            }
        }
    }

    /**
     * EventBus calls this on the main thread for each posted RefreshCompanyDetailEntity. Only type
     * 3 reloads driver info, and every other type is ignored.
     */
    public void onEventMainThread(RefreshCompanyDetailEntity entity)
    {
        if (entity.type == 3)
        {
            showLoadingDialog();
            ((UserProfilePresenter)mPresenter).getDriverInfo();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the register call in bindView, so the bus drops its reference to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}

/*
 * Points menu screen that loads the user profile through UserPointMenuPresenter and shows the
 * account's point balance. bindView shows a loading dialog and requests the profile.
 * responseGetUserProfile hides the dialog, keeps the account and writes the balance. The click
 * handler opens a web page, a payment picker (request code 100), the points list, or posts a tab
 * switch over EventBus and closes. Returns with RESULT_OK reload the profile so the balance stays
 * current.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.UserAccountEntity;
import com.ixtano.wuliu.activity.db.entity.UserDetailEntity;
import com.ixtano.wuliu.activity.db.eventbus.MainTabEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.UserPointMenuPresenter;
import com.ixtano.wuliu.activity.ui.activity.SelectPaymentMethodActivity;
import com.ixtano.wuliu.activity.ui.activity.shop.WebViewActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserPointMenuView;
import com.ixtano.wuliu.activity.util.StringUtil;

import de.greenrobot.event.EventBus;

public class UserPointMenuActivity extends BaseActivity implements IUserPointMenuView {

    @Bind(R.id.user_wallet_point_text)
    TextView tvUserBalance;
    /**
     * Stays null until a profile response arrives with a non-null account; initUserAccountData
     * skips the UI update while it is null.
     */
    private UserAccountEntity accountEntity;

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_point_menu;
    }

    @Override
    public BasePresenter getPresenter() {
        return new UserPointMenuPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // The dialog is shown before the request so that responseGetUserProfile can dismiss it.
        showLoadingDialog();
        ((UserPointMenuPresenter)mPresenter).getUserProfile();
    }



    private void initUserAccountData() {
        if (accountEntity != null) {
            // points is formatted with 2 passed as the decimal count.
            tvUserBalance.setText(StringUtil.getFormattedDouble(accountEntity.points, 2));
        }

    }

    @OnClick({R.id.back_btn, R.id.add_btn,R.id.user_point_menu1,R.id.user_point_menu2,R.id.user_point_menu4})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            // Opens WebViewActivity with type 1 and does not wait for a result.
            case R.id.add_btn:
                Intent intent = getIntent(WebViewActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.user_point_menu1:
                // Opens the payment picker with type 2 and request code 100, so onActivityResult
                // reloads the balance after an OK return.
                intent = getIntent(SelectPaymentMethodActivity.class);
                intent.putExtra("type",2);
                startActivityForResult(intent,100);
                break;
            case R.id.user_point_menu2:
                // Sends MainTabEntity(2) on the default EventBus, then finishes so the
                // subscriber's tab becomes visible.
                EventBus.getDefault().post(new MainTabEntity(2));
                finish();
                break;
            case R.id.user_point_menu4:
                // With no break, this case runs on into default, which only breaks.
                startActivity(getIntent(UserPointListActivity.class));
            default:
                break;
        }
    }


    @Override
    public void responseGetUserProfile(UserDetailEntity userEntity) {
        // The dialog is hidden before the null checks, so it closes even when the profile or its
        // account is absent.
        hideLoadingDialog();
        if (userEntity != null && userEntity.account != null) {
            accountEntity = userEntity.account;
            initUserAccountData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 reloads with the loading dialog. Code 200 reloads without showing one. Any
        // other code, or a result other than OK, leaves the screen unchanged.
        if(requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                showLoadingDialog();
                ((UserPointMenuPresenter) mPresenter).getUserProfile();
            }
        }else if(requestCode == 200){
            if(resultCode == Activity.RESULT_OK){
                ((UserPointMenuPresenter) mPresenter).getUserProfile();
            }
        }
    }
}

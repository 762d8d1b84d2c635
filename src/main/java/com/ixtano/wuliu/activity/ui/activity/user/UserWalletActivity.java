/*
 * Shows the user's wallet balance and links to withdrawal, a totals list and bank cards. bindView
 * shows a loading dialog and asks the presenter for the profile. responseGetUserProfile keeps the
 * account part, and initUserAccountData writes its balance both to the shared user preferences and
 * to the screen. Returning from the withdrawal screen with RESULT_OK triggers another profile
 * request, so the shown balance follows the withdrawal.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.UserAccountEntity;
import com.ixtano.wuliu.activity.db.entity.UserDetailEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.UserWalletPresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserWalletView;
import com.ixtano.wuliu.activity.util.StringUtil;

public class UserWalletActivity extends BaseActivity implements IUserWalletView {


    @Bind(R.id.user_wallet_point_text)
    TextView tvUserBalance;
    /**
     * Null until a profile with an account arrives; both click and initUserAccountData check it
     * before use.
     */
    private UserAccountEntity accountEntity;

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_wallet;
    }

    @Override
    public BasePresenter getPresenter() {
        return new UserWalletPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        showLoadingDialog();
        ((UserWalletPresenter)mPresenter).getUserProfile();
    }

    private void initUserAccountData() {
        if (accountEntity != null) {
            // Saving to preferences keeps the cached balance in UserSp in step with the value
            // shown on screen.
            UserSp.sharedInstance().balance = accountEntity.balance;
            UserSp.sharedInstance().saveToPreference();
            tvUserBalance.setText(StringUtil.getFormattedDouble(accountEntity.balance,2));
        }
    }

    @OnClick({R.id.back_btn, R.id.user_wallet_menu3, R.id.user_wallet_menu4, R.id.user_wallet_menu5})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            //提现
            case R.id.user_wallet_menu3:
                Intent intent = getIntent(UserWithDrawActivity.class);
                // Without a loaded account the withdrawal screen still opens and loads its own.
                if (accountEntity != null) intent.putExtra("balance",accountEntity.balance);
                // Request code 300 is matched in onActivityResult to reload the profile after a
                // withdrawal.
                startActivityForResult(intent,300);
                break;
            case R.id.user_wallet_menu4:
                startActivity(getIntent(UserTotalListActivity.class));
                break;
            //银行卡
            case R.id.user_wallet_menu5:
                startActivity(getIntent(UserBankCardListActivity.class));
                break;
        }
    }


    @Override
    public void responseGetUserProfile(UserDetailEntity userEntity) {
        hideLoadingDialog();
        // A null profile or a missing account leaves the previous balance on screen; the loading
        // dialog is hidden either way.
        if(userEntity!=null && userEntity.account != null){
            accountEntity = userEntity.account;
            initUserAccountData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 100, 200 and 300 all reload the profile on RESULT_OK. Only the 100 branch also
        // shows the loading dialog first.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                showLoadingDialog();
                ((UserWalletPresenter)mPresenter).getUserProfile();
            }
        }else if(requestCode == 200){
            if(resultCode == RESULT_OK){
                ((UserWalletPresenter)mPresenter).getUserProfile();
            }
        }else if(requestCode == 300){// 提现返回
            if(resultCode == RESULT_OK){
                ((UserWalletPresenter)mPresenter).getUserProfile();
            }
        }
    }


}

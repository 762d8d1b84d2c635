/*
 * Shows the user's margin total and a list of account records, with a button that leads to payment
 * selection for a recharge. bindView sends two presenter requests behind one loading dialog.
 * responseGetUserTotal fills in the total, formatted to two decimals, and responseGetAccountList
 * installs a new adapter over the returned rows. Both callbacks hide the dialog, so it closes as
 * soon as the first answer arrives.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.AccountListEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.UserAccountEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.UserDepositPresenter;
import com.ixtano.wuliu.activity.ui.activity.SelectPaymentMethodActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.BaseRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.holder.UserAccountListHolder;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserDepositView;
import com.ixtano.wuliu.activity.util.StringUtil;

public class UserDepositActivity extends BaseActivity implements IUserDepositView {
    @Bind(R.id.user_deposit_point_text)
    TextView tvUserDeposit;
    @Bind(R.id.user_deposit_list_listview)
    RecyclerView lvUserAccount;
    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter listAdapter;

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_deposit;
    }

    @Override
    public BasePresenter getPresenter() {
        return new UserDepositPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // The layout manager is set before any adapter arrives, because a RecyclerView without one
        // lays out no items.
        mLayoutManager = new LinearLayoutManager(mActivity);
        lvUserAccount.setLayoutManager(mLayoutManager);
        // Requests the total and the account list filtered by type 3, the same value passed as the
        // type extra when opening payment selection.
        showLoadingDialog();
        ((UserDepositPresenter) mPresenter).getUserTotal();
        ((UserDepositPresenter) mPresenter).getAccountList("{\"type\":3}");
    }

    @OnClick({R.id.back_btn, R.id.user_deposit_recharge_btn})
    public void click(View view) {

        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.user_deposit_recharge_btn:
                // Opens payment selection with type 3 under request code 100.
                Intent intent = getIntent(SelectPaymentMethodActivity.class);
                intent.putExtra("type", 3);
                startActivityForResult(intent, 100);
                break;
        }
    }

    @Override
    public void responseGetAccountList(ResponseListEntity<AccountListEntity> responseListEntity) {
        hideLoadingDialog();
        // A null response leaves any previously shown list in place.
        if (responseListEntity == null) return;
        listAdapter = new BaseRecyclerAdapter<AccountListEntity>(responseListEntity.rows, R.layout.adapter_user_account_list,
                UserAccountListHolder.class);
        lvUserAccount.setAdapter(listAdapter);
    }

    @Override
    public void responseGetUserTotal(UserAccountEntity userAccountEntity) {
        hideLoadingDialog();
        if(userAccountEntity != null) {
            // A null entity leaves the text as it was laid out; otherwise margin is shown with two
            // decimal places.
            tvUserDeposit.setText(StringUtil.getFormattedDouble(userAccountEntity.margin, 2));
        }
    }
}

/*
 * Shows a payment confirmation screen from activity_confirm_payment, with three bound text views
 * for the price, shop name and shop address. It runs with no presenter, and the click handler
 * finishes the activity when the back button is tapped.
 */
package com.ixtano.wuliu.activity.ui.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;

public class ConfirmPaymentActivity extends BaseActivity {

    @Bind(R.id.confirm_payment_price_text)
    TextView tvPaymentPrice;
    @Bind(R.id.confirm_payment_shop_name)
    TextView tvShopName;
    @Bind(R.id.confirm_payment_shop_address)
    TextView tvShopAddress;

    @Override
    public int getContentLayout() {
        return R.layout.activity_confirm_payment;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
    }

    @OnClick({R.id.back_btn, R.id.commit_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
        }
    }

}

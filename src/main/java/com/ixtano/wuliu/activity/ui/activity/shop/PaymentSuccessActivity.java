/*
 * Activity that uses the activity_confirm_payment layout, with no presenter and no view setup or
 * click handling of its own.
 */
package com.ixtano.wuliu.activity.ui.activity.shop;

import android.os.Bundle;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;

public class PaymentSuccessActivity extends BaseActivity {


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
}

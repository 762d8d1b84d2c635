/*
 * Lets the user enter a price for the order named by the "orderId" extra and submit it. The
 * presenter's orderConfirm sends the request. responseOrderConfirm then closes with RESULT_OK when
 * the reply's category is "info", and otherwise shows the reply's message.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.SetOfferPricePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.viewInterface.ISetOfferPriceView;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

public class SetOfferPriceActivity extends BaseActivity implements ISetOfferPriceView {

    private String orderId;

    @Bind(R.id.set_offer_price_edittext)
    EditText etOfferPrice;

    @Override
    public int getContentLayout() {
        return R.layout.activity_set_offer_price;
    }

    @Override
    public BasePresenter getPresenter() {
        return new SetOfferPricePresenter();
    }

    @Override
    public void getIntentValue() {
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    public void bindView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.back_btn, R.id.commit_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                requestCommit();
                break;
        }
    }

    private void requestCommit() {
        String price = etOfferPrice.getText().toString();
        // Only emptiness is checked; the text is sent as typed.
        if (StringUtil.isNullOrEmpty(price)) {
            ToastUtil.showToast("请输入订单价格");
        } else {
            // orderId and price are quoted but status is a bare number, e.g. orderId A1 and price
            // 300 give {"orderId":"A1","price":"300","status":1}.
            showLoadingDialog();
            ((SetOfferPricePresenter) mPresenter).orderConfirm("{\"orderId\":\""
                    + orderId + "\",\"price\":\""
                    + price + "\",\"status\":" + 1 + "}");
        }
    }

    @Override
    public void responseOrderConfirm(ResponseEntity responseEntity) {
        hideLoadingDialog();

        // A null reply shows a generic failure toast; a non-"info" category shows the server's
        // message and keeps the screen open.
        if (responseEntity != null) {
            if (responseEntity.category.equals("info")) {
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.showToast(responseEntity.message);
            }
        } else {
            ToastUtil.showToast("请求失败");
        }
    }
}

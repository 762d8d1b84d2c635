/*
 * Parses the QR text once into qrCode, which serves both to show the payee and as the request
 * body. Each payment attempt adds count to that same object and sends it whole through
 * TransferPaymentModel. Only a body whose category is info counts as success, and
 * CheckQRCodeActivity waits for the RESULT_OK set then before it closes.
 */
package com.ixtano.wuliu.activity.ui.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.model.TransferPaymentModel;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pays the payee named by the "qrCode" extra (JSON: sources, phone, name, type, memberId). The
 * pay/scanPay body is that JSON plus "count", the amount as typed. Success returns RESULT_OK.
 */
public class TransferPaymentActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Parsed payee code, shown on screen and also reused and changed as the request body.
     */
    private JSONObject qrCode;
    private EditText etAmount;

    @Override
    public int getContentLayout() {
        return R.layout.activity_transfer_payment;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // The extra is the raw text CheckQRCodeActivity already found to hold memberId.
        qrCode = JSON.parseObject(getIntent().getStringExtra("qrCode"));
        ((TextView) findViewById(R.id.tv_payee)).setText("收款方：" + qrCode.getString("name") + "\n手机号：" + qrCode.getString("phone"));
        etAmount = (EditText) findViewById(R.id.et_amount);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.commit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        } else if (etAmount.getText().length() == 0) {
            ToastUtil.showToast("请输入转账金额");
        } else {
            showLoadingDialog();
            // put replaces count on a retry, so a second attempt of 50 after a failed 20 sends
            // only 50.
            qrCode.put("count", etAmount.getText().toString());
            new TransferPaymentModel().payTransfer(qrCode.toJSONString(), new Callback<ResponseEntity>() {
                @Override
                public void onResponse(Call<ResponseEntity> call, Response<ResponseEntity> response) {
                    hideLoadingDialog();
                    ResponseEntity body = response.body();
                    // Any other category, or no body as for an HTTP error, shows the server's
                    // message or a generic error and keeps the screen open for another try.
                    if (body != null && "info".equals(body.category)) {
                        ToastUtil.showToast("转账成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.showToast(body == null ? "请求错误" : body.message);
                    }
                }

                @Override
                public void onFailure(Call<ResponseEntity> call, Throwable t) {
                    hideLoadingDialog();
                    ToastUtil.showToast("请求错误");
                }
            });
        }
    }
}

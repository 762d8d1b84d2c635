/*
 * Picks one of two layouts by type: the scan path hides the code image and starts the scanner
 * without a warning, the receipt path hides the scan area and fetches the image. Scanner results
 * under request 100 and typed text both end in openCode, which routes on the JSON keys. A payee
 * code opens the transfer screen for a result under request 200, and this screen closes only when
 * that payment reports success, while a demand code hands off and closes at once.
 */
package com.ixtano.wuliu.activity.ui.activity.shop;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.model.ShopQRCodeModel;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.activity.bulletin.DemandDetailActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Type 1 scans a QR code: through an installed barcode-scanner app when there is one, or typed or
 * pasted into the field. A payee's code (JSON with memberId) opens TransferPaymentActivity; a
 * demand's code (JSON with demandId) opens DemandDetailActivity with type 1, which allows
 * scan-only demands. Type 0 shows the driver's own receipt code from pay/receipt.
 */
public class CheckQRCodeActivity extends BaseActivity implements View.OnClickListener {

    private EditText etCode;

    @Override
    public int getContentLayout() {
        return R.layout.activity_check_qrcode;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // With no extra the default 1 opens the scanner.
        int type = getIntent().getIntExtra("type", 1);
        ((TextView) findViewById(R.id.tv_title)).setText(type == 1 ? "扫一扫" : "我的收款码");
        etCode = (EditText) findViewById(R.id.et_code);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.btn_scan).setOnClickListener(this);
        findViewById(R.id.commit_btn).setOnClickListener(this);
        if (type == 1) {
            findViewById(R.id.iv_qrcode).setVisibility(View.GONE);
            // false: no toast on opening, since the text field stays usable without a scanner app.
            scan(false);
        } else {
            findViewById(R.id.ll_scan).setVisibility(View.GONE);
            loadReceipt();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_scan:
                scan(true);
                break;
            case R.id.commit_btn:
                openCode(etCode.getText().toString().trim());
                break;
        }
    }

    private void scan(boolean tellMissing) {
        // Implicit intent for an installed barcode-scanner app; SCAN_MODE limits it to QR codes.
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        // resolveActivity returns null when no app handles the action, and starting the intent
        // anyway would throw ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 100);
        } else if (tellMissing) {
            ToastUtil.showToast("未找到扫码应用，请粘贴或输入二维码内容");
        }
    }

    private void openCode(String code) {
        JSONObject json = null;
        // Any parse failure leaves json null, which falls to the unrecognised-code branch.
        try {
            json = JSON.parseObject(code);
        } catch (Exception e) {
            // not JSON: no code of this app
        }
        // memberId is checked first, so a code carrying both memberId and demandId is treated as a
        // payee.
        if (json != null && json.containsKey("memberId")) {
            Intent intent = getIntent(TransferPaymentActivity.class);
            // The raw text is passed on, not the parsed object; TransferPaymentActivity parses it
            // again.
            intent.putExtra("qrCode", code);
            startActivityForResult(intent, 200);
        } else if (json != null && json.containsKey("demandId")) {
            Intent intent = getIntent(DemandDetailActivity.class);
            intent.putExtra("orderId", json.getString("demandId"));
            intent.putExtra("type", 1);
            startActivity(intent);
            // This screen closes as soon as the demand opens, so back from the demand skips the
            // scanner.
            finish();
        } else {
            ToastUtil.showToast("无法识别的二维码");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan or an unfinished transfer leaves this screen open with the field still
        // usable.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                // SCAN_RESULT carries the decoded text from the scanner app.
                openCode(data.getStringExtra("SCAN_RESULT"));
            } else if (requestCode == 200) {
                finish();
            }
        }
    }

    private void loadReceipt() {
        showLoadingDialog();
        // The body is raw image bytes, decoded straight into a bitmap.
        new ShopQRCodeModel().payReceipt(new Callback<byte[]>() {
            @Override
            public void onResponse(Call<byte[]> call, Response<byte[]> response) {
                hideLoadingDialog();
                byte[] image = response.body();
                // A missing or empty body, as Retrofit gives for an HTTP error status, is reported
                // as a failure instead of being decoded.
                if (image != null && image.length > 0) {
                    ((ImageView) findViewById(R.id.iv_qrcode)).setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
                } else {
                    ToastUtil.showToast("收款码获取失败");
                }
            }

            @Override
            public void onFailure(Call<byte[]> call, Throwable t) {
                hideLoadingDialog();
                ToastUtil.showToast("收款码获取失败");
            }
        });
    }
}

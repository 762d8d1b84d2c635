package com.ixtano.wuliu.activity.ui.activity.orc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.activity.SelectImageActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Card recognition. A photo is taken or picked through SelectImageActivity, sent with the "pid"
 * extra to system/upload/cardDiscern, and the OCR JSON comes back in the "result" extra.
 * The constants are the server's pid values and also serve as MyCallback tags in the verification
 * screens, so they differ from each other and from the other tags there (10, 100..600).
 */
public class OrcActivity extends BaseActivity implements MyCallBackListener, View.OnClickListener {

    public static final int OrcIdCard = 1;
    public static final int OrcCarCard = 2;
    public static final int OrcBankCard = 3;

    private int pid;
    private TextView tvStatus;

    @Override
    public int getContentLayout() {
        return R.layout.activity_orc;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void getIntentValue() {
        pid = getIntent().getIntExtra("pid", OrcBankCard);
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(pid == OrcIdCard ? "身份证识别" : pid == OrcCarCard ? "行驶证识别" : "银行卡识别");
        tvStatus = (TextView) findViewById(R.id.tv_status);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.btn_retake).setOnClickListener(this);
        takePhoto();
    }

    private void takePhoto() {
        startActivityForResult(new Intent(this, SelectImageActivity.class), 100);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        } else {
            takePhoto();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            File file = new File(data.getStringExtra("url"));
            showLoadingDialog();
            tvStatus.setText("正在识别...");
            RequestBody pidBody = RequestBody.create(MediaType.parse("text/plain"), String.valueOf(pid));
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
            CommonUtil.getService().orcImage(pidBody, filePart).enqueue(new MyCallback(pid, this, String.class));
        }
    }

    @Override
    public void responseSuccess(int tag, ResponseEntity response) {
        // MyCallback leaves a JSON object result as its text. A picture that is not read comes
        // back with ErrorCode other than 0 and lands in the failure state.
        JSONObject json = JSONObject.parseObject(String.valueOf(response.results));
        if (json.getIntValue("ErrorCode") != 0) {
            responseFail(tag, json.getString("ErrorCode"), json.getString("ErrorInfo"));
            return;
        }
        hideLoadingDialog();
        Intent intent = new Intent();
        intent.putExtra("result", String.valueOf(response.results));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void responseFail(int tag, String code, String message) {
        hideLoadingDialog();
        tvStatus.setText("识别失败，请重新拍照");
        ToastUtil.showToast(message);
    }
}

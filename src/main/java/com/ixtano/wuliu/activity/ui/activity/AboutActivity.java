/*
 * The title and share button depend on the "type" extra. One content-value request fills the phone
 * number, and the version block of the same reply, when present, fills the download address. Call
 * and share are guarded so they do nothing until their data has arrived.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;

/**
 * About page: app version, the customer-service phone (tap to call) and the download address of
 * the latest version. Type 1 (the QR entry of the profile) adds a button that shares that address.
 */
public class AboutActivity extends BaseActivity implements MyCallBackListener, View.OnClickListener {

    /**
     * Read again on each tap so that the call button dials whatever the reply put there.
     */
    private TextView tvPhone;
    private TextView tvDownload;
    /**
     * Null until a reply carries a non-empty download address. Until then the share button does
     * nothing.
     */
    private String download;

    @Override
    public int getContentLayout() {
        return R.layout.activity_about;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // A missing extra gives 0, so every type other than 1 shows the about title and hides the
        // share button.
        int type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.tv_title)).setText(type == 1 ? "推荐下载" : "关于我们");
        ((TextView) findViewById(R.id.tv_version)).setText("当前版本：" + CommonUtil.getVersion(this));
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvDownload = (TextView) findViewById(R.id.tv_download);
        // The listener is set on the share button even when it is hidden, so it has no effect for
        // other types.
        findViewById(R.id.btn_share).setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        findViewById(R.id.back_btn).setOnClickListener(this);
        findViewById(R.id.btn_call).setOnClickListener(this);
        findViewById(R.id.btn_share).setOnClickListener(this);
        // The phone is a content value; the download address comes with every response's version.
        CommonUtil.getService().getContentValue("service_phone").enqueue(new MyCallback(10, this, String.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_call:
                // Before the reply arrives, the text is whatever the layout holds. An empty text
                // means no call is started.
                if (!StringUtil.isNullOrEmpty(tvPhone.getText().toString())) {
                    CommonUtil.callNumber(tvPhone.getText().toString(), this);
                }
                break;
            case R.id.btn_share:
                // The share text is the app name followed by the address, sent as plain text
                // through a system chooser.
                if (!StringUtil.isNullOrEmpty(download)) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "下载地址：" + download);
                    startActivity(Intent.createChooser(intent, "分享给好友"));
                }
                break;
        }
    }

    @Override
    public void responseSuccess(int tag, ResponseEntity response) {
        // results is turned into text with String.valueOf, so the phone shows whatever object the
        // reply holds.
        tvPhone.setText(String.valueOf(response.results));
        // The download text is replaced only when the version block carries a non-empty address.
        // Otherwise the layout text stays.
        if (response.version != null && !StringUtil.isNullOrEmpty(response.version.download)) {
            download = response.version.download;
            tvDownload.setText("最新版本 " + response.version.version + " 下载地址：\n" + download);
        }
    }

    @Override
    public void responseFail(int tag, String code, String message) {
    }
}

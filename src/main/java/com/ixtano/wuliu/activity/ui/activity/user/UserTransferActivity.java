/*
 * Looks up a user by phone number and hands a payment payload for that user to
 * TransferPaymentActivity. The commit button sends the typed number through
 * UserTransferPresenter.findUserByPhone, whose reply arrives in responseFindDriver. The first
 * match becomes a JSON string passed as the qrCode extra. When the payment screen returns
 * RESULT_OK under request code 100, this screen reports RESULT_OK to its own caller and closes.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.CompanyEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.UserTransferPresenter;
import com.ixtano.wuliu.activity.ui.activity.shop.TransferPaymentActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserTransferView;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

public class UserTransferActivity extends BaseActivity implements IUserTransferView {

    @Bind(R.id.user_transfer_edittext)
    EditText etTransferId;

    /**
     * Read from the launching intent's type extra, defaulting to 1, and copied unchanged into the
     * payment payload.
     */
    private int type;

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_transfer;
    }

    @Override
    public BasePresenter getPresenter() {
        return new UserTransferPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {

    }

    @Override
    public void getIntentValue() {
        type = getIntent().getIntExtra("type", 1);
    }

    @OnClick({R.id.back_btn, R.id.commit_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                requestCommit();
                break;
        }
    }

    public void requestCommit() {
        String phoneNumber = etTransferId.getText().toString();
        // Only null or empty text is rejected; otherwise the number is sent as typed.
        if (StringUtil.isNullOrEmpty(phoneNumber)) {
            ToastUtil.showToast("请输入付款方手机号码");
        } else {
            showLoadingDialog();
            // built with a JSON object so the typed text is escaped
            JSONObject params = new JSONObject();
            params.put("phone", phoneNumber);
            ((UserTransferPresenter) mPresenter).findUserByPhone(params.toJSONString());
        }
    }

    @Override
    public void responseFindDriver(ResponseListEntity<CompanyEntity> responseListEntity) {
        hideLoadingDialog();
        // No reply, a missing rows list and an empty one are all treated the same way, as user not
        // found.
        if (responseListEntity == null || responseListEntity.rows == null || responseListEntity.rows.size() <= 0) {
            ToastUtil.showToast("未搜索到该用户");
        } else {
            // Only the first match is used when several come back.
            CompanyEntity company = responseListEntity.rows.get(0);
            // The string carries a fixed sources value plus the match's contact phone, contact
            // name, memberId and the type from the intent, built as a JSON object so their text
            // is escaped.
            JSONObject qrCode = new JSONObject();
            qrCode.put("sources", "ROLE_OWNER");
            qrCode.put("phone", company.contactPhone);
            qrCode.put("name", company.contactName);
            qrCode.put("type", type);
            qrCode.put("memberId", company.memberId);
            Intent intent = getIntent(TransferPaymentActivity.class);
            intent.putExtra("qrCode", qrCode.toJSONString());
            // Request code 100 ties the payment screen's result to onActivityResult below.
            startActivityForResult(intent, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // Passing RESULT_OK on lets the screen that opened this one see the same success
            // result.
            setResult(RESULT_OK);
            finish();
        }
    }
}

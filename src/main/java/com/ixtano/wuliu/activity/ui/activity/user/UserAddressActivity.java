/*
 * Collects a detailed address and returns it to the calling activity as the "address" extra with
 * RESULT_OK. Commit checks the field and finishes only when it is non-empty. Back finishes without
 * setting a result, so the caller gets the default cancelled result.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.UserAddressPresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserAddressView;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

public class UserAddressActivity extends BaseActivity implements IUserAddressView {

    @Bind(R.id.user_address_edittext)
    EditText etAddress;

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_address;
    }

    @Override
    public BasePresenter getPresenter() {
        return new UserAddressPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {

    }

    @OnClick({
            R.id.commit_btn,
            R.id.back_btn})
    public void click(View v) {

        switch (v.getId()) {
            case R.id.commit_btn:
                responseAddress();
                break;
            case R.id.back_btn:
                finish();
                break;
        }
    }

    private void responseAddress() {
        String address = etAddress.getText().toString();
        // Empty input keeps the screen open with a toast instead of returning a result.
        if (StringUtil.isNullOrEmpty(address)) {
            ToastUtil.showToast("请输入详细地址");
        } else {
            Intent intent = new Intent();
            intent.putExtra("address", etAddress.getText().toString());
            // The result is set before finish so that the caller's onActivityResult receives it.
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}

/*
 * Converts account balance into points. getIntentValue takes the UserAccountEntity passed as
 * "account", and bindView shows its balance and points to two decimals and asks
 * TransferPointPresenter for the exchange rate. The presenter answers through
 * responseTransferProportion and responseTransferPoint, each of which hides the loading dialog
 * opened by its request. A successful transfer returns RESULT_OK to the launching screen and
 * closes it.
 */
package com.ixtano.wuliu.activity.ui.activity.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserAccountEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.TransferPointPresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.viewInterface.ITransferPointView;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

/**
 * 转换余额
 */
public class TransferPointActivity extends BaseActivity implements ITransferPointView {
    @Bind(R.id.transfer_point_transfer_number)
    EditText etNumber;

    @Bind(R.id.transfer_point_balance_text)
    TextView tvBalance;

    @Bind(R.id.transfer_point_point_text)
    TextView tvPoint;

    @Bind(R.id.transfer_point_proportion_text)
    TextView tvProportion;

    /**
     * Null when the caller sent no "account" extra; the balance and point texts then keep their
     * layout values.
     */
    private UserAccountEntity accountEntity;

    @Override
    public int getContentLayout() {
        return R.layout.activity_transfer_point;
    }

    @Override
    public BasePresenter getPresenter() {
        return new TransferPointPresenter();
    }

    @Override
    public void getIntentValue() {
        accountEntity = (UserAccountEntity) getIntent().getSerializableExtra("account");
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        if (accountEntity != null) {
            tvBalance.setText(StringUtil.getFormattedDouble(accountEntity.balance,2));
            tvPoint.setText(StringUtil.getFormattedDouble(accountEntity.points,2));
        }
        // Closed again in responseTransferProportion, whatever that reply holds.
        showLoadingDialog();
        ((TransferPointPresenter)mPresenter).transferProportion();
    }

    @OnClick({R.id.back_btn,R.id.commit_btn})
    public void click(View v){
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                requestCommit();
                break;
        }
    }

    private void requestCommit() {
        String number = etNumber.getText().toString();
        // Only emptiness is checked, and the text goes into the body as typed, so entering 50
        // sends {"count":"50"}.
        if (StringUtil.isNullOrEmpty(number))
            ToastUtil.showToast("请输入需要转换的余额数!");
        else {
            showLoadingDialog();
            ((TransferPointPresenter)mPresenter).transfer("{\"count\":\""+number+"\"}");
        }
    }

    @Override
    public void responseTransferPoint(ResponseEntity responseEntity) {
        hideLoadingDialog();
        // A null entity marks a failed request.
        if (responseEntity == null){
            ToastUtil.showToast("请求失败");
        } else {
            // A category of "info" means the transfer went through; any other category shows the
            // server's message and leaves the screen open for another try.
            if (responseEntity.category.equals("info")){
                ToastUtil.showToast("转换成功");
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.showToast(responseEntity.message);
            }
        }
    }

    @Override
    public void responseTransferProportion(ResponseEntity responseEntity) {
        hideLoadingDialog();
        if (responseEntity != null) {
            // The rate is shown as 1 to results, e.g. results 10 shows 1:10; on a null reply the
            // label keeps its layout text.
            tvProportion.setText("说明：余额与积分的兑换比例为1:"+responseEntity.results);
        }
    }
}

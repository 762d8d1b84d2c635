/*
 * Lets the user move an entered amount to a bank card. bindView requests the card list and keeps
 * commit disabled until the amount field has text. The first returned card is preselected and
 * shown, and picking a card on the list screen (request code 100) replaces it. A commit click
 * checks the amount and the card, builds a small JSON body by hand and passes it to the presenter.
 * responseWithDraw hides the loading dialog and, on success, returns RESULT_OK so the wallet
 * screen reloads its balance.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.UserBankCardEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.UserWithDrawPresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;
import com.ixtano.wuliu.activity.ui.dialog.AddBankCardDialog;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserWithDrawView;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserWithDrawActivity extends BaseActivity implements IUserWithDrawView {
    @Bind(R.id.user_bank_icon)
    SimpleDraweeView ivBankIcon;
    @Bind(R.id.user_bank_name)
    TextView tvBankName;
    @Bind(R.id.user_bank_cardno)
    TextView tvCardNo;
    @Bind(R.id.tv_no_card)
    TextView tvNoCard;
    @Bind(R.id.commit_btn)
    TextView btnCommit;
    @Bind(R.id.user_withdraw_price)
    EditText etPrice;
    /**
     * The card used for the next withdrawal. It stays null until the list returns a card or one is
     * picked, and requestCommit refuses to send while it is null.
     */
    private UserBankCardEntity userBankCardEntity;

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_withdraw;
    }

    @Override
    public void getIntentValue() {
    }

    @Override
    public BasePresenter getPresenter() {
        return new UserWithDrawPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        showLoadingDialog();
        ((UserWithDrawPresenter) mPresenter).getBankCardList();

        // Commit is disabled before the watcher is added, because the watcher only reacts to edits
        // and an empty field would otherwise leave commit clickable.
        btnCommit.setEnabled(false);

        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables commit, even text that is not a number; clearing the
                // field disables it again.
                btnCommit.setEnabled(s.length() > 0);
            }
        });
    }


    /**
     * 获取用户银行卡列表接口
     */
    @Override
    public void responseGetCardList(ResponseListEntity<UserBankCardEntity> responseListEntity) {
        hideLoadingDialog();
        // Only the first card of a non-empty list is used. A null response, null rows or an empty
        // list shows the no-card hint and leaves userBankCardEntity as it was.
        if (responseListEntity != null && responseListEntity.rows != null && responseListEntity.rows.size() > 0) {
            tvNoCard.setVisibility(View.GONE);
            userBankCardEntity = responseListEntity.rows.get(0);
            initBankCardData(userBankCardEntity);
        } else {
            tvNoCard.setVisibility(View.VISIBLE);
        }
    }

    private void initBankCardData(UserBankCardEntity bankCardEntity) {
        // The logo loads only when a URL is present; otherwise the icon keeps whatever image it
        // already had.
        if (!StringUtil.isNullOrEmpty(bankCardEntity.bankLogo)) {
            FrescoUtil.loadUrl(bankCardEntity.bankLogo, ivBankIcon);
        }
        tvBankName.setText(bankCardEntity.bankName);
        // Takes the last four characters; for example, a 16-character number gives substring(12).
        // cardNo must be non-null and at least four characters long, or this throws.
        String cardTail = "尾号" + bankCardEntity.cardNo.substring(bankCardEntity.cardNo.length() - 4);
        tvCardNo.setText(cardTail + " " + bankCardEntity.cardName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择银行卡
        if (requestCode == 100 && resultCode == RESULT_OK) {
            tvNoCard.setVisibility(View.GONE);
            userBankCardEntity = (UserBankCardEntity) data.getSerializableExtra("bankcard");
            if(userBankCardEntity!=null){
                initBankCardData(userBankCardEntity);
            }
        }

    }


    @OnClick({R.id.back_btn, R.id.commit_btn, R.id.withdraw_list_btn,R.id.user_withdraw_bankcard_rellay})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                requestCommit();
                break;
            case R.id.withdraw_list_btn:
                startActivity(getIntent(UserWithDrawListActivity.class));
                break;
            case R.id.user_withdraw_bankcard_rellay:
                Intent intent = getIntent(UserBankCardListActivity.class);
                // The value 1 is passed to the list screen as "type". Request code 100 brings the
                // picked card back to onActivityResult.
                intent.putExtra("type",1);
                startActivityForResult(intent,100);
                break;
        }
    }

    private void requestCommit() {
        //{"count":"String","bankId":"String"}
        String price = etPrice.getText().toString();
        // The amount is checked before the card, so when both are missing only the amount prompt
        // shows.
        if (StringUtil.isNullOrEmpty(price)) {
            ToastUtil.showToast("请输入转账金额");
        } else if (userBankCardEntity == null) {
            ToastUtil.showToast("请选择提现银行卡");
        } else {
            showLoadingDialog();
            // escape user input so it cannot break out of the JSON string
            String safePrice = price.replace("\\", "\\\\").replace("\"", "\\\"");
            // For an amount of 12.5 and card id 7, this yields {"count":"12.5","bankId":"7"}, the
            // shape shown in the comment above.
            String requestStr = "{\"count\":\"" + safePrice + "\",\"bankId\":\"" + userBankCardEntity.id + "\"}";
            ((UserWithDrawPresenter)mPresenter).withDraw(requestStr);
        }

    }

    private void showAddBankCardDialog() {
        AddBankCardDialog addBankCardDialog = new AddBankCardDialog(mActivity);
        addBankCardDialog.setConfirmClickListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                Intent intent = getIntent(UserBankCardListActivity.class);
                intent.putExtra("type",1);
                startActivityForResult(intent,100);
            }
        });
        addBankCardDialog.show();
    }

    @Override
    public void responseWithDraw(ResponseEntity responseEntity) {
        hideLoadingDialog();
        if (responseEntity == null) {
            ToastUtil.showToast("请求错误");
        } else {
            // Only the category "info" counts as success: it shows the success toast, sets
            // RESULT_OK and closes the screen. Any other category shows the server message and
            // keeps the screen open for another try.
            if(responseEntity.category.equals("info")){
                ToastUtil.showToast("转账成功");
                setResult(RESULT_OK);
                finish();
            }else{
                ToastUtil.showToast(responseEntity.message);
            }
        }
    }
}

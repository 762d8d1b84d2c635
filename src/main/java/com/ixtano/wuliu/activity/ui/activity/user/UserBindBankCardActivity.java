/*
 * Manages a bank card form whose card number must pass a server check before it can be saved.
 * Verification starts in one of three ways: an editor send, done or Enter action on the number
 * field; a touch that CommonUtil.isShouldHideKeyboard accepts while that field has focus; or a
 * number read from the camera scan screen. Each path calls verifyBankCard, and the presenter
 * answers through responseVerifyBankCard, which fills verifiedBank and enables commit. Commit
 * builds a JSON body in requestAddCard, and the presenter's answer in responseAddBankCard closes
 * the screen with RESULT_OK on success. The camera path first goes through the runtime permission
 * flow.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserBankCardEntity;
import com.ixtano.wuliu.activity.db.entity.VerifyBankCardEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.UserBindBankCardPresenter;
import com.ixtano.wuliu.activity.ui.activity.AboutActivity;
import com.ixtano.wuliu.activity.ui.activity.orc.OrcActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserBindBankCardView;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

/**
 * Adds a new bank card, or edits one when a "card" extra is given. Commit needs a verified bank.
 * verifiedBank holds the bank name and logo and stays null until verification succeeds, except in
 * edit mode.
 */
public class UserBindBankCardActivity extends BaseActivity implements IUserBindBankCardView {
    @Bind(R.id.user_bind_bank_number)
    EditText etCardNumber;
    @Bind(R.id.user_bind_bank_owner)
    EditText etCardOwner;
    @Bind(R.id.user_bind_bank_name)
    TextView tvBankName;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.commit_btn)
    TextView btnCommit;
    @Bind(R.id.btn_genius)
    TextView btnGenius;

    /**
     * Card being edited, taken from the serializable "card" extra; null means add mode.
     */
    private UserBankCardEntity card;

    @Override
    public void getIntentValue() {
        card = (UserBankCardEntity) getIntent().getSerializableExtra("card");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_bind_bank_card;
    }

    @Override
    public BasePresenter getPresenter() {
        return new UserBindBankCardPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        if (card != null) {
            tvBankName.setText(card.bankName);
            etCardNumber.setText(card.cardNo);
            etCardOwner.setText(card.cardName);

            tvTitle.setText("修改银行卡");
            btnCommit.setText("确认修改");
            etCardOwner.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // In edit mode any change to the owner name enables commit, since verifiedBank
                    // is already seeded from the card.
                    btnCommit.setEnabled(true);
                }
            });
            // Seeded from the saved card so the verification check in requestAddCard passes
            // without re-verifying an unchanged number.
            verifiedBank = new VerifyBankCardEntity();
            verifiedBank.bank = card.bankName;
            verifiedBank.logo = card.bankLogo;
        } else {
            // Prefills the owner with the stored real name when one exists.
            if (UserSp.sharedInstance().RealName != null)
                etCardOwner.setText(UserSp.sharedInstance().RealName);

            String bindBankText = getString(R.string.txt_bind_bank);
            SpannableString spannableString = new SpannableString(bindBankText);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = getIntent(AboutActivity.class);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.blue_19));
                }
            }, bindBankText.length() - 6, bindBankText.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            btnGenius.setText(spannableString);
            // LinkMovementMethod is needed for the ClickableSpan to receive taps.
            btnGenius.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Commit starts disabled in both modes; a successful verification or, when editing, an
        // owner-name change enables it.
        btnCommit.setEnabled(false);
        etCardNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Verifies on the keyboard's send or done action, or on a hardware Enter key-down.
                // Returning false leaves the field's default action handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE ||
                        ((event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    verifyBankCard();
                }
                return false;
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.commit_btn, R.id.btn_camera})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                requestAddCard();
                break;
            case R.id.btn_camera:
                initPermission();
                break;
        }
    }

    private void initPermission() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
            // shouldRequest returns true after showing the explanation dialog, whose confirm
            // button makes the request; otherwise the permission is requested at once with code 1.
            if (!shouldRequest()) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            }
        } else {
            Intent intent = getIntent(OrcActivity.class);
            intent.putExtra("pid", OrcActivity.OrcBankCard);
            // Request code 100 brings the scan result back to onActivityResult.
            startActivityForResult(intent, 100);
        }
    }

    private boolean shouldRequest() {
        boolean flag = false;
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            explainDialog();
            flag = true;
        }
        return flag;
    }

    private void explainDialog() {
        new AlertDialog.Builder(this).setMessage("应用需要获取您的相机权限,是否授权？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityCompat.requestPermissions(UserBindBankCardActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
            }
        }).setNegativeButton("取消", null).create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both requests in this class use code 1, and code 2 is also accepted. A grant opens the
        // same scan screen as initPermission.
        if (requestCode == 1 || requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //已授权，去使用摄像机功能
                Intent intent = getIntent(OrcActivity.class);
                intent.putExtra("pid", OrcActivity.OrcBankCard);
                startActivityForResult(intent, 100);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // The scan screen returns JSON text in the "result" extra. Only when it has a
                    // CardNum value is the number filled in and verified straight away.
                    JSONObject scanResult = JSONObject.parseObject(data.getStringExtra("result"));
                    if (scanResult.getString("CardNum") != null) {
                        etCardNumber.setText(scanResult.getString("CardNum"));
                        verifyBankCard();
                    }
                    break;
            }
        }
    }

    private VerifyBankCardEntity verifiedBank;

    private void requestAddCard() {
        String cardName = etCardOwner.getText().toString();
        String cardNo = etCardNumber.getText().toString();
        // Checks run in the order number, owner, verified bank, and the first failure shows a
        // toast and sends nothing.
        if (StringUtil.isNullOrEmpty(cardNo)) {
            ToastUtil.showToast("请填写银行卡号");
        } else if (StringUtil.isNullOrEmpty(cardName)) {
            ToastUtil.showToast("请填写开户人姓名");
        } else if (verifiedBank == null) {
            ToastUtil.showToast("银行卡开户行未验证");
        } else {
            JSONObject object = new JSONObject();
            // The id is sent only when editing a card that has a non-empty id, so an add request
            // carries no id.
            if (card != null && !StringUtil.isNullOrEmpty(card.id))
                object.put("id", card.id);
            // Bank logo and name come from verifiedBank, not from the bank name text view.
            object.put("bankLogo", verifiedBank.logo);
            object.put("bankName", verifiedBank.bank);
            object.put("cardNo", cardNo);
            object.put("cardName", cardName);
            // Hidden again in responseAddBankCard.
            showLoadingDialog();
            ((UserBindBankCardPresenter) mPresenter).addBankCard(object.toJSONString());
        }
    }

    @Override
    public void responseAddBankCard(ResponseEntity responseEntity) {
        hideLoadingDialog();
        if (responseEntity != null) {
            // A category of "info" counts as success, and RESULT_OK lets the list screen's
            // onActivityResult reload. Any other category shows the server message, and a null
            // response shows a generic failure toast.
            if (responseEntity.category.equals("info")) {
                setResult(RESULT_OK);
                finish();
            } else ToastUtil.showToast(responseEntity.message);
        } else ToastUtil.showToast("添加失败");
    }

    @Override
    public void responseVerifyBankCard(VerifyBankCardEntity verifyBankCardEntity) {
        // Closes the loading dialog opened by verifyBankCard.
        hideLoadingDialog();
        if (verifyBankCardEntity != null) {
            verifiedBank = verifyBankCardEntity;
            // Shows the verified bank name, and commit becomes possible from here.
            tvBankName.setText(verifyBankCardEntity.bank);
            btnCommit.setEnabled(true);
        } else {
            // A failed verification drops the previous bank, so the number can't be saved under it.
            verifiedBank = null;
            tvBankName.setText("");
            btnCommit.setEnabled(false);
            ToastUtil.showToast("银行卡号有误");
        }
    }

    private void verifyBankCard() {
        // The text is trimmed for this check only, so "   " sends nothing while " 123" would be
        // sent with its leading space.
        if (etCardNumber.getText().toString().trim().length() > 0) {
            showLoadingDialog();
            JSONObject object = new JSONObject();
            // The presenter receives {"bank_card": text as typed}, and its result arrives in
            // responseVerifyBankCard.
            object.put("bank_card", etCardNumber.getText().toString());
            ((UserBindBankCardPresenter) mPresenter).verifyBankCard(object.toJSONString());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Only a down event while the card number field has focus can trigger verification
            // here.
            if (null != v && v.getId() == R.id.user_bind_bank_number) {
                if (CommonUtil.isShouldHideKeyboard(v, ev)) {
                    // Clearing focus first means a later touch won't verify again until the field
                    // regains focus.
                    v.clearFocus();
                    verifyBankCard();
                }
            }
        }
        // The event always continues to normal dispatch, so the touched view still receives it.
        return super.dispatchTouchEvent(ev);
    }
}

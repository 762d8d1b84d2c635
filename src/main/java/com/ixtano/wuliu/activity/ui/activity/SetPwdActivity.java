/*
 * Collects a six-digit password three times through one hidden input and echoes its digits into a
 * row of six boxes: first the current password, then the new one, then the new one again. Each
 * full entry goes into the first still-empty slot of oldPwd, newPwd and confirmPwd, the prompt
 * advances, and the input is cleared shortly after. The third entry calls updatePwd, which
 * compares the two new values and restarts the sequence when they differ.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

import org.json.JSONObject;

public class SetPwdActivity extends BaseActivity {
    @Bind(R.id.tv_password)
    EditText etPwd;
    @Bind(R.id.ll_container)
    LinearLayout etContainer;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    /**
     * Read from the launching intent's "type" extra, defaulting to 0. A value of 0 picks the
     * login-password title, and any other value picks the withdrawal-password title.
     */
    int type = 0;//0 修改登录密码
    private String oldPwd, newPwd, confirmPwd;

    @Override
    public int getContentLayout() {
        return R.layout.activity_set_pwd;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // The real input keeps focus but shows no cursor, because the user sees the digit boxes in
        // etContainer instead.
        etPwd.setCursorVisible(false);
        etPwd.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        type = getIntent().getIntExtra("type", 0);
        resetView();
        etPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d("tag", s + "/" + start);
                // Assumes the first six children of etContainer are EditTexts. With s = "123",
                // boxes 0–2 show 1, 2 and 3, and boxes 3–5 are emptied.
                for (int i = 0; i < 6; i++) {
                    EditText et = (EditText) etContainer.getChildAt(i);
                    if (i < s.length()) {
                        et.setText(s.subSequence(i, i + 1));
                    } else {
                        et.setText("");
                    }
                }
                if (s.length() == 6) {
                    if (StringUtil.isNullOrEmpty(oldPwd)) {
                        oldPwd = s.toString();
                        tvRemark.setText("请输入新密码");
                    } else {
                        if (StringUtil.isNullOrEmpty(newPwd)) {
                            newPwd = s.toString();
                            tvRemark.setText("请再次输入新密码");
                        } else {
                            confirmPwd = s.toString();
                            updatePwd();
                        }
                    }
                    // Clearing the field after 300 ms runs this listener again with an empty
                    // string, which blanks all six boxes for the next entry.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            etPwd.setText("");
                        }
                    }, 300);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Sets empty strings rather than null so the isNullOrEmpty checks start the sequence again
     * from the original password.
     */
    private void resetView() {
        oldPwd = "";
        newPwd = "";
        confirmPwd = "";
        tvRemark.setText("请输入原始密码");
        if (type == 0) {
            setTitle("修改登录密码");
        } else {
            setTitle("修改提现密码");
        }
    }

    private void updatePwd() {
        // A mismatch wipes every value, so the user must also enter the original password again.
        if (!newPwd.equals(confirmPwd)) {
            resetView();
            ToastUtil.showToast("两次密码不一致");
        } else {
            try {
                JSONObject json = new JSONObject();
                json.put("oldPwd", oldPwd);
                json.put("pwd", newPwd);
                json.put("confirmPwd", confirmPwd);
                if (type == 1) {

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

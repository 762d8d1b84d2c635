/*
 * Collects free-text feedback and sends it through FeedbackPresenter. Committing empty text only
 * shows a prompt. Otherwise a loading dialog is shown, and the presenter's reply arrives in
 * responseAddFeedback. That method hides the dialog and closes the screen when the category is
 * "info", and shows the server message otherwise.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.FeedbackPresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.viewInterface.IFeedbackView;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

public class FeedbackActivity extends BaseActivity implements IFeedbackView {
    @Bind(R.id.feedback_edittext)
    EditText etFeedback;

    @Override
    public int getContentLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public BasePresenter getPresenter() {
        return new FeedbackPresenter();
    }

    /**
     * Nothing to set up, since the binder has already filled etFeedback and attached the click
     * listeners.
     */
    @Override
    public void bindView(Bundle savedInstanceState) {

    }

    @OnClick({R.id.back_btn, R.id.commit_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;

            case R.id.commit_btn:
                addFeedback();
                break;
        }
    }

    public void addFeedback() {
        String feedback = etFeedback.getText().toString();
        if (StringUtil.isNullOrEmpty(feedback)) {
            ToastUtil.showToast("请输入意见反馈");
        } else {
            // The dialog stays up until responseAddFeedback runs.
            showLoadingDialog();
            // the user text is escaped as a JSON string literal
            String json = "{\"feedbackContent\":" + JSON.toJSONString(feedback) + "}";
            ((FeedbackPresenter) mPresenter).feedback(json);
        }
    }

    @Override
    public void responseAddFeedback(ResponseEntity responseEntity) {
        hideLoadingDialog();
        // A null response gets a generic error toast and the screen stays open so the text can be
        // sent again.
        if (responseEntity == null) {
            ToastUtil.showToast("请求错误");
        } else {
            if (responseEntity.category.equals("info")) {
                ToastUtil.showToast("反馈发送成功");
                finish();
            } else {
                ToastUtil.showToast(responseEntity.message);
            }
        }
    }
}

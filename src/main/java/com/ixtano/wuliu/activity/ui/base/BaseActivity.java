package com.ixtano.wuliu.activity.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.dialog.LoadingDialog;

import butterknife.ButterKnife;

/**
 * onCreate order: content view, ButterKnife binding, presenter attach, getIntentValue, then
 * bindView, so bindView can use bound views, the presenter and the intent values.
 */
public abstract class BaseActivity extends FragmentActivity {

    protected Activity mActivity;
    protected BasePresenter mPresenter;
    private LoadingDialog loadingDialog;

    public abstract int getContentLayout();

    /**
     * May return null when the screen has no presenter.
     */
    public abstract BasePresenter getPresenter();

    public abstract void bindView(Bundle savedInstanceState);

    /**
     * Reads the launching intent's extras. Runs before bindView.
     */
    public void getIntentValue() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before bindView, which may already check the top activity (UserSp.checkAuth).
        MyApplication.getInstance().topActivity = this;
        setContentView(getContentLayout());
        ButterKnife.bind(this);
        mActivity = this;
        mPresenter = getPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        getIntentValue();
        bindView(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getInstance().topActivity = this;
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public Intent getIntent(Class<?> cls) {
        return new Intent(this, cls);
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "加载中...");
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Safe to call when nothing is shown.
     */
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showKeyboard(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}

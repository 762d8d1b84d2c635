/*
 * Lets the signed-in user change the login password. A commit click checks the three inputs in
 * order. When all checks pass, it shows a loading dialog and hands an UpdatePwdEntity to the
 * presenter returned by getPresenter, cast back to UserUpdatePwdPresenter. The presenter answers
 * through responseUpdatePwd, which hides the dialog and, on success, logs the user out and jumps
 * home. responseSendVCode only hides the dialog and reports whether a code was sent.
 */
package com.ixtano.wuliu.activity.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UpdatePwdEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.UserUpdatePwdPresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserUpdatePwdView;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

public class UserUpdatePwdActivity extends BaseActivity implements IUserUpdatePwdView {

    @Bind(R.id.update_pwd_pwd)
    EditText etPwd;
    @Bind(R.id.update_pwd_newpwd)
    EditText etNewPwd;
    @Bind(R.id.update_pwd_confirmpwd)
    EditText etConfirmPwd;

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_update_pwd;
    }

    @Override
    public BasePresenter getPresenter() {
        return new UserUpdatePwdPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {

    }


    /**
     * Both bound buttons share this handler, and the view id chooses between closing the screen
     * and sending the update request.
     */
    @OnClick({R.id.back_btn, R.id.commit_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                requestUpdatePwd();
                break;
        }
    }

    @Override
    public void responseSendVCode(boolean isSuccess) {
        hideLoadingDialog();
        if (!isSuccess) {
            ToastUtil.showToast("验证码发送失败!");
        } else {
            ToastUtil.showToast("验证码已发送");
        }
    }

    @Override
    public void responseUpdatePwd(ResponseEntity responseEntity) {
        hideLoadingDialog();
        // A null entity stands for a failed request. Otherwise only the category "info" counts as
        // success, and any other category shows the server's message text.
        if (responseEntity == null) {
            ToastUtil.showToast("请求错误");
        } else {
            if(responseEntity.category.equals("info")){
                ToastUtil.showToast("密码修改成功,请重新登录");
                // Logging out before jumping home means the stored session ends, so the user must
                // sign in again with the new password.
                UserSp.sharedInstance().userLogout();
                CommonUtil.jumpToHome(mActivity,0);
            }else{
                ToastUtil.showToast(responseEntity.message);
            }
        }
    }

    private void requestUpdatePwd() {
        String pwd = etPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        String confirmPwd = etConfirmPwd.getText().toString();

        // The checks run in this order and stop at the first failure, so only one toast shows. For
        // example, an empty current password is reported even when the new and confirm fields also
        // differ.
        if (StringUtil.isNullOrEmpty(pwd)) {
            ToastUtil.showToast("请输入当前登录密码");
        } else if (StringUtil.isNullOrEmpty(newPwd)) {
            ToastUtil.showToast("请输入要修改的新密码");
        } else if (StringUtil.isNullOrEmpty(confirmPwd)) {
            ToastUtil.showToast("请确认要修改的新密码");
        } else if (!newPwd.equals(confirmPwd)) {
            ToastUtil.showToast("两次密码输入不一致");
        } else {
            // The loading dialog appears only after validation passes, and responseUpdatePwd is
            // what hides it again.
            showLoadingDialog();
            UpdatePwdEntity entity = new UpdatePwdEntity();
            entity.confirmPwd = confirmPwd;
            entity.newPwd = newPwd;
            // The phone number comes from the stored user preferences, not from the form.
            entity.phone = UserSp.sharedInstance().UserPhone;
            entity.pwd = pwd;
            ((UserUpdatePwdPresenter) mPresenter).updatePwd(entity);
        }
    }

}

package com.ixtano.wuliu.activity.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;
import com.ixtano.wuliu.activity.util.LayoutUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

/**
 * Lets the driver pick or type why a bulletin order is cancelled. Confirm passes only with a
 * reason; the listener then cancels the dialog and reads getReason.
 */
public class UserCancelDeliveryOrderDialog extends BaseDialog implements View.OnClickListener {

    private RadioGroup rgReason;
    private EditText etReason;

    public UserCancelDeliveryOrderDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutUtil.inflate(context, R.layout.dialog_user_cancel_delivery_order);
        setContentView(view);
        rgReason = (RadioGroup) view.findViewById(R.id.rg_reason);
        etReason = (EditText) view.findViewById(R.id.et_reason);
        view.findViewById(R.id.cancel_btn).setOnClickListener(this);
        view.findViewById(R.id.commit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_btn) {
            cancel();
        } else if (getReason().length() == 0) {
            ToastUtil.showToast("请选择或填写取消原因");
        } else if (mConfirmClickListener != null) {
            mConfirmClickListener.onClick(this);
        }
    }

    /**
     * The typed reason wins over the checked one; "" when neither is given.
     */
    public String getReason() {
        String typed = etReason.getText().toString().trim();
        if (typed.length() > 0) {
            return typed;
        }
        RadioButton checked = (RadioButton) rgReason.findViewById(rgReason.getCheckedRadioButtonId());
        return checked == null ? "" : checked.getText().toString();
    }
}

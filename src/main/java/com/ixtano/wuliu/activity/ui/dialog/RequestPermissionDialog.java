package com.ixtano.wuliu.activity.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;
import com.ixtano.wuliu.activity.util.LayoutUtil;

/**
 * Explains that the location permission is missing. The confirm listener opens the app's
 * settings page.
 */
public class RequestPermissionDialog extends BaseDialog implements View.OnClickListener {

    public RequestPermissionDialog(Activity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutUtil.inflate(context, R.layout.dialog_confirm);
        setContentView(view);
        ((TextView) view.findViewById(R.id.tv_title)).setText("权限提示");
        ((TextView) view.findViewById(R.id.tv_content)).setText("接单需要获取您的位置信息，请在设置中允许应用使用定位权限。");
        ((TextView) view.findViewById(R.id.commit_btn)).setText("去设置");
        view.findViewById(R.id.cancel_btn).setOnClickListener(this);
        view.findViewById(R.id.commit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_btn) {
            cancel();
        } else {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(this);
            }
            // The callers' listeners only open the settings page, so the dialog closes here.
            dismiss();
        }
    }
}

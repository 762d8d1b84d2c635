package com.ixtano.wuliu.activity.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;
import com.ixtano.wuliu.activity.util.LayoutUtil;

/**
 * Spinner with a short message, shown while a request or a long task runs. Touches outside do not
 * close it; back does.
 */
public class LoadingDialog extends BaseDialog {

    private String message;

    public LoadingDialog(Context context, String message) {
        super((Activity) context);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutUtil.inflate(context, R.layout.dialog_loading);
        setContentView(view);
        // The layout draws its own dark box.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        ((TextView) view.findViewById(R.id.tv_message)).setText(message);
    }
}

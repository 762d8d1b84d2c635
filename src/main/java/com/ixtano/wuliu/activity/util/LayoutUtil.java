package com.ixtano.wuliu.activity.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.eventbus.LoginEvent;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;
import com.ixtano.wuliu.activity.ui.dialog.ConfirmVerifyDialog;

import de.greenrobot.event.EventBus;

/**
 * Sizes, colors, inflation and the small shared dialogs.
 */
public class LayoutUtil {

    public static int getSreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MyApplication.getInstance(), colorRes);
    }

    /**
     * Inflated without a parent.
     */
    public static View inflate(Context context, int layout) {
        return LayoutInflater.from(context).inflate(layout, null);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * List of options; which in the listener is the option index.
     */
    public static Dialog alertSheet(Context context, String[] options, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context).setItems(options, listener).create();
    }

    /**
     * Shown after verification material is submitted. It can only be closed through its button, so
     * the listener always runs.
     */
    public static Dialog postRuleDialog(Activity activity, DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(activity)
                .setTitle("提交成功")
                .setMessage("认证资料已提交，平台将尽快审核，请耐心等待。\n请确保所交资料真实有效，虚假资料将无法通过审核。")
                .setPositiveButton("我知道了", listener)
                .setCancelable(false)
                .create();
    }

    /**
     * Asks an unverified driver to verify. Confirm posts LoginEvent, on which MainActivity
     * fetches the driver info and opens the verification screen that fits it.
     */
    public static void showVerifyDialog(Activity activity) {
        ConfirmVerifyDialog dialog = new ConfirmVerifyDialog(activity);
        dialog.setConfirmClickListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dialog.dismiss();
                EventBus.getDefault().post(new LoginEvent());
            }
        });
        dialog.show();
    }
}

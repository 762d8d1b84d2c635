/*
 * Lets a user pay for fuel at one station, taking the station and a chosen fuel grade from the
 * launching intent. Each change of volume or grade requests a price calculation, and the payable
 * amount that comes back is kept as tvRealAmount's tag. Confirming opens a six-digit password
 * dialog. A correct password sends the payment, and success closes the screen. A Handler runs
 * delayed steps, while network results arrive in responseSuccess and responseFail under their own
 * tags: 10 calculation, 20 vehicles, 30 payment, 40 password.
 */
package com.ixtano.wuliu.activity.ui.activity.oil;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.DriverCarEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyCallback;
import com.ixtano.wuliu.activity.inter.MyListCallback;
import com.ixtano.wuliu.activity.model.OilStationItemEntity;
import com.ixtano.wuliu.activity.model.OilStationPriceEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;
import com.ixtano.wuliu.activity.ui.dialog.SelectItemDialog;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.LayoutUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

import java.util.List;

public class OilPaymentActivity extends BaseActivity implements MyCallBackListener {
    @Bind(R.id.tv_station_name)
    TextView tvStationName;
    @Bind(R.id.tv_oil_category)
    TextView tvOilCategory;
    @Bind(R.id.tv_car_no)
    TextView tvCarNo;
    @Bind(R.id.tv_price_now)
    TextView tvPriceNow;
    @Bind(R.id.tv_price_old)
    TextView tvPriceOld;
    @Bind(R.id.tv_total_amount)
    TextView tvTotalAmount;
    @Bind(R.id.tv_cut_amount)
    TextView tvCutAmount;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_real_amount)
    TextView tvRealAmount;
    @Bind(R.id.et_nums)
    EditText etNums;

    /**
     * Password field inside the pay dialog. It is null until showPayPwdDialog first builds that
     * dialog, and both the handler and the password callbacks read it.
     */
    EditText etPwd;

    /**
     * Built only when the vehicle list returns at least one car, so until then the vehicle button
     * does nothing.
     */
    private SelectItemDialog<DriverCarEntity> carDialog;
    private SelectItemDialog<OilStationPriceEntity> priceDialog;
    /**
     * Replaced whenever the grade dialog confirms. Both sumAmount and the password-success path
     * read it.
     */
    private OilStationPriceEntity selPrice;//选中的型号
    private OilStationItemEntity stationItem;

    @Override
    public BasePresenter getPresenter() {
        // No presenter is used. Network calls are made directly and report back to this activity
        // as a MyCallBackListener.
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Both extras are required. If either is missing, the method returns before the grade
        // dialog is built or cars are requested, leaving the labels unset and the grade and
        // vehicle buttons inert through their null checks.
        selPrice = (OilStationPriceEntity) getIntent().getSerializableExtra("price");
        stationItem = (OilStationItemEntity) getIntent().getSerializableExtra("station");
        if (stationItem == null || selPrice==null) {
            return;
        }
        tvStationName.setText(stationItem.stationName);
        tvOilCategory.setText(selPrice.modeStr);
        tvPriceNow.setText(String.format("途悠价：%s元", selPrice.price));
        tvPriceOld.setText(String.format("市场价：%s元", selPrice.marketPrice));
        tvPriceOld.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        etNums.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit cancels the pending recalculation and schedules a new one 500 ms out.
                // Typing 1, 2, 0 in quick succession therefore yields one request for 120 instead
                // of three.
                handler.removeMessages(10);
                handler.sendEmptyMessageDelayed(10, 500);
            }
        });
        priceDialog = new SelectItemDialog<>(this, stationItem.prices, "选择型号");
        priceDialog.setConfirmClickListener(new BaseDialog.OnDialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                // The chosen grade replaces selPrice and the labels. The amount is then
                // recalculated so the stored payable amount matches the new price.
                selPrice = priceDialog.getSelectedItem();
                tvOilCategory.setText(selPrice.modeStr);
                tvPriceNow.setText(String.format("途悠价：%s元", selPrice.price));
                tvPriceOld.setText(String.format("市场价：%s元", selPrice.marketPrice));
                sumAmount();
                dialog.cancel();
            }
        });
        // The vehicle list arrives later under network tag 20.
        getCars();
    }

    @OnClick({R.id.back_btn, R.id.btn_confirm, R.id.btn_category, R.id.btn_car})
    void btnClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.btn_category:
                if (priceDialog != null) {
                    priceDialog.show();
                }
                break;
            case R.id.btn_car:
                if (carDialog != null) {
                    carDialog.show();
                }
                break;
            case R.id.btn_confirm:
                // Confirm only opens the password dialog. The volume and stored amount are checked
                // later in doPay, after the password succeeds.
                showPayPwdDialog();
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_oil_payment;
    }

    private void getCars() {
        JSONObject jsonObject = new JSONObject();
        // The result comes back to responseSuccess under tag 20.
        jsonObject.put("type", "1");
        CommonUtil.getService().getDriverCars(jsonObject)
                .enqueue(new MyListCallback<>(20, this));
    }

    private void sumAmount() {
        // Cleared until the new calculation arrives, so a stale amount can't be paid.
        tvRealAmount.setTag(null);
        // Nothing is sent without a grade or with an empty volume field. The tag stays cleared in
        // that case, so doPay refuses payment until a volume is entered.
        if (selPrice == null || etNums.getText().toString().length() <= 0) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // Request code 00 asks for a calculation. Its result returns under tag 10 with the
            // fields handle, favorable, balance and actpaid.
            jsonObject.put("code", "00");
            JSONObject para = new JSONObject();

            para.put("marketPrice", Double.valueOf(selPrice.marketPrice));
            para.put("price", Double.valueOf(selPrice.price));
            para.put("totalVolume", Double.parseDouble(etNums.getText().toString()));
            jsonObject.put("params", para);

            // The loading dialog is shown only after every value has parsed. A
            // NumberFormatException from input such as "1.2." is caught below before any dialog or
            // request, and told to the user.
            showLoadingDialog();
            CommonUtil.getService().getStations(jsonObject).enqueue(new MyCallback(10, this, String.class));
        } catch (Exception e) {
            ToastUtil.showToast("请输入正确的加注量");
        }
    }

    private void doPay(OilStationPriceEntity entity) {
        // An empty or blank volume is refused before anything is sent.
        if (etNums.getText().toString().trim().length() <= 0) {
            ToastUtil.showToast("请输入加注量");
            return;
        }
        // The tag is set only by a successful tag-10 response, so payment is refused until the
        // latest price calculation has succeeded.
        if (tvRealAmount.getTag() == null) {
            ToastUtil.showToast("支付金额错误");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // Request code 04 submits the payment through the same service. Success comes back
            // under tag 30 and closes the screen.
            jsonObject.put("code", "04");
            JSONObject para = new JSONObject();

            para.put("stationCode", stationItem.stationCode);
            para.put("stationName", stationItem.stationName);
            para.put("totalVolume", Double.parseDouble(etNums.getText().toString().trim()));
            para.put("type", String.valueOf(entity.type));
            para.put("mode", entity.mode);
            para.put("price", String.valueOf(entity.price));
            // tansAmount is the raw actpaid string saved as the tag, without the ￥ prefix shown in
            // the label.
            para.put("tansAmount", tvRealAmount.getTag().toString());
            para.put("channelId", "www.freight-app.example");
            jsonObject.put("params", para);
            showLoadingDialog();
            CommonUtil.getService().getStations(jsonObject)
                    .enqueue(new MyCallback(30, this, String.class));

        } catch (Exception e) {
        }
    }

    Dialog dialog;

    private void showPayPwdDialog() {
        // The dialog and its views are built on first use and then kept. etPwd and its watcher
        // therefore persist across later opens, and digits typed before a cancel are still there
        // on the next open.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            View view = LayoutUtil.inflate(this, R.layout.dialog_pay_oil);
            etPwd = (EditText) view.findViewById(R.id.et_password);
            LinearLayout etContainer = (LinearLayout) view.findViewById(R.id.ll_container);
            etPwd.setCursorVisible(false);
            etPwd.requestFocus();
            etPwd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    Log.d("tag", charSequence.length() + "/" + i);
                    // Mirrors the hidden field into the first six children of the container, one
                    // character per box. With "123", boxes 0 to 2 show 1, 2 and 3 and boxes 3 to 5
                    // are blanked. The container must hold at least six TextView children.
                    for (int j = 0; j < 6; j++) {
                        TextView et = (TextView) etContainer.getChildAt(j);
                        if (j < charSequence.length()) {
                            et.setText(charSequence.subSequence(j, j + 1));
                        } else {
                            et.setText("");
                        }
                    }
                    // Six characters complete the password, and the check runs 500 ms later
                    // through the handler. Any other edit drops a pending check.
                    handler.removeMessages(30);
                    if (charSequence.length() == 6) {
                        handler.sendEmptyMessageDelayed(30, 500);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            // Cancel goes through cancel rather than dismiss, so the cancel listener also runs.
            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    // A password typed and then cancelled is not checked.
                    handler.removeMessages(30);
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(view);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // The dialog spans the full screen width and sits centred.
            lp.width = LayoutUtil.getSreenWidth(this);
            dialogWindow.setAttributes(lp);
        }
        dialog.show();
        // The keyboard is raised 500 ms after each open, through handler message 20.
        handler.sendEmptyMessageDelayed(20, 500);
    }

    private void checkPassword() {
        JSONObject json = new JSONObject();
        // Sends the text in etPwd as typed. The result returns under tag 40.
        json.put("payPwd", etPwd.getText().toString());
        showLoadingDialog();
        CommonUtil.getService().checkPayPwd(json).enqueue(new MyCallback(40, this, String.class));
    }

    /**
     * These message codes are separate from the network tags: 10 recalculates, 20 raises the
     * keyboard on etPwd, and 30 checks the password. The Handler is created with the activity, so
     * its messages run on the thread that created it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 10) {
                sumAmount();
            }
            if (msg.what == 20) {
                showKeyboard(etPwd);
            }
            if (msg.what == 30) {
                checkPassword();
            }
        }
    };

    @Override
    public void responseSuccess(int tag, ResponseEntity response) {
        // Each request shows the loading dialog first, so both result paths hide it before doing
        // anything else.
        hideLoadingDialog();
        if (tag == 10) {
            // The calculation result is a JSON string. The four amounts are shown with a ￥ prefix,
            // and actpaid alone is also stored as the tag that unlocks payment.
            JSONObject json = JSON.parseObject((String) response.results);
            tvTotalAmount.setText("￥" + json.getString("handle"));
            tvCutAmount.setText("￥" + json.getString("favorable"));
            tvBalance.setText("￥" + json.getString("balance"));
            tvRealAmount.setText("￥" + json.getString("actpaid"));
            tvRealAmount.setTag(json.getString("actpaid"));
        }
        if (tag == 20) {
            // The first car is shown by default. With an empty list no dialog is built and the
            // vehicle label is left unchanged.
            List<DriverCarEntity> cars = ((ResponseListEntity<DriverCarEntity>) response.results).rows;
            if (cars.size() > 0) {
                tvCarNo.setText(cars.get(0).carNo);
                carDialog = new SelectItemDialog<>(mActivity, cars, "选择车辆");
                carDialog.setConfirmClickListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        DriverCarEntity car = carDialog.getSelectedItem();
                        tvCarNo.setText(car.carNo);
                        dialog.cancel();
                    }
                });
            }
        }
        if (tag == 30) {
            ToastUtil.showToast("支付成功");
            finish();
        }
        if (tag == 40) {
            // Cancelling also runs the dialog's cancel listener, dropping any queued check. The
            // payment then goes out with whichever grade is selected at this moment.
            dialog.cancel();
            doPay(selPrice);
        }
    }

    @Override
    public void responseFail(int tag, String code, String message) {
        hideLoadingDialog();
        ToastUtil.showToast(message);
        // A failed check clears the password, which blanks the six boxes and drops any queued
        // check through the watcher, then raises the keyboard again for another try.
        if (tag == 40) {//支付密码错误
            etPwd.setText("");
            handler.sendEmptyMessageDelayed(20, 500);
        }
    }
}

/*
 * Collects what is needed to sign off a delivered order, then submits it through
 * BulletinSignPresenter. The inputs are a delivery checkbox, a receipt image, a payout bank card,
 * an optional car and an optional hand-drawn signature. Values arrive from intent extras and from
 * async callbacks: onActivityResult, responseSuccess (car list, bank cards, compress setting) and
 * responseUploadImage. Uploaded image ids are kept in receiptPath and signPath. The chosen bank
 * card and car ids ride in the tags of tvCardName and tvCarNo. If the pad was drawn on, the
 * signature is uploaded first and the sign request is sent from the upload callback; otherwise the
 * sign request is sent directly. A successful sign response opens a tips screen and finishes.
 */
package com.ixtano.wuliu.activity.ui.activity.bulletin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.BulletinOrderEntity;
import com.ixtano.wuliu.activity.db.entity.DriverCarEntity;
import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseListEntity;
import com.ixtano.wuliu.activity.db.entity.UserBankCardEntity;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyCallback;
import com.ixtano.wuliu.activity.inter.MyListCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.BulletinSignPresenter;
import com.ixtano.wuliu.activity.ui.activity.OrderDetailTipsActivity;
import com.ixtano.wuliu.activity.ui.activity.SelectImageActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserBankCardListActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.base.BaseDialog;
import com.ixtano.wuliu.activity.ui.dialog.SelectCarDialog;
import com.ixtano.wuliu.activity.ui.viewInterface.IBulletinSignView;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.FileUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.ixtano.wuliu.activity.util.fresco.MyBitmapUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.File;
import java.util.List;

public class BulletinSignActivity extends BaseActivity implements IBulletinSignView, MyCallBackListener {

    /**
     * orderId goes into the sign body; bulletinId and reOrder are only passed on to the tips
     * screen after success.
     */
    String orderId;
    String  bulletinId;
    /**
     * The default is 800, replaced by the server's "compress_quantity" value (tag 400), and handed
     * to the image picker as "CompressQuantity".
     */
    private int compressQuantity = 800;
    @Bind(R.id.delivery_order_detail_starting_point_area)
    TextView        tvStartingPointArea;
    @Bind(R.id.delivery_order_starting_point_city)
    TextView        tvStartingPointCity;
    @Bind(R.id.delivery_order_detail_density)
    TextView        tvUnitPrice;
    @Bind(R.id.delivery_order_detail_ending_point_area)
    TextView        tvEndingPointArea;
    @Bind(R.id.delivery_order_ending_point_city)
    TextView        tvEndingPointCity;
    @Bind(R.id.user_sign_agree_checkbox)
    CheckBox        cbAgree;
    @Bind(R.id.user_sign_name_image1)
    SimpleDraweeView ivName1;
    @Bind(R.id.tv_car_no)
    TextView tvCarNo;
    @Bind(R.id.tv_card_name)
    TextView tvCardName;
    @Bind(R.id.signature_pad)
    SignaturePad    mSignaturePad;
    @Bind(R.id.commit_btn)
    TextView        btnCommit;
    /**
     * Both hold gallery ids returned by uploads (type 100 for the signature, 200 for the receipt),
     * not local paths; an empty string means nothing uploaded and the key is left out of the body.
     */
    String signPath = "";
    String receiptPath = "";
    /**
     * Set as soon as drawing starts and reset when the pad is cleared, so a cleared pad is not
     * uploaded as the signature.
     */
    private boolean isSigned = false;

    /**
     * This is null when the "order" extra is missing; loadOrder and requestSign both check for
     * that.
     */
    private BulletinOrderEntity order;
    int reOrder;
    @Override
    public int getContentLayout() {
        return R.layout.activity_bulletin_sign;
    }

    @Override
    public BasePresenter getPresenter() {
        return new BulletinSignPresenter();
    }

    /**
     * The car list comes back in responseSuccess with tag 10 via MyListCallback.
     */
    private void getCars() {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("type","1");
        CommonUtil.getService().getDriverCars(jsonObject).enqueue(new MyListCallback<>(10, this));
    }


    @Override
    public void getIntentValue() {
        orderId = getIntent().getStringExtra("orderId");
        bulletinId = getIntent().getStringExtra("bulletinId");
        reOrder=getIntent().getIntExtra("reOrder",0);
        order= (BulletinOrderEntity) getIntent().getSerializableExtra("order");
    }

    private void loadOrder() {
        // An order that already has a receiptPath shows that image, and requestSign then no longer
        // demands a new upload.
        if(order!=null){
            tvStartingPointArea.setText(order.startTag);
            tvEndingPointArea.setText(order.endTag);
            tvStartingPointCity.setText(order.startArea.getProvince());
            tvEndingPointCity.setText(order.endArea.getProvince());
            tvUnitPrice.setText(CommonUtil.getColorStr(1, R.color.gray_9e, 0.8f, String.valueOf(order.unitPrice), "元/吨"));
            tvCarNo.setText(order.driverCarNo);
            if(!StringUtil.isNullOrEmpty(order.receiptPath)){
                FrescoUtil.loadUrl(order.receiptPath,ivName1);
            }
            if(!StringUtil.isNullOrEmpty(order.getCardStr())){
                tvCardName.setText(order.getCardStr());
            }
        }
        // Requested whether or not order is null; the value arrives in responseSuccess with tag
        // 400.
        CommonUtil.getService().getContentValue("compress_quantity").enqueue(new MyCallback(400, this,String.class));
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Commit stays disabled until the user returns a bank card, confirms a car, or an image
        // upload succeeds.
        btnCommit.setEnabled(false);
        loadOrder();
        // isSigned decides whether requestSign uploads the pad bitmap first.
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                isSigned = true;
            }

            @Override
            public void onSigned() {//签名动作完成事件
            }

            @Override
            public void onClear() {
                isSigned = false;
            }
        });
    }

    /**
     * Checks run in order and the first failure shows a toast and stops: the delivery checkbox,
     * then the receipt image, then the bank card.
     */
    private void requestSign() {
        if (!cbAgree.isChecked()) {
            ToastUtil.showToast("请确认货物已送达");
            return;
        }
        // The receipt is required only when order exists and has no receiptPath, e.g.
        // order.receiptPath "" and receiptPath "" stop here, while a null order skips the check.
        if(order!=null&&StringUtil.isNullOrEmpty(order.receiptPath)){
            if(StringUtil.isNullOrEmpty(receiptPath)){
                ToastUtil.showToast("请上传磅单图片");
                return;
            }
        }
        // Checked by the card text, which loadOrder may fill from the order without setting a tag;
        // in that case the body carries no bankCard key.
        if (StringUtil.isNullOrEmpty(tvCardName.getText().toString())) {
            ToastUtil.showToast("请设置收款银行卡");
            return;
        }
        // The dialog is hidden in responseUploadImage, responseAcceptance or responseFail.
        showLoadingDialog();
        if (isSigned) {
            // The bitmap is written to a fixed file under the data path and uploaded as type 100;
            // if creating the folder throws, the error is printed and saving is still attempted.
            Bitmap bitmap = mSignaturePad.getSignatureBitmap();
            File file = new File(FileUtil.getDataPath() + "sign/userSignImage");
            try {
                FileUtil.createParentFolder(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
            MyBitmapUtils.saveBitmap(bitmap, file);
            ((BulletinSignPresenter) mPresenter).uploadImage(100, FileUtil.getDataPath() + "sign/userSignImage");
        } else {
            // No new drawing, so the sign request goes out now; signPath still carries any id from
            // an earlier signature upload.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderId", orderId);
            // Tags are set by the bank-card result, the single-card case of tag 300 and the car
            // dialog; each key is added only when its value exists.
            if (tvCardName.getTag() != null) {
                jsonObject.put("bankCard", tvCardName.getTag().toString());
            }
            if (!StringUtil.isNullOrEmpty(receiptPath)) {
                jsonObject.put("receiptPath", receiptPath);
            }
            if (!StringUtil.isNullOrEmpty(signPath)) {
                jsonObject.put("signPath", signPath);
            }
            if(tvCarNo.getTag()!=null){
                jsonObject.put("carId",tvCarNo.getTag().toString());
            }
            ((BulletinSignPresenter) mPresenter).sign(jsonObject.toJSONString());
        }
    }

    @OnClick({R.id.back_btn, R.id.commit_btn,R.id.rl_car,R.id.rl_bank_card,R.id.user_sign_name_image1,R.id.btn_clear})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                requestSign();
                break;
            case R.id.rl_car:
                getCars();
                break;
            case R.id.rl_bank_card:
                // The card list is opened with type 1 and answers in onActivityResult with request
                // code 100.
                Intent intent=getIntent(UserBankCardListActivity.class);
                intent.putExtra("type",1);
                startActivityForResult(intent,100);
                break;
            case R.id.user_sign_name_image1:
                // The picked image returns with request code 200 and is uploaded as type 200.
                Intent imageIntent = getIntent(SelectImageActivity.class);
                imageIntent.putExtra("CompressQuantity", compressQuantity);
                startActivityForResult(imageIntent, 200);
                break;
            case R.id.btn_clear:
                // Clearing fires the pad's onClear, which resets isSigned.
                mSignaturePad.clear();
                break;
        }
    }

    @Override
    public void responseAcceptance(ResponseEntity data) {
        hideLoadingDialog();
        if (data != null) {
            if (data.category.equals("info")) {
                ToastUtil.showToast("上传回执单成功");
                Intent intent = getIntent(OrderDetailTipsActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("orderId", orderId);
                intent.putExtra("bulletinId",bulletinId);
                intent.putExtra("reOrder",reOrder);
                startActivity(intent);
                finish();
            } else {
                ToastUtil.showToast(data.message);
            }
        } else {
            ToastUtil.showToast("请求错误");
        }
    }

    @Override
    public void responseUploadImage(int type, GalleryEntity galleryList) {
        hideLoadingDialog();
        if(galleryList == null || StringUtil.isNullOrEmpty(galleryList.id)){
            hideLoadingDialog();
            ToastUtil.showToast("请求错误");
            return;
        }
        btnCommit.setEnabled(true);
        if (type == 200) {
            FrescoUtil.loadUrl(galleryList.url,ivName1);
            receiptPath = galleryList.id;
            Log.d("tag", "path：" + receiptPath);
        } else if (type == 100) {
            signPath = galleryList.id;
            // Builds the same body as the direct branch of requestSign, now with signPath set from
            // this upload.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderId", orderId);
            if (tvCardName.getTag() != null) {
                jsonObject.put("bankCard", tvCardName.getTag().toString());
            }
            if (!StringUtil.isNullOrEmpty(receiptPath)) {
                jsonObject.put("receiptPath", receiptPath);
            }
            if (!StringUtil.isNullOrEmpty(signPath)) {
                jsonObject.put("signPath", signPath);
            }
            if(tvCarNo.getTag()!=null){
                jsonObject.put("carId",tvCarNo.getTag().toString());
            }
            ((BulletinSignPresenter) mPresenter).sign(jsonObject.toJSONString());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This check stands alone, so a code-100 result also falls through the image checks below
        // and matches neither.
        if (requestCode == 100 && resultCode == RESULT_OK ) {
            btnCommit.setEnabled(true);
            // The card id goes into the tag for the request body, and the card text is what
            // requestSign checks.
            UserBankCardEntity bank= (UserBankCardEntity) data.getSerializableExtra("bankcard");
            if(bank!=null){
                tvCardName.setTag(bank.id);
                tvCardName.setText(bank.getCardStr());
            }
        }

        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                String path = data.getStringExtra("url");
                showLoadingDialog();
                ((BulletinSignPresenter) mPresenter).uploadImage(200, path);
            }
        } else if (requestCode == 300) {
            if (resultCode == RESULT_OK) {
                showLoadingDialog();
                ((BulletinSignPresenter) mPresenter).uploadImage(300, FileUtil.getDataPath() + "camera/imageCrop");
            }
        }
    }

    @Override
    public void responseSuccess(int tag, ResponseEntity data) {
        hideLoadingDialog();
        if(tag==10){
            List<DriverCarEntity> list=((ResponseListEntity<DriverCarEntity>)data.results).rows;
            // Confirming a car in the dialog shows its number, stores its id in the tag and
            // enables commit; an empty list shows a toast instead.
            if(list.size() > 0){
                final SelectCarDialog dialog=new SelectCarDialog(mActivity,list);
                dialog.setConfirmClickListener(new BaseDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(BaseDialog dlg) {
                        btnCommit.setEnabled(true);
                        DriverCarEntity entity=((SelectCarDialog)dlg).getSelectedItem();
                        tvCarNo.setText(entity.carNo);
                        tvCarNo.setTag(entity.id);
                        dlg.cancel();
                    }
                }).show();
            }else{
                ToastUtil.showToast("没有可接单的车辆");
            }
        }
        if(tag == 300){
            List<UserBankCardEntity> list=((ResponseListEntity<UserBankCardEntity>)data.results).rows;
            // A card is chosen automatically only when exactly one comes back, e.g. two cards
            // leave the field unchanged.
            if(list != null && list.size() == 1){
                tvCardName.setTag(list.get(0).id);
                tvCardName.setText(list.get(0).getCardStr());
            }
        }
        if(tag == 400){
            if(data.results!=null) {
                // results must be a numeric string, e.g. "600" sets compressQuantity to 600 for
                // the next image pick.
                compressQuantity = Integer.parseInt((String) data.results);
            }
        }
    }

    @Override
    public void responseFail(int tag, String code, String message) {
        hideLoadingDialog();
    }
}

/*
 * Confirms receipt of a delivery order: the user ticks an agreement, signs on a pad, rates the
 * driver, picks a payout bank card and may attach up to three receipt images. Each receipt image
 * uploads as soon as it is picked, under request code 200, 300 or 400, and its returned id joins
 * cardUrlList. Commit validates the form, saves the signature bitmap to a fixed file and uploads
 * it under tag 100. Only when that upload returns does responseUploadImage send the sign JSON, and
 * responseSign ends the screen with RESULT_OK when the category is "info".
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.DeliveryOrderEntity;
import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserBankCardEntity;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.UserSignPresenter;
import com.ixtano.wuliu.activity.ui.activity.user.UserBankCardListActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.viewInterface.IUserSignView;
import com.ixtano.wuliu.activity.util.FileUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.ixtano.wuliu.activity.util.fresco.MyBitmapUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认收货
 */
public class UserSignActivity extends BaseActivity implements IUserSignView {

    @Bind(R.id.user_sign_agree_checkbox)
    CheckBox cbAgree;
    @Bind(R.id.signature_pad)
    SignaturePad mSignaturePad;

    @Bind(R.id.user_sign_review_driver_rating)
    RatingBar ratingBar;

    @Bind(R.id.user_sign_card1_image)
    SimpleDraweeView ivCard1;
    @Bind(R.id.user_sign_card1_btn)
    ImageButton btnCard1;
    @Bind(R.id.user_sign_card2_image)
    SimpleDraweeView ivCard2;
    @Bind(R.id.user_sign_card2_btn)
    ImageButton btnCard2;
    @Bind(R.id.user_sign_card3_image)
    SimpleDraweeView ivCard3;
    @Bind(R.id.user_sign_card3_btn)
    ImageButton btnCard3;
    @Bind(R.id.add_user_sign_card_btn)
    TextView btnAddCard;

    @Bind(R.id.user_sign_card1_image_rellay)
    RelativeLayout rellayCard1;
    @Bind(R.id.user_sign_card2_image_rellay)
    RelativeLayout rellayCard2;
    @Bind(R.id.user_sign_card3_image_rellay)
    RelativeLayout rellayCard3;

    @Bind(R.id.tv_card_no)
    TextView tvCardNo;
    @Bind(R.id.tv_card_name)
    TextView tvCardName;

    /**
     * Read from the "order" extra in getIntentValue; only its id is used, inside the sign JSON.
     */
    private DeliveryOrderEntity order;
    /**
     * Upload ids of the receipt images, in the order their uploads finished; sent as the
     * receiptPaths JSON array, which is [] when no receipt was added. Each slot's image view holds
     * its current id as tag, so a replaced image's id is taken out again.
     */
    private List<String> cardUrlList;     // 交易凭证的图片id

    /**
     * Counts the receipt slots shown, from 1 to 3; only the add button raises it.
     */
    private int cardCount = 1;   // 交易凭证的数量
    /**
     * Becomes true when the pad reports a stroke starting; requestSign won't submit while it is
     * false.
     */
    private boolean isSigned = false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_user_sign;
    }

    @Override
    public BasePresenter getPresenter() {
        return new UserSignPresenter();
    }

    @Override
    public void getIntentValue() {
        order = (DeliveryOrderEntity) getIntent().getSerializableExtra("order");
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        cardUrlList = new ArrayList<>();
        // The rating's float goes straight into eval_driver, so an untouched bar sends 5.0.
        ratingBar.setRating(5.0f);  // 默认5颗星

        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                isSigned = true;
            }

            @Override
            public void onSigned() {
            }

            @Override
            public void onClear() {
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.commit_btn, R.id.rl_bank_card, R.id.user_sign_card1_btn, R.id.user_sign_card2_btn,
            R.id.user_sign_card3_btn, R.id.add_user_sign_card_btn})
    public void click(View view) {
        // Each id either finishes, submits, or starts a picker whose request code routes its
        // result in onActivityResult.
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.commit_btn:
                requestSign();
                break;
            case R.id.rl_bank_card:
                // The chosen card comes back in onActivityResult under request code 100.
                Intent intent = getIntent(UserBankCardListActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 100);
                break;
            case R.id.user_sign_card1_btn:
                // Codes 200, 300 and 400 stand for slots 1, 2 and 3 and are reused as upload tags,
                // so one number names the slot through both callbacks.
                intent = getIntent(SelectImageActivity.class);
                startActivityForResult(intent, 200);
                break;
            case R.id.user_sign_card2_btn:
                intent = getIntent(SelectImageActivity.class);
                startActivityForResult(intent, 300);
                break;
            case R.id.user_sign_card3_btn:
                intent = getIntent(SelectImageActivity.class);
                startActivityForResult(intent, 400);
                break;
            case R.id.add_user_sign_card_btn:   // 添加回单
                // First tap: 1→2 shows slot 2. Second tap: 2→3 shows slot 3 and hides the button,
                // so no third tap can reach here.
                if (cardCount == 1) {
                    cardCount++;
                    rellayCard2.setVisibility(View.VISIBLE);
                } else if (cardCount == 2) {
                    cardCount++;
                    rellayCard3.setVisibility(View.VISIBLE);
                    btnAddCard.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 提交确认收货
     */
    private void requestSign() {
        // Checks run in order (agreement, signature, bank card); the first that fails shows a
        // toast and returns before the loading dialog appears.
        if (!cbAgree.isChecked()) {
            ToastUtil.showToast("请确认货物已送达");
            return;
        }
        if (!isSigned) {
            ToastUtil.showToast("请确认货物送达签名");
            return;
        }
        // The tag holds the chosen card's id, set in onActivityResult; the visible card number
        // alone doesn't count.
        if (tvCardNo.getTag() == null) {
            ToastUtil.showToast("请设置收款银行卡");
            return;
        }
        showLoadingDialog();
        // 1、上传签名图片
        Bitmap bitmap = mSignaturePad.getSignatureBitmap();
        // The path is fixed, so each submit overwrites the last signature file. A failure to
        // create the folder is only printed, and saving and uploading still go ahead.
        File file = new File(FileUtil.getDataPath() + "sign/userSignImage");
        try {
            FileUtil.createParentFolder(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The upload goes under tag 100, which responseUploadImage takes as the signature; the
        // sign request is sent from there once the image id is known.
        MyBitmapUtils.saveBitmap(bitmap, file);
        ((UserSignPresenter) mPresenter).uploadImage(100, FileUtil.getDataPath() + "sign/userSignImage");
    }

    @Override
    public void responseSign(ResponseEntity responseEntity) {
        // Closes the dialog opened in requestSign, which stayed up through both the signature
        // upload and the sign call.
        hideLoadingDialog();
        if (responseEntity != null) {
            // Only category "info" counts as success; any other category shows the server's
            // message and keeps the screen open.
            if (responseEntity.category.equals("info")) {
                ToastUtil.showToast("确认收货成功");
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.showToast(responseEntity.message);
            }
        } else {
            ToastUtil.showToast("请求错误");
        }
    }

    @Override
    public void responseUploadImage(int tag, GalleryEntity galleryList) {
        hideLoadingDialog();
        // A null result or empty id is a failure for any tag; if the signature upload fails, no
        // sign request is sent.
        if (galleryList != null && !StringUtil.isNullOrEmpty(galleryList.id)) {
            // The JSON is built by concatenation: ids go between quotes as they are, the rating as
            // a bare float, and receipts as a fastjson array, e.g.
            // {"orderId":"7","bankCard":"3","signPath":"9","eval_driver":4.5,"receiptPaths":["11"]};
            // with no receipts the array is [].
            if (tag == 100) {   // 签名图片上传完成
                float driverRating = ratingBar.getRating();
                //  提交签收
                ((UserSignPresenter) mPresenter).sign("{\"orderId\":\"" + order.id + "\",\"bankCard\":\""
                        + tvCardNo.getTag().toString() + "\",\"signPath\":\"" + galleryList.id +
                        "\",\"eval_driver\":" + driverRating + ",\"receiptPaths\":" + JSON.toJSONString(cardUrlList) + "}");
            } else if (tag == 200) {
                FrescoUtil.loadUrl(galleryList.url, ivCard1);
                // Replacing a slot's image swaps its id: with slot 1 picked as a then b, the list
                // goes [a] → remove a → [b]. On a first pick the tag is null and the remove finds
                // nothing.
                cardUrlList.remove(ivCard1.getTag());
                ivCard1.setTag(galleryList.id);
                cardUrlList.add(galleryList.id);
            } else if (tag == 300) {
                FrescoUtil.loadUrl(galleryList.url, ivCard2);
                cardUrlList.remove(ivCard2.getTag());
                ivCard2.setTag(galleryList.id);
                cardUrlList.add(galleryList.id);
            } else if (tag == 400) {
                FrescoUtil.loadUrl(galleryList.url, ivCard3);
                cardUrlList.remove(ivCard3.getTag());
                ivCard3.setTag(galleryList.id);
                cardUrlList.add(galleryList.id);
            }
        } else {
            hideLoadingDialog();
            ToastUtil.showToast("请求错误");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each slot uploads the path the picker returns under "url".
        if (requestCode == 200) {   // 图片1
            if (resultCode == RESULT_OK) {
                showLoadingDialog();
                String path = data.getStringExtra("url");
                ((UserSignPresenter) mPresenter).uploadImage(200, path);
            }
        } else if (requestCode == 300) {
            if (resultCode == RESULT_OK) {
                showLoadingDialog();
                ((UserSignPresenter) mPresenter).uploadImage(300, data.getStringExtra("url"));
            }
        } else if (requestCode == 400) {
            if (resultCode == RESULT_OK) {
                showLoadingDialog();
                ((UserSignPresenter) mPresenter).uploadImage(400, data.getStringExtra("url"));
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            UserBankCardEntity userBankCardEntity = (UserBankCardEntity) data.getSerializableExtra("bankcard");
            if (userBankCardEntity != null) {
                tvCardName.setVisibility(View.VISIBLE);
                tvCardNo.setText(userBankCardEntity.cardNo);
                tvCardName.setText("开户人：" + userBankCardEntity.cardName);
                tvCardNo.setTag(userBankCardEntity.id);
            }
        }
    }
}

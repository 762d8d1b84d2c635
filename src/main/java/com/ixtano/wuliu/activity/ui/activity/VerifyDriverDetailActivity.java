/*
 * Collects a driver's verification data on one screen and submits it. Each photo slot opens
 * SelectImageActivity under its own request code; onActivityResult uploads the cropped image
 * through the presenter, and responseUploadImage stores the returned gallery id in driverEntity,
 * shows the image and, for the driving license and ID card, starts an OCR request. OCR replies
 * arrive in responseSuccess and fill the plate and name fields. The plate prefix can come from the
 * location callback, from the prefix dialog through EventBus, or from OCR, and whichever arrives
 * last wins. requestNextPage checks the inputs in a fixed order and only then posts driverEntity
 * as filtered JSON, whose tag-10 reply opens the rule dialog.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.PropertyFilter;
import com.alibaba.fastjson.serializer.SerializeFilter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserMessageCountEntitiy;
import com.ixtano.wuliu.activity.db.eventbus.CarNoTypeEntity;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.VerifyDriverDetailPresenter;
import com.ixtano.wuliu.activity.ui.activity.orc.OrcActivity;
import com.ixtano.wuliu.activity.ui.activity.user.UserBindBankCardActivity;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.dialog.SelectCarnoTypeDialog;
import com.ixtano.wuliu.activity.ui.viewInterface.IVerifyDriverDetail1View;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.FileUtil;
import com.ixtano.wuliu.activity.util.LayoutUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.ixtano.wuliu.activity.util.Transformation;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import de.greenrobot.event.EventBus;

/**
 * 司机认证：上传头像、身份证、驾驶证、行驶证、道路运输许可证照片，填写姓名和车牌号后提交
 */

public class VerifyDriverDetailActivity extends BaseActivity implements IVerifyDriverDetail1View, OnDateSetListener, MyCallBackListener {

    @Bind(R.id.verify_driver_detail_icon)
    SimpleDraweeView ivUserIcon;

    @Bind(R.id.verify_driver_detail_name)
    EditText etUserName;

    /**
     * Slot numbers do not follow screen order: card3 holds the driver's license, card1 the ID
     * card, card4 the driving license and card5 the road transport permit, as the comments in
     * click show.
     */
    @Bind(R.id.verify_user_detail_card3_image)
    SimpleDraweeView ivCard3;
    @Bind(R.id.verify_driver_detail_card3_failed_text)
    TextView tvCard3Failed;

    @Bind(R.id.verify_driver_detail_carno_type)
    TextView btnCarNoType;

    @Bind(R.id.verify_driver_detail_car_id)
    EditText etCarNo;

    @Bind(R.id.verify_user_detail_card1_image)
    SimpleDraweeView ivCard1;

    @Bind(R.id.verify_driver_detail_card1_failed_text)
    TextView tvCard1Failed;

    @Bind(R.id.verify_user_detail_card4_image)
    SimpleDraweeView ivCard4;

    @Bind(R.id.verify_driver_detail_card4_failed_text)
    TextView tvCard4Failed;

    @Bind(R.id.verify_user_detail_card5_image)
    SimpleDraweeView ivCard5;

    @Bind(R.id.verify_driver_detail_card5_failed_text)
    TextView tvCard5Failed;

    @Bind(R.id.scrollView)
    ScrollView scrollView;

    @Bind(R.id.tv_remark)
    TextView tvRemark;

    @Bind(R.id.commit_btn)
    TextView btnCommit;

    /**
     * A new dialog replaces this one on every tap of the prefix button; onEventMainThread cancels
     * whichever instance is current.
     */
    private SelectCarnoTypeDialog selectCarnoTypeDialog;

    /**
     * Accumulates the gallery ids from uploads and the ID number from OCR, then the name and plate
     * at submit; this is the object serialized for requestAuth.
     */
    private DriverInfoEntity driverEntity;


    /**
     * Indexed in step with provinces: the province at index i maps to the plate prefix at index i
     * (index 0, "安徽省", gives "皖"). Both arrays must keep the same length and order.
     */
    private String[] carNoTypes = new String[]{"皖", "豫", "赣", "苏", "浙", "京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "闽", "鲁", "鄂", "湘", "粤", "桂", "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新", "台"};
    private String[] provinces = new String[]{"安徽省", "河南省", "江西省", "江苏省", "浙江省", "北京市", "天津市", "河北省", "山西省", "内蒙古自治区", "辽宁省", "吉林省", "黑龙江省", "上海市", "福建省", "山东省", "湖北省", "湖南省", "广东省", "广西壮族自治区", "海南省", "重庆市", "四川省", "贵州省", "云南省", "西藏自治区", "陕西省", "甘肃省", "青海省", "宁夏回族自治区", "新疆维吾尔自治区", "台湾省"};

    @Override
    public int getContentLayout() {
        return R.layout.activity_verify_driver_detail;
    }

    @Override
    public BasePresenter getPresenter() {
        return new VerifyDriverDetailPresenter();
    }


    @Override
    public void bindView(Bundle savedInstanceState) {
        // Registration must happen before any CarNoTypeEntity is posted for onEventMainThread to
        // receive it; onDestroy unregisters.
        EventBus.getDefault().register(this);
        scrollView.setOnTouchListener(new View.OnTouchListener() {//触摸滚动区域时让其获取焦点，使输入框失去焦点
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                // Returning false leaves the event to the ScrollView, so scrolling still works
                // after focus moves away from the inputs.
                return false;
            }
        });
        driverEntity = new DriverInfoEntity();
        etCarNo.setTransformationMethod(new Transformation());
        // Sets the plate prefix only when the reported province exactly matches an entry in
        // provinces. An unmatched or null location leaves the current prefix unchanged.
        MyApplication.getInstance().startLocation(true, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // The loop does not stop at a match, but each province name appears once, so
                    // at most one prefix is set; for example "江苏省" is index 3 and gives "苏".
                    for (int i = 0; i < provinces.length; i++) {
                        if (provinces[i].equals(aMapLocation.getProvince())) {
                            btnCarNoType.setText(carNoTypes[i]);
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.back_btn, R.id.commit_btn, R.id.verify_driver_detail_icon, R.id.verify_user_detail_card1_image, R.id.verify_user_detail_card4_image, R.id.verify_user_detail_card5_image, R.id.verify_user_detail_card3_image, R.id.verify_driver_detail_carno_type, R.id.btn_genius})
    public void click(View v) {
        // Each photo slot launches SelectImageActivity with type 1 and its own request code, which
        // onActivityResult maps back to the slot: 100 avatar, 600 ID card, 200 driver's license,
        // 300 driving license, 400 road permit. A new slot needs a new code here plus a branch in
        // both onActivityResult and responseUploadImage.
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.commit_btn:
                requestNextPage();
                break;
            case R.id.btn_genius:
                Intent intent = getIntent(AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.verify_driver_detail_icon:// 个人头像
                Intent intentHead = getIntent(SelectImageActivity.class);
                intentHead.putExtra("type", 1);
                startActivityForResult(intentHead, 100);
                break;
            case R.id.verify_user_detail_card1_image: // 上传身份证正面
                Intent intentCard1 = getIntent(SelectImageActivity.class);
                intentCard1.putExtra("type", 1);
                startActivityForResult(intentCard1, 600);
                break;
            case R.id.verify_user_detail_card4_image: // 行驶证正面照片
                Intent intentCard4 = getIntent(SelectImageActivity.class);
                intentCard4.putExtra("type", 1);
                startActivityForResult(intentCard4, 300);
                break;
            case R.id.verify_user_detail_card3_image: // 驾驶证正面照片
                Intent intentCard3 = getIntent(SelectImageActivity.class);
                intentCard3.putExtra("type", 1);
                startActivityForResult(intentCard3, 200);
                break;
            case R.id.verify_user_detail_card5_image: // 道路运输许可证照片
                Intent intentCard5 = getIntent(SelectImageActivity.class);
                intentCard5.putExtra("type", 1);
                startActivityForResult(intentCard5, 400);
                break;
            case R.id.verify_driver_detail_carno_type: // 选择车牌归属地简称
                showSelectCarnoTypeDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {

    }


    private void showSelectCarnoTypeDialog() {
        selectCarnoTypeDialog = new SelectCarnoTypeDialog(mActivity);
        selectCarnoTypeDialog.show();
    }

    /**
     * Checks the requirements in screen order and stops at the first one that fails, scrolling or
     * focusing to it and showing a toast. The request goes out only when avatar, name, plate, ID
     * card, driver's license, driving license and road permit are all present. The photo checks
     * read the ids stored by responseUploadImage, so a slot whose upload returned nothing still
     * counts as missing.
     */
    private void requestNextPage() {
        if (StringUtil.isNullOrEmpty(driverEntity.avatarFile)) {
            scrollView.scrollTo(0, 0);
            ToastUtil.showToast("请上传用户真实头像");
            return;
        }
        String userName = etUserName.getText().toString();
        if (StringUtil.isNullOrEmpty(userName)) {
            etUserName.requestFocus();
            ToastUtil.showToast("请输入真实姓名");
            return;
        }
        // Both the prefix and the number must be non-empty; a number made only of spaces counts as
        // empty.
        if (btnCarNoType.getText().toString().length() == 0 || etCarNo.getText().toString().trim().length() == 0) {
            etCarNo.requestFocus();
            ToastUtil.showToast("请输入车牌号");
            return;
        }
        if (StringUtil.isNullOrEmpty(driverEntity.posidCardFile)) {
            scrollView.scrollTo(0, findViewById(R.id.rl_card1).getTop());
            ToastUtil.showToast("请上传身份证正面照片");
            return;
        }
        if (StringUtil.isNullOrEmpty(driverEntity.driverPhoto)) {
            scrollView.scrollTo(0, findViewById(R.id.rl_card2).getTop());
            ToastUtil.showToast("请上传驾驶证正副页照片");
            return;
        }
        if (StringUtil.isNullOrEmpty(driverEntity.drivingPhoto)) {
            scrollView.scrollTo(0, findViewById(R.id.rl_card3).getTop());
            ToastUtil.showToast("请上传行驶证正副页照片");
            return;
        }
        if (StringUtil.isNullOrEmpty(driverEntity.roadLicenseFile)) {
            scrollView.scrollTo(0, findViewById(R.id.rl_card4).getTop());
            ToastUtil.showToast("请上传道路运输许可证照片");
            return;
        }
        // Prefix and number are joined and upper-cased; for example "皖" and "a12345" give
        // "皖A12345".
        driverEntity.carNo = (btnCarNoType.getText().toString() + etCarNo.getText().toString()).toUpperCase();
        driverEntity.name = etUserName.getText().toString();

        // responseSuccess and responseFail both hide this loading dialog.
        showLoadingDialog();
        // Tag 10 sends the reply to the tag-10 branch of responseSuccess, with results typed as
        // UserMessageCountEntitiy.
        CommonUtil.getService().requestAuth(JSON.toJSONString(driverEntity, filter)).enqueue(new MyCallback(10, this, UserMessageCountEntitiy.class));
    }

    /**
     * 去除空值、空串和0
     */
    private SerializeFilter filter = new PropertyFilter() {

        @Override
        public boolean apply(Object object, String name, Object value) {
            // Keeps a property only when its string form is neither empty nor "0"; for example, an
            // int field still at 0 or a null id is left out of the JSON, while "00" is kept.
            if (value != null && !value.toString().equals("") && !value.toString().equals("0")) {
                return true;
            }
            return false;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch acts only on RESULT_OK, so a cancelled picker changes nothing. Every slot
        // reads the same camera/imageCrop path under FileUtil.getDataPath(), and only the code
        // tells the slots apart.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                showLoadingDialog();
                ((VerifyDriverDetailPresenter) mPresenter).uploadImage(100, FileUtil.getDataPath() + "camera/imageCrop");
            }
        } else if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                showLoadingDialog();
                ((VerifyDriverDetailPresenter) mPresenter).authUploadImage(200, FileUtil.getDataPath() + "camera/imageCrop");
            }
        } else if (requestCode == 300) {
            if (resultCode == RESULT_OK) {
                showLoadingDialog();
                ((VerifyDriverDetailPresenter) mPresenter).authUploadImage(300, FileUtil.getDataPath() + "camera/imageCrop");
            }
        } else if (requestCode == 400) {
            if (resultCode == RESULT_OK) {
                showLoadingDialog();
                ((VerifyDriverDetailPresenter) mPresenter).authUploadImage(400, FileUtil.getDataPath() + "camera/imageCrop");
            }
        } else if (requestCode == 500) {
        } else if (requestCode == 600) {
            if (resultCode == RESULT_OK) {
                showLoadingDialog();
                ((VerifyDriverDetailPresenter) mPresenter).authUploadImage(600, FileUtil.getDataPath() + "camera/imageCrop");
            }
        }
    }

    @Override
    public void responseRequestCommit(ResponseEntity response) {
        hideLoadingDialog();
        if (response != null) {
            if (response.category.equals("info")) {
                setResult(RESULT_OK);
            } else {
                ToastUtil.showToast(response.message);
            }
        } else {
            ToastUtil.showToast("认证提交失败");
        }
    }

    private void orcImage(String key, int pid){
        // imageKey keeps the slash; for a key ending in "/img/abc.jpg" it is "/abc.jpg".
        String imageKey = key.substring(key.lastIndexOf("/"));
        // The OCR type pid is also the callback tag, so the reply reaches responseSuccess under
        // OrcCarCard or OrcIdCard.
        CommonUtil.getService().orcImageUrl(String.valueOf(pid), imageKey).enqueue(new MyCallback(pid, this, String.class));
    }

    @Override
    public void responseUploadImage(int tag, GalleryEntity entity) {
        // The dialog is hidden before the null check, so it is dismissed even when no entity comes
        // back; a null entity leaves driverEntity and every slot unchanged.
        hideLoadingDialog();
        Log.d("tag","tag"+tag+"/galleryList"+(entity==null));
        if (entity != null) {
            Log.d("tag","id:"+entity.id+";url"+entity.url);
            // tag is the request code passed by onActivityResult. Each branch stores the gallery
            // id in the field that requestNextPage checks for that slot and, for document slots,
            // hides the failure text.
            if (tag == 100) {
                driverEntity.avatarFile = entity.id;
                FrescoUtil.loadUrl(entity.url, ivUserIcon);
            } else if (tag == 200) {
                driverEntity.driverPhoto = entity.id;
                FrescoUtil.loadUrl(entity.url, ivCard3);
                tvCard3Failed.setVisibility(View.GONE);
            } else if (tag == 300) {
                driverEntity.drivingPhoto = entity.id;
                FrescoUtil.loadUrl(entity.url, ivCard4);
                // Only the driving license and ID card start OCR, and its reply later overwrites
                // whatever plate or name the user typed.
                orcImage(entity.url, OrcActivity.OrcCarCard);
                tvCard4Failed.setVisibility(View.GONE);
            } else if (tag == 400) {
                driverEntity.roadLicenseFile = entity.id;
                FrescoUtil.loadUrl(entity.url, ivCard5);
                tvCard5Failed.setVisibility(View.GONE);
            } else if (tag == 600) {
                driverEntity.posidCardFile = entity.id;
                FrescoUtil.loadUrl(entity.url, ivCard1);
                orcImage(entity.url, OrcActivity.OrcIdCard);
                tvCard1Failed.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly; the caller gets RESULT_OK only if setResult was called earlier,
        // otherwise RESULT_CANCELED.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(CarNoTypeEntity entity) {
        // This runs on the main thread for each posted CarNoTypeEntity, so the text can be set
        // directly before the current dialog is closed.
        btnCarNoType.setText(entity.carNoType);
        selectCarnoTypeDialog.cancel();
    }

    @Override
    public void responseSuccess(int tag, ResponseEntity response) {
        hideLoadingDialog();
        if (tag == 10) {
            // results is cast to the class passed to the tag-10 MyCallback.
            final UserMessageCountEntitiy countEntity = (UserMessageCountEntitiy) response.results;
            LayoutUtil.postRuleDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //还没有银行卡时，先去绑定银行卡
                    if (countEntity.dBankCardNum <= 0) {
                        // The name is also saved in UserSp before the bank card screen opens with
                        // it; setResult and finish then run whether or not a card was needed.
                        UserSp.sharedInstance().RealName = etUserName.getText().toString();
                        Intent intent = getIntent(UserBindBankCardActivity.class);
                        intent.putExtra("name", etUserName.getText().toString());
                        startActivity(intent);
                    }
                    setResult(RESULT_OK);
                    finish();
                }
            }).show();
        }
        if (tag == OrcActivity.OrcCarCard){
            JSONObject orcJson = JSON.parseObject((String)response.results);
            // ErrorCode 0 marks a successful recognition; any other value leaves the fields as
            // they were.
            if (orcJson.getIntValue("ErrorCode") == 0){
                String carNo = orcJson.getString("PlateNo");
                if (carNo.length() > 0) {
                    // The first character is the prefix: PlateNo "皖A12345" gives "皖" and "A12345".
                    btnCarNoType.setText(carNo.substring(0, 1));
                    etCarNo.setText(carNo.substring(1));
                }
            }
        }
        if (tag == OrcActivity.OrcIdCard){
            JSONObject orcJson = JSON.parseObject((String)response.results);
            if (orcJson.getIntValue("ErrorCode") == 0){
                etUserName.setText(orcJson.getString("Name"));
                // The ID number is not shown on screen; it goes only into driverEntity and is sent
                // at submit.
                driverEntity.idCard = orcJson.getString("IDNum");
            }
        }
    }

    @Override
    public void responseFail(int tag, String errorCode, String error) {
        // Only hides the loading dialog; no message is shown and driverEntity keeps its earlier
        // values.
        hideLoadingDialog();
    }
}

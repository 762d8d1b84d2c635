/*
 * Screen where a driver adds a vehicle or fixes a rejected one: it collects a plate prefix and
 * number plus two document photos (driving licence and road transport permit) and submits them for
 * review. Photos are picked in SelectImageActivity, uploaded through the presenter, and their
 * returned ids are stored in driverCarEntity. The driving-licence upload also triggers OCR, whose
 * plate result fills the plate fields. The prefix comes from GPS for a new car, from a dialog via
 * EventBus, or from OCR. Submission goes through the shared callback, which replies to
 * responseSuccess or responseFail with the tag it was given.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.ixtano.wuliu.activity.db.entity.DriverCarEntity;
import com.ixtano.wuliu.activity.db.entity.GalleryEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.entity.UserMessageCountEntitiy;
import com.ixtano.wuliu.activity.db.eventbus.CarNoTypeEntity;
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

public class VerifyDriverDetail2Activity extends BaseActivity implements IVerifyDriverDetail1View, OnDateSetListener, MyCallBackListener {

    /**
     * Parallel to carNoTypes: the plate prefix for provinces[i] is carNoTypes[i]. Both hold 32
     * entries, so reordering, adding or removing one entry means doing the same in the other
     * array.
     */
    private String[] provinces = new String[]{"安徽省", "河南省", "江西省", "江苏省", "浙江省", "北京市", "天津市", "河北省", "山西省", "内蒙古自治区",
            "辽宁省", "吉林省", "黑龙江省", "上海市", "福建省", "山东省", "湖北省", "湖南省", "广东省", "广西壮族自治区", "海南省", "重庆市", "四川省",
            "贵州省", "云南省", "西藏自治区", "陕西省", "甘肃省", "青海省", "宁夏回族自治区", "新疆维吾尔自治区", "台湾省"};
    private String[] carNoTypes = new String[]{"皖", "豫", "赣", "苏", "浙", "京", "津", "冀", "晋", "蒙", "辽", "吉", "黑", "沪", "闽", "鲁", "鄂",
            "湘", "粤", "桂", "琼", "渝", "川", "贵", "云", "藏", "陕", "甘", "青", "宁", "新", "台"};

    @Bind(R.id.verify_driver_detail_carno_type)
    TextView btnCarNoType;
    @Bind(R.id.verify_driver_detail_car_id)
    EditText etCarNo;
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
    @Bind(R.id.btn_edit)
    TextView btnEdit;

    /**
     * Request body built up while the user works; only id, the two photo ids and carNo are written
     * here.
     */
    private DriverCarEntity driverCarEntity;//实体类

    /**
     * Car being edited, passed in by the caller; null means a new car, which changes both the
     * start-up path and the submit checks.
     */
    private DriverCarEntity car;//选中的车

    private SelectCarnoTypeDialog selectCarnoTypeDialog;


    @Override
    public void getIntentValue() {
        // A missing "driverCar" extra leaves car null, putting the screen into add mode.
        car = (DriverCarEntity) getIntent().getSerializableExtra("driverCar");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_verify_driver_detail2;
    }

    @Override
    public BasePresenter getPresenter() {
        // onActivityResult casts mPresenter to this type, so returning another presenter would
        // break image upload.
        return new VerifyDriverDetailPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy; it is needed for onEventMainThread to
        // receive the prefix chosen in the dialog.
        EventBus.getDefault().register(this);

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching anywhere in the scroll area pulls focus off the plate field; returning
                // false still lets the ScrollView scroll.
                v.requestFocusFromTouch();
                return false;
            }
        });
        etCarNo.setTransformationMethod(new Transformation());
        driverCarEntity = new DriverCarEntity();
        //初始化车牌
        if (car == null) {
            // Only for a new car: the prefix is preselected from the current province. If no entry
            // in provinces equals the province, the label is left unchanged.
            MyApplication.getInstance().startLocation(true, new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        for (int i = 0; i < provinces.length; i++) {
                            if (provinces[i].equals(aMapLocation.getProvince())) {
                                btnCarNoType.setText(carNoTypes[i]);
                            }
                        }
                    }
                }
            });
        } else {
            driverCarEntity.id = car.id;
            initCarData(car);//重新绑定车
        }
        // The watcher is added after initCarData has filled the plate text, so loading an existing
        // car does not enable submit; only later user edits, uploads, OCR results or a prefix pick
        // do.
        btnCommit.setEnabled(false);
        etCarNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkBtn();
            }
        });
    }

    /**
     * 设置是否可以编辑的
     */
    private void setEditable(boolean editable) {
        // Edit mode unlocks both photos and the plate field regardless of their review status.
        if (editable) {
            btnEdit.setText("取消");
            tvCard4Failed.setVisibility(View.VISIBLE);
            tvCard4Failed.setText("重新上传");
            ivCard4.setEnabled(true);
            tvCard5Failed.setVisibility(View.VISIBLE);
            tvCard5Failed.setText("重新上传");
            ivCard5.setEnabled(true);
            etCarNo.setEnabled(true);
        } else {
            btnEdit.setText("编辑");
            // Leaving edit mode re-derives each control's state from the server review statuses;
            // it reads car without a check, so it relies on the edit button only being used for an
            // existing car, which initCarData is what shows it.
            checkStatus(car.validateMap.drivingPhoto.status, ivCard4, tvCard4Failed);
            checkStatus(car.validateMap.roadLicenseFile.status, ivCard5, tvCard5Failed);
            etCarNo.setEnabled(car != null && car.validateMap.carNo.status.equals("-1"));
        }
    }

    /**
     * Fills the form from a stored car and shows the edit button; the first character of carNo is
     * the province prefix and the rest goes into the text field, e.g. "皖A12345" gives "皖" and
     * "A12345".
     */
    private void initCarData(DriverCarEntity car) {
        btnEdit.setVisibility(View.VISIBLE);
        if (!StringUtil.isNullOrEmpty(car.drivingPhoto))
            FrescoUtil.loadUrl(StringUtil.getImageUrl(car.drivingPhoto), ivCard4);// 设置图片
        if (!StringUtil.isNullOrEmpty(car.roadLicenseFile))
            FrescoUtil.loadUrl(StringUtil.getImageUrl(car.roadLicenseFile), ivCard5);// 设置图片
        if (car.carNo.length() > 0) {
            etCarNo.setText(car.carNo.substring(1));
            btnCarNoType.setText(car.carNo.substring(0, 1));
        }
        checkStatus(car.validateMap.drivingPhoto.status, ivCard4, tvCard4Failed);
        checkStatus(car.validateMap.roadLicenseFile.status, ivCard5, tvCard5Failed);
        // The plate can be typed only when its review status is "-1"; any other status locks it.
        etCarNo.setEnabled(car.validateMap.carNo.status.equals("-1"));
    }


    /**
     * Maps a review status to the photo's tap state and its label: "-1" shows the rejected text
     * and lets the photo be replaced, "0" shows under review and locks it, "1" hides the label and
     * locks it. Any other value locks the photo and leaves the label as it was.
     */
    private void checkStatus(String status, SimpleDraweeView iv, TextView tvFailed) {
        iv.setEnabled(false);
        if (status.equals("-1")) {
            tvFailed.setVisibility(View.VISIBLE);
            tvFailed.setText("审核未通过");
            iv.setEnabled(true);
        } else if (status.equals("0")) {
            tvFailed.setVisibility(View.VISIBLE);
            tvFailed.setText("审核中");
        } else if (status.equals("1")) {
            tvFailed.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.back_btn, R.id.commit_btn, R.id.btn_genius, R.id.btn_edit,
            R.id.verify_user_detail_card4_image, R.id.verify_user_detail_card5_image,
            R.id.verify_driver_detail_carno_type})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.btn_genius:
                Intent intent = getIntent(AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_edit:
                // The button's selected state is the edit flag: each tap flips it, and setEditable
                // follows the new value.
                view.setSelected(!view.isSelected());
                setEditable(view.isSelected());
                break;
            case R.id.commit_btn:
                requestNextPage();
                break;
            case R.id.verify_user_detail_card4_image:
                Intent intent4 = getIntent(SelectImageActivity.class);
                intent4.putExtra("type", 1);
                // Request codes 300 and 400 tell the two photos apart in onActivityResult and are
                // reused as upload tags in responseUploadImage.
                startActivityForResult(intent4, 300);
                break;
            case R.id.verify_user_detail_card5_image:
                Intent intent5 = getIntent(SelectImageActivity.class);
                intent5.putExtra("type", 1);
                startActivityForResult(intent5, 400);
                break;
            case R.id.verify_driver_detail_carno_type:
                showSelectCarnoTypeDialog();
                break;

        }
    }

    private void checkBtn() {
        // Enables submit unconditionally; completeness is checked only when requestNextPage runs.
        btnCommit.setEnabled(true);
    }


    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

    }


    private void showSelectCarnoTypeDialog() {
        selectCarnoTypeDialog = new SelectCarnoTypeDialog(mActivity);
        selectCarnoTypeDialog.show();
    }


    /**
     * Fastjson property filter for the submit body: a field whose value is null, empty or prints
     * as "0" is left out. An unset photo id is therefore omitted rather than sent empty, so an
     * edited car keeps its stored photo.
     */
    private SerializeFilter filter = new PropertyFilter() {
        @Override
        public boolean apply(Object object, String name,
                             Object value) {
            if (value == null || value.toString().equals("") || value.toString().equals("0")) {
                return false;
            }
            return true;
        }
    };


    private void requestNextPage() {
        // Photos are required only for a new car, because an existing one already has them on the
        // server; the checks run in order and show only the first missing item.
        if (car == null && StringUtil.isNullOrEmpty(driverCarEntity.drivingPhoto)) {
            ToastUtil.showToast("请上传行驶证正副页");
        } else if (car == null && StringUtil.isNullOrEmpty(driverCarEntity.roadLicenseFile)) {
            ToastUtil.showToast("请上传道路运输证");
        } else if (btnCarNoType.getText().toString().length() == 0 || etCarNo.getText().toString().trim().length() == 0) {
            ToastUtil.showToast("请输入车牌号");
        } else {
            // Only ASCII letters change case, so "皖" + "a12345" is sent as "皖A12345".
            driverCarEntity.carNo = (btnCarNoType.getText().toString() + etCarNo.getText().toString()).toUpperCase();
            showLoadingDialog();
            // Tag 10 marks this request so responseSuccess can tell it apart from the OCR reply.
            CommonUtil.getService().requestAuthCar(JSON.toJSONString(driverCarEntity, filter)).enqueue(new MyCallback(10, this, UserMessageCountEntitiy.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both photos are read from the same crop path after a successful pick; the request code
        // is passed on as the upload tag, which decides which field the returned id goes into. A
        // cancelled pick does nothing.
        if (requestCode == 300) {
            if (resultCode == RESULT_OK) {
                showLoadingDialog();
                ((VerifyDriverDetailPresenter) mPresenter).authUploadImage(300, FileUtil.getDataPath() + "camera/imageCrop");
            }
        } else if (requestCode == 400) {
            if (resultCode == RESULT_OK) {
                showLoadingDialog();
                ((VerifyDriverDetailPresenter) mPresenter).authUploadImage(400, FileUtil.getDataPath() + "camera/imageCrop");
            }
        }
    }

    @Override
    public void responseRequestCommit(ResponseEntity responseEntity) {
        hideLoadingDialog();
        if (responseEntity != null) {
            if (responseEntity.category.equals("info")) {
                setResult(RESULT_OK);
            } else {
                ToastUtil.showToast(responseEntity.message);
            }
        } else {
            ToastUtil.showToast("认证提交失败");
        }
    }


    private void orcImage(String url, int pid) {
        // Sends only the part from the last slash on, slash included, e.g. "a/b/c.jpg" becomes
        // "/c.jpg".
        String orcUrl = url.substring(url.lastIndexOf("/"));
        // The OCR type doubles as the callback tag, which is how responseSuccess recognises the
        // OCR reply.
        CommonUtil.getService().orcImageUrl(String.valueOf(pid), orcUrl).enqueue(new MyCallback(pid, this, String.class));
    }

    @Override
    public void responseUploadImage(int tag, GalleryEntity galleryList) {
        hideLoadingDialog();
        Log.d("tag", "tag" + tag + "/" + "galleryList" + (galleryList == null));
        if (galleryList != null) {
            Log.d("tag", "id:" + galleryList.id + ";" + "url" + galleryList.url);
            // Only the driving-licence photo goes to OCR, so only it can fill in the plate fields;
            // a null gallery result changes nothing.
            if (tag == 300) {
                driverCarEntity.drivingPhoto = galleryList.id;
                FrescoUtil.loadUrl(galleryList.url, ivCard4);
                orcImage(galleryList.url, OrcActivity.OrcCarCard);
                tvCard4Failed.setVisibility(View.GONE);
                checkBtn();
            } else if (tag == 400) {
                driverCarEntity.roadLicenseFile = galleryList.id;
                FrescoUtil.loadUrl(galleryList.url, ivCard5);
                tvCard5Failed.setVisibility(View.GONE);
                checkBtn();
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Named by EventBus convention so it is called on the main thread, which allows touching
     * views; it assumes the prefix dialog was opened from this screen, since it cancels that
     * dialog.
     */
    public void onEventMainThread(CarNoTypeEntity carnoTypeEntity) {
        btnCarNoType.setText(carnoTypeEntity.carNoType);
        selectCarnoTypeDialog.cancel();
        checkBtn();
    }

    @Override
    public void responseSuccess(int tag, ResponseEntity response) {
        hideLoadingDialog();
        if (tag == 10) {//上传资料
            // Checked only after the rules dialog is confirmed: a driver with no bank card is also
            // sent to bank-card binding, and either way the screen closes with RESULT_OK.
            final UserMessageCountEntitiy countEntity = (UserMessageCountEntitiy) response.results;
            LayoutUtil.postRuleDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (countEntity.dBankCardNum <= 0) {
                        // 判断是否绑定了银行卡
                        Intent intent = getIntent(UserBindBankCardActivity.class);
                        startActivity(intent);
                    }

                    setResult(RESULT_OK);
                    finish();
                }
            }).show();
        }
        if (tag == OrcActivity.OrcCarCard) {
            JSONObject result = JSON.parseObject((String) response.results);
            int errorCode = result.getIntValue("ErrorCode");
            // A non-zero ErrorCode leaves the plate fields untouched; on success the first
            // character of PlateNo becomes the prefix and setting the text also enables submit
            // through the watcher.
            if (errorCode == 0) {
                String carNo = result.getString("PlateNo");
                if (carNo.length() > 0) {
                    btnCarNoType.setText(carNo.substring(0, 1));
                    etCarNo.setText(carNo.substring(1));
                }

            }
        }
    }

    @Override
    public void responseFail(int tag, String errorCode, String errorMessage) {
        // Used for every tag, so a failed OCR call also shows its error and hides any loading
        // dialog.
        ToastUtil.showToast(errorMessage);
        hideLoadingDialog();
    }

}

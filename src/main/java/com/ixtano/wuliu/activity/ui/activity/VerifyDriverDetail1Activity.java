/*
 * Collects an avatar, an ID-card image, a driver's-licence image and a real name, and submits them
 * for driver verification. Picked images come back through onActivityResult and are uploaded by
 * VerifyDriverDetailPresenter, and responseUploadImage stores the returned gallery ids in
 * driverInfoEntity. The ID-card upload also starts an OCR request that can fill in the name.
 * requestNextPage serializes driverInfoEntity through filter and posts it with tag 10, and
 * responseSuccess dispatches on the tag. A prior record in the "driver" extra puts the screen in
 * review mode, where per-item status strings decide which items may be replaced.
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
import com.ixtano.wuliu.activity.R;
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
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.viewInterface.IVerifyDriverDetail1View;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.FileUtil;
import com.ixtano.wuliu.activity.util.LayoutUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import de.greenrobot.event.EventBus;

public class VerifyDriverDetail1Activity extends BaseActivity implements IVerifyDriverDetail1View,
        OnDateSetListener, MyCallBackListener {

    @Bind(R.id.commit_btn)
    TextView btnCommit;
    @Bind(R.id.btn_edit)
    TextView btnEdit;
    @Bind(R.id.verify_user_detail_card1_image)
    SimpleDraweeView ivCard1;
    @Bind(R.id.verify_driver_detail_card1_failed_text)
    TextView tvCard1Failed;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Bind(R.id.verify_user_detail_card3_image)
    SimpleDraweeView ivCard3;
    @Bind(R.id.verify_driver_detail_name)
    EditText etUserName;
    @Bind(R.id.verify_driver_detail_icon)
    SimpleDraweeView ivUserIcon;
    @Bind(R.id.verify_driver_icon_failed_text)
    TextView tvIconFailed;
    @Bind(R.id.verify_driver_detail_card3_failed_text)
    TextView tvCard3Failed;
    /**
     * Holds only what this session uploads or extracts by OCR, plus the typed name, and is the
     * object serialized on commit. It is never prefilled from driver.
     */
    private DriverInfoEntity driverInfoEntity;
    /**
     * The existing record from the intent, or null for a first submission; many branches test for
     * this null.
     */
    private DriverInfoEntity driver;

    @Override
    public int getContentLayout() {
        return R.layout.activity_verify_driver_detail1;
    }

    @Override
    public BasePresenter getPresenter() {
        return new VerifyDriverDetailPresenter();
    }

    @Override
    public void getIntentValue() {
        // No driver, or a driver with an empty id, counts as no existing record. The rest of the screen then
        // follows the first-submission rules.
        driver = (DriverInfoEntity) getIntent().getSerializableExtra("driver");
        if (driver == null || StringUtil.isNullOrEmpty(driver.id)) {
            driver = null;
        }
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy; onEventMainThread is the handler for
        // CarNoTypeEntity events.
        EventBus.getDefault().register(this);
        // Touching the scroll area requests focus for the ScrollView itself, which pulls focus
        // away from the name field. Returning false lets the touch still scroll.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.requestFocusFromTouch();
                return false;
            }
        });
        // initDriverData reads only driver, so creating driverInfoEntity afterwards is harmless;
        // it must exist before any upload or commit callback.
        initDriverData();
        driverInfoEntity = new DriverInfoEntity();
    }

    /**
     * Edit mode (isEdit true) unlocks all three images and the name and labels each image for
     * re-upload. Leaving edit mode restores the state the stored statuses dictate; this
     * dereferences driver.validate and so needs a non-null driver.
     */
    private void setEditable(boolean isEdit) {
        if (isEdit) {
            btnEdit.setText("取消");
            tvIconFailed.setVisibility(View.VISIBLE);
            tvIconFailed.setText("重新上传");
            ivUserIcon.setEnabled(true);

            tvCard1Failed.setVisibility(View.VISIBLE);
            tvCard1Failed.setText("重新上传");
            ivCard1.setEnabled(true);

            tvCard3Failed.setVisibility(View.VISIBLE);
            tvCard3Failed.setText("重新上传");
            ivCard3.setEnabled(true);

            etUserName.setEnabled(true);
        } else {
            btnEdit.setText("编辑");
            checkStatus(driver.validate.avatarFile.status, ivUserIcon, tvIconFailed);
            checkStatus(driver.validate.idCard.status, ivCard1, tvCard1Failed);
            checkStatus(driver.validate.driverPhoto.status, ivCard3, tvCard3Failed);
            etUserName.setEnabled(driver.validate.name.status.equals("-1"));

        }
    }

    private void initDriverData() {
        if (driver != null) {
            btnEdit.setVisibility(View.VISIBLE);
            if (!StringUtil.isNullOrEmpty(driver.posidCardFile)) {
                FrescoUtil.loadUrl(driver.posidCardFile, ivCard1);
            }
            if (!StringUtil.isNullOrEmpty(driver.driverPhoto)) {
                FrescoUtil.loadUrl(driver.driverPhoto, ivCard3);
            }
            if (!StringUtil.isNullOrEmpty(driver.avatarFile)) {
                FrescoUtil.loadUrl(driver.avatarFile, ivUserIcon);
            }
            etUserName.setText(driver.name);

            checkStatus(driver.validate.avatarFile.status, ivUserIcon, tvIconFailed);
            checkStatus(driver.validate.idCard.status, ivCard1, tvCard1Failed);
            checkStatus(driver.validate.driverPhoto.status, ivCard3, tvCard3Failed);
            etUserName.setEnabled(driver.validate.name.status.equals("-1"));
        }

        btnCommit.setEnabled(false);
        // The watcher is added after the name is filled from driver, so that initial setText
        // leaves commit disabled. Any later change, including OCR filling the name, enables it.
        etUserName.addTextChangedListener(new TextWatcher() {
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
     * Disables the image first, then acts on status. "-1" shows the not-passed label and
     * re-enables the image for replacement. "0" shows the in-review label and keeps the image
     * locked. "1" hides the label and keeps the image locked. Any other value leaves the label as
     * it was and the image disabled, and a null status throws on equals.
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
            R.id.verify_driver_detail_icon, R.id.verify_user_detail_card1_image,
            R.id.verify_user_detail_card3_image})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.commit_btn:
                requestNextPage();
                break;
            case R.id.btn_genius:
                Intent aboutIntent = getIntent(AboutActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.btn_edit:
                // Toggles the edit button's selected state, and selected means edit mode, so a
                // second tap cancels and restores the status-driven state.
                v.setSelected(v.isSelected() ? false : true);
                setEditable(v.isSelected());
                break;
            case R.id.verify_driver_detail_icon:
                // All three image clicks open the same picker with type 1; only the request code
                // differs. onActivityResult and responseUploadImage use that code to choose the
                // slot: 100 for the avatar, 600 for the ID card, 200 for the licence photo.
                Intent iconIntent = getIntent(SelectImageActivity.class);
                iconIntent.putExtra("type", 1);
                startActivityForResult(iconIntent, 100);
                break;
            case R.id.verify_user_detail_card1_image:
                Intent intentCard1 = getIntent(SelectImageActivity.class);
                intentCard1.putExtra("type", 1);
                startActivityForResult(intentCard1, 600);
                break;
            case R.id.verify_user_detail_card3_image:
                Intent intentCard3 = getIntent(SelectImageActivity.class);
                intentCard3.putExtra("type", 1);
                startActivityForResult(intentCard3, 200);
                break;
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {

    }

    private void requestNextPage() {

        // The three image checks apply only when driver is null; with an existing record, only a
        // non-empty name is required. Example: a new user with an avatar and ID card uploaded but
        // no licence photo is scrolled to rl_card2 and sees the licence prompt.
        if (driver == null && StringUtil.isNullOrEmpty(driverInfoEntity.avatarFile)) {
            scrollView.scrollTo(0, 0);
            ToastUtil.showToast("请上传用户真实头像");
        } else if (driver == null && StringUtil.isNullOrEmpty(driverInfoEntity.posidCardFile)) {
            scrollView.scrollTo(0, findViewById(R.id.rl_card1).getTop());
            ToastUtil.showToast("请上传身份证正面照片");
        } else if (driver == null && StringUtil.isNullOrEmpty(driverInfoEntity.driverPhoto)) {
            scrollView.scrollTo(0, findViewById(R.id.rl_card2).getTop());
            ToastUtil.showToast("请上传驾驶证正副页照片");
        } else {
            String userName = etUserName.getText().toString();
            if (StringUtil.isNullOrEmpty(userName)) {
                etUserName.requestFocus();
                ToastUtil.showToast("请输入真实姓名");
            } else {
                driverInfoEntity.name = etUserName.getText().toString();
                showLoadingDialog();
                // The reply arrives in responseSuccess with tag 10, parsed as
                // UserMessageCountEntitiy.
                CommonUtil.getService().requestAuthDriver(JSON.toJSONString(driverInfoEntity, filter))
                        .enqueue(new MyCallback(10, VerifyDriverDetail1Activity.this,
                                UserMessageCountEntitiy.class));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch reads the same fixed crop path under the data directory, so the picker must
        // have written its result there. The avatar goes through uploadImage, the two documents
        // through authUploadImage, and the request code travels on as the upload tag. Cancelled
        // picks do nothing.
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
        } else if (requestCode == 600) {
            if (resultCode == RESULT_OK) {
                showLoadingDialog();
                ((VerifyDriverDetailPresenter) mPresenter).authUploadImage(600, FileUtil.getDataPath() + "camera/imageCrop");
            }
        }
    }

    /**
     * Enables commit unconditionally; after the initial disable in initDriverData, nothing here
     * disables it again.
     */
    private void checkBtn() {
        btnCommit.setEnabled(true);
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

    /**
     * Sends only the last path segment with its leading slash; for example ".../upload/abc.jpg"
     * gives "/abc.jpg". pid doubles as the callback tag, so responseSuccess can recognise the OCR
     * reply.
     */
    private void orcImage(String url, int pid) {
        String orcUrl = url.substring(url.lastIndexOf("/"));
        CommonUtil.getService().orcImageUrl(String.valueOf(pid), orcUrl).
                enqueue(new MyCallback(pid, this, String.class));
    }

    @Override
    public void responseUploadImage(int tag, GalleryEntity galleryList) {
        hideLoadingDialog();
        Log.d("tag", "tag" + tag + "/galleryList" + (galleryList == null));
        if (galleryList != null) {
            Log.d("tag", "id:" + galleryList.id + ";url" + galleryList.url);
            if (tag == 100) {
                driverInfoEntity.avatarFile = galleryList.id;
                FrescoUtil.loadUrl(galleryList.url, ivUserIcon);
                tvIconFailed.setVisibility(View.GONE);
                checkBtn();
            } else if (tag == 200) {
                driverInfoEntity.driverPhoto = galleryList.id;
                FrescoUtil.loadUrl(galleryList.url, ivCard3);
                tvCard3Failed.setVisibility(View.GONE);
                checkBtn();
            } else if (tag == 600) {
                driverInfoEntity.posidCardFile = galleryList.id;
                FrescoUtil.loadUrl(galleryList.url, ivCard1);
                // OCR runs only for the ID card, and its result may overwrite the typed name.
                orcImage(galleryList.url, OrcActivity.OrcIdCard);
                tvCard1Failed.setVisibility(View.GONE);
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

    public void onEventMainThread(CarNoTypeEntity event) {

    }

    /**
     * Drops a property from the commit JSON when its value is null or its string form is empty or
     * "0", so a numeric 0 and the string "0" are both omitted.
     */
    private SerializeFilter filter = new PropertyFilter() {

        @Override
        public boolean apply(Object source, String name, Object value) {
            return value != null && !value.toString().equals("") && !value.toString().equals("0");
        }
    };

    @Override
    public void responseSuccess(int tag, final ResponseEntity response) {
        hideLoadingDialog();
        if (tag == 10) {
            final UserMessageCountEntitiy countEntity = (UserMessageCountEntitiy) response.results;
            // Navigation waits for the rule dialog's button. Pressing it saves the typed name to
            // UserSp and opens VerifyDriverDetail2Activity only when dBankCardNum is zero or
            // negative. In every case it then finishes with RESULT_OK.
            LayoutUtil.postRuleDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UserSp.sharedInstance().RealName = etUserName.getText().toString();
                    if (countEntity.dBankCardNum <= 0) {
                        Intent intent = getIntent(VerifyDriverDetail2Activity.class
                        );
                        startActivity(intent);
                    }
                    setResult(RESULT_OK);
                    finish();
                }
            }).show();

        }
        if (tag == OrcActivity.OrcIdCard) {
            JSONObject json = JSON.parseObject((String) response.results);
            // The result is applied only when ErrorCode is 0. Name goes into the name field, which
            // enables commit through the watcher, and IDNum goes into driverInfoEntity.idCard.
            if (json.getIntValue("ErrorCode") == 0) {
                etUserName.setText(json.getString("Name"));
                driverInfoEntity.idCard = json.getString("IDNum");
            }
        }
    }

    @Override
    public void responseFail(int tag, String code, String message) {
        hideLoadingDialog();
    }
}

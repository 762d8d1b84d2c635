/*
 * Loads an image from the file path passed in the intent, lets the user rotate it and crop it
 * freely, and saves the crop to a fixed file under the app data path. bindView relies on
 * getIntentValue having set filePath, and it finishes the screen when the path is empty. Loading,
 * cropping and saving report through three callbacks. The load and save callbacks close the
 * loading dialog, and a successful save returns RESULT_OK with no data. The caller therefore has
 * to read the crop from the location built in createSaveUri.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.library.cropView.CropImageView;
import com.ixtano.wuliu.activity.library.cropView.callback.CropCallback;
import com.ixtano.wuliu.activity.library.cropView.callback.LoadCallback;
import com.ixtano.wuliu.activity.library.cropView.callback.SaveCallback;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.util.FileUtil;
import com.ixtano.wuliu.activity.util.StringUtil;
import com.ixtano.wuliu.activity.util.ToastUtil;

import java.io.File;

public class CropImageActivity extends BaseActivity {
    @Bind(R.id.cropImageView)
    CropImageView mCropView;

    private String filePath;//开始剪切图片路径

    /**
     * The crop callback does nothing; the screen reacts only once mSaveCallback reports.
     */
    private final CropCallback mCropCallback = new CropCallback() {
        @Override
        public void onSuccess(Bitmap cropped) {
        }

        @Override
        public void onError() {
        }
    };

    private final SaveCallback mSaveCallback = new SaveCallback() {
        @Override
        public void onSuccess(Uri outputUri) {
            hideLoadingDialog();
            // The result carries no intent data, so the cropped file is found only by its fixed
            // path.
            setResult(Activity.RESULT_OK);
            finish();
        }

        @Override
        public void onError() {
            hideLoadingDialog();
            ToastUtil.showToast("图片剪切失败");
        }
    };

    private final LoadCallback mLoadCallback = new LoadCallback() {
        @Override
        public void onSuccess() {
            // Whether the load succeeds or fails, the only reaction is to close the dialog; the
            // screen stays open either way.
            hideLoadingDialog();
        }

        @Override
        public void onError() {
            hideLoadingDialog();
        }
    };

    @Override
    public int getContentLayout() {
        return R.layout.activity_cropview;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void getIntentValue() {
        filePath = getIntent().getStringExtra("filePath");
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        mCropView.setCropMode(CropImageView.CropMode.FREE);
        mCropView.setCompressQuality(100);
        mCropView.setOutputMaxSize(1024, 1024);

        if (StringUtil.isNullOrEmpty(filePath)) {
            ToastUtil.showToast("图片不存在");
            finish();
        } else if (mCropView.getImageBitmap() == null) {
            mCropView.startLoad(Uri.fromFile(new File(filePath)), mLoadCallback);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @OnClick({R.id.buttonRotateLeft, R.id.buttonRotateRight, R.id.buttonDone})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.buttonRotateLeft:
                mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            case R.id.buttonRotateRight:
                mCropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            case R.id.buttonDone:
                // Rotation changes only the image shown in the view; nothing is saved until done
                // is pressed.
                cropImage();
                break;
        }
    }

    public void cropImage() {
        showLoadingDialog();
        // mSaveCallback closes this dialog once saving finishes or fails.
        mCropView.startCrop(createSaveUri(), mCropCallback, mSaveCallback);
    }

    /**
     * Creates a {@link Uri} for saving the cropped image.
     *
     * @return {@link Uri}.
     */
    public Uri createSaveUri() {
        // The path is fixed, so every crop targets the same imageCrop file under the camera
        // folder.
        File imageCropFile = new File(FileUtil.getDataPath() + "camera" + "/" + "imageCrop");
        try {
            // A failure to create the folder is only printed, and the URI is still returned.
            FileUtil.createParentFolder(imageCropFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.fromFile(imageCropFile);
    }
}

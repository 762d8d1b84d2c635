/*
 * Lets the user pick a gallery image or take a photo, then either returns the image path to the
 * caller or hands it to a crop screen, depending on the "type" extra. setData builds a
 * three-column grid whose first entry is a placeholder with an empty path. ImageEntity events from
 * the default EventBus arrive in onEventMainThread. An empty path opens the camera after a
 * permission check, and a real path opens the preview screen. Photos from the camera (request 1)
 * and picks from the preview (request 200) both go through beginCrop. The crop screen's result
 * (request 100) is passed back to the caller unchanged.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.entity.ImageEntity;
import com.ixtano.wuliu.activity.model.ImageListEntity;
import com.ixtano.wuliu.activity.ui.base.BaseRecyclerAdapter;
import com.ixtano.wuliu.activity.ui.dialog.LoadingDialog;
import com.ixtano.wuliu.activity.ui.holder.SelectImageAdapterHolder;
import com.ixtano.wuliu.activity.util.FileUtil;
import com.ixtano.wuliu.activity.util.ImageUtil;
import com.ixtano.wuliu.activity.util.StringUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

public class SelectImageActivity extends FragmentActivity {

    /**
     * Created on the first showLoadingDialog call and reused after that, so hideLoadingDialog does
     * nothing before any show.
     */
    LoadingDialog loadingDialog;

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "图片压缩中...");
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private List<ImageEntity> imageList;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter<ImageEntity> recyclerAdapter;
    private GridLayoutManager gridLayoutManager;

    private ImageView btnBack;

    /**
     * 0：直接返回图片（过大时压缩）
     * 其他：进入裁剪页面
     */
    private int type = 0;

    /**
     * Size limit in kilobytes for type 0, also passed to qualityCompress; the default of 800 means
     * files larger than 819200 bytes get compressed.
     */
    private int compressQuantity = 800;

    /**
     * Camera output file, set by showCameraAction and read back when request 1 returns.
     */
    private File mTmpFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        compressQuantity = getIntent().getIntExtra("CompressQuantity", 800);
        // Must run before any ImageEntity event can reach onEventMainThread; onDestroy undoes it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_select_image);

        initView();

        initListener();

        setData();
    }

    private void setData() {
        // Loads up to 999999 gallery images into the list the adapter and the preview screen
        // share.
        imageList = ImageUtil.getImagesCursor(this, 999999);
        // Both branches leave the empty-path placeholder at index 0, since adding to an empty list
        // puts it first; that empty path is what selects the camera in onEventMainThread.
        if (imageList.size() > 0) {
            imageList.add(0, new ImageEntity(0, "", ""));
        } else {
            imageList.add(new ImageEntity(0, "", ""));
        }
        recyclerAdapter = new BaseRecyclerAdapter<>(imageList
                , R.layout.adapter_item_select_image, SelectImageAdapterHolder.class);
        recyclerView.setAdapter(recyclerAdapter);
    }

    private void initView() {
        btnBack = (ImageView) findViewById(R.id.back_btn);
        recyclerView = (RecyclerView) findViewById(R.id.select_image_recyclerView);
        // Three columns per row.
        gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    private void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ImageEntity entity) {
        if (StringUtil.isNullOrEmpty(entity.getPath())) {
            initCameraPermission();
        } else {
            ImageListEntity listEntity = new ImageListEntity();
            listEntity.imgs = imageList;
            // The selection is identified by the entity's id, not by its index in imageList.
            listEntity.selPosition = entity.getId();

            Intent intent = new Intent(this, SelectImagePreviewActivity.class);
            intent.putExtra("images", listEntity);
            startActivityForResult(intent, 200);
        }
    }

    /**
     * Path under the data folder; beginCrop creates its parent directory before opening the crop
     * screen.
     */
    private File imageCropFile;

    private void beginCrop(final String source) {
        if (type == 0) {//直接返回，过大时先压缩
            File file = new File(source);
            // Example: with the default 800 the limit is 800 * 1024 = 819200 bytes, so a
            // 1,000,000-byte photo is compressed and a 500,000-byte one is returned as is.
            if (file.length() > compressQuantity * 1024) {
                showLoadingDialog();
                // Decoding and compressing run on a worker thread so the UI thread is not blocked;
                // the output always goes to compress.jpg, which overwrites the previous result.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String desPath = FileUtil.getDataPath() + "compress.jpg";
                        ImageUtil.qualityCompress(desPath, ImageUtil.getBitmap(source), compressQuantity);
                        hideLoadingDialog();
                        Intent intent = new Intent();
                        intent.putExtra("url", desPath);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }).start();
            } else {
                Intent intent = new Intent();
                intent.putExtra("url", source);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else {
            // Any type other than 0 sends the source path to CropImageActivity instead of
            // returning it.
            imageCropFile = new File(FileUtil.getDataPath() + "camera/imageCrop");
            try {
                FileUtil.createParentFolder(imageCropFile);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent intent = new Intent(this, CropImageActivity.class);
            intent.putExtra("filePath", source);
            startActivityForResult(intent, 100);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 is the camera; a cancelled or failed capture deletes the file the camera may
        // have partly written.
        if (requestCode == 1) {//拍照回调
            if (resultCode == Activity.RESULT_OK) {
                if (mTmpFile != null) {
                    beginCrop(mTmpFile.getPath());
                }
            } else {
                if (mTmpFile != null && mTmpFile.exists()) {
                    mTmpFile.delete();
                }
            }
        } else if (requestCode == 100) {
            // The crop screen's data intent goes back to the caller as is; if cropping is
            // cancelled, the grid stays open.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        } else if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                // The preview screen returns the chosen ImageEntity under "selImage".
                ImageEntity img = (ImageEntity) data.getSerializableExtra("selImage");
                beginCrop(img.getPath());
            }
        }
    }


    private void showCameraAction() {
        // 跳转到系统照相机
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Only continues when some app can handle image capture; otherwise a toast is shown.
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {//存在照相机
            // 设置系统相机拍照后的输出路径
            mTmpFile = new File(FileUtil.getDataPath() + "camera/image");
            try {
                FileUtil.createParentFolder(mTmpFile);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.ixtano.wuliu.activity.fileProvider", mTmpFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mTmpFile));
            }

            startActivityForResult(cameraIntent, 1);
        } else {
            Toast.makeText(this, "没找到系统相机", Toast.LENGTH_SHORT).show();
        }
    }


    //**********************************相机权限**********************************************//

    private void initCameraPermission() {
        // When permission is already granted the camera opens at once; otherwise only the request
        // with code 2 is made here.
        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 2);
        } else {
            showCameraAction();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate so events stop reaching this finished activity.
        EventBus.getDefault().unregister(this);
    }
}

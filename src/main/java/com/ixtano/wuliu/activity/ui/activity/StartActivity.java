/*
 * Startup screen that saves the push registration ID, then runs a chain of runtime permission
 * checks before opening the home screen. At each step, a permission already held moves straight to
 * the next step; otherwise the permission is requested, and onRequestPermissionsResult resumes the
 * chain based on the request code. The order is location, phone call, then storage, after which
 * CommonUtil.jumpToHome opens home with 0.
 */
package com.ixtano.wuliu.activity.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.presenter.BasePresenter;
import com.ixtano.wuliu.activity.presenter.StartPresenter;
import com.ixtano.wuliu.activity.ui.base.BaseActivity;
import com.ixtano.wuliu.activity.ui.viewInterface.IStartView;
import com.ixtano.wuliu.activity.util.CommonUtil;

public class StartActivity extends BaseActivity implements IStartView {
    @Override
    public int getContentLayout() {
        return R.layout.activity_start;
    }

    @Override
    public BasePresenter getPresenter() {
        return new StartPresenter();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // If the launch only brought an existing task to the front, this screen closes instead of
        // running the startup chain again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        ((StartPresenter) mPresenter).jumpToHome();
    }

    @Override
    public void jumpToHome() {
        // The ID is written to the UserSp field and saved before any permission prompt appears.
        UserSp.sharedInstance().registId = JPushInterface.getRegistrationID(this);
        UserSp.sharedInstance().saveToPreference();
        initLocationPermission();
    }

    /**
     * Camera step: the result handler maps request code 2 back to initLocationPermission, so the
     * chain continues whatever the outcome.
     */
    private void initCameraPermission() {
        int REQUEST_CODE_SCAN = 2;
        int hasCameraPermission = ContextCompat.checkSelfPermission(StartActivity.this, Manifest.permission.CAMERA);
        if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(StartActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_SCAN);
        } else {
            initLocationPermission();
        }
    }

    private void initLocationPermission() {
        int REQUEST_CODE_COARSE_LOCATION = 3;
        int REQUEST_CODE_FINE_LOCATION = 4;
        int hasLocationPermission = ContextCompat.checkSelfPermission(StartActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Coarse and fine location are requested separately, with codes 3 and 4; the result
        // handler matches only code 3.
        if (hasLocationPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(StartActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_COARSE_LOCATION);
            ActivityCompat.requestPermissions(StartActivity.this, new String[]{Manifest
                    .permission.ACCESS_FINE_LOCATION}, REQUEST_CODE_FINE_LOCATION);
        } else {
            initCallPermission();
        }
    }

    private void initCallPermission() {
        int REQUEST_CODE_CALL = 5;
        int hasCallPermission = ContextCompat.checkSelfPermission(StartActivity.this, Manifest.permission.CALL_PHONE);
        // Code 5 comes back through the result handler and leads to the storage step.
        if (hasCallPermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(StartActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_CALL);
        } else {
            initWriteAndReadPermission();
        }
    }

    private void initWriteAndReadPermission() {
        int REQUEST_CODE_WRITE = 6;
        int REQUEST_CODE_MOUNT_UNMOUNT = 7;
        int hasWritePermission = ContextCompat.checkSelfPermission(StartActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only the write permission is checked, but two requests go out, with codes 6 and 7; only
        // code 6 leads to home.
        if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(StartActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_CODE_WRITE);
            ActivityCompat.requestPermissions(StartActivity.this, new String[]{Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS},
                    REQUEST_CODE_MOUNT_UNMOUNT);
        } else {
            CommonUtil.jumpToHome(mActivity, 0);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant results are never read, so the chain moves on whether the user allowed or
        // denied the permission. Codes 4 and 7 match no branch and trigger nothing.
        if (requestCode == 2) { //摄像头权限申请
            initLocationPermission();
        } else if (requestCode == 3) {//位置权限
            initCallPermission();
        } else if (requestCode == 5) {//拨打电话权限
            initWriteAndReadPermission();
        } else if (requestCode == 6) {//读写权限
            CommonUtil.jumpToHome(mActivity, 0);
        }
    }


}

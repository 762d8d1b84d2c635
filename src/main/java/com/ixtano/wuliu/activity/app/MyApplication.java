/*
 * Application object that, on creation, prepares a data folder, image loading, push notifications,
 * a trace client and a location client, and exposes itself through getInstance. Trace recording
 * goes through startTrace and stopTrace, which share mTrace and mCarNo. Location is one result per
 * start: startLocation registers a caller listener, and onLocationChanged saves the coordinates to
 * UserSp, forwards the result and stops the client. onCreate runs the init methods, so mClient and
 * mlocationClient exist before any start or stop call.
 */
package com.ixtano.wuliu.activity.app;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.ixtano.wuliu.activity.R;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.util.FileUtil;
import com.ixtano.wuliu.activity.util.fresco.FrescoUtil;

public class MyApplication extends Application implements AMapLocationListener {
    /**
     * Set in onCreate, so it is null until the framework has created the application.
     */
    private static MyApplication mInstance = null;
    public Activity topActivity;
    public LBSTraceClient mClient = null;
    /**
     * Passed into every Trace that startTrace creates.
     */
    public long serviceId = 139442;
    public Trace mTrace = null;
    private OnTraceListener traceListener = null;
    /**
     * Car number of the last started trace, compared in startTrace.
     */
    private String mCarNo;

    public boolean orderFirstLoad = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because the setup methods below hand mInstance to the libraries.
        mInstance = this;
        createFilePath();
        initFrescoConfig();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        setJPushNotificationStyle();

        initLBSTraceClient();

        initLocation();
    }

    public void initFrescoConfig() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FrescoUtil.init(mInstance, 50);
            }
        }).run();
    }

    public static MyApplication getInstance() {
        return mInstance;
    }


    public void createFilePath() {
        FileUtil.createFolder(FileUtil.getDataPath());
    }

    public void setJPushNotificationStyle() {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(mInstance);
        builder.statusBarDrawable = R.drawable.cmx;
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;//设置为铃声与震动都要
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    public void initLBSTraceClient() {
        mClient = new LBSTraceClient(mInstance);
        // Gather interval and pack interval in seconds, 20 and 60.
        mClient.setInterval(20, 60);
        traceListener = new OnTraceListener() {

            @Override
            public void onStartTraceCallback(int status, String message) {
                // Gathering starts whatever status this callback reports, so calling startTrace is
                // enough to begin collecting points.
                mClient.startGather(traceListener);
            }

            @Override
            public void onStopTraceCallback(int status, String message) {

            }

            @Override
            public void onStartGatherCallback(int status, String message) {

            }

            @Override
            public void onStopGatherCallback(int status, String message) {

            }

            @Override
            public void onPushCallback(byte messageNo, PushMessage message) {

            }
        };
    }

    /**
     * MultiDex is installed here, before onCreate runs, so classes in secondary dex files can be
     * loaded during the setup there.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //分包
        MultiDex.install(this);
    }

    public void stopTrace() {
        if (mTrace != null) {
            mClient.stopTrace(mTrace, traceListener);
            // Cleared so that the next startTrace builds a fresh Trace.
            mTrace = null;
        }
    }

    public void startTrace(String carNo) {
        // A trace starts only when none is active or the same car number is passed again; a
        // different carNo while a trace is running is ignored.
        if (mTrace == null || (mCarNo != null && carNo.equals(mCarNo))) {
            mCarNo = carNo;
            mTrace = new Trace(serviceId, carNo);
            mClient.startTrace(mTrace, traceListener);
        }
    }


    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    public void initLocation() {
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // Interval in milliseconds: 5 * 1000 = 5000 ms.
        mLocationOption.setInterval(5 * 1000);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
    }

    /**
     * Registers this object rather than the caller with the client, so each result passes through
     * onLocationChanged first; the caller's listener is kept in the field.
     */
    public void startLocation(boolean isOne, AMapLocationListener listener) {
        this.listener = listener;
        mlocationClient.setLocationListener(this);
        //启动定位
        mlocationClient.startLocation();
    }

    public void stopLocation() {
        //停止定位
        mlocationClient.stopLocation();
    }


    private AMapLocationListener listener;

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // An error code of 0 means success. Only then are the coordinates saved and the
            // caller's listener cleared, so after a failure the listener stays set for the next
            // start.
            if (amapLocation.getErrorCode() == 0) {
                UserSp.sharedInstance().Latitude = amapLocation.getLatitude();//获取纬度
                UserSp.sharedInstance().Longitude = amapLocation.getLongitude();//获取经度
                UserSp.sharedInstance().saveToPreference();
                if (listener != null) {
                    listener.onLocationChanged(amapLocation);
                    listener = null;
                }
            } else {
                if (listener != null) {
                    listener.onLocationChanged(null);
                }
            }
        } else {
            if (listener != null) {
                listener.onLocationChanged(null);
            }
        }
        // Runs after every callback, so each startLocation yields a single result.
        stopLocation();
    }
}

/*
 * A Handler on the service's looper runs keepTrace once as soon as a start command arrives, then
 * reposts it every INTERVAL until onDestroy removes it. Each run either stops the trace or, when
 * no trace exists and a user is logged in, asks the server for driver info. The trace itself is
 * started only in responseSuccess, so a failed or empty answer simply waits for the next tick.
 */
package com.ixtano.wuliu.activity.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.ixtano.wuliu.activity.app.MyApplication;
import com.ixtano.wuliu.activity.db.entity.DriverInfoEntity;
import com.ixtano.wuliu.activity.db.entity.ResponseEntity;
import com.ixtano.wuliu.activity.db.sp.SystemSp;
import com.ixtano.wuliu.activity.db.sp.UserSp;
import com.ixtano.wuliu.activity.inter.MyCallBackListener;
import com.ixtano.wuliu.activity.inter.MyCallback;
import com.ixtano.wuliu.activity.util.CommonUtil;
import com.ixtano.wuliu.activity.util.StringUtil;

/**
 * Keeps the vehicle's location trace going while the app lives. Every minute, with a signed-in
 * driver and the location service switched on, a stopped trace is started again for the car from
 * driver/info; with the location service switched off the trace is stopped.
 */
public class KeepService extends Service implements MyCallBackListener {

    /**
     * 60 000 ms between two checks.
     */
    private static final long INTERVAL = 60 * 1000;
    /**
     * Bound to the looper of the thread that creates the service, so keepTrace always runs there.
     */
    private Handler handler = new Handler();

    private Runnable keepTrace = new Runnable() {
        @Override
        public void run() {
            MyApplication app = MyApplication.getInstance();
            if (!SystemSp.sharedInstance().isLocationOpened) {
                app.stopTrace();
            } else if (app.mTrace == null && UserSp.sharedInstance().isUserLogin()) {
                // Tag 10 is handed back to responseSuccess and responseFail, neither of which
                // reads it.
                CommonUtil.getService().getDriverInfo().enqueue(new MyCallback(10, KeepService.this, DriverInfoEntity.class));
            }
            // Reposted after every run, the stop branch included, so the check repeats until
            // onDestroy removes it.
            handler.postDelayed(this, INTERVAL);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first stops repeated start commands from stacking several loops, and the post
        // runs a check at once instead of a minute later.
        handler.removeCallbacks(keepTrace);
        handler.post(keepTrace);
        // START_STICKY asks the system to recreate the service after it is killed, which restarts
        // the loop through onStartCommand.
        return START_STICKY;
    }

    @Override
    public void responseSuccess(int tag, ResponseEntity response) {
        DriverInfoEntity driver = (DriverInfoEntity) response.results;
        // A null result or a driver without a plate leaves the trace off; the next tick asks
        // again.
        if (driver != null && !StringUtil.isNullOrEmpty(driver.carNo)) {
            MyApplication.getInstance().startTrace(driver.carNo);
        }
    }

    /**
     * Failures are ignored; another request goes out one INTERVAL later as long as mTrace is still
     * null.
     */
    @Override
    public void responseFail(int tag, String code, String message) {
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(keepTrace);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }
}

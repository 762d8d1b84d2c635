// Stand-in for the AMap location SDK's AMapLocationClient. No positioning service is served, so
// the device's position is the one set by the system properties wuliu.lat, wuliu.lng,
// wuliu.province and wuliu.district; by default a point in Beijing's 朝阳区 (adcode 110105).
// startLocation reports it on the main looper: once, or every interval while started.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(new AMapLocation(
                        Double.parseDouble(System.getProperty("wuliu.lat", "39.921506")),
                        Double.parseDouble(System.getProperty("wuliu.lng", "116.443205")),
                        System.getProperty("wuliu.province", "北京市"),
                        System.getProperty("wuliu.district", "朝阳区")));
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(fix);
        started = true;
        handler.post(fix);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(fix);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}

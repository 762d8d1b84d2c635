/*
 * Keeps app-wide switches and the current order id and vehicle details in one shared object backed
 * by the private "systemInfo" preferences file. The first sharedInstance call loads every field
 * from that file. Callers then read or assign the public fields directly and must call
 * saveToPreference to keep a change past the process. Nothing is written back automatically, so an
 * unsaved change lives only in memory.
 */
package com.ixtano.wuliu.activity.db.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtano.wuliu.activity.app.MyApplication;

public class SystemSp {

    private static SystemSp systemSp = null;
    private static final String fileName = "systemInfo";//sharedPreferences的文件名

    public boolean isOrderReceived;//判断所有订单是否被接单
    public boolean isLocationOpened;//是否打开定位
    public boolean isFirstLoad;//是否第一次加载应用
    public String orderId; //用户当前任务的订单id
    public String carLength;
    public String carType;
    public boolean isSoundOpen;//设置是否开启声音
    public boolean isCallRequest;//免提拨号开关

    /**
     * Builds the object lazily under the class lock, and later calls return that same instance
     * without rereading the file. Missing keys fall back to defaults: isFirstLoad,
     * isLocationOpened and isSoundOpen start true, the other booleans false, and the strings
     * empty.
     */
    public static synchronized SystemSp sharedInstance() {
        if (systemSp == null) {
            synchronized (SystemSp.class) {
                systemSp = new SystemSp();
                Context ctx = MyApplication.getInstance();
                SharedPreferences sp = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                systemSp.isFirstLoad = sp.getBoolean("isFirstLoad", true);
                systemSp.isOrderReceived = sp.getBoolean("isOrderReceived", false);
                systemSp.isLocationOpened = sp.getBoolean("isLocationOpened", true);
                systemSp.orderId = sp.getString("orderId", "");
                systemSp.carLength = sp.getString("carLength", "");
                systemSp.carType = sp.getString("carType", "");
                systemSp.isSoundOpen = sp.getBoolean("isSoundOpen", true);
                systemSp.isCallRequest = sp.getBoolean("isCallRequest", false);
            }

        }
        return systemSp;
    }

    /**
     * Writes all eight fields under the same keys the loader reads, so renaming a key on only one
     * side would reset that value to its default on the next start.
     */
    public void saveToPreference() {
        Context ctx = MyApplication.getInstance();
        SharedPreferences sp = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("isFirstLoad", this.isFirstLoad);
        editor.putBoolean("isOrderReceived", this.isOrderReceived);
        editor.putBoolean("isLocationOpened", this.isLocationOpened);
        editor.putString("orderId", this.orderId);
        editor.putString("carLength", this.carLength);
        editor.putString("carType", this.carType);
        editor.putBoolean("isSoundOpen", this.isSoundOpen);
        editor.putBoolean("isCallRequest", this.isCallRequest);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        editor.commit();
    }
}

/*
 * Persists two tracking flags in the private "trackClientInfo" preferences file through one lazily
 * created shared object. sharedInstance loads both flags once, and each defaults to false when
 * absent. Callers change the public fields and then call saveToPreference, which writes both back
 * with a synchronous commit before returning.
 */
package com.ixtano.wuliu.activity.db.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixtano.wuliu.activity.app.MyApplication;

public class TrackClientSp {

    private static TrackClientSp trackClientSp = null;
    private static final String fileName = "trackClientInfo";//sharedPreferences的文件名

    public boolean isTraceStarted;
    public boolean isGatherStarted;


    /**
     * Because the method holds the class lock, the object is created at most once, and the file is
     * read only on that first call.
     */
    public static synchronized TrackClientSp sharedInstance() {
        if (trackClientSp == null) {
            synchronized (TrackClientSp.class) {
                trackClientSp = new TrackClientSp();
                Context ctx = MyApplication.getInstance();
                SharedPreferences sp = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
                // LBS轨迹任务
                trackClientSp.isTraceStarted = sp.getBoolean("is_trace_started", false);
                trackClientSp.isGatherStarted = sp.getBoolean("is_gather_started", false);
            }

        }
        return trackClientSp;
    }

    public void saveToPreference() {
        Context ctx = MyApplication.getInstance();
        SharedPreferences sp = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // LBS轨迹任务
        editor.putBoolean("is_trace_started",this.isTraceStarted);
        // The keys here must match the two read in sharedInstance character for character, or a
        // saved flag comes back false.
        editor.putBoolean("is_gather_started",this.isGatherStarted);
        editor.commit();
    }
}

// Stand-in for the Baidu trace SDK's LBSTraceClient. The track upload service can't be reached,
// so this keeps the client's state (which entity is traced, whether it gathers) and answers each
// call on the main looper with status 0 (success), as the service does.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.trace.model.OnTraceListener;

public class LBSTraceClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int gatherInterval;
    private int packInterval;
    private Trace trace;
    private boolean gathering;

    public LBSTraceClient(Context context) {
    }

    public void setInterval(int gatherInterval, int packInterval) {
        this.gatherInterval = gatherInterval;
        this.packInterval = packInterval;
    }

    public void startTrace(final Trace trace, final OnTraceListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LBSTraceClient.this.trace = trace;
                listener.onStartTraceCallback(0, "成功");
            }
        });
    }

    public void startGather(final OnTraceListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                gathering = true;
                listener.onStartGatherCallback(0, "成功");
            }
        });
    }

    public void stopTrace(final Trace trace, final OnTraceListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                LBSTraceClient.this.trace = null;
                gathering = false;
                listener.onStopTraceCallback(0, "成功");
            }
        });
    }
}

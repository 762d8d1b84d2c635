// Stand-in for the Baidu trace SDK's OnTraceListener: results of starting and stopping the trace
// service and its gathering (status 0 = success), and pushed messages.
package com.baidu.trace.model;

public interface OnTraceListener {
    void onStartTraceCallback(int status, String message);

    void onStopTraceCallback(int status, String message);

    void onStartGatherCallback(int status, String message);

    void onStopGatherCallback(int status, String message);

    void onPushCallback(byte messageNo, PushMessage message);
}

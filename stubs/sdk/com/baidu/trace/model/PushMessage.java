// Stand-in for the Baidu trace SDK's PushMessage: a message the trace service pushes to the
// client (alarms and the like); the stand-in service pushes none.
package com.baidu.trace.model;

public class PushMessage {
}

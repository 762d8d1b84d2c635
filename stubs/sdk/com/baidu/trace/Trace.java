// Stand-in for the Baidu trace SDK's Trace: one tracked entity (here the car number) of a trace
// service.
package com.baidu.trace;

public class Trace {
    final long serviceId;
    final String entityName;

    public Trace(long serviceId, String entityName) {
        this.serviceId = serviceId;
        this.entityName = entityName;
    }
}

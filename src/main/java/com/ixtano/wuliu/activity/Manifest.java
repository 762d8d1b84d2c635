/*
 * Holds the app's push-message permission name as a constant.
 */
package com.ixtano.wuliu.activity;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.ixtano.wuliu.activity.permission.JPUSH_MESSAGE";
    }
}

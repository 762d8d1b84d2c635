/*
 * Treats a null collection as empty, so callers need no separate null check.
 */
package com.ixtano.wuliu.activity.library.wheelview.util;

import java.util.Collection;

public class WheelUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}

package com.ixtano.wuliu.activity.util;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows lower-case letters in upper case (plate numbers). The text itself is unchanged.
 */
public class Transformation extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}

package com.ixtano.wuliu.activity.util.fresco;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving bitmaps to files.
 */
public class MyBitmapUtils {

    /**
     * Writes bitmap as PNG, replacing file. The parent folder must exist. Errors are only printed.
     */
    public static void saveBitmap(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

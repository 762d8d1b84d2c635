package com.ixtano.wuliu.activity.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.ixtano.wuliu.activity.db.entity.ImageEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Device images and JPEG compression.
 */
public class ImageUtil {

    /**
     * Up to max images from the media store, newest first. The list is empty when the store
     * cannot be read.
     */
    public static List<ImageEntity> getImagesCursor(Context context, int max) {
        List<ImageEntity> images = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return images;
        }
        while (images.size() < max && cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (path != null && new File(path).exists()) {
                images.add(new ImageEntity(images.size(), path, cursor.getString(1)));
            }
        }
        cursor.close();
        return images;
    }

    public static Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Writes bitmap to desPath as JPEG, lowering the quality in steps of 10 until it fits in
     * maxKB or the quality reaches 10.
     */
    public static void qualityCompress(String desPath, Bitmap bitmap, int maxKB) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxKB * 1024 && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File file = new File(desPath);
        FileUtil.createParentFolder(file);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

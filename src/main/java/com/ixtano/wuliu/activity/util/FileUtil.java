package com.ixtano.wuliu.activity.util;

import com.ixtano.wuliu.activity.app.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Files under the app's data folder.
 */
public class FileUtil {

    /**
     * The app's external files folder (internal files folder when there is no external storage),
     * ending with "/".
     */
    public static String getDataPath() {
        File dir = MyApplication.getInstance().getExternalFilesDir(null);
        if (dir == null) {
            dir = MyApplication.getInstance().getFilesDir();
        }
        return dir.getAbsolutePath() + "/";
    }

    public static void createFolder(String path) {
        new File(path).mkdirs();
    }

    public static void createParentFolder(File file) {
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
    }

    public static File getFile(String path) {
        return new File(path);
    }

    /**
     * Writes content as UTF-8, replacing the file and creating missing folders. Errors are only
     * printed.
     */
    public static void writeFile(String path, String content) {
        File file = new File(path);
        createParentFolder(file);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            writer.write(content == null ? "" : content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

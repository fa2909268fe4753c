/*
 * Resolves and creates directories under the app-private qys directory, with every path built from
 * basePath. basePath is null until init runs, so init must come first. Each getter creates its
 * directory when missing and logs the path.
 */
package com.lorsalia.sdk.util;

import android.content.Context;
import android.util.Log;

import java.io.File;

import com.lorsalia.sdk.config.SdkConfig;

public class StorageUtil {
    private static Context appContext;
    private static String basePath;

    public static File createDirectory(String dir) {
        File file = new File(dir);
        // The result of mkdirs is not checked, so the returned File may not exist; fileExists can
        // confirm it.
        file.mkdirs();
        return file;
    }

    public static boolean deleteFile(String file) {
        File f = new File(file);
        // Directories and missing paths return false without deleting anything.
        if (f.exists() && f.isFile()) {
            return f.delete();
        }
        return false;
    }

    /**
     * 获得应用私有目录下qys文件夹绝对路径
     *
     * @return
     */
    public static String getBaseDir() {
        String dir = basePath;
        if (!fileExists(dir)) {
            createDirectory(dir);
        }
        logPath(dir);
        return dir;
    }

    public static String getDownloadDir() {
        // Download folders are nested per id: base/qysseal_download/id.
        String dir = getBaseDir() + File.separator + "qysseal_download" + File.separator + SdkConfig.getQysId();
        if (!fileExists(dir)) {
            createDirectory(dir);
        }
        logPath(dir);
        return dir;
    }

    public static String getImagesDir() {
        String dir = getBaseDir() + File.separator + "images";
        if (!fileExists(dir)) {
            createDirectory(dir);
        }
        logPath(dir);
        return dir;
    }

    public static boolean fileExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    private static void logPath(String s) {
        Log.i("pathlog", s, null);
    }

    public static void init(Context context) {
        appContext = context;
        StorageUtil.basePath = appContext.getDir("qys", Context.MODE_PRIVATE).getAbsolutePath();
    }
}

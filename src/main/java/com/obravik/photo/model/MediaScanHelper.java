/*
 * Asks the Android media scanner to index files given as a list of path strings, File objects or
 * path varargs; each form ends in MediaScannerConnection.scanFile with the application context and
 * no MIME types or callback.
 */
package com.obravik.photo.model;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.List;

/**
 * @title:媒体文件扫描工具类
 * @className:MediaScanHelper
 */
public class MediaScanHelper {

    /**
     * Each list entry is sent in its own scan call rather than as one batch.
     */
    public static void scanPathList(Context context,List<String> list) {
        for (String path:list
             ) {
            scanPaths(context,path);
        }
    }

    public static void scanFileArray(Context context,File... files) {
        for (File file : files) {
            scanPaths(context,file.getAbsolutePath());
        }
    }

    public static void scanPaths(Context context,String... paths) {
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                paths, null, null);
    }


}

/*
 * Builds OkHttp multipart parts for uploading files under the form field photourl. It also manages
 * files under the app's cache directory: clearing the luban subfolder, deleting one file by path,
 * and naming new photo outputs.
 */
package com.elmelio.common_library.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传文件的表单项、图片缓存清理
 */
public class FileUtil {

    /** 上传文件的表单字段名 */
    private static final String PART_NAME = "photourl";

    public static MultipartBody.Part file2Part(File file) {
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(PART_NAME, file.getName(), body);
    }

    public static List<MultipartBody.Part> file2Parts(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                // One part per file in list order, all under the same field name; a null list
                // gives an empty list.
                parts.add(file2Part(file));
            }
        }
        return parts;
    }

    private static File cacheDir() {
        File dir = Utils.getApp().getExternalCacheDir();
        // The external cache directory can be null, so the internal files directory is the
        // fallback. RemoveFile and outPutFile both resolve their paths through this method.
        return dir != null ? dir : Utils.getApp().getFilesDir();
    }

    /**
     * 清除压缩图片的缓存目录（cache/luban）
     */
    public static void RemoveFile() {
        File[] files = new File(cacheDir(), "luban").listFiles();
        // listFiles returns null when the folder is missing or is not a directory.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Only plain files directly inside the folder are deleted; subfolders and their
            // contents stay.
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * 删除一张照片
     */
    public static void delete(Context context, String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * 新建一个拍照输出文件（缓存目录下）
     */
    public static File outPutFile() {
        // Only a path is returned; the file itself is not created here.
        return new File(cacheDir(), "pic_" + System.currentTimeMillis() + ".jpg");
    }
}

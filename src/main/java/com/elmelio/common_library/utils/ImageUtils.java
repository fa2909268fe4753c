/*
 * Bitmap and gallery helpers. getBitmapDegree reads a file's EXIF orientation as an angle that
 * rotaingImageView or rotateBitmap can apply. save compresses a bitmap into a file, and
 * saveBitmaps stores it through PhotoStorageUtils and returns its path. insertMediaPic makes a
 * saved picture visible in the gallery, and urlPath turns a server-relative path into a full URL.
 */
package com.elmelio.common_library.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import widget.ToastUtils;
import app.photo.grid.PhotoStorageUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.base_library.utils.MLog;
import com.obravik.photo.model.MediaScanHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageUtils {
    /**
     * The DCIM/Camera folder of public external storage, computed once when the class loads. It is
     * scanned together with each picture in insertMediaPic.
     */
    private static final String GALLERY_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            + File.separator + "Camera";

    /**
     * 获取图片的旋转角度
     */
    public static int getBitmapDegree(String path) {
        // Stays 0 when EXIF cannot be read, and for orientations the switch does not list, such as
        // the flip and transpose values.
        int degree = 0;
        try {
            // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(path);
            // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90: // 顺时针旋转90度
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180: // 顺时针旋转180度
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270: // 顺时针旋转270度
                    degree = 270;
                    break;
                case ExifInterface.ORIENTATION_UNDEFINED: // 未定义
                    degree = 0;
                    break;
                case ExifInterface.ORIENTATION_NORMAL: // 正常
                    degree = 0;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * First asks MediaScanHelper to scan both the picture and the camera folder. Only if that
     * throws does it insert a MediaStore row and broadcast a scan request. It returns false only
     * for an empty path or when both attempts fail.
     */
    public static boolean insertMediaPic(Context context, String picPath) {
        if (TextUtils.isEmpty(picPath)) {
            return false;
        }
        // Created outside the try so the fallback branch can use its absolute path.
        File file = new File(picPath);
        try {
            List<String> scanPath = new ArrayList<>();
            scanPath.add(picPath);
            scanPath.add(GALLERY_PATH);
            MediaScanHelper.scanPathList(context, scanPath);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ContentValues values = new ContentValues();
                //保存路径
                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                // DATE_TAKEN is stored as the current time in milliseconds, written as a string.
                values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis() + "");
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                //更新图库
                Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath()));
                context.sendBroadcast(scannerIntent);
                return true;
            } catch (Exception e2) {
                e2.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Null or zero-sized bitmaps count as empty, which makes save reject them.
     */
    private static boolean isEmptyBitmap(Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }

    /**
     * 将图片旋转指定角度
     *
     * @param angle 旋转角度
     * @param bm    图片bitmap
     * @return 旋转过的图片
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bm) {
        // Unlike rotateBitmap, this keeps the source bitmap and lets an OutOfMemoryError
        // propagate.
        Matrix matrix = new Matrix();
        //旋转指定角度
        matrix.postRotate(angle);
        // 调整大小
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
    }

    /**
     * 将图片旋转指定角度
     *
     * @param bitmap       原图
     * @param orientation 旋转角度
     * @return 旋转后的图片
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        Bitmap rotated = null;
        try {
            rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            // 内存不足时使用原图
        }
        // After an OutOfMemoryError the original bitmap is returned unrotated.
        if (rotated == null) {
            rotated = bitmap;
        }
        // 生成了新图时回收原图
        if (bitmap != rotated) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Checks run in order: empty bitmap, recycled bitmap, then recreating the file. Each failure
     * shows a toast and returns false before any bytes are written.
     */
    public static boolean save(Bitmap src, File file, Bitmap.CompressFormat format,
                               int quality, boolean recycle) {
        if (isEmptyBitmap(src)) {
            ToastUtils.show("Bitmap为空，请联系管理员！");
            return false;
        }
        if (src.isRecycled()) {
            ToastUtils.show("bitmap被回收，请联系管理员！");
            return false;
        }
        // Deletes any existing file at this path before writing the new one.
        if (!FileUtils.createFileByDeleteOldFile(file)) {
            Log.e("ImageUtils", "create or delete file <" + file + "> failed.");
            ToastUtils.show("创建删除" + file + "失败,请联系管理员！");
            return false;
        }
        OutputStream oos = null;
        boolean ret = false;
        try {
            oos = new BufferedOutputStream(new FileOutputStream(file));
            ret = src.compress(format, quality, oos);
            // With recycle set, src is recycled even when compress failed, so the caller must not
            // use it afterwards.
            if (recycle && !src.isRecycled()) {
                src.recycle();
            }
            OutputStream out = oos;
            // Nulling oos hands the stream to out, so finally does not close it a second time.
            oos = null;
            out.close();
            // The result is compress's own success flag. A failure to close afterwards shows a
            // toast and returns false.
            return ret;
        } catch (IOException e) {
            ToastUtils.show("图片保存异常：" + e.getMessage());
            e.printStackTrace();
            return false;
        } finally {
            // oos is still set only when an exception escaped between opening the stream and the
            // hand-off, so it is closed here.
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    ToastUtils.show("图片保存异常：" + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Recycles src after saving by default.
     */
    public static String saveBitmaps(Bitmap src) {
        return saveBitmaps(src, true);
    }

    /**
     * Prefixes Consts.HOST unless the value starts with "http", which also covers "https". For
     * example, "/a.png" becomes Consts.HOST + "/a.png".
     */
    public static String urlPath(String url) {
        url = StrUtil.getDefaultValue(url);
        if (!url.startsWith("http")) {
            url = Consts.HOST + url;
        }
        return url;
    }

    /**
     * Returns the saved file's path, or an empty string on failure. The toast appears only when no
     * Uri was produced. A Uri that maps to no existing file returns an empty string without a
     * message.
     */
    public static String saveBitmaps(Bitmap src, boolean recycle) {
        Uri uri = PhotoStorageUtils.saveBitmap(Utils.getApp(), src, recycle);
        MLog.e("TAG", "uri：" + uri);
        if (uri == null) {
            ToastUtils.show("图片生成失败,请检查存储是否不够或者是权限没有被允许");
        } else {
            //uri2File 有可能为null
            File file = UriUtils.uri2File(uri);
            if (file != null && file.exists()) {
                return PhotoStorageUtils.getPathFromFileOrUri(file, uri);
            }
        }
        return "";
    }
}

/*
 * Moves images between app-private storage and the shared gallery, choosing file paths or
 * MediaStore rows by Android version. To save, insertPictureUri supplies a destination: a file URI
 * under DCIM before Android 10, or a new MediaStore row from Android 10 on. copyFileToUri or
 * saveBitmap then writes the bytes, and scanMediaFile asks the system to index the result. To
 * read, resolveImagePath, getPathFromFile and getPathFromFileOrUri return a readable local path,
 * falling back to getPathFromUri, which copies content URIs into an images folder under
 * getAvailableCacheDir. Generated names follow pic_yyyyMMdd_HHmmss.JPEG, so two names made within
 * the same second are equal.
 */
package app.photo.grid;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import widget.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;
import com.obravik.photo.model.MediaScanHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 相册工具，根据不同版本
 */
public class PhotoStorageUtils {

    /**
     * Log tag used only by copyFileToUri.
     */
    private static String logTag = "FileUtils";

    /***
     * 保存图片到系统相册
     * @param context
     * @param path
     */
    public static void saveImage(Context context, String path) {
        // Always shows the success toast; failure toasts appear whatever the flag says.
        saveImageToGallery(context, path, true);
    }


    /**
     * 保存图片
     * 对应相册Pictures目录
     *
     * @param context
     * @param path
     */
    public static void saveImageToGallery(Context context, String path, boolean tip) {

        // An empty or null path returns silently, while a missing source file shows a failure
        // toast.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File sandFile = new File(path);
        if (sandFile == null || !sandFile.exists()) {
            ToastUtils.show("保存图片失败,源文件不存在");
            return;
        }

        Uri uri = null;

        // 保存图片到系统相册中
        uri = getPicturesPictureUri(context);
        // copyFileToUri returns false for a null URI, so a failed MediaStore insert ends in the
        // failure branch.
        boolean copyResult = copyFileToUri(context, uri, sandFile);

        // The path in the success message is the public Pictures directory plus the package name,
        // the same place RELATIVE_PATH targets on Android 10 and later.
        String dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + Utils.getApp().getPackageName() + File.separator;
        if (copyResult) {
            if (tip) {
                ToastUtils.show("保存图片成功！通过相册或者目录：" + dcimPath + "查看");
            }

        } else {
            // A content URI means a MediaStore row was already inserted, so it is deleted rather
            // than left as an empty gallery entry. File URIs from the pre-Android 10 path are left
            // alone.
            if (uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                context.getContentResolver().delete(uri, null, null);
            }
            ToastUtils.show("保存图片失败!");
        }
    }

    /**
     * Writes sandFile's bytes to externalUri and triggers a media scan. Returns false for a null
     * URI or when opening or copying throws, and true otherwise.
     */
    public static boolean copyFileToUri(Context context, Uri externalUri, File sandFile) {
        if (externalUri == null) {
            return false;
        }
        ContentResolver resolver = context.getContentResolver();
        OutputStream os = null;
        InputStream is = null;
        boolean success = false;

        try {
            os = resolver.openOutputStream(externalUri);
            if (sandFile != null && sandFile.exists() && os != null) {
                is = new FileInputStream(sandFile);
                byte[] buffer = new byte[1024];
                int length;
                while ((length = is.read(buffer)) != -1) {
                    os.write(buffer, 0, length);
                    // Each chunk of up to 1024 bytes is flushed as soon as it is written.
                    os.flush();
                }
            }
            // The scan runs after the copy so the finished file is what gets indexed.
            // scanMediaFile swallows its own errors, so it cannot turn a copy into a failure.
            scanMediaFile(context, externalUri);
            success = true;
        } catch (Exception e) {
            LogUtils.e(logTag, "copy SandFile To ExternalUri. e = " + e);
            success = false;
        } finally {
            // Both streams are closed here on success and on failure. A close error is only logged
            // and does not change the returned value.
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
                LogUtils.d(logTag, " input stream and output stream close successful.");
            } catch (Exception e) {
                LogUtils.e(logTag, " input stream and output stream close fail. e = " + e);
            }
        }
        return success;
    }


    /***
     * 查询image对应的path
     * @param imageUri
     * @return
     */
    public static String getPathFromUri(Uri imageUri) {

        // Returns a readable local path for the URI: file URIs map directly, and content URIs are
        // copied into <cache dir>/images under their display name. The images folder is prepared
        // first; if it cannot be created, the method shows a toast and returns null before looking
        // at the URI.
        File cacheDir = getAvailableCacheDir();
        String cacheDirPath = null;
        if (cacheDir != null && cacheDir.exists()) {
            cacheDirPath = cacheDir.getPath() + "/images";
            if (!new File(cacheDirPath).exists()) {
                new File(cacheDirPath).mkdirs();
            }
        }

        if (cacheDirPath == null || !new File(cacheDirPath).exists()) {
            ToastUtils.show("创建沙盒路径失败！");
            return null;
        }

        File file = null;
        if (imageUri != null) {
            if (imageUri.getScheme() != null) {
                // A file URI is used in place, and its path is returned only if that file exists.
                if (imageUri.getScheme().equals(ContentResolver.SCHEME_FILE) && imageUri.getPath() != null) {
                    file = new File(imageUri.getPath());
                } else if (imageUri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                    // Content URIs are queried for their display name so the copy keeps the
                    // provider's file name.
                    ContentResolver resolver = Utils.getApp().getContentResolver();
                    //文件名，时间戳
                    Cursor cursor = resolver.query(imageUri, null, null, null, null);
                    String displayName = null;
                    if (cursor != null && cursor.moveToFirst()) {
                        //获取到文件的真实名称
                        int index = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                        if (index >= 0) {
                            displayName = cursor.getString(index);
                        }
                    } else {
                        // When the query returns no row, a timestamped name is used. A row without
                        // a DISPLAY_NAME column leaves the name null, which the check below
                        // replaces.
                        displayName = "pic_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".JPEG";
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (displayName != null) {
                        //只保留文件名部分，确保文件落在缓存目录内
                        displayName = new File(displayName).getName();
                    }
                    // An empty name, "." or ".." would point at the images folder or its parent,
                    // so these are replaced with a timestamped name too.
                    if (TextUtils.isEmpty(displayName) || ".".equals(displayName) || "..".equals(displayName)) {
                        displayName = "pic_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".JPEG";
                    }

                    InputStream is = null;
                    FileOutputStream fis = null;
                    try {
                        is = resolver.openInputStream(imageUri);
                        // The copy is made into the prepared cacheDirPath, whichever directory
                        // it came from.
                        if (cacheDirPath != null) {
                            // A file of the same name already in the folder is overwritten by this
                            // copy.
                            file = new File(cacheDirPath, displayName);

                            fis = new FileOutputStream(file);
                            if (is != null) {
                                //数据缓存，available()可能为0，缓冲区不能为空
                                byte[] buffer = new byte[Math.min(Math.max(is.available(), 4096), 1024 * 1024)];
                                int len = 0;
                                while ((len = is.read(buffer)) != -1) {
                                    fis.write(buffer, 0, len);
                                }
                            } else {
                                // A null stream from the resolver leads to a null result.
                                file = null;
                            }
                        }
                    } catch (IOException e) {
                        // An I/O error during the copy also gives null, and the finally block
                        // still closes both streams.
                        file = null;
                    } finally {
                        try {
                            if (fis != null) {
                                fis.close();
                            }
                            if (is != null) {
                                is.close();
                            }
                        } catch (IOException e) {

                        }
                    }
                }
            }
        }


        // Only an existing file's path is returned, so a file URI that points at a missing file
        // gives null.
        if (file != null && file.exists()) {
            String path = file.getPath();
            return path;
        }
        return null;
    }

    /**
     * 获取缓存目录
     *
     * @return
     */
    public static File getAvailableCacheDir() {

        // All three candidates are fetched up front, and the SDK branch decides the order they are
        // tried in. The last candidate in each branch is returned unchecked, so the result is null
        // only when every candidate is null.
        File cacheDir = Utils.getApp().getExternalCacheDir();
        File externalFilesDir = Utils.getApp().getExternalFilesDir(null);
        File filesDir = Utils.getApp().getFilesDir();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            //Android9及以下：FilesDir 》 ExternalCacheDir 》 ExternalFilesDir
            if (filesDir != null) {
                return filesDir;
            }
            if (cacheDir != null) {
                return cacheDir;
            }
            return externalFilesDir;
        } else {
            //Android10及以上：ExternalCacheDir 》 ExternalFilesDir 》 FilesDir
            if (cacheDir != null) {
                return cacheDir;
            }
            if (externalFilesDir != null) {
                return externalFilesDir;
            }
            return filesDir;
        }
    }

    /**
     * 获取拍照文件
     *
     * @param context
     * @return
     */
    public static File getCameraFile(Context context) {
        File file;
        // Before Android 10 the file sits directly in the chosen root, for example
        // DCIM/pic_yyyyMMdd_HHmmss.JPEG when DCIM is available. From Android 10 it goes into a
        // package-named subfolder, DCIM/<package>/. Only the directory is created, not the file.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            file = createPictureFile(context, File.separator);
        } else {
            file = createPictureFile(context, File.separator + Utils.getApp().getPackageName() + File.separator);
        }
        return file;
    }

    /**
     * 获取拍照后存储uri：DCIM
     *
     * @param context
     * @return
     */
    public static Uri getDcimPictureUri(Context context) {
        // Returns what insertPictureUri gives for DCIM: a file URI before Android 10, a new
        // MediaStore row afterwards, or null if the insert fails.
        Uri uri = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            //Android9以下还是原来的配置
            uri = insertPictureUri(context, Environment.DIRECTORY_DCIM, null);
        } else {
            uri = insertPictureUri(context, Environment.DIRECTORY_DCIM, null);
        }

        return uri;
    }

    /**
     * 获取裁剪文件file,版本适配保存
     *
     * @param context
     * @return
     */
    public static File getCropImageFile(Context context) {
        File file;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Same layout as getCameraFile with an extra CropImage folder; for example,
            // DCIM/<package>/CropImage/ on Android 10 and later.
            file = createPictureFile(context, File.separator + "CropImage" + File.separator);
        } else {
            file = createPictureFile(context, File.separator + Utils.getApp().getPackageName() + File.separator + "CropImage" + File.separator);
        }
        return file;
    }

    /**
     * Builds DCIM/<package>/pic_<timestamp>.JPEG, creating both folders, and returns it as a file
     * URI. No MediaStore row is inserted here.
     */
    private static Uri createLegacyPictureUri() {
        // Android 9 及以下需要拿到文件路径
        String name = "pic_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".JPEG";
        File pictureDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);//找到系统图库的文件夹
        if (!pictureDir.exists()) {
            pictureDir.mkdirs();
        }
        File pictureChildDir = new File(pictureDir + "/" + Utils.getApp().getPackageName());
        if (!pictureChildDir.exists()) {
            pictureChildDir.mkdirs();
        }
        File storagePath = new File(pictureChildDir, name);
        LogUtils.e("创建的29以下路径：" + storagePath.getPath());
        // 把本地地址转换成可以存储系统图库的路径
        return Uri.fromFile(storagePath);
    }

    /**
     * dirName is concatenated directly onto the root path, so it needs a leading separator, which
     * every caller passes.
     */
    private static File createPictureFile(Context context, String dirName) {
        String name = "pic_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".JPEG";
        File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File externalFilesDir = context.getExternalFilesDir(null);
        File cacheDir = context.getCacheDir();
        File filesDir = context.getFilesDir();
        //优选存储目录优先级：DCIM 》 picture 》ExternalFilesDir
        File rootDir = dcimDir != null ? dcimDir : picturesDir != null ? picturesDir : externalFilesDir != null ? externalFilesDir : context.getCacheDir();
        // When DCIM, Pictures and the external files directory are all null, the internal cache
        // directory becomes the root.
        File cameraDir = new File(rootDir.getAbsolutePath() + dirName);
        if (!cameraDir.exists()) {
            cameraDir.mkdirs();
        }
        // Only the folder is created; the returned File does not exist until something writes to
        // it.
        File storagePath = new File(cameraDir, name);
        return storagePath;
    }

    /**
     * Returns a destination URI for a new JPEG. Before Android 10 the folder and name arguments
     * are ignored and a DCIM file URI is built. From Android 10 a MediaStore row is inserted with
     * the given name, or with a timestamped one when name is empty.
     */
    private static Uri insertPictureUri(Context context, String folder, String name) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return createLegacyPictureUri();
        } else {
            String state = Environment.getExternalStorageState();//优先采用内存卡
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DISPLAY_NAME, TextUtils.isEmpty(name) ? "pic_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".JPEG" : name);
            // RELATIVE_PATH puts the row in folder/<package>; for example, Pictures/<package> for
            // getPicturesPictureUri.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                //指定相册创建包名且同名文件夹
                values.put(MediaStore.Images.Media.RELATIVE_PATH, folder + File.separator + Utils.getApp().getPackageName());
            }

            // The external volume is used when shared storage is mounted, and the internal one
            // otherwise. insert may return null, which callers treat as failure.
            if (TextUtils.equals(state, Environment.MEDIA_MOUNTED)) {//内存卡有就适配存储到内存卡
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {//没有就存储到内部storage空间
                return context.getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, values);
            }
        }
    }

    /**
     * 获取图片输出Uri:Pictures
     *
     * @return
     */
    public static Uri getPicturesPictureUri(Context context) {
        return insertPictureUri(context, Environment.DIRECTORY_PICTURES, null);
    }

    /**
     * 优先从file获取path,获取不到path再用uri
     *
     * @param file
     * @return
     */
    public static String getPathFromFile(File file) {
        // An existing, readable file gives its own path. Otherwise the URI from UriUtils.file2Uri
        // goes through getPathFromUri, and a null file gives null.
        if (file != null) {
            if (file.exists() && file.canRead()) {
                return file.getPath();
            } else {
                return getPathFromUri(UriUtils.file2Uri(file));
            }
        }
        return null;
    }


    public static String getPathFromFileOrUri(File file, Uri uri) {

        // canRead is false for a missing file, so an absent or unreadable file falls through to
        // the URI route.
        if (file != null && file.canRead()) {
            return file.getPath();
        }
        return getPathFromUri(uri);
    }


    /**
     * Returns <cache dir>/luban, creating it when absent, or null when no cache directory is
     * available.
     */
    public static String getLubanCacheDir() {
        //luban压缩图片缓存目录
        File cacheDir = getAvailableCacheDir();
        String cacheDirPath = null;
        if (cacheDir != null && cacheDir.exists()) {
            cacheDirPath = cacheDir.getPath() + "/luban";
        }
        if (cacheDirPath != null && !new File(cacheDirPath).exists()) {
            new File(cacheDirPath).mkdirs();
        }
        return cacheDirPath;
    }



    /**
     * 刷新相册
     *
     * @param context
     */
    public static void scanMediaFile(Context context, Uri picUri) {
        // A URI that UriUtils maps to an existing file is scanned through MediaScanHelper;
        // anything else is sent as an ACTION_MEDIA_SCANNER_SCAN_FILE broadcast. Every exception is
        // swallowed, so callers never see a scan failure.
        if (picUri == null) {
            return;
        }

        File imgFile = null;
        try {
            imgFile = UriUtils.uri2File(picUri);

            if (imgFile != null && imgFile.exists()) {
                MediaScanHelper.scanFileArray(context, imgFile);
            } else {
                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(picUri);
                context.sendBroadcast(scanIntent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * bitmap保存：压缩，刷新处理
     *
     * @param context
     * @param bitmap   待压缩保存的图片
     * @param isToDcim 是否保存到DCIM目录（false则为缓存目录）
     * @return 返回保存后的uri
     */
    public static Uri saveBitmap(Context context, Bitmap bitmap, boolean isToDcim) {
        // A null bitmap shows a toast and returns null.
        if (bitmap == null) {
            ToastUtils.show("bitmap的值不能为空");
            return null;
        }

        Uri uri = null;

        // isToDcim selects a gallery destination from getDcimPictureUri. Otherwise a file URI for
        // pic_<timestamp>.JPEG in getAvailableCacheDir is used.
        if (isToDcim) {
            uri = getDcimPictureUri(context);
        } else {
            String picName = "pic_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".JPEG";
            File picFile = new File(getAvailableCacheDir(), picName);
            uri = Uri.fromFile(picFile);
        }
        // Only the DCIM route can give null here, when the MediaStore insert fails.
        if (uri == null) {
            ToastUtils.show("创建uri失败,缺少权限");
            return null;
        }

        ContentResolver resolver = context.getContentResolver();
        OutputStream fos = null;
        try {
            fos = resolver.openOutputStream(uri);

            // The bitmap is encoded as JPEG at quality 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);//压缩写入uri

            // The bitmap is recycled after writing, so callers must not draw or reuse it after
            // this call.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }

            //保存到DCIM目录的情况下
            if (isToDcim) {
                //更新到相册
                scanMediaFile(context, uri);
            }
        } catch (FileNotFoundException e) {
            // A destination that cannot be opened is rethrown unchecked, as is a close failure
            // below, instead of returning null.
            throw new RuntimeException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        return uri;
    }

    /**
     * Tries a direct file for the URI first and returns its path when it is readable. Otherwise
     * getPathFromUri resolves or copies it, and a null URI gives null.
     */
    public static String resolveImagePath(Uri uri) {
        if (uri != null) {
            File file = UriUtils.uri2File(uri);
            if (file != null && file.exists() && file.canRead()) {
                return file.getPath();

            } else {
                return getPathFromUri(uri);
            }

        }
        return null;
    }
}

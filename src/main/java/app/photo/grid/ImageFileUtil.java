/*
 * Helpers that turn image files and URIs into usable files: they read the EXIF orientation as a
 * rotation angle, resolve file and content URIs to a File, and close resources without throwing.
 * getFileFromUri reads the path from the media columns of a content URI. When the provider rejects
 * that query with IllegalArgumentException, it falls back to copyUriToTempFile. That method
 * streams the content into a new temp file in the app cache directory, made by
 * createTempImageFile.
 */
package app.photo.grid;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理相关的工具类
 */
public class ImageFileUtil {

    /**
     * Null is ignored and any Throwable from close is discarded, so this can be called
     * unconditionally in finally blocks.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable ex) {
            // ignore
        }
    }

    /**
     * Returns the clockwise angle implied by the EXIF orientation tag; for example,
     * ORIENTATION_ROTATE_270 gives 270. A null file, a missing or mirrored orientation, or an
     * unreadable file all give 0.
     */
    public static int getExifRotation(File imageFile) {
        if (imageFile == null) {
            return 0;
        }
        int degree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(imageFile.getAbsolutePath());
            if (exif != null) {
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                    default:
                        degree = 0;
                        break;
                }
            }
        } catch (IOException e) {
            // A read failure is reported as no rotation instead of being propagated.
            return 0;
        }
        return degree;
    }
    /**
     * Resolves a URI to a File. The file scheme uses the path directly, the content scheme reads a
     * column from the provider, and a null URI or any other scheme returns null.
     */
    public static File getFileFromUri(Context context, ContentResolver cr, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = null;
            String[] filePathColumns = {MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.DISPLAY_NAME};
            try {
                cursor = cr.query(uri, filePathColumns, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // For gallery3d content URIs the display name column is read instead of DATA,
                    // and the File is built from that value as it stands.
                    int columnIndex;
                    // 兼容google相册
                    if (uri.toString().startsWith("content://com.google.android.gallery3d")) {
                        columnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME);
                    } else {
                        columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    }
                    // A missing column (-1) or an empty value falls through to the null return.
                    if (columnIndex != -1) {
                        String pathColumnName = null;
                        pathColumnName = cursor.getString(columnIndex);
                        if (!TextUtils.isEmpty(pathColumnName)) {
                            File imageFile = new File(pathColumnName);
                            return imageFile;
                        }
                    }
                }
                // Reached when the cursor is null or empty. An IllegalArgumentException from the
                // query copies the content to a temp file instead, and a SecurityException returns
                // null.
                return null;
            } catch (IllegalArgumentException e) {
                // cannot recognize Uri, let's copy its content to a temp file
                return copyUriToTempFile(context, cr, uri);
            } catch (SecurityException e) {
                return null;
            } finally {
                // The cursor is closed on every exit, including the returns inside the try.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Copies the URI's bytes into a new temp file in the cache directory and returns that file.
     * Returns null when opening, creating or copying throws IOException.
     */
    private static File copyUriToTempFile(Context context, ContentResolver cr, Uri uri) {
        if (uri == null) {
            return null;
        }
        File temp = null;
        FileInputStream fis = null;
        FileOutputStream fos = null;
        ParcelFileDescriptor descriptor = null;
        try {
            descriptor = cr.openFileDescriptor(uri, "r");
            FileDescriptor fd = descriptor.getFileDescriptor();
            fis = new FileInputStream(fd);
            String imgName = createTempImageFile(context);
            fos = new FileOutputStream(imgName);
            // Copies in chunks of up to 4096 bytes until read returns -1; for example, a
            // 10000-byte image takes at least three reads, such as 4096, 4096 and 1808 bytes.
            byte[] buffer = new byte[4096];
            int n = 0;
            while (-1 != (n = fis.read(buffer))) {
                fos.write(buffer, 0, n);
            }
            temp = new File(imgName);
        } catch (IOException e) {
            return null;
        } finally {
            // All three are closed whether or not the copy succeeded, and closeQuietly tolerates
            // any that are still null.
            closeQuietly(fis);
            closeQuietly(fos);
            closeQuietly(descriptor);
        }
        return temp;
    }

    /**
     * File.createTempFile makes a uniquely named empty file in the cache directory. The suffix has
     * no leading dot, so names end in tmp rather than .tmp.
     */
    private static String createTempImageFile(Context context) throws IOException {
        File temp = File.createTempFile("image", "tmp", context.getCacheDir());
        return temp.getAbsolutePath();
    }

}

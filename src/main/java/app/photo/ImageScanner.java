/*
 * Reads device images through a loader and groups them into album folders for a
 * FolderListCallback. scanImages starts loader 0 on the activity's LoaderManager. When the cursor
 * arrives, each usable row becomes a LocalImg, and addImageToFolder places it in a leading
 * all-images folder and in its album folder. The shared folders list is then sorted newest first
 * by sortFolders and handed, as the same instance, to onSuccess; a failure goes to onError
 * instead.
 */
package app.photo;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.photo.callback.FolderListCallback;

import com.blankj.utilcode.util.CollectionUtils;
import com.obravik.photo.model.LocalImg;
import com.obravik.photo.model.LocalImgFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageScanner {

    /**
     * onLoadFinished reads DATA, SIZE and DATE_ADDED by the fixed positions 1, 4 and 5, so
     * inserting or reordering entries here moves those reads onto other columns.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.TITLE,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED
    };

    private String tag = ImageScanner.class.getSimpleName();
    private FragmentActivity activity;
    /**
     * Kept across scans and given to the callback as this very instance, so a later scan clears
     * and refills the list the caller already holds.
     */
    private ArrayList<LocalImgFolder> folders;

    public ImageScanner(FragmentActivity activity) {
        this.activity = activity;
        this.folders = new ArrayList<>();
    }

    /**
     * Index 0 is reserved for the all-images folder. The first image added creates it, dated with
     * the current clock rather than the image date. The image is also filed under its album name,
     * and a null or empty name leaves it only in the all-images folder. A new album folder takes
     * its cover path and date from the first image that reaches it, which under the DATE_ADDED
     * descending query is that album's newest kept image.
     */
    private void addImageToFolder(LocalImg image, List<LocalImgFolder> folders) {
        if (CollectionUtils.isEmpty(folders)) {
            LocalImgFolder allFolder = new LocalImgFolder();
            allFolder.setFirstImagePath(image.getPath());
            allFolder.setDate(System.currentTimeMillis());
            allFolder.setName("所有图片");
            List<LocalImg> list = new ArrayList<>();
            list.add(image);
            allFolder.setImages(list);
            folders.add(allFolder);
        } else {
            LocalImgFolder all = folders.get(0);
            all.getImages().add(image);
        }
        //按文件夹分类一份
        String folderName = image.getAlbumName();
        if (!TextUtils.isEmpty(folderName)) {
            int folderPos = findFolderIndex(folderName, folders);
            if (folderPos == -1) {
                LocalImgFolder folder = new LocalImgFolder();
                folder.setFirstImagePath(image.getPath());
                folder.setDate(image.getDate());
                folder.setName(folderName);
                List<LocalImg> list = new ArrayList<>();
                list.add(image);
                folder.setImages(list);
                folders.add(folder);
            } else {
                LocalImgFolder folder = folders.get(folderPos);
                folder.getImages().add(image);
            }
        }
    }

    /**
     * Linear scan returning the first matching index, with TextUtils.equals treating two nulls as
     * equal. For names [A, B, C], B gives 1 and D gives -1.
     */
    private int findFolderIndex(String name, List<LocalImgFolder> folders) {
        for (int i = 0; i < folders.size(); i++) {
            if (TextUtils.equals(folders.get(i).getName(), name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Sorts largest date first: comparing 300 with 500 returns 1, so 500 is placed ahead. A
     * missing image list, a zero date or equal dates compare as equal, and the stable
     * Collections.sort keeps such folders in insertion order.
     */
    private void sortFolders(List<LocalImgFolder> folder) {
        // 文件夹按日期倒序排序
        Collections.sort(folder, (o1, o2) -> {
            if (o1.getImages() == null || o2.getImages() == null) {
                return 0;
            }
            if (o1.getDate() == 0 || o2.getDate() == 0) {
                return 0;
            }
            if (o1.getDate() == o2.getDate()) {
                return 0;
            }
            return o1.getDate() < o2.getDate() ? 1 : -1;
        });
    }

    public void scanImages(FolderListCallback callback) {
        folders.clear();
        LoaderManager loaderManager = LoaderManager.getInstance(activity);
        loaderManager.initLoader(0, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            @Override
            public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
                Log.e(tag, "======onCreateLoader====");
                // Selection arguments fill the three ? placeholders in order. Only rows with one
                // of those MIME types, a size above zero and a type other than image/gif are kept,
                // newest DATE_ADDED first.
                return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                        "(" + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or "
                                + MediaStore.Images.Media.MIME_TYPE + "=?" + ")"
                                + " AND " + MediaStore.Images.Media.SIZE + ">0"
                                + " AND " + "(" + MediaStore.Images.Media.MIME_TYPE + "!=" + "'image/gif'" + ")", new String[]{"image/jpg", "image/png", "image/jpeg"},
                        MediaStore.Images.Media.DATE_ADDED + " DESC");
            }

            @Override
            public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
                if (data == null) {
                    callback.onError(new Exception("查询的cursor为空"));
                    return;
                }
                Log.e(tag, "查询完毕 开始归类");
                folders.clear();
                try {
                    // Rewinding before the first row lets the loop cover all rows even if this
                    // cursor was read earlier.
                    data.moveToPosition(-1);
                    while (data.moveToNext()) {
                        String sUri = data.getString(1);
                        long date = data.getLong(5);
                        long size = data.getLong(4);//作为间接证据说明这张图片可以正常显示
                        // Rows are also dropped here when the path is empty or no file exists
                        // there. A path ending in gif is dropped by its suffix whatever its MIME
                        // type.
                        if (size <= 0L) {
                            continue;
                        }
                        if (TextUtils.isEmpty(sUri)) {
                            continue;
                        }
                        File file = new File(sUri);
                        if (!file.exists()) {
                            continue;
                        }
                        if (sUri.endsWith("gif")) {
                            continue;
                        }
                        int folderColumnIndex = data.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                        String folderName = null;
                        // getColumnIndex gives -1 when the column is absent; in this projection
                        // the album column sits at position 6, so the test passes.
                        if (folderColumnIndex > 0) {
                            folderName = data.getString(folderColumnIndex);
                        }
                        LocalImg image = new LocalImg(sUri, folderName, date);
                        addImageToFolder(image, folders);
                    }
                    Log.e(tag, "归类完毕");
                    sortFolders(folders);
                    // Because this runs inside the try, an exception thrown by onSuccess is
                    // reported back through onError.
                    callback.onSuccess(folders);
                    Log.e(tag, "排序完毕");
                } catch (Exception e) {
                    callback.onError(e);
                    e.printStackTrace();
                }

            }

            // Nothing is dropped on reset; the folders already built keep their images.
            @Override
            public void onLoaderReset(Loader<Cursor> loader) {
            }
        });
    }

}

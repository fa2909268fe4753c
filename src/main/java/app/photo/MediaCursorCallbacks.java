/*
 * Reads device images through a loader and groups them into album folders, acting as its own
 * loader callbacks. startLoading must be called first: it stores the FolderListCallback and starts
 * loader 0, whose query onCreateLoader builds. onLoadFinished turns accepted rows into LocalImg
 * objects whose path is the image's content URI. It files them into a leading all-images folder
 * and their album folders, sorts the folders newest first, destroys the loader and passes a
 * freshly built list to onSuccess.
 */
package app.photo;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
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

public class MediaCursorCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * DATE_ADDED is read by the fixed position 3, so it must stay fourth; the other columns are
     * looked up by name.
     */
    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.MediaColumns.BUCKET_ID
    };

    /**
     * onLoadFinished calls this without a null check, so loading has to begin through
     * startLoading.
     */
    private FolderListCallback callback;
    private ArrayList<LocalImgFolder> folders;
    private FragmentActivity activity;
    private LoaderManager loaderManager;
    private String tag = MediaCursorCallbacks.class.getSimpleName();

    public MediaCursorCallbacks(FragmentActivity activity) {
        this.activity = activity;
        this.folders = new ArrayList<>();
        this.loaderManager = LoaderManager.getInstance(activity);
    }

    /**
     * For example, id 42 yields EXTERNAL_CONTENT_URI with /42 appended. getColumnIndexOrThrow
     * throws if _ID leaves the projection.
     */
    private static Uri getImageUri(Cursor cursor) {
        //Id
        long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
        //Uri
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
    }

    /**
     * Slot 0 holds the all-images folder, created on the first image and dated with the current
     * clock. Images with a non-empty album name also go into that album's folder, which is created
     * on first sight with the image's own date.
     */
    private void addImageToFolder(LocalImg image, List<LocalImgFolder> folders) {
        if (CollectionUtils.isEmpty(folders)) {
            LocalImgFolder allFolder = new LocalImgFolder();
            allFolder.setFirstImagePath(image.getPath());
            allFolder.setName("所有图片");
            allFolder.setDate(System.currentTimeMillis());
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

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        Log.e(tag, "======onCreateLoader====");
        //查询选项
        String selection = "(" + MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=? or "
                + MediaStore.Images.Media.MIME_TYPE + "=?" + ")"
                + " AND " + MediaStore.Images.Media.SIZE + ">0" + " AND " + "(" + MediaStore.Images.Media.MIME_TYPE + "!=" + "'image/gif'" + ")";
        String[] selectionArgs = {"image/jpg", "image/png", "image/jpeg"};//查询的参数
        String sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC";
        // The logged text repeats the selection by hand, so any edit to the selection must be
        // copied here for the log to match.
        Log.e(tag, "查询的语句：(" + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?" + ")" + " AND " + MediaStore.Images.Media.SIZE + ">0"
                + " AND " + "(" + MediaStore.Images.Media.MIME_TYPE + "!=" + "'image/gif'" + ")");
        return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, selection, selectionArgs, sortOrder);
    }

    public void startLoading(FolderListCallback callback) {
        this.callback = callback;
        // initLoader runs onCreateLoader only when no loader 0 exists. onLoadFinished destroys it,
        // so each later call queries afresh.
        loaderManager.initLoader(0, null, this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (data == null) {
            callback.onError(new Exception("查询的cursor为空"));
            return;
        }
        try {
            Log.e(tag, "查询完毕 开始归类：" + data.getCount());
            // A new list on each load leaves the list handed to an earlier onSuccess untouched.
            folders = new ArrayList<>();
            // Counts accepted rows from 1. Only while it is below 1000, that is, for the first 999
            // accepted rows, is the file at the DATA path checked.
            int size = 1;
            // No rewind, so iteration starts from the cursor's current position.
            while (data.moveToNext()) {
                // An exception inside this check is swallowed, and the row is then kept as if it
                // passed.
                try {
                    // 只校验前面一部分图片的文件是否存在
                    if (size < 1000) {
                        String sUri = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                        if (TextUtils.isEmpty(sUri)) {
                            continue;
                        }
                        File file = new File(sUri);
                        if (!file.exists()) {
                            continue;
                        }
                    }
                } catch (Exception e) {

                }
                // Rows skipped by continue never reach this, so only accepted rows advance the
                // counter.
                size++;
                int folderColumnIndex = data.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                String folderName = null;
                // In this projection the album column is at position 4, so the test passes.
                if (folderColumnIndex > 0) {
                    folderName = data.getString(folderColumnIndex);
                }
                long date = data.getLong(3);
                Uri uri = getImageUri(data);
                LocalImg image = new LocalImg(uri.toString(), folderName, date);
                addImageToFolder(image, folders);
            }
            Log.e(tag, "归类完毕");
            sortFolders(folders);
            // The cursor is fully read by now. Destroying the loader before the callback means the
            // next startLoading runs a new query.
            loaderManager.destroyLoader(0);
            callback.onSuccess(folders);
            Log.e(tag, "排序完毕");
        } catch (Exception e) {
            callback.onError(e);
            e.printStackTrace();
        }
    }

    /**
     * No cursor reference is held in a field, so there is nothing to drop.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    private int findFolderIndex(String name, List<LocalImgFolder> folders) {
        for (int i = 0; i < folders.size(); i++) {
            if (TextUtils.equals(folders.get(i).getName(), name)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Largest date first: for 300 and 500 the comparator returns 1, so 500 leads. Missing lists,
     * zero dates and ties compare as equal and stay in insertion order under the stable
     * Collections.sort.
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
}

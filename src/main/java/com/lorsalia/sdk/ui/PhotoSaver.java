/*
 * Saves a captured photo as a scaled JPEG under the download directory, in a folder for each
 * business and auth id, through a lazily created singleton; deletion is passed to StorageUtil.
 */
package com.lorsalia.sdk.ui;

import android.content.Context;

import com.lorsalia.sdk.util.BitmapUtil2;
import com.lorsalia.sdk.util.StorageUtil;

import java.io.File;

/**
 * 照片保存类
 */
public class PhotoSaver {

    private static PhotoSaver instance;

    public static PhotoSaver getInstance() {
        if (instance == null) {
            synchronized (PhotoSaver.class) {
                if (instance == null) {
                    instance = new PhotoSaver();
                }
            }
        }
        return instance;
    }

    private PhotoSaver() {
    }

    private String getSaveDir(Context context) {
        return StorageUtil.getDownloadDir();
    }

    /**
     * 保存照片，保存时使用了照片的business和authId作为文件保存的文件夹
     */
    public void savePhoto(Context context, QYSPassbackBean photo) {
        String businessId = photo.getFileBusinessName();
        String authId = photo.getFileAuthIdName();
        // Builds <download dir>/<businessId>/<authId>; the Context argument is not used to pick
        // the directory.
        String saveDir = getSaveDir(context) + File.separator + businessId + File.separator + authId;
        // Despite its name this is the full file path, named by the current time in milliseconds,
        // for example 1700000000000.jpg.
        String scanDir = saveDir + File.separator + System.currentTimeMillis() + ".jpg";
        File file = new File(saveDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // mkdirs above must run first so the target folder exists; 2000 and 2000 are the size
        // limits given to BitmapUtil2.
        BitmapUtil2.saveScaledBitmap(scanDir, photo.getFilePath(), 2000, 2000);
    }

    public void deleteFile(String path) {
        StorageUtil.deleteFile(path);
    }
}

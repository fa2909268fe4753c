/*
 * Callback pair that delivers either the loaded list of LocalImgFolder entries or the failure.
 */
package app.photo.callback;

import com.obravik.photo.model.LocalImgFolder;

import java.util.List;

/**
 * 文件夹数据
 */
public interface FolderListCallback {
    void onSuccess(List<LocalImgFolder> folders);

    void onError(Exception e);
}

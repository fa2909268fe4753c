/*
 * Implements FileDownloader by starting a download through DownLoadUtils and, once it finishes,
 * marking the given path as cached in H5CacheManager.
 */
package com.elmelio.common_library.ui.webview.base.down;

import app.web.bridge2.FileDownloader;
import app.web.cache.H5CacheManager;

import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.widgets.download.listener.DownloadListener;

public class DownImpl implements FileDownloader {

    @Override
    public void down(String needDownPath, String fileName, String path) {
        MLog.e("需要下载的路径：：："+fileName);
        DownLoadUtils.INSTANCE.download(needDownPath, fileName, 0L, false, new DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int currentLength) {
            }

            @Override
            public void onFinish(String localPath) {
                MLog.e("路径下载完成："+"："+"："+localPath);
                MLog.e("下载的文件保存路径：" + path);
                // The flag is keyed by the path argument, not by localPath, so a later cache
                // lookup must use the same path string that was passed to down.
                H5CacheManager.getCacheManager().saveFlag(path,true);
            }

            @Override
            public void onFailure(String errorInfo) {
                // A failed download only logs, and no flag is written, so the path stays unmarked.
                MLog.e("路径下载失败："+"："+"："+errorInfo);
            }
        });
    }
}

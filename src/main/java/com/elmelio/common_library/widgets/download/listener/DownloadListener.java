/*
 * Callbacks for one download; only onFinish must be implemented, and the other three default to
 * doing nothing.
 */
package com.elmelio.common_library.widgets.download.listener;

/**
 * 下载进度回调（在下载线程上调用）
 */
public interface DownloadListener {

    default void onStart() {
    }

    /**
     * 进度百分比 0-100
     */
    default void onProgress(int progress) {
    }

    /**
     * 下载完成，path 为本地文件路径
     */
    void onFinish(String path);

    default void onFailure(String errorInfo) {
    }
}

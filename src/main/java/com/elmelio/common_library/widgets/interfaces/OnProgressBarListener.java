package com.elmelio.common_library.widgets.interfaces;

/**
 * Reports the current progress together with its maximum on each change.
 */
public interface OnProgressBarListener {
    /**
     * 回调函数
     *
     * @param progress
     * @param max
     */
    void onProgressChange(int progress, int max);
}

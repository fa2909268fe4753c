package com.elmelio.common_library.ui.webview.hybrid;

/**
 * What the bridge asks of the screen that hosts the page.
 */
public interface HybridNativeListener {
    void showLoading();

    void closeLoading();

    /**
     * @param isClose true closes the screen, false goes back in the page's history first
     */
    void onBackPressed(boolean isClose);

    /**
     * @param isBack 1: the page handles the back key itself
     */
    void setIsBack(int isBack);
}

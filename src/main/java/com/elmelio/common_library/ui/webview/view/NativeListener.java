package com.elmelio.common_library.ui.webview.view;

/**
 * What the page's bridge (InJavaScriptLocalObj) asks of the screen hosting it.
 */
public interface NativeListener {
    void showLoading();

    void closeLoading();

    void onBackPressed();

    /**
     * @param isBack 1: the page handles the back key itself
     */
    void setIsBack(int isBack);
}

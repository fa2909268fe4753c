/*
 * Forwards the web view's fullscreen enter and exit callbacks to a BaseUiListener, after the
 * ChromeClient base class has handled each one.
 */
package com.elmelio.common_library.ui.webview.base.client;

import android.view.View;
import android.webkit.WebChromeClient;

import app.web.client.ChromeClient;

import com.elmelio.common_library.ui.webview.base.listener.BaseUiListener;

public class BaseHybridWebChromeClient extends ChromeClient {

    private BaseUiListener baseUiListener;

    /**
     * Must be called before any fullscreen callback arrives, because both overrides use the stored
     * listener without a null check.
     */
    public void bindParams(BaseUiListener uiListener){
        baseUiListener = uiListener;
    }

    /**
     * 退出全屏
     */
    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        baseUiListener.onHideCustomView();
    }

    /**
     * 全屏播放
     */
    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        baseUiListener.showCustomView(view, callback);
    }

}

package app.web.client;

import android.net.Uri;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.web.bridge2.WebViewCallback;

/**
 * Forwards load progress and file chooser requests to the WebViewCallback given by setUiListener.
 * With no listener set, both are dropped; a file chooser request is answered empty either way.
 */
public class ChromeClient extends WebChromeClient {

    private String TAG=getClass().getSimpleName();
    private WebViewCallback uiListener;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Log.e(TAG,"==========="+"onProgressChanged"+"===========" +newProgress);

        if (uiListener!=null){
            uiListener.webViewLoadProgress(newProgress);
        }

        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);

    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        if (uiListener != null) {
            uiListener.openFileChooser();
        }
        // The listener gets no callback to hand files back, so the request is answered empty at
        // once; otherwise WebView waits for it and the page's file input no longer opens.
        filePathCallback.onReceiveValue(null);
        // Returning true tells WebView the app takes over the chooser request.
        return true;
    }


    public void setUiListener(WebViewCallback uiListener) {
        this.uiListener = uiListener;
    }
}

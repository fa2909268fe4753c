/*
 * Hosts one WebView that loads the URL passed in the launching Intent under the key "URL", or the
 * class's home-page constant when that extra is absent. onCreate reads the URL and binds the
 * WebView. initData then enables JavaScript and DOM storage, attaches the SDK JsBridge, installs
 * clients that turn main-frame load errors and JavaScript alerts into MessageDialogs, and loads
 * the page. The back-press, activity-result and destroy handlers all use the WebView field. Each
 * of them null-checks it, because onDestroy clears it. The back view posts three EventBus events
 * before finishing.
 */
package com.elmelio.home_module.ui.process.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.home_module.R;
import com.lorsalia.sdk.config.SdkConfig;
import com.lorsalia.sdk.ui.JsBridge;
import com.lorsalia.sdk.wedgit.dialog.MessageDialog;

public class WebviewSealUseActivity extends AppCompatActivity {

    public final static String QYS_HomePageDomain = "https://privapp.qiyuesuo.me/";
    /**
     * Starts as the home-page constant and is overwritten in onCreate before initData reads it.
     */
    private String contentUrl = QYS_HomePageDomain;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_seal_use);

        String url = getIntent().getStringExtra("URL");
        MLog.e("urlurlurl==" + url);
        // A missing extra gives null, so the constant is used; an empty string is kept as given.
        contentUrl = (url == null) ? QYS_HomePageDomain : url;

        // Must be assigned before initData runs, because initData configures and loads this view.
        mWebView = (WebView) this.findViewById(R.id.webview);
        initData();


        findViewById(R.id.qiyuesuo_default_action_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that NoDoubleClickUtils reports as a repeat click is ignored, so the three
                // events and finish() run once per accepted tap.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // All three events go out with empty payloads before finish(), while the
                    // activity still exists.
                    EventBusUtils.post(-1150, "");
                    EventBusUtils.post(-1151, "");
                    EventBusUtils.post(-1173, "");
                    finish();
                }
            }
        });
    }

    private void initData() {
        // SDK initialisation runs before JsBridge.attachWebView below, which binds this activity
        // and the same WebView.
        SdkConfig.initSdk(this);
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript is needed for the page's scripts, and DOM storage lets them use localStorage
        // and sessionStorage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        JsBridge.getInstance().attachWebView(this, mWebView);

        //覆盖webviewClient，防止跳到别的app中
        WebViewClient client = new WebViewClient() {

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.getTitle();
                // The WebView is made visible each time a page finishes loading.
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload is called for any failed resource request, not only the main page.
                // Only a main-page failure opens a dialog.
                if (!request.isForMainFrame()) {
                    return;
                }
                // Builds a cancelable notice dialog with a fixed load-failure message and one
                // neutral button that has no listener.
                MessageDialog.MessageDialogBuilder messageDialog = new MessageDialog.MessageDialogBuilder();
                messageDialog.setTitle(getString(R.string.notice));
                messageDialog.setMessage("网页加载失败，请重试！");
                messageDialog.setNeutralButton("确定", null);
                messageDialog.setCancelable2(true);
                messageDialog.build().show(getSupportFragmentManager(), getClass().getName());
            }
        };
        mWebView.setWebViewClient(client);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                MessageDialog.MessageDialogBuilder messageDialog = new MessageDialog.MessageDialogBuilder();
                messageDialog.setTitle(getString(R.string.notice));
                messageDialog.setMessage(message);
                messageDialog.setNeutralButton("确定", null);
                messageDialog.setCancelable2(true);
                messageDialog.build().show(getSupportFragmentManager(), getClass().getName());
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        // Loading comes last, after the bridge and both clients are attached, so the first load's
        // callbacks reach them.
        mWebView.loadUrl(contentUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 9527 reloads the current page; every other
        // result goes to the superclass only.
        if (requestCode == 9527 && resultCode == RESULT_OK) {
            if (mWebView != null) {
                mWebView.reload();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's own history and leaves the activity only when
        // there is no earlier page.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown order: clear history, detach the view from its parent, clear the cache
        // including disk files, and load a blank page. Then destroy the view and null the field,
        // so the later null checks skip it.
        if (mWebView != null) {
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.clearCache(true);
            mWebView.loadUrl("about:blank");
            mWebView.freeMemory();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}

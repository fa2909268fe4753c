/*
 * Sets up a WebView for hybrid pages from a Builder and handles its teardown. The constructor
 * takes the builder's parts and creates a default PageLoadClient, ChromeClient or JsBridge for any
 * part not supplied, wiring the listeners into each default it creates. It then applies the
 * WebSettings and installs the clients and bridge on the WebView. loadUrl records the cache group
 * of the page, and destroy detaches listeners, tears down the WebView and bridge, and removes that
 * group from H5CacheManager.
 */
package app.web;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.web.bridge.JsBridge;
import app.web.bridge2.FileDownloader;
import app.web.bridge2.WebViewCallback;
import app.web.cache.H5CacheManager;
import app.web.client.ChromeClient;
import app.web.client.PageLoadClient;
import app.web.util.UrlUtils;

import com.blankj.utilcode.util.AppUtils;

public class WebViewManager {
    private WebView webView;
    private String currentUrl;
    private PageLoadClient webViewClient;
    private ChromeClient chromeClient;
    private JsBridge jsBridge;
    private FragmentActivity activity;
    private String jsInterfaceName;
    private FileDownloader dataListener;
    private WebViewCallback uiListener;
    private String tag = WebViewManager.class.getSimpleName();

    /**
     * The defaults must exist before configureSettings and attachToWebView run, because
     * attachToWebView installs them. A client or bridge passed in through the builder is used as
     * is: setCallbacks, setUiListener and bindParams are not called on it here.
     */
    public WebViewManager(Builder builder) {
        this.jsInterfaceName = builder.jsInterfaceName;
        this.activity = builder.activity;
        this.webView = builder.webView;
        this.uiListener = builder.uiListener;
        this.dataListener = builder.dataListener;
        this.webViewClient = builder.webViewClient;
        if (webViewClient == null) {
            webViewClient = new PageLoadClient();
            webViewClient.setCallbacks(uiListener, dataListener);
        }
        this.chromeClient = builder.chromeClient;
        if (chromeClient == null) {
            chromeClient = new ChromeClient();
            chromeClient.setUiListener(uiListener);
        }
        this.jsBridge = builder.jsBridge;
        if (jsBridge == null) {
            jsBridge = new JsBridge();
            // The default bridge needs the activity and the listener for runOnUiThread, and the
            // WebView for appCallJs, so it must be bound before any page script can call it.
            jsBridge.bindParams(activity, webView,uiListener);
        }
        configureSettings();
        attachToWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureSettings() {
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            // Appends ";udstoreapp/" and the app version name to the WebView's current user agent.
            // Building a second manager on the same WebView appends the suffix again.
            webSettings.setUserAgentString(webSettings.getUserAgentString() + ";udstoreapp/" + AppUtils.getAppVersionName());
            webSettings.setAllowFileAccess(true);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            // File access stays on, but pages loaded from file URLs may not read other file URLs
            // or reach other origins.
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            // A text zoom of 100 keeps page text at its own size whatever the system font scale
            // is.
            webSettings.setTextZoom(100);
            // The check admits only API levels above LOLLIPOP. The value 0 is
            // WebSettings.MIXED_CONTENT_ALWAYS_ALLOW, which lets HTTPS pages load HTTP resources.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(0);
            }
            webSettings.setBlockNetworkImage(false);
        }
    }
    @SuppressLint("JavascriptInterface")
    private void attachToWebView() {
        // jsBridge is already non-null after the constructor's default step, so only a null
        // WebView skips installing the bridge and both clients.
        if (webView != null && jsBridge != null) {
            // Page scripts reach the bridge methods as window.<jsInterfaceName>. destroy removes
            // the bridge under this same name.
            webView.addJavascriptInterface(jsBridge, jsInterfaceName);
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(chromeClient);
            Log.e(tag, "=====setWebView=====");
        }
    }
    /**
     * The bridge builds a javascript: URL from the function name and data and loads it on the UI
     * thread. After destroy, this call does nothing, because the bridge's WebView reference has
     * been cleared.
     */
    public void callJs(String function, Object data) {
        if (jsBridge != null) {
            jsBridge.appCallJs(function, data);
        }
    }
    /**
     * Listeners are detached first so that client callbacks fired during teardown reach no UI
     * code. The WebView is paused and emptied before destroy(). The cache group removed is the one
     * recorded by the last loadUrl, and it is null if no URL was ever loaded.
     */
    public void destroy() {
        if (webViewClient != null) {
            webViewClient.setCallbacks(null, null);
        }
        if (chromeClient != null)  {
            chromeClient.setUiListener(null);
        }
        if (webView != null) {
            webView.onPause();
            webView.removeJavascriptInterface(jsInterfaceName);
            webView.removeAllViews();
            webView.destroy();
        }
        if (jsBridge != null) { jsBridge.destroy();}
        H5CacheManager.getCacheManager().removeGroup(currentUrl);
    }
    /**
     * Empty URLs are ignored. currentUrl holds the URL's group as returned by UrlUtils.getGroup,
     * not the URL itself, so that destroy can drop that cache group.
     */
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url) && webView != null) {
            currentUrl = UrlUtils.getGroup(url);
            webView.loadUrl(url);
        }
    }

    /**
     * Collects the parts for a WebViewManager through chained setters that each return this.
     * build() hands the builder to the constructor, which does all the setup.
     */
    public static class Builder {
        private FragmentActivity activity;
        private String jsInterfaceName;
        private WebView webView;
        private JsBridge jsBridge;
        private PageLoadClient webViewClient;
        private ChromeClient chromeClient;
        private WebViewCallback uiListener;
        private FileDownloader dataListener;

        public WebViewManager build() {
            return new WebViewManager(this);
        }
        public Builder setActivity(FragmentActivity activity) {
            this.activity = activity;
            return this;
        }
        public Builder setDataListener(FileDownloader dataListener) {
            this.dataListener = dataListener;
            return this;
        }
        public Builder setJsInterfaceName(String jsInterfaceName) {
            this.jsInterfaceName = jsInterfaceName;
            return this;
        }
        public Builder setJsBridge(JsBridge jsBridge) {
            this.jsBridge = jsBridge;
            return this;
        }
        /**
         * Sets uiListener, the WebViewCallback shared by the default clients and the default
         * bridge.
         */
        public Builder setUiListener2(WebViewCallback uiListener) {
            this.uiListener = uiListener;
            return this;
        }
        public Builder setChromeClient(ChromeClient chromeClient) {
            this.chromeClient = chromeClient;
            return this;
        }
        public Builder setWebView(WebView webView) {
            this.webView = webView;
            return this;
        }

    }
}

/*
 * WebViewClient that reports page start, finish and main-frame failure to a WebViewCallback and
 * sends subresource requests through WebResourceManager's cache. loadError is cleared at each page
 * start, set by either error callback and read when the page finishes, so the callback receives
 * webViewLoadError or webViewLoadFinish. setCallbacks supplies both the callback and the
 * downloader; with no downloader, every request takes default handling.
 */
package app.web.client;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.web.bridge2.FileDownloader;
import app.web.bridge2.WebViewCallback;
import app.web.cache.WebResourceManager;

/**
 * 加载框架特有的回调
 */
public class PageLoadClient extends WebViewClient {

    private WebViewCallback callback;
    private boolean loadError;
    private String tag = PageLoadClient.class.getSimpleName();
    private FileDownloader downloader;

    //加载结果回调
    private void notifyLoadResult() {
        Log.e(tag, "加载状态:::" + loadError);
        if (callback == null) return;
        // An error reports here immediately and again at onPageFinished, so one failed page can
        // send webViewLoadError twice.
        if (loadError) {
            callback.webViewLoadError();
        } else {
            callback.webViewLoadFinish();
        }
    }

    public void setCallbacks(WebViewCallback callback, FileDownloader onUrlResourceListener) {
        this.callback = callback;
        this.downloader = onUrlResourceListener;
    }

    /**
     * 加载完成之后的回调
     *
     * @param view 页面
     * @param url  地址
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        Log.e(tag, "===========" + "onPageFinished" + "===========");
        super.onPageFinished(view, url);
        //加载结果
        notifyLoadResult();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Log.e(tag, "===========" + "onPageStarted" + "===========");
        // Cleared so a failure on an earlier page does not mark this load as failed.
        loadError = false;
        if (callback != null) {
            callback.webViewStartLoading();
        }
    }

    /**
     * 低于api23版本时处理加载错误
     *
     * @param view
     * @param errorCode   错误编码
     * @param description 错误的描述文字
     * @param failingUrl  错误回掉的URL
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // On API 23 and up, the request-based overload's super call passes main-frame errors back
        // into this method, so returning here avoids reporting them twice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return;
        }
        loadError = true;
        notifyLoadResult();
    }

    /**
     * 重写shouldInterceptRequest方法 返回缓存的数据
     *
     * @param view
     * @param request
     * @return
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (downloader != null) {
            Uri uri = request.getUrl();
            // url and shortUrl hold the same string.
            if (uri != null && !TextUtils.isEmpty(uri + "")) {
                String url = uri.toString();
                String shortUrl = uri + "";
                WebResourceResponse webResourceResponse = WebResourceManager.getResourceManager().buildResponse(shortUrl, downloader);
                // A null response (type not cached, file not ready, or an error) falls back to the
                // default network load.
                if (webResourceResponse != null) {
                    return webResourceResponse;
                }
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame failures mark the page; a failed image or script does not.
        if (request.isForMainFrame()) {
            loadError = true;
            notifyLoadResult();
        }
    }
}

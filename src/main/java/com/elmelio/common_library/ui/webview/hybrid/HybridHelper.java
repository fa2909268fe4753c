/*
 * Four public constructors funnel into one private constructor that only stores references.
 * initWebView must then run once to configure the WebView, create the HybridImpl bridge, install
 * both clients, register on EventBus and load the URL. onDestroy undoes that work and destroys the
 * WebView. Native results reach the bridge through the on* forwarders, and the bridge calls back
 * through HybridNativeListener to show loading, record isBack and handle back. A file chooser
 * request leaves its callback in uploadMessageAboveL and, for a capture, the photo path in
 * cameraPath, so the host can read both back when the result returns.
 */
package com.elmelio.common_library.ui.webview.hybrid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.AnyEventTypes;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.ui.webview.hybrid.impl.HybridImpl;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.obravik.photo.view.ImageSelectorActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Hosts a hybrid page in a WebView for an activity or a fragment: loads the URL, exposes the
 * native bridge as window.control (HybridImpl), shows progress and the error view, relays EventBus
 * events to the page, and answers the page's file chooser (album 66, camera 67; the host's
 * onActivityResult completes it through getUploadMessageAboveL).
 */
public class HybridHelper implements HybridNativeListener {
    private static final String TAG = "HybridHelper";
    /**
     * The bridge is added under this name and onDestroy removes it by the same name, so both
     * places must use this constant.
     */
    public static final String BRIDGE_NAME = "control";
    public static final int REQUEST_ALBUM = 66;
    /**
     * openCamera starts the capture with this request code, so the host's onActivityResult must
     * compare against it.
     */
    public static final int REQUEST_CAMERA = 67;

    private final Activity activity;
    /**
     * Null when an activity hosts the page. initWebView and onBackPressed branch on this to decide
     * whether the screen may be finished.
     */
    private final Fragment fragment;
    private final WebView webView;
    private final TextView tvRight;
    private final LinearLayout linRight;
    private final AutoToolbar autoToolbar;
    private final ViewGroup webViewLayout;
    private final View errorLayout;
    private final ProgressBar progressBar;
    /**
     * Loaded once at the end of initWebView, and only when non-empty.
     */
    private final String url;
    /**
     * When non-empty, this fixes the toolbar title, and titles reported by the page are ignored.
     */
    private final String title;
    private final Map<String, String> aRouterMaps;

    /**
     * Null until initWebView runs. Every forwarder checks it, so results that arrive earlier are
     * dropped silently.
     */
    private HybridImpl hybrid;
    private LoadingDialog loadingDialog;
    /**
     * Set by the bridge through setIsBack. A value of 1 sends back presses to the page's
     * onClickLeft; any other value, including the default 0, uses the WebView history.
     */
    private int isBack = 0;
    /**
     * Never assigned inside this class; it is only read and written through its getter and setter.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Replaced on every onShowFileChooser call, so only the latest chooser request is held.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * The absolute path of the last file openCamera created; it stays null until the first
     * capture.
     */
    private String cameraPath;

    public HybridHelper(Activity activity, WebView webView, TextView tvRight, LinearLayout linRight, AutoToolbar autoToolbar,
                        ViewGroup webViewLayout, View errorLayout, ProgressBar progressBar, String url, String title) {
        // The route map becomes null for this activity host.
        this(activity, webView, tvRight, linRight, autoToolbar, webViewLayout, errorLayout, progressBar, url, title, null);
    }

    public HybridHelper(Activity activity, WebView webView, TextView tvRight, LinearLayout linRight, AutoToolbar autoToolbar,
                        ViewGroup webViewLayout, View errorLayout, ProgressBar progressBar, String url, String title,
                        Map<String, String> aRouterMaps) {
        this(activity, null, webView, tvRight, linRight, autoToolbar, webViewLayout, errorLayout, progressBar, url, title, aRouterMaps);
    }

    public HybridHelper(Fragment fragment, WebView webView, TextView tvRight, LinearLayout linRight, AutoToolbar autoToolbar,
                        ViewGroup webViewLayout, View errorLayout, ProgressBar progressBar, String url, String title) {
        this(fragment, webView, tvRight, linRight, autoToolbar, webViewLayout, errorLayout, progressBar, url, title, null);
    }

    public HybridHelper(Fragment fragment, WebView webView, TextView tvRight, LinearLayout linRight, AutoToolbar autoToolbar,
                        ViewGroup webViewLayout, View errorLayout, ProgressBar progressBar, String url, String title,
                        Map<String, String> aRouterMaps) {
        // The activity is taken from fragment.getActivity() at construction time, so the fragment
        // should already be attached. With a null activity, showLoading returns early.
        this(fragment.getActivity(), fragment, webView, tvRight, linRight, autoToolbar, webViewLayout, errorLayout, progressBar, url, title, aRouterMaps);
    }

    /**
     * The only constructor that assigns fields. The activity constructors pass a null fragment;
     * the fragment constructors pass the fragment together with its activity.
     */
    private HybridHelper(Activity activity, Fragment fragment, WebView webView, TextView tvRight, LinearLayout linRight,
                         AutoToolbar autoToolbar, ViewGroup webViewLayout, View errorLayout, ProgressBar progressBar,
                         String url, String title, Map<String, String> aRouterMaps) {
        this.activity = activity;
        this.fragment = fragment;
        this.webView = webView;
        this.tvRight = tvRight;
        this.linRight = linRight;
        this.autoToolbar = autoToolbar;
        this.webViewLayout = webViewLayout;
        this.errorLayout = errorLayout;
        this.progressBar = progressBar;
        this.url = url;
        this.title = title;
        this.aRouterMaps = aRouterMaps;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 由 Activity 承载的页面可被 H5 的页面栈关闭，Fragment 里的不行
        hybrid = new HybridImpl(activity, fragment == null, webView, tvRight, linRight, autoToolbar, aRouterMaps);
        // The listener is attached before the bridge is exposed and before the URL loads, so the
        // first page call already finds it in place.
        hybrid.setNativeListener(this);
        webView.addJavascriptInterface(hybrid, BRIDGE_NAME);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A tel: link opens the dialer with the number filled in, and the WebView stays
                // where it is. Returning false lets every other URL load inside the WebView.
                if (url.startsWith("tel:")) {
                    activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar is optional; every use of it is null-guarded.
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a main-frame failure swaps in the error view; a failed image or script
                // leaves the page visible. A null request is treated as the main frame.
                if (request == null || request.isForMainFrame()) {
                    showError(true);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressBar != null) {
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Page titles apply only when the constructor was given no title. Titles that
                // start with http, such as a bare address, are skipped.
                if (autoToolbar != null && TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)
                        && !pageTitle.startsWith("http")) {
                    autoToolbar.setTitle(pageTitle);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
                // The callback is stored before either picker starts. Returning true tells the
                // WebView that this app will deliver the result.
                uploadMessageAboveL = filePathCallback;
                // An input with capture enabled goes straight to the camera; every other input
                // opens the image selector.
                if (params != null && params.isCaptureEnabled()) {
                    openCamera();
                } else {
                    ImageSelectorActivity.start(activity, 1, 1, true, true, false);
                }
                return true;
            }
        });
        // Set before loading, so an explicit title shows at once and onReceivedTitle then leaves
        // it alone.
        if (autoToolbar != null && !TextUtils.isEmpty(title)) {
            autoToolbar.setTitle(title);
        }
        if (errorLayout != null) {
            // Tapping the error view hides it and reloads the current page. A new main-frame error
            // shows it again.
            errorLayout.setOnClickListener(v -> {
                showError(false);
                webView.reload();
            });
        }
        // Guarded, so calling initWebView again does not register this object twice.
        if (!EventBusUtils.isRegister(this)) {
            EventBusUtils.register(this);
        }
        MLog.e(TAG, "加载页面：" + url);
        // An empty url leaves the WebView blank, but the bridge and both clients are still
        // installed.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Shows exactly one of errorLayout and webViewLayout. Either view may be null and is then left
     * untouched.
     */
    private void showError(boolean error) {
        if (errorLayout != null) {
            errorLayout.setVisibility(error ? View.VISIBLE : View.GONE);
        }
        if (webViewLayout != null) {
            webViewLayout.setVisibility(error ? View.GONE : View.VISIBLE);
        }
    }

    private void openCamera() {
        // The file goes in the app's external cache directory, named by the current time in
        // milliseconds plus .jpg.
        File file = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        // Saved before the camera starts, so the host can find the photo when REQUEST_CAMERA
        // returns; the camera writes the image to this file.
        cameraPath = file.getAbsolutePath();
        // The authority is the package name plus .fileprovider. It must match a declared
        // FileProvider whose paths cover the cache directory, or getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Started from the activity even when a fragment hosts the page, so the result arrives in
        // the activity's onActivityResult.
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * Delivered on the main thread. Registration happens in initWebView after the bridge exists,
     * so only null events are filtered here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        if (event != null && hybrid != null) {
            hybrid.onEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvents(AnyEventTypes events) {
        if (events != null && hybrid != null) {
            hybrid.onEvents(events);
        }
    }

    // ---------------------------------------------------------------- results to the page

    public void onScan(String result) {
        // This forwarder and the ones below hand native results to the bridge, and drop them if
        // initWebView has not run.
        if (hybrid != null) hybrid.onScan(result);
    }

    public void onGetLeavers(String empId) {
        if (hybrid != null) hybrid.onGetLeavers(empId);
    }

    public void onGetNativeResult(String result) {
        if (hybrid != null) hybrid.onGetNativeResult(result);
    }

    /**
     * A raw List: the element type is not checked here, and the list goes to the bridge as
     * received.
     */
    @SuppressWarnings("unchecked")
    public void onSelectPhoto(List list) {
        if (hybrid != null) hybrid.onSelectPhoto(list);
    }

    @SuppressWarnings("unchecked")
    public void onSelectFile(List list) {
        if (hybrid != null) hybrid.onSelectFile(list);
    }

    @SuppressWarnings("unchecked")
    public void onTakeSystemPhoto(List list) {
        if (hybrid != null) hybrid.onTakeSystemPhoto(list);
    }

    // ---------------------------------------------------------------- HybridNativeListener

    @Override
    public void showLoading() {
        // Skipped when there is no activity or it is finishing, so no dialog is shown on a closing
        // window.
        if (activity == null || activity.isFinishing()) return;
        // One dialog is created on first use and reused by later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
    }

    @Override
    public void closeLoading() {
        // Does nothing when the dialog was never created or is already hidden, which lets
        // onDestroy call it unconditionally.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    /**
     * 返回：页面自己处理返回时交给页面，否则先退网页历史，再关闭界面
     */
    @Override
    public void onBackPressed(boolean isClose) {
        // Order of checks: with isClose false and isBack 1, only the page's onClickLeft runs.
        // Otherwise, with history available, the WebView steps back one entry. Failing both, or
        // whenever isClose is true, an activity host finishes. For example, with isBack 0 and two
        // history entries, the first call goes back and the next call finishes the activity.
        if (!isClose && isBack == 1 && hybrid != null) {
            hybrid.onClickLeft();
            return;
        }
        if (!isClose && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        // With a fragment host this step does nothing, so the call has no effect once the history
        // is exhausted.
        if (fragment == null && activity != null) {
            activity.finish();
        }
    }

    /**
     * Unregisters first, so no event reaches the bridge during teardown. The interface is removed
     * before destroy, and the WebView must not be used after this call.
     */
    public void onDestroy() {
        if (EventBusUtils.isRegister(this)) {
            EventBusUtils.unregister(this);
        }
        closeLoading();
        if (hybrid != null) {
            hybrid.onDestory();
        }
        webView.removeJavascriptInterface(BRIDGE_NAME);
        webView.stopLoading();
        webView.destroy();
    }

    public ValueCallback<Uri> getUploadMessage() {
        return uploadMessage;
    }

    public void setUploadMessage(ValueCallback<Uri> uploadMessage) {
        this.uploadMessage = uploadMessage;
    }

    /**
     * The host reads this when the picker or camera returns. By WebView's contract the callback
     * takes one onReceiveValue call, with null when the user cancels.
     */
    public ValueCallback<Uri[]> getUploadMessageAboveL() {
        return uploadMessageAboveL;
    }

    public void setUploadMessageAboveL(ValueCallback<Uri[]> uploadMessageAboveL) {
        this.uploadMessageAboveL = uploadMessageAboveL;
    }

    /**
     * Null until openCamera has run at least once.
     */
    public String getCameraPath() {
        return cameraPath;
    }
}

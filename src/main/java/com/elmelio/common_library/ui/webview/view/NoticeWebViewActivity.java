/*
 * Shows a web page in a WebView built at runtime and links it to native code through a JavaScript
 * object registered as "control". initEventAndData reads the intent extras. setWebView then sets
 * up the settings, download handling and chrome callbacks, and loadWebViewData picks a cache mode.
 * For the app's own /h5/ pages, loadUrl then adds login, location and version parameters. A
 * counter shared by showLoading and closeLoading keeps one loading dialog up while any caller
 * still waits. Picked or captured images come back through onActivityResult and are compressed.
 * They then either answer the page's file chooser or are uploaded, and the presenter's result is
 * routed by tag through showResult to the page.
 */
package com.elmelio.common_library.ui.webview.view;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.AnyEventTypes;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.ui.webview.presenter.IWebViewContract;
import com.elmelio.common_library.ui.webview.presenter.WebViewPresenter;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.UrlUtis;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.model.SingleStringBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 首页通知和消息的h5页面
 * */
public class NoticeWebViewActivity extends BaseMvpActivity<IWebViewContract.Presenter> implements IWebViewContract.View {

    private static final String TAG = "NoticeWebViewActivity";
    /**
     * Pending single-Uri chooser callback, stored by the openFileChooser overloads and answered in
     * onActivityResult.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending chooser callback from onShowFileChooser; every path that answers it also nulls it,
     * so it is answered at most once.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Bridge object exposed to the page; null until setWebView runs and again after onDestroy.
     */
    private InJavaScriptLocalObj localObj;
    private List<String> eventCode = new ArrayList<>();

    /**
     * Cleared when the page calls setIsBack with any value other than 1; while false, the back key
     * only notifies the page.
     */
    private boolean isAutoBack = true;
    @BindView(R2.id.autoToolbar)
    AutoToolbar autoToolbar;
    /**
     * Set by either onReceivedError overload and read by updateStatus when a load finishes, which
     * then swaps in the error layout.
     */
    private boolean isError = false;
    /**
     * Not bound by ButterKnife: created in initEventAndData and added to webViewLayout by hand.
     */
    WebView webView;
    @BindView(R2.id.errorLayout)
    LinearLayout errorLayout;
    @BindView(R2.id.webViewLayout)
    RelativeLayout webViewLayout;
    @BindView(R2.id.webViewProgressBar)
    ProgressBar webViewProgressBar;
    @BindView(R2.id.lin_right)
    LinearLayout linRight;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    /**
     * Filled from intent extras; pageTag is -1 when the extra is absent, which skips the version
     * check in loadWebViewData.
     */
    public int pageTag;
    public String title;
    public String toUrl;

    /**
     * Injected from the "Routers" extra and handed to the bridge object.
     */
    public String routers;
    private String cameraPath;
    private Dialog loadingDialog;
    /**
     * Number of outstanding showLoading calls; the dialog is dismissed only when closeLoading
     * brings it back to zero.
     */
    int loadingCount = 0;

    @Override
    protected View getStatusBarView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_web;
    }

    /**
     * Parses taskInfo as JSON and asks the presenter for the task's detail page by its "id"; the
     * answer returns in showResult under qualityTaskDetailTag. Empty input, a missing id or
     * malformed JSON do nothing, since parse errors are swallowed.
     */
    public void getQualityTaskDetailHtml(String taskInfo) {
        if (!TextUtils.isEmpty(taskInfo)) {
            try {
                JSONObject object = JSON.parseObject(taskInfo);
                String id = object.getString("id");
                if(!TextUtils.isEmpty(id)){
                    mPresenter.getQualityTaskDetailHtml(id,ApiUrls.qualityTaskDetailTag);
                }
            } catch (Exception e) {

            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void initEventAndData() {
        // Injection fills the public fields, and the lines below read pageTag, title and toUrl
        // again, so pageTag ends up -1 when the extra is missing.
        ARouter.getInstance().inject(this);
        EventBusUtils.register(this);
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The WebView is built in code with the application context and placed inside
        // webViewLayout, which onDestroy later detaches it from.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(params);
        webViewLayout.addView(webView);

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        pageTag = getIntent().getIntExtra("pageTag", -1);
        title = getIntent().getStringExtra("title");
        toUrl = getIntent().getStringExtra("toUrl");
        MLog.e("toUrl==" + toUrl);
        autoToolbar.titleContent.setText(StrUtil.getDefaultValue(title));
        autoToolbar.leftBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        // With no URL the WebView is never configured, so localObj stays null and back simply
        // closes the screen, as there is no web history.
        if (TextUtils.isEmpty(toUrl)) {
            ToastUtils.show("无法获取到此链接!");
        } else {
            if (toUrl.contains("/h5/businessBriefingDist/#/briefing")) {
                // Title taps reach the page only for the briefing URL; localObj is assigned by
                // setWebView just below, before any tap can arrive.
                autoToolbar.titleContent.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        localObj.onTitleClick();
                    }
                });
            }
            setWebView();
        }
    }

    @Override
    protected void isStart() {

    }

    /**
     * Only toUrl is passed, so pageTag reads as -1 and the page loads without the version check.
     */
    public static void start(Context context, String url) {
        Postcard forword = ARouter.getInstance().build("/common/noticeWebViewActivity");
        forword.withString("toUrl", url);
        forword.navigation(context);
    }

    @Override
    public void onBackPressed() {
        // The page is told about every back press first, even when isAutoBack then stops native
        // handling.
        if (localObj != null) {
            localObj.onClickLeft();
        }
        if (!isAutoBack) {
            return;
        }
        // With auto back on, web history is walked back before the activity itself is closed.
        try {
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (webView != null) {
                        super.onBackPressed();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @SuppressLint({"JavascriptInterface", "NewApi"})
    private void setWebView() {

        String userAgent = webView.getSettings().getUserAgentString();
        // Appends ";udstoreapp/" and the app's version name to the WebView's default user agent
        // string.
        userAgent = userAgent + ";udstoreapp/" + AppUtils.getAppVersionName();
        webView.getSettings().setUserAgentString(userAgent);

        // If this value is set to MIXED_CONTENT_ALWAYS_ALLOW, the WebView will allow
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // 设置文本缩放比例，防止文字扁平化
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setDefaultTextEncodingName("utf-8");

        // Only document previews get pinch zoom, with on-screen zoom buttons hidden and the page
        // starting at 100% scale.
        if(!TextUtils.isEmpty(toUrl) && toUrl.contains("office_view/onlinePreview")){
            webView.getSettings().setSupportZoom(true); //支持缩放
            webView.getSettings().setBuiltInZoomControls(true); //显示放大缩小 controller
            webView.getSettings().setUseWideViewPort(true); //可任意比例缩放
            webView.getSettings().setDisplayZoomControls(false); //隐藏缩放按钮
            webView.setInitialScale(100); //初始缩放比例;
        }

        //解决跨域问题
        webView.getSettings().setAllowFileAccessFromFileURLs(true);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        // The WebView does not download anything itself; the URL goes to an external browsable
        // app, and a toast is shown if none can open it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.show("下载异常！");
                }
            }

        });

        // The bridge gets the toolbar, the right-side views and the routers extra. Its listener
        // lets the page show or hide the shared loading dialog and go back through
        // onBackFocusPressed. It also sets isAutoBack, where 1 keeps native back handling and any
        // other value turns it off.
        localObj = new InJavaScriptLocalObj(this, webView, tvRight, linRight, autoToolbar, routers);
        localObj.setNativeListener(new NativeListener() {
            @Override
            public void closeLoading() {
                NoticeWebViewActivity.this.closeLoading();
            }

            @Override
            public void onBackPressed() {
                onBackFocusPressed();
            }

            @Override
            public void setIsBack(int isBack) {
                isAutoBack = isBack == 1;
            }

            @Override
            public void showLoading() {
                NoticeWebViewActivity.this.showLoading();
            }
        });
        // Page scripts reach the bridge as window.control, which needs the JavaScript setting
        // enabled above.
        webView.addJavascriptInterface(localObj, "control");
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs after each finished load to show either the page or the error layout,
                // depending on isError.
                updateStatus();
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // From API 23 the newer overload's super call also lands here for main-frame
                // errors, so this early return keeps each error handled once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                if (errorLayout != null) {
                    errorLayout.setVisibility(View.VISIBLE);
                }
                if (webViewLayout != null) {
                    webViewLayout.setVisibility(View.GONE);
                }
                if (webViewProgressBar != null) {
                    webViewProgressBar.setVisibility(View.GONE);
                }
                isError = true;
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Sub-resource failures are ignored; only a failed main document switches to the
                // error layout.
                if (request.isForMainFrame()) {
                    if (errorLayout != null) {
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                    if (webViewLayout != null) {
                        webViewLayout.setVisibility(View.GONE);
                    }
                    isError = true;
                }
            }

        };
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient() {
            /**
             * js的console.log回调到这里
             * */
            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                super.onConsoleMessage(message, lineNumber, sourceID);
                Log.d(TAG, message + " -- From line " + lineNumber + " of " + sourceID);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Intermediate values all share one tag, so showLoading(String) counts them once
                // and 100 takes that count back. For example, 10, 40 and 90 raise loadingCount
                // from 0 to 1, and 100 drops it to 0 and dismisses the dialog.
                if (newProgress == 100) {
                    NoticeWebViewActivity.this.closeLoading();
                } else {
                    NoticeWebViewActivity.this.showLoading("onProgressChanged");
                }
                super.onProgressChanged(view, newProgress);
            }

            /**
             * 网页返回title后的回调
             */
            @Override
            public void onReceivedTitle(WebView view, String tt) {
                super.onReceivedTitle(view, tt);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                // Returning true makes the WebView wait for uploadMessageAboveL to be answered,
                // which onActivityResult and the compression callbacks do.
                return true;
            }

            // These openFileChooser methods are not WebChromeClient overrides; each only stores
            // the single-Uri callback and opens the chooser.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback valueCallback, String acceptType) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }
        });
        loadWebViewData();

    }

    /**
     * Picks the cache mode before loading. With pageTag set, an app /h5/ page is first checked
     * against the server's version for its package. A newer version, a failed request or any
     * exception loads with the cache cleared. With pageTag -1 the check is skipped and app pages
     * use the cache. Other URLs always load directly without cache.
     */
    private void loadWebViewData() {
        if (pageTag != -1) {
            // The load methods below call closeLoading, which takes this count back.
            showLoading();
            try {
                if(isAppH5Url()){
                    // For Consts.HOST + "/h5/businessBriefingDist/#/briefing", group 1 is
                    // "businessBriefingDist". If nothing matches, group throws
                    // IllegalStateException and the catch below loads without cache.
                    Pattern p = Pattern.compile(".*/h5/(.*)/#/");//正则表达式
                    Matcher m = p.matcher(toUrl);//字符串
                    m.find();
                    String packageName=m.group(1);//获取第一个（）的值。
                    m.end();//获取上一次匹配的最后一个字符索引值。
                    if(!TextUtils.isEmpty(packageName)){
                        Retrofit retrofit = new Retrofit.Builder()
                                .baseUrl(Consts.HOST)
                                .addConverterFactory(GsonConverterFactory.create())
                                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                .build();
                        ApiService service = retrofit.create(ApiService.class);
                        // The request runs on an IO thread and the result is handled on the main
                        // thread, where the WebView must be used.
                        service.getVersion(packageName)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(bean -> {
                                    // The last known code is read under the key the server
                                    // returns, defaulting to -1, so a package never seen before
                                    // counts as newer and bypasses the cache.
                                    int code = SPUtils.getInstance().getInt(bean.getKey(), -1);
                                    if(bean.getCode()>code){
                                        loadUrlNoCache();
                                    }else{
                                        loadUrlWithCache();
                                    }
                                }, throwable -> loadUrlNoCache());
                    }else{
                        loadUrlNoCache();
                    }
                }else{
                   loadUrlNoCacheDirect();
                }
               } catch (Exception e) {
                e.printStackTrace();
                loadUrlNoCache();
            }
        }else{
            if(isAppH5Url()){
                loadUrlWithCache();
            }else{
                loadUrlNoCacheDirect();
            }
        }
    }

    /**
     * Clears history and cache and forbids cache reads before loadUrl; when webView is null it
     * does nothing, which also leaves the loading count untouched.
     */
    private void loadUrlNoCache() {
        Log.i(TAG, "loadUrlNoCache: ");
        try {
            if (webView != null) {
                closeLoading();
                webView.clearHistory();
                webView.clearCache(true);
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                loadUrl();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same cache clearing as loadUrlNoCache, but loads toUrl as given, without the parameters
     * loadUrl adds.
     */
    private void loadUrlNoCacheDirect() {
        try {
            Log.i(TAG, "loadUrlNoCache: ");
            closeLoading();
            webView.clearHistory();
            webView.clearCache(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.loadUrl(toUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses cached resources whenever present, even stale ones, and goes to the network only
     * otherwise.
     */
    private void loadUrlWithCache() {
        Log.i(TAG, "loadUrlWithCache: ");
        closeLoading();
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        loadUrl();

    }

    /**
     * An app page is any URL starting with Consts.HOST + "/h5/"; a null toUrl never qualifies.
     */
    private boolean isAppH5Url() {
        return toUrl != null && toUrl.startsWith(Consts.HOST + "/h5/");
    }

    /**
     * Non-app URLs load as given. For app pages the query is parsed and merged with login,
     * version, location, role and project values, then rebuilt.
     */
    private void loadUrl() {
        try {
            if (!isAppH5Url()) {
                webView.loadUrl(toUrl);
                return;
            }
            // Splits on the first '?' only, so "HOST/h5/a/#/b?projectId=5&x=1" gives
            // "HOST/h5/a/#/b" and "projectId=5&x=1"; a URL without '?' gives one part and no
            // existing parameters.
            String[] strings = toUrl.split("\\?", 2);
            String urlPre = strings[0];
            Map<String, String> newParams = new HashMap<String, String>();
            if (strings.length == 2) {
                newParams = UrlUtis.getUrlParams(strings[1]);

            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("userToken", Storage.getInstance().getLoginInfo().getUserToken());
            params.put("accountId", Storage.getInstance().getLoginInfo().getAccountId());

            params.put("versionCode", "1.0");
            params.put("versionNum", "1");
            params.put("versionType", "1");
            params.put("apiUser", "appapi");
            // Without a stored location the page receives "0.0,0.0" and an empty address;
            // otherwise longitude comes before latitude.
            String position = "0.0,0.0";
            String address = "";
            LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
            if (locationInfo != null) {
                position = locationInfo.getLon() + "," + locationInfo.getLat();
                address = locationInfo.getAddress();
                try {
                    if (!TextUtils.isEmpty(address)) {
                        // Only the address is URL-encoded here; if encoding fails it is kept as it
                        // was.
                        address = URLEncoder.encode(address, "UTF-8");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            params.put("position", position);
            params.put("address", address);
            params.put("roleCode", Storage.getInstance().getLoginInfo().getRoleCode());
            // A projectId already in the URL is kept, and the stored project is added only when
            // absent; in the example above projectId stays 5.
            if (!newParams.containsKey("projectId")) {
                params.put("projectId", Storage.getInstance().getProjectId());
            }
            // Because putAll runs after parsing, keys in params replace same-named URL values; a
            // userToken already in the URL, for instance, is replaced by the stored one.
            newParams.putAll(params);
            String paramsStr = UrlUtis.getUrlParamsByMap(newParams);
            String url = urlPre + "?" + paramsStr;
            // the query carries the user token, so only the base address is logged
            Log.i(TAG, "newUrl: " + urlPre);
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back handling requested by the page itself: it skips the page notification and the
     * isAutoBack check, then steps back in web history or closes the activity.
     */
    private void onBackFocusPressed() {
        try {
            if (webView != null) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    if (webView != null) {
                        super.onBackPressed();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * While isError is set, the error layout is shown and made tappable. A tap clears the flag and
     * reloads through loadUrl, and the next onPageFinished shows the page again unless the error
     * recurs.
     */
    private void updateStatus() {
        if (isError) {
            if (webViewLayout != null) {
                webViewLayout.setVisibility(View.GONE);
            }
            if (errorLayout != null) {
                errorLayout.setVisibility(View.VISIBLE);
                errorLayout.setOnClickListener(v -> {
                    NoticeWebViewActivity.this.isError = false;
                    loadUrl();
                });
            }
        } else {
            if (webViewLayout != null) {
                webViewLayout.setVisibility(View.VISIBLE);
            }
            if (errorLayout != null) {
                errorLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Compresses the picked images and answers the page's multi-file chooser with Uris of the
     * compressed files; a compression error answers it with null.
     */
    public void lubanImageZIP(final List<String> outputList) {
        getDialog("压缩中...").show();
        LuBanUtils.getInstance().compress(atys, outputList, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                }
                uploadMessageAboveL = null;
            }

            @Override
            public void onSuccess(List<File> files) {
                getDialog().dismiss();
                if (CollectionUtils.isNotEmpty(files)) {
                    final List<Uri> results = new ArrayList<>();
                    for (File file : files) {
                        results.add(Uri.fromFile(file));
                    }
                    Uri[] uris = new Uri[results.size()];
                    // The callback is answered once and then cleared, so a later result cannot
                    // reach the same chooser.
                    if (!results.isEmpty() && uploadMessageAboveL != null) {
                        uploadMessageAboveL.onReceiveValue(results.toArray(uris));
                        uploadMessageAboveL = null;
                    }
                }
            }
        });
    }

    /**
     * 单张图片压缩失败的回调
     */
    public void onCompressError(Throwable e) {
        closeLoading();
        uploadMessageAboveL = null;
        ToastUtils.show(getString(R.string.zip_exception));
    }

    @Override
    protected IWebViewContract.Presenter initPresenter() {
        return new WebViewPresenter();
    }

    private void openImageChooserActivity() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventTypes events) {
        MLog.e("InJavaScriptLocalObj", "===发送事件给web AnyEventTypes===");
        if (localObj != null) {
            localObj.onEvent(events);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType events) {
        if (events == null || null == localObj) {
            return;
        }
        // -1250 carries an UploadBean list that is handed to the page as selected photos, -1209
        // closes this screen, and every other code is forwarded unchanged.
        if (events.getEventCode() == -1250) {
            MLog.e("=========PIC_SELECT_ADD=======");
            List<UploadBean> anyData = (List<UploadBean>) events.getAnyData();
            localObj.onSelectPhoto(anyData);
        } else if (events.getEventCode() == -1209) {
            MLog.e(TAG, "关闭当前界面");
            finish();
        } else {
            localObj.onEvent(events);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Codes 66 and 67 answer a pending file chooser and do nothing when neither callback is
        // pending. Any result other than RESULT_OK answers both callbacks with null. RESULT_OK
        // compresses the returned "outputList" paths for 66, or cameraPath for 67.
        if (requestCode == 67 || (requestCode == 66)) {
            if (uploadMessage == null && uploadMessageAboveL == null) {
                return;
            }
            if (resultCode != RESULT_OK) {
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
            }
            if (resultCode == RESULT_OK) {
                if (requestCode == 66) {
                    List<String> outputList = (List<String>) intent.getSerializableExtra("outputList");
                    if (CollectionUtils.isEmpty(outputList)) {
                        return;
                    }
                    try {
                        lubanImageZIP(outputList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (requestCode == 67) {
                    lubanImageZIP(cameraPath);
                }
            }
        }else if(resultCode == RESULT_OK && requestCode==88){
            List<String> outputList = (List<String>) intent.getSerializableExtra("outputList");
            if (CollectionUtils.isEmpty(outputList)) {
                return;
            }
            handlePhoto(outputList,requestCode);
        }
    }
    /**
     * fileType only picks the upload tag: 88 uploads as photos, anything else as files, and
     * showResult matches either tag later.
     */
    private void handlePhoto(List<String> pathList,int fileType) {
        if (CollectionUtils.isEmpty(pathList)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        getDialog(getString(R.string.base_dialog_upload)).show();
        //上传
        LuBanUtils.getInstance().compress(atys, pathList, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(List<File> compressFiles) {
                getDialog().dismiss();
                //上传图片到服务器，成功后进行显示
                List<MultipartBody.Part> body = FileUtil.file2Parts(compressFiles);

                String tag = ApiUrls.fileUploadTag;
                if(fileType==88){
                    tag=ApiUrls.photoUploadTag;
                }
                mPresenter.uploadPhotos(body,tag);
            }
        });


    }
    void handleZipError(Throwable e) {
        // Takes back one loading count and answers any pending multi-file callback with null, so
        // the page's chooser is released.
        closeLoading();
        if (uploadMessageAboveL != null) {
            uploadMessageAboveL.onReceiveValue(null);
        }
        uploadMessageAboveL = null;
        ToastUtils.show(getString(R.string.zip_exception));
    }

    private void lubanImageZIP(String filePath) {
        // This single-path compression uses the counted loading dialog rather than getDialog, and
        // reports through a LuBanErrorCallback built around this activity.
        showLoading();
        LuBanUtils.getInstance().compress(atys, filePath, new LuBanErrorCallback(this));
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showResult(Object resultData) {

    }

    @Override
    public void showResult(Object resultData, String tag) {
        // Results are routed by tag. The upload tags send the returned UploadBean list to the
        // page. The quality-task tag opens the returned HTML address through the
        // /common/pinTuDialogActivity route. An empty list or a blank address is ignored.
        if (StringUtils.equals(ApiUrls.photoUploadTag, tag)
                || TextUtils.equals(ApiUrls.fileUploadTag, tag)) {
            //上传属性照片
            List<UploadBean> photos = (List) resultData;
            if (CollectionUtils.isNotEmpty(photos)) {
                localObj.onSelectPhoto(photos);
            }
        } else if (TextUtils.equals(tag, ApiUrls.qualityTaskDetailTag)) {
            if (resultData instanceof SingleStringBean) {
                SingleStringBean singleStringBean = (SingleStringBean) resultData;
                String qualityUrl = singleStringBean.getHtmlUrl();
                if (!TextUtils.isEmpty(qualityUrl)) {
                    Postcard forword = ARouter.getInstance().build("/common/pinTuDialogActivity");
                    forword.withString("url", qualityUrl);
                    forword.navigation(this);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // loadingDialog must exist before anything calls showLoading or closeLoading, and
        // initEventAndData's load path does, so it is created ahead of super.onCreate.
        loadingDialog = new LoadingDialog(this);
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void onDestroy() {
        //先处理自己的JS
        MLog.e("NoticeWebViewActivity", "加载webView进行销毁了");
        // The bridge is torn down first, then event -1162 is posted with an empty payload before
        // unregistering, and the WebView is detached from its parent before being stopped and
        // destroyed.
        if (null != localObj) {
            localObj.onDestroy();
        }
        localObj = null;
        EventBusUtils.post(-1162, "");
        EventBusUtils.unregister(this);
        if (null != webView) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(webView);
            }
            webView.stopLoading();
            webView.removeAllViews();
            webView.freeMemory();
            webView.destroy();
            webView = null;
        }
        eventCode.clear();
        eventCode = null;
        super.onDestroy();
    }

    private void showLoading() {
        // Every call raises the count, so each needs a matching closeLoading before the dialog
        // goes away.
        loadingCount++;
        loadingDialog.show();
    }

    private void closeLoading() {
        // The count is clamped at zero, so extra calls are harmless; reaching zero also clears
        // targName, so the next tagged call counts again.
        loadingCount--;
        if (loadingCount <= 0) {
            loadingCount = 0;
            loadingDialog.dismiss();
            targName = null;
        }

    }

    /**
     * Tag of the last tagged showLoading call that the count still covers.
     */
    String targName = null;


    private void showLoading(String tag) {
        // Repeated calls with the same tag add nothing until the count reaches zero; a different
        // tag adds one and replaces the stored tag.
        if (!TextUtils.isEmpty(this.targName) && this.targName.equals(tag)) {
            return;
        }
        this.targName = tag;
        showLoading();
    }
}

/*
 * Shows the web page named by the Intent's "toUrl" extra in a configured WebView, with praise,
 * collect and share controls for some business types. initEventAndData reads the Intent extras
 * into fields and, if toUrl is not empty, sets up the WebView's settings, clients and script
 * bridge. isStart runs the setup for the page's business type and loads toUrl. Praise and collect
 * clicks send requests through the presenter, and showResult flips the local flags and redraws the
 * buttons when the matching result code arrives. Sharing either shows a prepared dialog or, for
 * banner pages, first asks the page's script for share data.
 */
package com.elmelio.common_library.ui.webview.view;
import com.alibaba.android.arouter.launcher.ARouter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.ui.webview.presenter.IWebViewContract;
import com.elmelio.common_library.ui.webview.presenter.WebViewPresenter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.share.ShareDialog;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.network_library.request.ApiUrls;

import java.util.concurrent.Future;

/**
 * web页面,MVP
 */
public class WebViewActivity extends BaseMvpActivity<IWebViewContract.Presenter> implements IWebViewContract.View {

    private String TAG = WebViewActivity.class.getSimpleName();
    /**
     * Compared with the "business" extra to choose the setup. BUSINESS_TYPE_VIDEO gets an empty
     * setup, and BUSINESS_TYPE_BANNER is only checked for sharing, share-button visibility and the
     * toolbar title.
     */
    public static final String BUSINESS_TYPE_MAINTAIN = "维修使用";
    public static final String BUSINESS_TYPE_AD = "资讯";
    public static final String BUSINESS_TYPE_VIDEO = "视频";
    public static final String BUSINESS_TYPE_BANNER = "banner广告";
    @BindView(R2.id.autoToolbar)
    AutoToolbar autoToolbar;

    @BindView(R2.id.my_webview)
    WebView webView;
    @BindView(R2.id.web_view_progress_bar)
    ProgressBar webViewProgressBar;

    @BindView(R2.id.lin_funcation)
    LinearLayout linFuncation;
    @BindView(R2.id.lin_praise)
    LinearLayout linPraise;
    @BindView(R2.id.icon_praise)
    ImageView iconPraise;
    @BindView(R2.id.tv_praise)
    TextView tvPraise;
    @BindView(R2.id.icon_collect)
    ImageView iconCollect;
    @BindView(R2.id.tv_collect)
    TextView tvCollect;
    @BindView(R2.id.lin_share)
    LinearLayout linShare;
    @BindView(R2.id.mFrameLayout)
    FrameLayout mFrameLayout;

    /**
     * Built with fixed text by setAd or setMaintain, and replaced by shareDialog for banner
     * sharing. onPause dismisses whichever instance is current.
     */
    private ShareDialog dialogShare;
    /**
     * Holds the last image loaded for a share dialog on an IO thread, so onDestroy can recycle it.
     */
    private Bitmap bitmap;
    /**
     * Intent title. When it is empty on a banner page, the page's own title fills the toolbar.
     */
    private String title = "";
    private String toUrl = "";
    private String business = "";
    /**
     * isPraise and isCollect start from the Intent. They are also sent as the cancel flag, so the
     * same button adds or removes. They flip only in showResult.
     */
    private boolean isPraise;
    private boolean isCollect;
    /**
     * eventTag 1 makes the final back press post event -1118. The default of -1 posts nothing.
     */
    private int eventTag = -1;
    /**
     * Taken from the "id" extra and sent as advertisingId or contentId.
     */
    private String contentId;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_web_view;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected IWebViewContract.Presenter initPresenter() {
        return new WebViewPresenter();
    }

    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(WebViewActivity.this);
        //开启硬件加速
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Draws the WebView on a hardware layer, alongside the hardware-accelerated window flag
        // set above.
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // Both bars start hidden. setAd shows the function bar, and onPageFinished may reveal
        // share on banner pages.
        linFuncation.setVisibility(View.GONE);
        linShare.setVisibility(View.GONE);
        //设置Intent
        business = getIntent().getStringExtra("business");
        title = getIntent().getStringExtra("title");
        toUrl = getIntent().getStringExtra("toUrl");
        // Missing booleans default to false, so the buttons start in the not-praised,
        // not-collected state.
        isPraise = getIntent().getBooleanExtra("isPraise", false);
        isCollect = getIntent().getBooleanExtra("isCollect", false);
        contentId = getIntent().getStringExtra("id");

        eventTag = getIntent().getIntExtra("eventTag", -1);

        //设置Toolbar
        autoToolbar.titleContent.setText(StrUtil.getDefaultValue(title));
        autoToolbar.leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back from the toolbar goes through onBackPressed, so it steps back through
                // WebView history before closing the activity.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    onBackPressed();
                }
            }
        });
        //设置WebView
        if (TextUtils.isEmpty(toUrl)) {
            // On an empty or null URL, returning here skips setWebView, so no settings, clients or
            // script bridge are installed.
            ToastUtils.showToast("无法获取到此链接!");
            return;
        }
        setWebView();
    }

    @Override
    protected void isStart() {
        // Only the ad, maintain and video types get extra setup; banner and unknown types go
        // straight to loading. The constant is on the left so that a null business falls through
        // without a NullPointerException.
        if (BUSINESS_TYPE_AD.equals(business)) {
            setAd();
        } else if (BUSINESS_TYPE_MAINTAIN.equals(business)) {
            setMaintain();
        } else if (BUSINESS_TYPE_VIDEO.equals(business)) {
            setVideo();
        }

        webView.loadUrl(toUrl);
    }

    @OnClick(R2.id.lin_praise)
    public void lin_praise_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The current flag is sent as isCancelPraise, so true asks the server to remove the
        // praise. The local state changes only once showResult gets "codeAddPraise".
        HttpParams params = new HttpParams(ApiUrls.ADD_PRAISE);
        params.put("advertisingId", contentId);
        params.put("isCancelPraise", isPraise);
        mPresenter.addPraise(params);
    }

    @OnClick(R2.id.lin_collect)
    public void lin_collect_OnClick() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        HttpParams params = new HttpParams(ApiUrls.ADD_COLLECTION);
        params.put("contentId", contentId);
        // contentType is 1 for ad pages and 2 for any other business, including maintain and null.
        params.put("contentType", BUSINESS_TYPE_AD.equals(business) ? 1 : 2);
        params.put("isCancel", isCollect);
        mPresenter.addCollection(params);
    }

    @Override
    public void showResult(final Object obj) {

    }

    @Override
    public void showResult(final Object obj, final String code) {
        // Dispatches on the presenter's result code. The visit reply needs no UI change. Praise
        // and collect post event -1115, plus -1126 for collection, then toggle their flag and
        // redraw.
        if ("codeAddVisit".equals(code)) {
        } else if ("codeAddPraise".equals(code)) {
            EventBusUtils.post(-1115, "");
            // The flag is toggled rather than read from the reply. Example: isPraise false sends a
            // request that adds praise, the flag becomes true, and the button shows "取消点赞".
            isPraise = !isPraise;
            if (isPraise) {
                iconPraise.setBackgroundResource(R.mipmap.icon_praised);
                tvPraise.setText("取消点赞");
            } else {
                iconPraise.setBackgroundResource(R.mipmap.icon_unpraise);
                tvPraise.setText("点赞");
            }
        } else if ("codeAddCollection".equals(code)) {
            EventBusUtils.post(-1115, "");
            EventBusUtils.post(-1126, "");
            isCollect = !isCollect;
            if (isCollect) {
                iconCollect.setBackgroundResource(R.mipmap.icon_collected);
                tvCollect.setText("取消收藏");
            } else {
                iconCollect.setBackgroundResource(R.mipmap.icon_uncollect);
                tvCollect.setText("收藏");
            }
        }
    }

    @Override
    public void showError(final String msg) {

    }

    //region 带点赞和收藏
    private void setAd() {
        // Shows the praise/collect bar, builds a placeholder share dialog and draws both icons
        // from the Intent flags. It then reports a visit, whose reply comes back as
        // "codeAddVisit".
        linFuncation.setVisibility(View.VISIBLE);
        linShare.setVisibility(View.GONE);
        dialogShare = new ShareDialog(this, "分享标题", "分享描述", "http://www.baidu.com");
        if (isPraise) {
            iconPraise.setBackgroundResource(R.mipmap.icon_praised);
            tvPraise.setText("取消点赞");
        } else {
            iconPraise.setBackgroundResource(R.mipmap.icon_unpraise);
            tvPraise.setText("点赞");
        }
        if (isCollect) {
            iconCollect.setBackgroundResource(R.mipmap.icon_collected);
            tvCollect.setText("取消收藏");
        } else {
            iconCollect.setBackgroundResource(R.mipmap.icon_uncollect);
            tvCollect.setText("收藏");
        }

        HttpParams params = new HttpParams(ApiUrls.ADD_VISIT);
        params.put("advertisingId", contentId);
        mPresenter.addVisitCount(params);
    }
    //endregion

    //region 维修使用
    private void setMaintain() {
        // The whole function bar is hidden here, so the collect icon drawn below is not visible.
        linFuncation.setVisibility(View.GONE);
        linPraise.setVisibility(View.GONE);
        linShare.setVisibility(View.GONE);
        dialogShare = new ShareDialog(this, "分享标题", "分享描述", "http://www.baidu.com");

        if (isCollect) {
            iconCollect.setBackgroundResource(R.mipmap.icon_collected);
            tvCollect.setText("取消收藏");
        } else {
            iconCollect.setBackgroundResource(R.mipmap.icon_uncollect);
            tvCollect.setText("收藏");
        }
    }
    //endregion

    //region 视频
    private void setVideo() {
    }
    //endregion

    //region shareDialog
    @OnClick(R2.id.lin_share)
    void onShare() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Any business except the banner literal shows the prepared dialog. That dialog is null
        // for types whose setup doesn't build one, such as video or an unknown type, and then the
        // click does nothing.
        if (!TextUtils.equals("banner广告", business)) {
            if (dialogShare != null) {
                dialogShare.show();
            }
        } else {
            // Read before the asynchronous script call so it can serve as the fallback share link.
            final String url = webView.getUrl();
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showToast("没有找到可分享的地址");
                return;
            }
            // Calls the page's getShareData() and receives its return value as a JSON-encoded
            // string. The callback runs later on the UI thread.
            webView.evaluateJavascript("javascript:getShareData()",
                    value -> {
                        MLog.e(TAG, "得到的js结果：" + value);
                        // These defaults stay in use when the script returns nothing, returns two
                        // characters or fewer, or parsing throws.
                        String shareTitle = "示例平台";
                        String shareDesc = "产品资料库";
                        String imgUrl = "";
                        String shareUrl = url;
                        try {
                            if (!TextUtils.isEmpty(value)) {
                                //去掉转义符及首尾引号后解析
                                String json = value.replaceAll("\\\\", "");
                                // A value of two characters or fewer, such as "\"\"", has nothing
                                // between its quotes and keeps the defaults.
                                if (json.length() > 2) {
                                    String data = json.substring(1, json.length() - 1);
                                    MLog.e(TAG, "解析出来的字符串:" + data);
                                    JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(data);
                                    if (jsonObject != null) {
                                        // Once the object parses, each field replaces its default;
                                        // a key missing from the object yields null here.
                                        shareTitle = jsonObject.getString("title");
                                        shareDesc = jsonObject.getString("desc");
                                        imgUrl = jsonObject.getString("imgUrl");
                                        shareUrl = jsonObject.getString("link");
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                        // Runs whether or not parsing succeeded, using whatever values were set
                        // before any exception.
                        shareDialog(shareTitle, shareDesc, imgUrl, shareUrl);
                    });
        }
    }

    /**
     * With an image URL, the bitmap is loaded off the main thread and the dialog is built
     * afterwards, with or without the image. Without an image URL, a text-only dialog is shown at
     * once. Either way dialogShare is replaced, so onPause dismisses the newest dialog.
     */
    private void shareDialog(String title, String desc, String imageUrl, String linkUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<Bitmap>() {
                @Override
                public Bitmap doInBackground() {
                    try {
                        // future.get() blocks this IO thread until Glide finishes. Any failure
                        // returns null, which makes onSuccess fall back to the text-only dialog.
                        Future<Bitmap> future = Glide.with(Utils.getApp()).asBitmap().load(imageUrl).submit();
                        bitmap = future.get();
                        MLog.e(TAG, "获取Bitmap:" + bitmap);
                        return bitmap;
                    } catch (Exception e) {
                    }
                    return null;
                }

                @Override
                public void onSuccess(Bitmap result) {
                    if (result != null) {
                        // SimpleTask delivers onSuccess on the main thread, where the dialog can
                        // be created and shown.
                        dialogShare = new ShareDialog(atys, result, title, desc, linkUrl);
                    } else {
                        dialogShare = new ShareDialog(atys, title, desc, linkUrl);
                    }
                    dialogShare.show();
                }
            });
        } else {
            dialogShare = new ShareDialog(this, title, desc, linkUrl);
            dialogShare.show();
        }
    }
    //endregion

    //region 设置WebView
    @SuppressLint("NewApi")
    private void setWebView() {
        //region 设置webView
        String ua = webView.getSettings().getUserAgentString();
        //自定义UA，在原UA的基础上增加
        String userAgent = ua + ";udstoreapp/" + AppUtils.getAppVersionName();
        // Appends ";udstoreapp/" and the app version name to the default user agent, so pages can
        // tell they run inside this app and which version.
        webView.getSettings().setUserAgentString(userAgent);
        //webView是https请求下保留http请求资源
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        //允许访问文件
        webView.getSettings().setAllowFileAccess(true);
        //启用js
        webView.getSettings().setJavaScriptEnabled(true);
        // Serves cached copies whenever present. onBackPressed switches to LOAD_NO_CACHE before
        // going back.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        //启用缓存
        webView.getSettings().setAppCacheEnabled(true);
        // DOM storage and the database let pages keep data through localStorage and Web SQL.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        //没有相应触摸事件，是否允许通过js打开新窗口
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        //启用插件
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        //缩放至屏幕的大小
        webView.getSettings().setLoadWithOverviewMode(true);
        //1:1显示
        webView.getSettings().setUseWideViewPort(false);

        //https/http混合模式 设置可加载Http与Https混合的网页内容
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //允许加载网络上的图片
        webView.getSettings().setBlockNetworkImage(false);

        //渲染优先级设为高
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Frees memory and clears the memory and disk cache before the first load, so the
        // cache-first mode starts empty.
        webView.freeMemory();
        //清除缓存
        webView.clearCache(true);
        //设置下载监听
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // Hands a download URL to an outside app that can view it instead of downloading
                // inside the WebView. If no activity matches, startActivity throws and the toast
                // is shown.
                try {
                    //调用系统自带的浏览器来下载
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("下载异常！");
                }
            }
        });
        // Exposes InJavaScriptLocalObj to page scripts as window.control, for example
        // control.readyGo(url, title).
        webView.addJavascriptInterface(new InJavaScriptLocalObj(), "control");//参数2为h5调用js方法回调的变量名
        //endregion

        //region webView加载client
        WebViewClient webViewClient = new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {//点击超链接响应方法
                url = StrUtil.getDefaultValue(url);
                // mailto: and tel: links open in an outside app, and failures are ignored. Every
                // other link loads in this same WebView. Returning true stops the WebView's own
                // handling, so a page never loads twice.
                if (url.startsWith("mailto:") || url.startsWith("tel:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception ignored) {
                    }
                } else {
                    webView.loadUrl(url);
                }
                return true;//表示是否拦截，true 拦截url
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Share stays INVISIBLE, keeping its space, except on a banner page whose current
                // URL differs from toUrl and has no "/list". Example: moving from toUrl to toUrl +
                // "/detail/5" shows it; going back to toUrl hides it.
                linShare.setVisibility(View.INVISIBLE);
                if (view != null && TextUtils.equals(BUSINESS_TYPE_BANNER, business)) {
                    url = StrUtil.getDefaultValue(view.getUrl());
                    if (!TextUtils.equals(url, toUrl) && !url.contains("/list")) {
                        linShare.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

            }

            // Any certificate error cancels the load, so the page is not shown.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时取消加载
                handler.cancel();
            }

        };
        webView.setWebViewClient(webViewClient);
        //endregion

        //region webView加载chromeClient
        WebChromeClient webChromeClient = new WebChromeClient() {
            // The full-screen view handed over by the page and its callback. A non-null
            // mCustomView means full screen is active.
            private View mCustomView;
            private CustomViewCallback mCustomViewCallback;

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title fills the toolbar only on banner pages with no Intent title. The
                // super call is passed the Intent title rather than the page's.
                if (title != null && TextUtils.isEmpty(WebViewActivity.this.title) && TextUtils.equals(business, BUSINESS_TYPE_BANNER)) {
                    autoToolbar.setTitle(title);
                }
                super.onReceivedTitle(view, WebViewActivity.this.title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is null after the bindings are cleared. Progress 100 hides it; any lower
                // value shows it and sets the value.
                if (webViewProgressBar == null) {
                    return;
                }
                if (newProgress == 100) {
                    webViewProgressBar.setVisibility(View.GONE);
                } else {
                    if (webViewProgressBar.getVisibility() == View.GONE) {
                        webViewProgressBar.setVisibility(View.VISIBLE);
                    }
                    webViewProgressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            /**
             * 当WebView进入全屏模式的时候触发该方法
             * @param view 全屏页面的自定义View
             * @param callback 退出全屏时使用的回调
             */
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                // A second full-screen request while one is showing is refused at once by telling
                // its callback the view is hidden.
                if (mCustomView != null) {
                    // 为了保证只有一个View的实例,如果视图已经存在就直接通知隐藏
                    callback.onCustomViewHidden();
                    return;
                }
                //记录下视图
                mCustomView = view;
                //将自定义视图添加到我们自己的布局中（让webView和自定义视图重叠显示）
                mFrameLayout.addView(mCustomView);
                //记录下回调对象
                mCustomViewCallback = callback;
                //将当前webView设置为“消失”状态
                webView.setVisibility(View.GONE);
                // Hiding the toolbar and WebView leaves only the full-screen view visible in
                // mFrameLayout before the activity is forced to landscape.
                autoToolbar.setVisibility(View.GONE);
                //横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onHideCustomView() {
                // Restores the toolbar and WebView even when no full-screen view is tracked. If
                // one is tracked, it removes it, notifies the page through its callback and
                // returns to portrait.
                autoToolbar.setVisibility(View.VISIBLE);
                webView.setVisibility(View.VISIBLE);

                //隐藏自定义视图，释放资源
                if (mCustomView == null) {
                    return;
                }
                mCustomView.setVisibility(View.GONE);
                //移除自定义视图
                mFrameLayout.removeView(mCustomView);
                //释放WebView.CustomViewCallback资源
                mCustomViewCallback.onCustomViewHidden();
                mCustomView = null;
                //竖屏
                WebViewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                super.onHideCustomView();
            }
        };
        webView.setWebChromeClient(webChromeClient);
        //endregion
    }

    /**
     * 与HTML页面交互的本地方法，以 control 为名注入到webView中
     */
    public class InJavaScriptLocalObj {
        // JS代码调用一定要加上sdk17版本以上的注解
        @JavascriptInterface
        public boolean setSaveVlues(String userName, String userPass) {
            // Refuses only when both values are empty. Otherwise it stores userPass under the key
            // userName in SPUtils' default preferences, so an empty name still becomes a key.
            if (StringUtils.isEmpty(userName) && StringUtils.isEmpty(userPass)) {
                return false;
            } else {
                SPUtils.getInstance().put(userName, userPass);
                return true;
            }
        }

        @JavascriptInterface
        public String getSaveVlues(String userName) {
            // Returns the stored value, or SPUtils' default when the key is missing.
            return SPUtils.getInstance().getString(userName);
        }

        @JavascriptInterface
        public void readyGo(String vUrl, String vTitle) {
            // Opens another instance of this activity with only toUrl and title. The new instance
            // has no business type, so it gets no praise, collect or share setup, and its back
            // press posts no event.
            Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
            intent.putExtra("toUrl", vUrl);
            intent.putExtra("title", vTitle);
            startActivity(intent);
        }
    }
    //endregion

    //region 屏幕旋转配置
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //当横竖屏切换修改UI 配置
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE://横屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT://竖屏
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }
    //endregion

    @Override
    public void onBackPressed() {
        // 按返回键，如果能够继续向后退，则后退，否则退出当前 Activity
        if (webView != null && webView.canGoBack()) {
            // Going back reloads pages from the network instead of the cache, and this mode stays
            // in effect for later loads.
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
            webView.goBack();
            return;
        }
        // Reached only when the WebView has no history left or is gone. eventTag 1 posts -1118
        // before the activity closes.
        if (eventTag == 1) {
            EventBusUtils.post(-1118, "");
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // 一定要保证webView从View树上移除
            ViewParent parent;
            // The WebView is removed from its parent before it is destroyed. After that, scripts
            // are disabled, history and cache are cleared, and the page is blanked.
            if ((parent = webView.getParent()) != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearCache(true);
            //    清空WebView
            webView.loadUrl("about:blank");
            webView.stopLoading();
            //删除所有子视图
            webView.removeAllViews();
            //释放内存
            webView.freeMemory();
            webView.destroy();
            // Nulling the field makes the null checks in onBackPressed and onDestroy skip the
            // destroyed WebView.
            webView = null;
        }
        //回收bitmap
        if (bitmap != null && !bitmap.isRecycled()) {
            // Recycles the share image only if one was loaded and hasn't been recycled already.
            bitmap.recycle();
        }
        super.onDestroy();
    }

    //region onPause分享取消的Dialog
    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses an open share dialog when the activity leaves the foreground.
        if (dialogShare != null && dialogShare.isShowing()) {
            dialogShare.dismiss();
        }
    }
    //endregion

}

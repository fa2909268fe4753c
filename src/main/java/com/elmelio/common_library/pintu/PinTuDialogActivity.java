/*
 * Shows a web page in a dialog-shaped activity, using a WebView built in code. The page talks to
 * the app through the "control" JavaScript interface. Its callbacks arrive in getPage, which turns
 * on the paging controls, and in getUrlCallBack, which starts a file download. The prev and next
 * buttons track currentPage on the app side and call the page's prev() or next() functions. The
 * save button draws the whole WebView into a bitmap and writes it to a file on a background
 * thread. downFlag is shared by the JavaScript callback and the download listener so that only one
 * download runs at a time.
 */
package com.elmelio.common_library.pintu;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.AppUtils;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.R;
import com.elmelio.common_library.pintu.interfaces.JavaScriptInterface;
import com.elmelio.common_library.pintu.interfaces.JavaScriptInterfaceCallBack;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.download.listener.DownloadListener;
import com.elmelio.common_library.widgets.download.util.DownloadUtil;
import com.elmelio.common_library.widgets.download.util.StringUtils;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;

import app.photo.grid.PhotoStorageUtils;
import permission.PermissionUtils2;
import java.io.File;

public class PinTuDialogActivity extends BaseActivity implements JavaScriptInterfaceCallBack {
    String TAG = PinTuDialogActivity.class.getSimpleName();
    public String url;
    private WebView webView;
    TextView downTextView;
    private LinearLayout contentLinearLayout;
    //加载网页进度
    private ProgressBar topProgressBar;
    private TextView saveTextView;
    ProgressBar progressBar;
    private DownloadUtil downloadUtil;
    FrameLayout downLayout;
    /**
     * volatile because download callbacks may write it off the main thread, and getUrlCallBack
     * reads it.
     */
    volatile boolean downFlag;
    /**
     * 总页数
     */
    private int pageCount = 1;
    /**
     * 当前页码
     */
    private int currentPage = 1;
    private TextView pageTextView;
    private ImageView preImageView;
    private ImageView nextImageView;

    @Override
    protected int getLayoutId() {
        return R.layout.common_ac_dialog_pin_tu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This has to run before any WebView exists, so that getBitmap can draw the parts of the
        // page that are off screen.
        WebView.enableSlowWholeDocumentDraw();
        super.onCreate(savedInstanceState);
        // Injection has to come before the url check below, because it is what fills url.
        ARouter.getInstance().inject(this);
        // The window fills the width and takes the height of its content, giving the dialog shape.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The WebView is built with the application context and added to contentLinearLayout by
        // hand. onDestroy takes it out again before destroying it.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(layoutParams2);
        saveTextView = findViewById(R.id.saveTextView);
        downLayout = findViewById(R.id.downLayout);
        topProgressBar = findViewById(R.id.topProgressBar);
        contentLinearLayout = findViewById(R.id.contentLinearLayout);
        contentLinearLayout.addView(webView);
        //更新进度
        progressBar = findViewById(R.id.progressBar);
        downTextView = findViewById(R.id.downTextView);
        preImageView = findViewById(R.id.preImageView);
        nextImageView = findViewById(R.id.nextImageView);
        pageTextView = findViewById(R.id.pageTextView);
        // initEvent and initConfig use views found above, so they must run after all the
        // findViewById calls.
        initEvent();
        initConfig();
        // A relative path gets Consts.HOST in front of it; "/a.html" becomes HOST + "/a.html". A
        // null or empty url is loaded as it is.
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = Consts.HOST + url;
        }
        webView.loadUrl(url);
    }

    @Override
    protected void initEventAndData() {
    }

    /**
     * Captures the full page as an image. Measuring with UNSPECIFIED lets the WebView report its
     * full content size. Laying it out at that size lets view.draw paint the whole page into a
     * bitmap of the same size. The save button stays disabled until the file write finishes.
     */
    private void getBitmap(WebView view) {
        saveTextView.setEnabled(false);
        int width = view.getWidth();
        int height = view.getHeight();
        MLog.e(TAG, "控件的w:" + width + ",h:" + height);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        MLog.e(TAG, "绘制的w:" + view.getMeasuredWidth() + ",h:" + view.getMeasuredHeight());
        Bitmap bitmaps = Bitmap.createBitmap(view.getMeasuredWidth(),
                view.getMeasuredHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmaps);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmaps, 0, view.getMeasuredHeight(), paint);
        view.draw(canvas);
        // Writing the file happens off the main thread. Restoring the UI is posted back to the
        // main thread.
        new Thread(() -> {
            String filePath = ImageUtils.saveBitmaps(bitmaps);
            runOnUiThread(() -> {
                hiddenDialog();
                saveTextView.setEnabled(true);
                // When no path comes back or the file is missing, only the dialog is hidden and no
                // toast is shown.
                if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
                    // A file under 10 bytes is reported as an empty image rather than a saved one.
                    if (new File(filePath).length() < 10) {
                        ToastUtils.show("图片保存为空,请联系管理员");
                    } else {
                        ToastUtils.show("图片已保存在" + filePath);
                    }
                }
                view.destroyDrawingCache();
                // Puts the WebView back to the size it had before the full-height layout above.
                view.layout(0, 0, width, height);
            });
            if (!bitmaps.isRecycled()) {
                bitmaps.recycle();
            }
        }).start();
    }


    @Override
    protected void isStart() {

    }

    @Override
    protected View getStatusBarView() {
        return null;
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initConfig() {
        WebSettings settings = webView.getSettings();
        // Adds ";udstoreapp/" plus the app version name to the default user agent.
        settings.setUserAgentString(settings.getUserAgentString() + ";udstoreapp/" + AppUtils.getAppVersionName());
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //支持缩放控件
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setLoadsImagesAutomatically(true);

        //隐藏缩放控件
        settings.setDisplayZoomControls(false);
        // 开启本地DOM存储
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setTextZoom(100);
        //绑定客户端和 JS 的交互方法
        webView.addJavascriptInterface(new JavaScriptInterface(this), "control");
        // Mixed HTTP and HTTPS content is allowed only on API levels above LOLLIPOP.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setBlockNetworkImage(false);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The save button appears only once loading reaches 100; until then the top
                // progress bar shows the percentage.
                if (newProgress == 100) {
                    saveTextView.setVisibility(View.VISIBLE);
                    topProgressBar.setVisibility(View.GONE);
                } else {
                    topProgressBar.setVisibility(View.VISIBLE);
                    topProgressBar.setProgress(newProgress);
                }
            }
        });
    }

    private void initEvent() {
        findViewById(R.id.closeFilletRelativeLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        saveTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                try {
                    // Capturing starts only after the storage permission is granted. It runs 200
                    // ms after showDialog, on the main thread.
                    PermissionUtils2.requestPermissions(PinTuDialogActivity.this, "请添加所需的权限！", () -> {
                        showDialog();
                        new Handler().postDelayed(() -> getBitmap(webView), 200);
                    }, PermissionData.Group.STORAGE);
                } catch (Exception e) {
                    ToastUtils.show("保存图片异常：" + e.getMessage());
                }
            }
        });
        preImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The app-side page number changes first, then the page's prev() runs, then the
                // buttons are refreshed.
                if (currentPage != 1 && pageCount > 1) {
                    currentPage--;
                    appCallJs("prev");
                    setViewState();
                }
            }

        });
        nextImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // next stays inside the range reported by getPage; with pageCount 3 it can move
                // from 1 to 2 to 3 and no further.
                if (pageCount > 1 && currentPage < pageCount) {
                    currentPage++;
                    appCallJs("next");
                    setViewState();
                }
            }
        });
    }

    /**
     * Greys out and disables the buttons at either end. With pageCount 3 and currentPage 1, prev
     * is disabled, next is enabled and the label reads "1/3".
     */
    private void setViewState() {
        preImageView.setEnabled(currentPage != 1);
        preImageView.setBackgroundResource(currentPage == 1 ? R.mipmap.ic_pre_circle_n : R.mipmap.ic_pre_circle_s);
        nextImageView.setEnabled(currentPage != pageCount);
        nextImageView.setBackgroundResource(currentPage == pageCount ? R.mipmap.ic_next_circle_n : R.mipmap.ic_next_circle_s);
        pageTextView.setText(currentPage + "/" + pageCount);
    }

    /**
     * 调用js方法
     */
    private void appCallJs(String runVal) {
        // A name such as "next" becomes the URL "javascript:next()", which runs that page
        // function.
        String value = String.format("javascript:%s()", runVal);
        // loadUrl is posted to the main thread because WebView calls must happen there.
        runOnUiThread(() -> webView.loadUrl(value));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the page and clears caches, then takes the WebView out of its parent before
        // destroy, and finally cancels any running download.
        webView.loadUrl(null);
        webView.destroyDrawingCache();
        webView.removeAllViews();
        webView.clearCache(false);
        contentLinearLayout.removeAllViews();
        webView.destroy();
        if (downloadUtil != null) {
            downloadUtil.cancel();
        }
    }

    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showResult(Object o, String message) {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * The page reports its total page count. The count is stored right away, and the controls are
     * shown and refreshed on the main thread.
     */
    @Override
    public void getPage(int pageCount) {
        this.pageCount = pageCount;
        runOnUiThread(() -> {
            pageTextView.setVisibility(View.VISIBLE);
            preImageView.setVisibility(View.VISIBLE);
            nextImageView.setVisibility(View.VISIBLE);
            setViewState();
        });
    }

    /**
     * The argument is JSON text with "url" and "size". The file name is taken from the download
     * URL, and the download starts only after the storage permission is granted.
     */
    @Override
    public void getUrlCallBack(String url) {
        // A quick check skips the request while a download is already running.
        if (downFlag) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(url);
            String downUrl = jsonObject.getString("url");
            // If "size" is missing, unboxing the null Long throws, and the catch below reports it
            // as a failed download.
            long size = jsonObject.getLong("size");
            String fileName = StringUtils.getHostName(downUrl);
            PermissionUtils2.requestPermissions(this, "请添加所需的权限！", () -> {
                // downFlag is checked again under the lock after the permission step, so two
                // callbacks close together cannot both start a download.
                synchronized (this) {
                    if (downFlag) {
                        return;
                    }
                    downFlag = true;
                }
                downloadUtil = new DownloadUtil(fileName);
                downloadUtil.downloadFile(downUrl, size, new DownloadListener() {
                    @Override
                    public void onProgress(int currentProgress) {
                        MLog.e(TAG, "下载进度" + currentProgress);
                        runOnUiThread(() -> {
                            progressBar.setProgress(currentProgress);
                            downTextView.setText("正在下载..." + currentProgress + "%");
                        });
                    }

                    @Override
                    public void onFinish(String path) {
                        // Clearing the flag on finish or failure lets the next callback start a
                        // new download.
                        downFlag = false;
                        runOnUiThread(() -> {
                            // On the main thread, the downloaded file is handed to
                            // PhotoStorageUtils.saveImage and the progress panel is hidden.
                            PhotoStorageUtils.saveImage(atys, path);
                            downLayout.setVisibility(View.INVISIBLE);
                        });
                        MLog.e(TAG, "下载完成，路径" + path);
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.show("下载失败：" + msg);
                        downFlag = false;
                    }

                    @Override
                    public void onStart() {
                        MLog.e(TAG, "开始下载");
                        runOnUiThread(() -> {
                            // The panel starts at 0% and "开始下载" when the download reports it has
                            // started.
                            downFlag = true;
                            downLayout.setVisibility(View.VISIBLE);
                            progressBar.setProgress(0);
                            downTextView.setText("开始下载");
                        });
                    }
                });
            }, PermissionData.Group.STORAGE);
        } catch (Exception e) {
            // Clears the flag so that a failed parse or permission request does not block later
            // downloads.
            downFlag = false;
            ToastUtils.show("下载失败：" + e.getMessage());
        }
    }
}

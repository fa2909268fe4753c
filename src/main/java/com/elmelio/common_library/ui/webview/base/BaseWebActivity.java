/*
 * Shows a page in a WebView created at runtime and passes the page's bridge calls to a
 * BaseWebHelper, which handles loading, photos, sharing and results. initEventAndData reads the
 * launch extras, builds the WebView and the helper, and parses the route map. isStart then gives
 * the helper the presenter and the map, starts location if asked, and loads the URL. Every helper
 * call goes through runBaseWebHelperFunction, so calls made before the helper exists are dropped.
 * Back and pop navigation use WebActivityStack, where setRouterName registers this page, to choose
 * between stepping back in web history, finishing this screen or finishing several stacked ones.
 */
package com.elmelio.common_library.ui.webview.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.web.cache.WebActivityStack;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.BarUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.services.LocationService;
import com.elmelio.common_library.ui.webview.base.listener.BaseUiListener;
import com.elmelio.common_library.ui.webview.bean.OaApproveLongPicBean;
import com.elmelio.common_library.ui.webview.presenter.IWebViewContract;
import com.elmelio.common_library.ui.webview.presenter.WebViewPresenter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.network_library.model.WebMapNavBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.obravik.web.bean.PhotoSelection;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
public class BaseWebActivity extends BaseMvpActivity<IWebViewContract.Presenter> implements IWebViewContract.View,
        BaseUiListener  {

    private String TAG=BaseWebActivity.class.getSimpleName();
    @BindView(R2.id.autoToolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    @BindView(R2.id.rightLinearLayout)
    LinearLayout rightLinearLayout;
    @BindView(R2.id.rightTextView)
    TextView rightTextView;

    @Override
    protected IWebViewContract.Presenter initPresenter() {
        return new WebViewPresenter();
    }

    // 定位相关
    protected com.elmelio.common_library.services.LocationService locationService;


    @BindView(R2.id.webViewLayout)
    RelativeLayout webViewLayout;

    @BindView(R2.id.errorLayout)
    LinearLayout errorLayout;

    /**
     * Created in initWeb rather than bound from the layout; onDestroy detaches it from
     * webViewLayout.
     */
    WebView webView;
    String title;

    String url;
    String aRouters;
    /**
     * String-to-string map parsed from the aRouters JSON extra. It stays null when that extra is
     * empty or missing, and isStart passes it to the helper.
     */
    private Map<String, String> aRouterMaps;
    boolean isLocation;
    /**
     * Only the exact, case-sensitive value "ctrip" changes anything: initWeb then applies
     * ctripConfig.
     */
    String isConfig="";
    private BaseWebHelper baseWebHelper;

    /**
     * Non-null exactly while a fullscreen view from the page is shown; showCustomView uses it to
     * refuse a second one.
     */
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    /**
     * Set by the page through setRouterName; when it is null or empty, the last back step simply
     * finishes this activity.
     */
    private String routerName;
    /**
     * Defaults to true so back navigation proceeds; setIsBack lets the page turn it off, and then
     * the toolbar back button only notifies the page.
     */
    private boolean isAutoBack = true;

    /**
     * 携程配置
     * @param web
     */
    private void ctripConfig(WebView web) {
        // easy caching
        web.getSettings().setAppCacheEnabled(true);
        web.getSettings().setAppCachePath(getCacheDir().getAbsolutePath());
        // 保存form data
        web.getSettings().setSaveFormData(true);
        web.getSettings().setGeolocationEnabled(true);
        web.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // In this mode pages are always fetched from the network, while form data saving and
        // geolocation stay on.
        web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 5.0以上允许第三方Cookie
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The per-WebView third-party cookie switch exists only from API 21, hence the version
            // check.
            CookieManager.getInstance().setAcceptThirdPartyCookies(web, true);
        }
    }

    private void initWeb() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Built in code and added to webViewLayout with match-parent size, so it fills that
        // container.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(layoutParams);
        webViewLayout.addView(webView);
        if(TextUtils.equals("ctrip",isConfig)){
            ctripConfig(webView);
        }
        // Until this line runs, baseWebHelper is null and runBaseWebHelperFunction silently skips
        // every helper call.
        baseWebHelper = new BaseWebHelper(this, webView, this, true);
    }

    @Override
    protected View getStatusBarView() {
       return findViewById(R.id.autoToolbar);
    }


    private void loadUrl() {
        // Used both by isStart and by the error view's retry tap; both load the URL taken from the
        // launch extra.
        runBaseWebHelperFunction(() -> {
                    baseWebHelper.loadUrl(url);
                }
        );
    }

    @Override
    protected void getSystemCameraPhotoSuccess(String photoPath) {
        // Null or empty paths are ignored; otherwise the helper records the file as its output
        // before compressing it.
        if (!TextUtils.isEmpty(photoPath)) {
            runBaseWebHelperFunction(() -> {
                baseWebHelper.setOutFile(new File(photoPath));
                baseWebHelper.compressPhoto(photoPath, 104);
            });
        }
    }

    @Override
    protected void initEventAndData() {
        // Injection must come first: initWeb reads isConfig, and the toolbar title and the map
        // parse below read title and aRouters.
        ARouter.getInstance()
                .inject(this);
        initWeb();
        autoToolbar.setTitle(StrUtil.getDefaultValue(title));
        // The toolbar back button passes false, so the page is told first and can cancel the
        // default back step through setIsBack.
        autoToolbar.leftBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onBackPressed(false);
            }
        });
        if (!TextUtils.isEmpty(aRouters)) {
            // Parsed with fastjson into a string-to-string map; for example {"k":"v"} yields a
            // single entry k to v.
            aRouterMaps = JSON.parseObject(aRouters, new TypeReference<Map<String, String>>() {
            });
        }
    }

    @Override
    protected void isStart() {
        // The presenter and the route map reach the helper before loadUrl below, so the page's
        // first bridge calls can use them.
        runBaseWebHelperFunction(() -> {
            baseWebHelper.bindPresenter(mPresenter);
            baseWebHelper.setARouterMaps(aRouterMaps);
        });
        startLocation();
        loadUrl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after the superclass has seen the result; dropped if the helper was never
        // created.
        runBaseWebHelperFunction(() -> baseWebHelper.onActivityResult(requestCode, resultCode, data));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_ac_web;
    }


    @Override
    public void getLocation() {
        // Setting the flag first is what lets startLocation proceed even when the launch extra was
        // false.
        isLocation = true;
        startLocation();
    }


    /**
     * Does nothing unless isLocation is true, either from the launch extra or from getLocation.
     * Each granted request destroys any earlier LocationService before building a new one, so
     * onDestroy only has the latest one left to destroy.
     */
    private void startLocation() {
        if (isLocation) {

            // Only success is handled here, so nothing in this class reacts to a refused
            // permission.
            PermissionUtils2.requestPermission(atys, "智慧城服需要获取您的定位信息用于照片水印和位置记录，您需要开启定位权限", new PermissionCallback() {
                @Override
                public void success() {
                    if (locationService != null) {
                        locationService.destroy();
                    }
                    // The listener only logs the resolved address; the location is not kept on
                    // this activity.
                    locationService = new LocationService(BaseWebActivity.this, (LocationInfo data) -> {
                        String model = data.getAddress();
                        MLog.e(TAG, "当前的地址：" + model);
                    });
                    //开启定位
                    locationService.execute();
                }
            }, PermissionData.Group.LOCATION);
        }
    }


    /**
     * 重写返回键调用js
     */
    public void onBackPressed(boolean isJsClose) {
        // A back press that the page did not start first sends onClickLeft to the page's script.
        if (!isJsClose) {
            runBaseWebHelperFunction(() -> baseWebHelper.appCallJs("onClickLeft", null));
            /**
             * 不是js调用的关闭时先通知js，
             * 若js设置了不自动返回，
             * 则android栈不做任何操作
             */
            if (!isAutoBack) {
                return;
            }
        }

        // Web history comes first: while the WebView can go back, the activity stays open.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            MLog.e(TAG, "需要关闭的路由名称:" + routerName);
            /**
             * 人员选择和延保历史记录需要特殊处理，
             * 关闭栈中最后一个包含这些路由的界面
             */
            if (!TextUtils.isEmpty(routerName)) {
                // For these three routes, the stack is searched from its top for a screen to
                // close, instead of removing this route's page by name.
                if (TextUtils.equals(routerName, "selectPeople")
                        || TextUtils.equals(routerName, "maintenance-history")
                        || TextUtils.equals(routerName, "multiplePeople")
                ) {
                    LinkedList<PhotoSelection> currentStack = WebActivityStack.getActivityManager()
                            .getStack();
                    //最后一个界面
                    for (int i = currentStack.size() - 1; i >= 0; i--) {
                        PhotoSelection photoSelection = currentStack.get(i);
                        Activity activity = photoSelection.getActivity();
                        List<String> paths = photoSelection.getPaths();
                        //如果页面里面有selectPeople和maintenance-history
                        //其中一个，则要把页面关闭
                        //或者是批量人员选择
                        if (CollectionUtils.isNotEmpty(paths)&&(paths.contains("selectPeople")
                                || paths.contains("maintenance-history"))
                                || TextUtils.equals(routerName, "multiplePeople")) {
                            // Only the first match from the top is finished and removed, and the
                            // method returns without calling removePage. When routerName is
                            // "multiplePeople", the condition holds for the top entry whatever its
                            // paths, so the topmost stacked screen is closed.
                            activity.finish();
                            WebActivityStack.getActivityManager().getStack().remove(i);
                            return;
                        }
                    }
                }
                // Reached for other route names, or when the loop found no match; removal by name
                // is left to WebActivityStack.
                WebActivityStack.getActivityManager()
                        .removePage(routerName, true);
            } else {
                // Without a registered route name, only this activity is finished.
                finish();
            }
        }


    }

    @Override
    protected void onDestroy() {
        // Helper cleanup runs first, while the WebView is still attached. Then the WebView is
        // detached and the location service is stopped, before the superclass teardown.
        runBaseWebHelperFunction(() -> baseWebHelper.onDestroy());
        if (webView != null) {
            webViewLayout.removeView(webView);
        }
        if (locationService != null) {
            locationService.destroy();
        }

        super.onDestroy();
    }


    @Override
    public void wgEventShare(String title, String content, String url) {
        runBaseWebHelperFunction(() -> baseWebHelper.wgEventShare(title, content, url, webView));
    }

    @Override
    public void setRightText(String rightText) {
        runBaseWebHelperFunction(() -> baseWebHelper.setRightText(rightText, rightLinearLayout, rightTextView));

    }

    @Override
    public void setOutFile(File file) {
        runBaseWebHelperFunction(() -> baseWebHelper.setOutFile(file));
    }

    //设置标题
    @Override
    public void setTitle(String title) {
        autoToolbar.setTitle(title);
    }

    @Override
    public void takePhotoFromSystemCamera() {
        takeSystemPhoto();
    }

    @Override
    public void goBenerateImages(String content) {
        runBaseWebHelperFunction(() -> baseWebHelper.goBenerateImages(content));
    }

    @Override
    public void goBack(boolean isJsClose) {
        // Always passes true, whatever isJsClose holds, so a close requested by the page skips the
        // onClickLeft notification and the isAutoBack check.
        onBackPressed(true);
    }

    @Override
    public void hiddenWebLoading() {
        hiddenDialog();
    }

    @Override
    public void showWebLoading() {
        showDialog();
    }

    @Override
    public void showResult(Object result, String tag) {
        runBaseWebHelperFunction(() -> baseWebHelper.showResult(result, tag));
    }

    @Override
    public void registBus(String tag) {
        runBaseWebHelperFunction(() -> baseWebHelper.registBus(tag));
    }

    @Override
    public void setUUid(String uuid) {
        runBaseWebHelperFunction(() -> baseWebHelper.setUUid(uuid));
    }

    @Override
    public void setModuleType(String uuid) {
        runBaseWebHelperFunction(() -> baseWebHelper.setModuleType(uuid));
    }

    @Override
    public void setIsBack(int isAutoBack) {
        // The value 1 keeps automatic back navigation; any other value, for example 0, leaves the
        // toolbar back button only notifying the page.
        this.isAutoBack = isAutoBack == 1 ? true : false;
    }

    @Override
    public void setEntryWaterAndName(String water, String name) {
        runBaseWebHelperFunction(() -> baseWebHelper.setEntryWaterAndName(water, name));
    }

    @Override
    public void setHasLocation(String hasLocation) {
        runBaseWebHelperFunction(() -> baseWebHelper.setHasLocation(hasLocation));
    }

    @Override
    public void setPhotoType(String photoType) {
        runBaseWebHelperFunction(() -> baseWebHelper.setPhotoType(photoType));
    }

    @Override
    public void setRouterName(String routerName) {
        this.routerName = routerName;
        // Registering here is what lets onBackPressed and pop find this screen in WebActivityStack
        // by name.
        WebActivityStack.getActivityManager().addPage(routerName, this);
    }

    @Override
    public void pushVCNames(String vcName) {
        runBaseWebHelperFunction(() -> baseWebHelper.pushVCNames(vcName));

    }

    @Override
    public void webViewLoadError() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
        }
        if (webViewLayout != null) {
            webViewLayout.setVisibility(View.GONE);
        }
        if (errorLayout != null) {
            // The retry listener is set again on each error, replacing the previous one; a tap
            // hides the error view and reloads the same URL.
            errorLayout.setOnClickListener(v -> {
                errorLayout.setVisibility(View.GONE);
                webViewLayout.setVisibility(View.VISIBLE);
                loadUrl();
            });
        }
    }

    @Override
    public void addLongPic(OaApproveLongPicBean bean) {
        runBaseWebHelperFunction(() -> baseWebHelper.addLongPic(bean));
    }


    @Override
    public void webViewLoadFinish() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        if (webViewLayout != null) {
            webViewLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void webViewStartLoading() {
        // Each load start hides the error view and shows the progress bar until webViewLoadFinish
        // hides it.
        if (webViewLayout != null) {
            webViewLayout.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setData(String key, String value) {
        // This and the following overrides only call BaseUiListener's default implementations.
        BaseUiListener.super.setData(key, value);
    }

    @Override
    public void takePhoto(String type, String uuid, int fileType) {
        BaseUiListener.super.takePhoto(type, uuid, fileType);
    }

    @Override
    public void previewImage(Activity activity, List<String> urls, int state) {
        BaseUiListener.super.previewImage(activity, urls, state);
    }

    @Override
    public void previewImage(Activity activity, List<String> urls, int state, String url) {
        BaseUiListener.super.previewImage(activity, urls, state, url);
    }

    @Override
    public void mapNav(Activity activity, WebMapNavBean webMapNavBean) {
        BaseUiListener.super.mapNav(activity, webMapNavBean);
    }

    @Override
    public void selectPhoto(String type, String url, int count) {
        BaseUiListener.super.selectPhoto(type, url, count);
    }

    @Override
    public void push(Activity context, String toUrl) {
        BaseUiListener.super.push(context, toUrl);
    }

    @Override
    public void selectFile(Activity context, String extension) {
        BaseUiListener.super.selectFile(context, extension);
    }

    /**
     * Untagged presenter errors and results are ignored here; only the tagged showResult overload
     * forwards to the helper.
     */
    @Override
    public void showError(String msg) {
    }

    @Override
    public void showResult(Object result) {
    }


    @Override
    public void showCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {
        // Only one fullscreen view is allowed at a time: a second request is dismissed at once
        // through its own callback.
        if (mCustomView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }
        mCustomView = view;
        // The custom view goes into the WebView's own container, and the WebView and toolbar are
        // hidden so that it fills the screen.
        webViewLayout.addView(mCustomView);
        mCustomViewCallback = customViewCallback;
        //设置全屏
        BarUtils.setStatusBarVisibility(this, false);
        webView.setVisibility(View.GONE);
        autoToolbar.setVisibility(View.GONE);
        //设置横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onHideCustomView() {
        // The toolbar, WebView and status bar are restored even when no custom view is showing;
        // only the removal and the switch back to portrait need one.
        autoToolbar.setVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);
        //恢复状态栏
        BarUtils.setStatusBarVisibility(this, true);
        if (mCustomView == null) {
            return;
        }
        mCustomView.setVisibility(View.GONE);
        webViewLayout.removeView(mCustomView);
        mCustomViewCallback.onCustomViewHidden();
        mCustomView = null;
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * @param popAndroidRouterName 要返回到的安卓原生界面路由
     */
    @Override
    public void pop(String popAndroidRouterName, String backUrl) {
        LinkedList<PhotoSelection> stack = WebActivityStack.getActivityManager().getStack();
        boolean isNeedJsGoBack = false;
        // With an empty stack, pop does nothing, not even loading backUrl.
        if (CollectionUtils.isNotEmpty(stack)) {
            // The whole stack is searched first; the closing loop below runs only when some
            // entry's paths contain the route.
            for (int i = 0; i < stack.size(); i++) {
                PhotoSelection photoSelection = stack.get(i);
                List<String> paths = photoSelection.getPaths();
                if (CollectionUtils.isNotEmpty(paths)) {
                    if (paths.contains(popAndroidRouterName)) {
                        isNeedJsGoBack = true;
                        break;
                    }
                }
            }
            // If the route is not in the stack, this page loads backUrl and the stack is left as
            // it is. If the route is missing but the WebView is null or the activity is destroyed,
            // the loop below finds no stopping point and finishes every live entry.
            if (!isNeedJsGoBack && webView != null && !isDestroyed()) {
                /**
                 * 没找到原生界面
                 */
                webView.loadUrl(backUrl);
                return;
            }
            // Walks down from the top, finishing and removing entries until the first one whose
            // paths contain the route, which stays open. For example, with stack [A holding
            // "home", B, C], pop("home", ...) finishes C, then B, and stops at A.
            for (int i = stack.size() - 1; i >= 0; i--) {
                PhotoSelection photoSelection = stack.get(i);
                Activity activity = photoSelection.getActivity();
                List<String> paths = photoSelection.getPaths();
                if (CollectionUtils.isNotEmpty(paths)) {
                    if (paths.contains(popAndroidRouterName)) {
                        break;
                    }
                }
                // Entries whose activity is null or already finishing are skipped and stay in the
                // stack.
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                    //从活动管理器中移除
                    WebActivityStack.getActivityManager().getStack().remove(i);
                }
            }
        }
    }

    /**
     * Runs the action synchronously on the calling thread, but only when the helper exists;
     * otherwise the action is dropped without notice.
     */
    public void runBaseWebHelperFunction(Runnable runnable) {
        if (baseWebHelper != null) {
            runnable.run();
        }
    }

}

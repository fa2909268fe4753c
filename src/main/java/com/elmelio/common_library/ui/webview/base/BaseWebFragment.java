/*
 * Hosts a web page in a WebView under a toolbar. initData picks a route map from the URL, isStart
 * builds the WebView and its BaseWebHelper, and the URL loads either then or on a later resume or
 * unhide, depending on createLoadData. Most callbacks from the page go to BaseWebHelper through
 * runBaseWebHelperFunction, which drops them until the helper exists and while the host activity
 * is live. The rest go to JsBridge or to BaseUiListener's default methods. isLoadData lets
 * loadData run its load at most once, while the error-layout retry reloads directly.
 */
package com.elmelio.common_library.ui.webview.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import app.web.bridge2.JsBridge;
import app.web.cache.WebActivityStack;

import com.blankj.utilcode.util.Utils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.services.LocationService;
import com.elmelio.common_library.ui.webview.base.listener.BaseUiListener;
import com.elmelio.common_library.ui.webview.bean.OaApproveLongPicBean;
import com.elmelio.common_library.ui.webview.presenter.IWebViewContract;
import com.elmelio.common_library.ui.webview.presenter.WebViewPresenter;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.network_library.model.WebShareBean;
import com.obravik.web.bean.PushVCBeanDataBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as both the presenter's view and the page's UI listener, so the helper can call back into
 * it for either role.
 */
public class BaseWebFragment extends BaseFragment<IWebViewContract.Presenter> implements IWebViewContract.View, BaseUiListener {
    private String TAG = BaseWebFragment.class.getSimpleName();
    /**
     * Null until initWeb runs in isStart, so every use of it is null-checked or goes through the
     * helper.
     */
    WebView webView;
    /**
     * Page to load; changePagePosition may append a query parameter to it before the first load.
     */
    String url;
    boolean hiddenTopView;   //是否隐藏顶部
    String rightText;
    String rightARouterUrl;
    /**
     * True loads in isStart; false defers the first load to refreshData on resume or unhide.
     */
    boolean createLoadData = true;
    /**
     * When true, setRightText calls from the page are ignored, keeping the button set up in
     * isStart.
     */
    boolean rightCustom;
    private LocationService locationService;
    private BaseWebHelper baseWebHelper;
    @BindView(R2.id.autoToolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.progressBar)
    ProgressBar progressBar;
    @BindView(R2.id.rightLinearLayout)
    LinearLayout rightLinearLayout;
    @BindView(R2.id.rightTextView)
    TextView rightTextView;
    @BindView(R2.id.webViewLayout)
    RelativeLayout webViewLayout;
    @BindView(R2.id.errorLayout)
    LinearLayout errorLayout;
    /**
     * Becomes true on the first loadData and then blocks further calls; changePagePosition also
     * reads it to decide between editing the URL and posting an event.
     */
    private boolean isLoadData;
    /**
     * Changed only by setIsBack; false makes the toolbar back button only notify the page.
     */
    private boolean isAutoBack = true;
    //h5需要跳转的地址集合，根据key值来匹配跳转路由
    private HashMap<String, String> aRouterMaps;

    @Override
    public int bindLayout() {
        return R.layout.common_fragment_web;
    }

    @Override
    protected IWebViewContract.Presenter initPresenter() {
        return new WebViewPresenter();
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs first, so any route-injected fields are set before the checks below read them.
        ARouter.getInstance().inject(this);
        if (hiddenTopView) {
            autoToolbar.setVisibility(View.GONE);
        } else {
            autoToolbar.setVisibility(View.VISIBLE);
        }
        // With an empty or null URL the toolbar is still configured, but aRouterMaps stays null.
        if (TextUtils.isEmpty(url)) return;
        //根据h5页面地址设置需要跳转的路由集合
        UrlPath.getInstance();
        // A reportList URL gets four keys, a to d; the page sends a key and the matching route is
        // opened.
        if (url.contains("/h5/managementFormDist/#/reportList")) {
            aRouterMaps = new HashMap<>();
            aRouterMaps.put("a", "/message/ProjectIncomeAddActivity");
            aRouterMaps.put("b", "/message/operationPayBackAddActivity");
            aRouterMaps.put("c", "/message/ProjectIncomeDetailActivity");
            aRouterMaps.put("d", "/message/operationPayBackFinishActivity");
        } else {
            UrlPath.getInstance();
            // Checked only when the first path is absent, so a URL containing both paths gets the
            // reportList map.
            if (url.contains("/h5/carSafeDist/#/safe-check")) {
                aRouterMaps = new HashMap<>();
                aRouterMaps.put("a", "/message/addSafeExaminationToEventActivity");
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        MLog.e(TAG, "onResume onHiddenChanged:::" + isHidden());
        if (!isHidden()) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MLog.e(TAG, "onResume:::" + isVisible() + ",!isHidden():::" + !isHidden());
        // True unless the fragment is both not visible and hidden.
        if (isVisible() || !isHidden()) {
            refreshData();
        }
    }

    private void refreshData() {
        // Deferred path only; the isLoadData guard inside loadData turns repeat calls into no-ops.
        if (!createLoadData) {
            loadData();
        }
    }

    @Override
    public void isStart() {
        // Must come before loadData: the load goes through runBaseWebHelperFunction, which skips
        // the call while the helper is null.
        initWeb();
        if (createLoadData) {
            loadData();
        }
        if (!TextUtils.isEmpty(rightText)) {
            rightLinearLayout.setVisibility(View.VISIBLE);
            rightTextView.setText(rightText);
            // Only this one label gets a left icon, 17px of padding and underlined text.
            if (TextUtils.equals(rightText, "统计")) {
                Drawable drawable = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.common_ic_statistics);
                // setCompoundDrawables draws nothing sensible without bounds, so they are set to
                // the drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rightTextView.setCompoundDrawablePadding(17);
                rightTextView.setCompoundDrawables(drawable, null, null, null);
                TextPaint paint = rightTextView.getPaint();
                paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
                paint.setAntiAlias(true);
            }
            // Installed only when rightText is non-empty; a click with no rightARouterUrl does
            // nothing.
            rightLinearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    if (!TextUtils.isEmpty(rightARouterUrl)) {
                        ARouter.getInstance().build(rightARouterUrl).navigation(requireActivity());
                    }
                }
            });
        }
    }

    /**
     * webview初始化
     */
    private void initWeb() {
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView = new WebView(requireActivity().getApplicationContext());
        webView.setLayoutParams(params);
        webViewLayout.addView(webView);
        // This fragment is passed both as the host and as the listener that receives page
        // callbacks.
        baseWebHelper = new BaseWebHelper(this, webView, this, true);
        baseWebHelper.bindPresenter(mPresenter);
        baseWebHelper.setARouterMaps(aRouterMaps);
        autoToolbar.leftBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // false marks the press as coming from the toolbar, so the page is notified before
                // any navigation.
                onBackPressed(false);
            }
        });
    }

    /**
     * 加载web数据
     */
    private void loadData() {
        // Without this guard, every resume with createLoadData false would reload the page.
        if (isLoadData) return;
        MLog.e(TAG, "加载的url:::" + url);
        isLoadData = true;
        runBaseWebHelperFunction(() -> baseWebHelper.loadUrl(url));
    }

    /**
     * 统一处理BaseWebHelper为空引起的崩溃
     *
     * @param runnable
     */
    public void runBaseWebHelperFunction(Runnable runnable) {
        // Drops the runnable, with nothing queued or retried, when the helper is not built yet,
        // the fragment is detached, or the activity is finishing.
        if (baseWebHelper != null && getActivity() != null && !getActivity().isFinishing())
            runnable.run();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the helper so page-started pickers and camera flows can finish.
        runBaseWebHelperFunction(() -> baseWebHelper.onActivityResult(requestCode, resultCode, data));
    }

    @Override
    protected void getSystemCameraPhotoSuccess(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            runBaseWebHelperFunction(() -> {
                baseWebHelper.setOutFile(new File(filePath));
                baseWebHelper.compressPhoto(filePath, 104);
            });
        }
    }

    private void startLocation() {
        PermissionUtils2.requestPermission(getActivity(),
                "智慧城服需要获取您的定位信息用于照片水印和位置记录，您需要开启定位权限",
                new PermissionCallback() {
                    @Override
                    public void success() {
                        if (locationService != null)
                            locationService.destroy();
                        locationService = new LocationService(getActivity(), amapLocation -> {
                            String address = amapLocation.getAddress();
                            MLog.e(TAG, "当前的地址：" + address);
                        });
                        locationService.execute();
                    }
                }, PermissionData.Group.LOCATION);
    }

    @Override
    public void onDestroy() {
        // Each step is null-checked because isStart, and so initWeb, may never have run.
        if (baseWebHelper != null)
            baseWebHelper.onDestroy();
        if (webView != null)
            webViewLayout.removeView(webView);
        if (locationService != null)
            locationService.destroy();
        super.onDestroy();
    }

    /**
     * 返回按钮
     *
     * @param isManual
     */
    public void onBackPressed(boolean isManual) {
        if (!isManual) {
            runBaseWebHelperFunction(() -> baseWebHelper.appCallJs("onClickLeft", null));
            if (!isAutoBack) return;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void goBack(boolean isManual) {
        // Ignores its argument and always passes true, so a back requested by the page never
        // echoes onClickLeft back to it.
        onBackPressed(true);
    }

    @Override
    public void openFileChooser() {
        JsBridge.showLoading(this);
    }

    @Override
    public void showResult(Object result, String title) {
        runBaseWebHelperFunction(() -> baseWebHelper.showResult(result, title));
    }

    @Override
    public void webViewLoadProgress(int newProgress) {
        JsBridge.setProgress(this, newProgress);
    }

    @Override
    public void showCustomView(View view, WebChromeClient.CustomViewCallback customViewCallback) {

    }

    @Override
    public void onHideCustomView() {

    }

    @Override
    public void showError(String url) {

    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void setRouterName(String routerName) {
        // Registers the host activity in WebActivityStack under the name the page supplies.
        WebActivityStack.getActivityManager().addPage(routerName, requireActivity());
    }

    @Override
    public void takePhoto(String data, String title, int type) {
        // This and the similar overrides below use the interface's default behaviour unchanged.
        BaseUiListener.super.takePhoto(data, title, type);
    }

    @Override
    public void previewImage(Activity activity, List<String> array, int index) {
        BaseUiListener.super.previewImage(activity, array, index);
    }

    @Override
    public void previewImage(Activity activity, List<String> array, int index, String local) {
        BaseUiListener.super.previewImage(activity, array, index, local);
    }

    @Override
    public void hiddenWebLoading() {
        // Uses the dialog provided by BaseFragment; showWebLoading below shows the same dialog.
        getDialog().dismiss();
    }

    @Override
    public void showWebLoading() {
        getDialog().show();
    }

    @Override
    public void nativeVC(Activity activity, String url, Map<String, Object> data) {
        BaseUiListener.super.nativeVC(activity, url, data);
    }

    @Override
    public void pushVC(PushVCBeanDataBean data) {
        JsBridge.pushVC(this, data);
    }

    @Override
    public void push(Activity activity, String url) {
        BaseUiListener.super.push(activity, url);
    }

    @Override
    public void push(Activity activity, String key, boolean opr) {
        BaseUiListener.super.push(activity, key, opr);
    }

    @Override
    public void postBus(String type, String value) {
        BaseUiListener.super.postBus(type, value);
    }

    @Override
    public void pop(String type, String value) {
        // Sends through JsBridge.postBus, unlike postBus above, which uses the interface default.
        JsBridge.postBus(this, type, value);
    }

    @Override
    public void showUiToast(String txt) {
        BaseUiListener.super.showUiToast(txt);
    }

    @Override
    public void share(Activity activity, WebView webView, WebShareBean param) {
        BaseUiListener.super.share(activity, webView, param);
    }

    @Override
    public void takePhotoFromSystemCamera() {
        // The captured file path comes back through getSystemCameraPhotoSuccess.
        takeSystemPhoto();
    }

    @Override
    public void setOutFile(File outputFile) {
        runBaseWebHelperFunction(() -> baseWebHelper.setOutFile(outputFile));
    }

    @Override
    public void setPhotoType(String txt) {
        runBaseWebHelperFunction(() -> baseWebHelper.setPhotoType(txt));
    }

    @Override
    public void setEntryWaterAndName(String entryWater, String name) {
        runBaseWebHelperFunction(() -> baseWebHelper.setEntryWaterAndName(entryWater, name));
    }

    @Override
    public void registBus(String registBus) {
        runBaseWebHelperFunction(() -> baseWebHelper.registBus(registBus));
    }

    @Override
    public void goLogin(Activity activity) {
        BaseUiListener.super.goLogin(activity);
    }

    @Override
    public void goExcelToWeb(Context context, String name) {
        BaseUiListener.super.goExcelToWeb(context, name);
    }

    @Override
    public void setHasLocation(String txt) {
        runBaseWebHelperFunction(() -> baseWebHelper.setHasLocation(txt));
    }

    @Override
    public void setModuleType(String txt) {
        runBaseWebHelperFunction(() -> baseWebHelper.setModuleType(txt));
    }

    @Override
    public void setUUid(String txt) {
        runBaseWebHelperFunction(() -> baseWebHelper.setUUid(txt));
    }

    @Override
    public void getLocation() {
        startLocation();
    }

    @Override
    public void setTitle(String txt) {
        // Touches the toolbar directly, without the helper guard.
        autoToolbar.setTitle(txt);
    }

    @Override
    public void setRightText(String txt) {
        if (rightCustom) return;
        runBaseWebHelperFunction(() -> baseWebHelper.setRightText(txt, rightLinearLayout, rightTextView));
    }

    @Override
    public void goBenerateImages(String url) {
        runBaseWebHelperFunction(() -> baseWebHelper.goBenerateImages(url));
    }

    @Override
    public void wgEventShare(String title, String describe, String url) {
        runBaseWebHelperFunction(() -> baseWebHelper.wgEventShare(title, describe, url, webView));
    }

    @Override
    public void pushVCNames(String naems) {
        runBaseWebHelperFunction(() -> baseWebHelper.pushVCNames(naems));
    }

    @Override
    public void addLongPic(OaApproveLongPicBean picBean) {
        runBaseWebHelperFunction(() -> baseWebHelper.addLongPic(picBean));
    }

    @Override
    public void webViewLoadFinish() {
        // Views are null-checked, so a late callback after views are cleared does not crash.
        if (this.progressBar != null) {
            this.progressBar.setVisibility(LinearLayout.GONE);
        }

        if (this.errorLayout != null) {
            this.errorLayout.setVisibility(LinearLayout.GONE);
        }

        if (this.webViewLayout != null) {
            this.webViewLayout.setVisibility(LinearLayout.VISIBLE);
        }
    }

    @Override
    public void webViewStartLoading() {

        if (this.webViewLayout != null) {
            this.webViewLayout.setVisibility(LinearLayout.VISIBLE);
        }

        if (this.progressBar != null) {
            this.progressBar.setVisibility(LinearLayout.VISIBLE);
        }

        if (this.errorLayout != null) {
            this.errorLayout.setVisibility(LinearLayout.GONE);
        }

    }

    @Override
    public void webViewLoadError() {
        if (this.errorLayout != null) {
            this.errorLayout.setVisibility(LinearLayout.VISIBLE);
        }

        if (this.webViewLayout != null) {
            this.webViewLayout.setVisibility(LinearLayout.GONE);
        }

        if (this.errorLayout != null) {
            this.errorLayout.setOnClickListener(v -> {
                errorLayout.setVisibility(View.GONE);
                webViewLayout.setVisibility(View.VISIBLE);
                runBaseWebHelperFunction(() -> baseWebHelper.loadUrl(url));
            });
        }
    }

    @Override
    public void setIsBack(int isBack) {
        // Only 1 keeps auto-back on; any other value turns it off.
        isAutoBack = isBack == 1;
    }

    public void changePagePosition(int position) {
        // After the first load, position is posted as event -1259. Before it, it goes into the
        // URL: "...?id=1" with position 2 loads "...?id=1&changePagePosition=2".
        if (isLoadData) {
            EventBusUtils.post(-1259, position);
        } else {
            url = url + "&changePagePosition=" + position;
        }
    }
}

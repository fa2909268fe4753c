/*
 * Defines the callbacks a hybrid web page uses to reach native UI: loading state, titles,
 * navigation, sharing, pickers, local storage and fullscreen video. Most default methods forward
 * to a static helper in BaseUiListenerDefaults with this as the first argument, so an implementor
 * can override any of them. Some helpers call back through the interface (push, previewImage,
 * goBack, setUUid), so such overrides also apply when the call starts in a default. Each
 * implementor must supply the methods that have no default.
 */
package com.elmelio.common_library.ui.webview.base.listener;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.web.bridge.JsBridge;
import app.web.bridge2.WebViewCallback;

import com.elmelio.common_library.ui.webview.bean.OaApproveLongPicBean;
import com.elmelio.network_library.model.WebMapNavBean;
import com.elmelio.network_library.model.WebShareBean;
import com.obravik.web.bean.PushVCBeanDataBean;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface BaseUiListener extends WebViewCallback {

    /**
     * Log tag used by the share helper in BaseUiListenerDefaults.
     */
    String TAG = "BaseUiListener";

    /**
     * push compares the target URL against this constant to give the opened page a fixed title.
     */
    String attendanceStatisticsRulesUrl = "http://portal.example:8681/fssystem/carhouse/rule/attendanceStatisticsRules.html";

    void setOutFile(File file);

    default void selectFile(Activity activity, String uuid) {
        // Passes uuid to setUUid before opening a PDF picker, so the implementor already holds it
        // when the picker result comes back.
        BaseUiListenerDefaults.selectFile(this, activity, uuid);
    }

    void setUUid(String uuid);

    void wgEventShare(String topic, String title, String content);

    void addLongPic(OaApproveLongPicBean oaApproveLongPicBean);

    void setHasLocation(String hasLocation);

    void getLocation();

    void setRightText(String text);

    @Override
    void showWebLoading();

    void setEntryWaterAndName(String waterStr, String staffName);

    @Override
    void hiddenWebLoading();

    void setModuleType(String moduleType);

    void setIsBack(int isBack);

    void setPhotoType(String type);

    void takePhotoFromSystemCamera();

    /**
     * BaseHybridWebChromeClient calls this after the fullscreen view is dismissed; it pairs with
     * showCustomView.
     */
    void onHideCustomView();

    /**
     * 文件选择
     */
    @Override
    default void openFileChooser() {
        BaseUiListenerDefaults.openFileChooser(this);
    }

    default void pushVC(PushVCBeanDataBean pushVCBeanDataBean) {
        BaseUiListenerDefaults.pushVC(this, pushVCBeanDataBean);
    }

    void pushVCNames(String names);

    default void mapNav(Activity context,WebMapNavBean webMapNavBean) {
        // Does nothing unless latitude, longitude and address are all present; otherwise it offers
        // the installed navigation apps in a dialog.
        BaseUiListenerDefaults.mapNav(this, context, webMapNavBean);
    }

    /**
     * 生成图片
     */
    void goBenerateImages(String jsonObjStr);

    /***********************************基类********************************************/

    /**
     * 设置toolbar Title
     */
    @Override
    void setTitle(String title);

    /**
     * app跳转js
     */
    @Override
    default void pop(String routerName, String parameter) {
        BaseUiListenerDefaults.pop(this, routerName, parameter);
    }

    /**
     * js传递数据到app
     */
    @Override
    void registBus(String jsHandleName);

    @Override
    default void postBus(String routerName, String parameter) {
        // The default decodes a Base64 JSON payload from parameter and may call goBack(true) on
        // this listener, so the implementor's goBack decides what closing means.
        BaseUiListenerDefaults.postBus(this, routerName, parameter);
    }

    default void share(Activity context, WebView view, WebShareBean shareBean) {
        BaseUiListenerDefaults.share(this, context, view, shareBean);
    }


    /**
     * js调用本地存储：存数据
     */
    @Override
    default void setData(String key, String value) {
        // Stores the pair in SPUtils, where getData reads it back under the same key.
        BaseUiListenerDefaults.setData(this, key, value);
    }

    /**
     * BaseHybridWebChromeClient passes the fullscreen view and its callback here when playback
     * goes fullscreen.
     */
    void showCustomView(View view, WebChromeClient.CustomViewCallback callback);

    /**
     * js调用本地存储：取数据
     */
    @Override
    default void getData(JsBridge jsBridge, String key, String uuid) {
        // The default answers the page by calling onData on jsBridge with the stored value,
        // echoing key and uuid back.
        BaseUiListenerDefaults.getData(this, jsBridge, key, uuid);
    }

    /**
     * goList标志
     */
    @Override
    default void setRouterName(String hasGoList) {
        BaseUiListenerDefaults.setRouterName(this, hasGoList);
    }

    /**
     * webView加载开始
     */
    @Override
    void webViewStartLoading();

    /**
     * webView加载完成
     */
    @Override
    void webViewLoadFinish();

    /**
     * webView加载进度改变
     */
    @Override
    default void webViewLoadProgress(int progress) {
        BaseUiListenerDefaults.webViewLoadProgress(this, progress);
    }

    /**
     * 加载错误的error
     */
    @Override
    void webViewLoadError();

    /**
     * 开启子页
     */
    @Override
    default void push(Activity activity, String toUrl) {
        // Forwards to the three-argument push with false, so overriding that overload alone
        // changes both.
        BaseUiListenerDefaults.push(this, activity, toUrl);
    }

    default void push(Activity context, String toUrl, boolean isShowBusinessBriefing) {
        // The default opens the common web activity route and sends isShowBusinessBriefing as the
        // isLocation extra.
        BaseUiListenerDefaults.push(this, context, toUrl, isShowBusinessBriefing);
    }

    /**
     * web拍照
     */
    @Override
    default void takePhoto(String path, String flag, int num) {
        BaseUiListenerDefaults.takePhoto(this, path, flag, num);
    }

    /**
     * web选择照片
     *
     * @param maxSelectNum 图片选择的最大数量
     * @param path         文件保存位置
     */
    @Override
    default void selectPhoto(String path, String flag, int maxSelectNum) {
        BaseUiListenerDefaults.selectPhoto(this, path, flag, maxSelectNum);
    }

    /**
     * WebView返回
     */
    @Override
    void goBack(boolean hasGoList);

    /**
     * tosat ui 展示
     */
    @Override
    default void showUiToast(String msg) {
        BaseUiListenerDefaults.showUiToast(this, msg);
    }

    /**
     * 展示图片
     */
    @Override
    default void previewImage(Activity activity, List<String> arrays, int position) {
        // Forwards to the four-argument overload with a null username, which means no watermark is
        // shown.
        BaseUiListenerDefaults.previewImage(this, activity, arrays, position);
    }

    default void previewImage(Activity activity, List<String> arrays, int position, String username) {
        // A non-empty username is shown as watermark text on the preview dialog.
        BaseUiListenerDefaults.previewImage(this, activity, arrays, position, username);
    }

    /**
     * 跳转excelToWeb
     */
    @Override
    default void goExcelToWeb(Context mActivity, String data) {
        BaseUiListenerDefaults.goExcelToWeb(this, mActivity, data);
    }

    /**
     * 跳转Login登录页面
     */
    @Override
    default void goLogin(Activity activity) {
        BaseUiListenerDefaults.goLogin(this, activity);
    }

    /**
     * 原生页面
     */
    @Override
    default void nativeVC(Activity activity, String key, Map<String, Object> value) {
        // key is used as the router path; only simple-typed entries under the data map in value
        // become extras.
        BaseUiListenerDefaults.nativeVC(this, activity, key, value);
    }
}

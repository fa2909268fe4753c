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

    String TAG = "BaseUiListener";

    String attendanceStatisticsRulesUrl = "http://portal.example:8681/fssystem/carhouse/rule/attendanceStatisticsRules.html";

    void setOutFile(File file);

    void selectFile(Activity activity, String uuid);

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

    void onHideCustomView();

    /**
     * 文件选择
     */
    @Override
    void openFileChooser();

    void pushVC(PushVCBeanDataBean pushVCBeanDataBean);

    void pushVCNames(String names);

    void mapNav(Activity context,WebMapNavBean webMapNavBean);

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
    void pop(String routerName, String parameter);

    /**
     * js传递数据到app
     */
    @Override
    void registBus(String jsHandleName);

    @Override
    void postBus(String routerName, String parameter);

    void share(Activity context, WebView view, WebShareBean shareBean);


    /**
     * js调用本地存储：存数据
     */
    @Override
    void setData(String key, String value);

    void showCustomView(View view, WebChromeClient.CustomViewCallback callback);

    /**
     * js调用本地存储：取数据
     */
    @Override
    void getData(JsBridge jsBridge, String key, String uuid);

    /**
     * goList标志
     */
    @Override
    void setRouterName(String hasGoList);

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
    void webViewLoadProgress(int progress);

    /**
     * 加载错误的error
     */
    @Override
    void webViewLoadError();

    /**
     * 开启子页
     */
    @Override
    void push(Activity activity, String toUrl);

    void push(Activity context, String toUrl, boolean isShowBusinessBriefing);

    /**
     * web拍照
     */
    @Override
    void takePhoto(String path, String flag, int num);

    /**
     * web选择照片
     *
     * @param maxSelectNum 图片选择的最大数量
     * @param path         文件保存位置
     */
    @Override
    void selectPhoto(String path, String flag, int maxSelectNum);

    /**
     * WebView返回
     */
    @Override
    void goBack(boolean hasGoList);

    /**
     * tosat ui 展示
     */
    @Override
    void showUiToast(String msg);

    /**
     * 展示图片
     */
    @Override
    void previewImage(Activity activity, List<String> arrays, int position);

    void previewImage(Activity activity, List<String> arrays, int position, String username);

    /**
     * 跳转excelToWeb
     */
    @Override
    void goExcelToWeb(Context mActivity, String data);

    /**
     * 跳转Login登录页面
     */
    @Override
    void goLogin(Activity activity);

    /**
     * 原生页面
     */
    @Override
    void nativeVC(Activity activity, String key, Map<String, Object> value);
}

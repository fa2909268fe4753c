/*
 * Static entry point for SDK setup. initSdk and initSdkWithId initialise the router and storage
 * and record an id. The other setters forward headers and the base URL to the QYSHostConfig
 * singleton, or keep the id and app key in static fields for other code to read.
 */
package com.lorsalia.sdk.config;

import android.content.Context;

import app.ui.resource.router.BaseRouter;

import com.lorsalia.sdk.net.retrofit.QYSRetrofitRouter;
import com.lorsalia.sdk.util.StorageUtil;

import java.util.HashMap;
import java.util.Map;

public class SdkConfig {

    private static String qysId;

    public static String getQysId() {
        return qysId;
    }

    private static String appKey;

    public static String getAppKey() {
        return appKey;
    }

    //初始化sdk
    public static void initSdk(Context context) {
        // Same as initSdkWithId with a null id.
        initSdkWithId(context, null);
    }

    public static void initSdkWithId(Context context, String qysId) {
        BaseRouter.init(context, QYSRetrofitRouter.class);
        StorageUtil.init(context);
        // Overwrites any earlier id, including with null.
        SdkConfig.qysId = qysId;
    }

    //设置登录凭证
    public static void setQid(String qid) {

        // Builds a fresh map, so headers set earlier through setHeaders are replaced. A null qid
        // is stored as a null value.
        Map<String, String> map = new HashMap<>();
        map.put("Cache-Control", "max-age=0");
        map.put("X-Client", "android");
        map.put("X-QID", qid);
        map.put("X-Requested-With", "XMLHttpRequest");

        QYSHostConfig.getInstance().setHeaders(map);
    }

    //自定义请求头
    public static void setHeaders(Map<String, String> headers) {
        // Null or empty maps are ignored by QYSHostConfig.
        QYSHostConfig.getInstance().setHeaders(headers);
    }

    //设置baseUrl
    public static void setBaseUrl(Context context, String baseUrl) {
        QYSHostConfig.getInstance().setBaseUrl(context, baseUrl);
    }


    public static void setQysId(String qysId) {
        SdkConfig.qysId = qysId;
    }

    //设置appKey
    public static void setAppKey(String appKey) {
        SdkConfig.appKey = appKey;
    }


}

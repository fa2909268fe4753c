/*
 * Connects a WebView page to native Android screens. The page calls the @JavascriptInterface
 * methods with JSON text, which is parsed with fastjson or Gson. Each call then stores or reads
 * preferences, opens native screens through ARouter or Intents, shows dialogs, or posts EventBus
 * events. Replies go back through appCallJs, which loads a "javascript:fn(arg)" URL on the UI
 * thread. The uuid fields remember which page request a later native result answers. The
 * constructor appends this screen to the shared HybridConsts.activities list, which pop, stackPop,
 * onDestory and event -1209 walk from its newest end. setNativeListener must run before the page
 * calls the loading, back or setIsBack bridges.
 */
package com.elmelio.common_library.ui.webview.hybrid.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import app.web.util.ParamUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.AnyEventTypes;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.routerManager.FunctionRouterHelper;
import com.elmelio.common_library.ui.camera.view.CameraXH5Activity;
import com.elmelio.common_library.ui.register.project.view.ProjectAddressActivity;
import com.elmelio.common_library.ui.scan.view.CaptureActivity;
import com.elmelio.common_library.ui.webview.bean.H5CallNativeBean;
import com.elmelio.common_library.ui.webview.bean.OnPushVCBean;
import com.elmelio.common_library.ui.webview.bean.PostBusBean;
import com.elmelio.common_library.ui.webview.bean.PushVCBean;
import com.obravik.web.bean.PushVCBeanDataBean;
import com.elmelio.common_library.ui.webview.hybrid.Hybrid;
import com.elmelio.common_library.ui.webview.hybrid.HybridListener;
import com.elmelio.common_library.ui.webview.hybrid.HybridNativeListener;
import com.elmelio.common_library.ui.webview.hybrid.HybridWebViewActivity;
import com.elmelio.common_library.ui.webview.hybrid.entity.ActivityEntiry;
import com.elmelio.common_library.ui.webview.hybrid.entity.HybridConsts;
import com.elmelio.common_library.ui.webview.hybrid.entity.HybridEntity;
import com.elmelio.common_library.ui.webview.hybrid.entity.HybridImageEntity;
import com.elmelio.common_library.ui.webview.hybrid.entity.HybridPreviewImageEntity;
import com.elmelio.common_library.ui.webview.utils.WebCallAppUtils;
import com.elmelio.common_library.ui.webview.utils.share.MinProgramShareDialog;
import com.elmelio.common_library.ui.webview.view.WebViewActivity;
import com.elmelio.common_library.utils.BuryingPointUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.ContactsBizUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.WeChatUtil;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.share.ShareDialog;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.NavigationDialog;
import com.elmelio.common_library.widgets.dialog.SelectCarDialog;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.WebMapNavBean;
import com.elmelio.network_library.model.WebShareBean;
import com.elmelio.network_library.model.h5.VersionBean;
import com.elmelio.network_library.model.people.GetReportOrgTreeBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.work.GroupPhotoDetailBean;
import com.elmelio.network_library.model.work.LoactionBean;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hybrid的JavaScript实现类
 */
public class HybridImpl implements Hybrid {

    private static final String TAG = "HybridImpl";
    /**
     * The host screen. Every runOnUiThread call goes through it, and several bridges cast it to
     * HybridWebViewActivity.
     */
    private Activity                  activity;
    /**
     * The toolbar's right-side text and its container. Only setRightText uses them, and it checks
     * each for null first.
     */
    private TextView                  tvRight;
    private LinearLayout              linRight;
    private AutoToolbar               autoToolbar;
    /**
     * Set only through setNativeListener. closeLoading, showLoading, goBack and setIsBack use it
     * without a null check, so it must be set before the page can call them.
     */
    private HybridNativeListener      nativeListener;
    private WebView                   webView;
    /**
     * Created in the constructor with the same activity and WebView. It receives photo results and
     * handled-event results instead of this class calling the page directly.
     */
    private HybridListener            hybridListener;
    /**
     * Id of the latest page request that waits for a native result. getNativeResult, selectFile,
     * selectPhoto and the two system-camera branches of takePhoto write it. onGetNativeResult,
     * onSelectFile, onSelectPhoto and onTakeSystemPhoto echo it back. A newer request overwrites
     * it, so only the most recent pending request gets the reply.
     */
    private String                    uuid; //普通uuid
    /**
     * Written only by scan and read only by onScan. It is kept apart from uuid so a scan reply is
     * not mixed up with other pending results.
     */
    private String                    scanUUID; //二维码扫描uuid
    /**
     * This screen's entry in the shared HybridConsts.activities list. setRouterName writes its
     * routerName, which pop and onDestory compare against.
     */
    private ActivityEntiry            activityEntiry;
    /**
     * Bus actions the page asked for through registBus. onEvents forwards only string event codes
     * found here. onDestory empties it and then sets it to null.
     */
    private HashSet<String> actionList = new HashSet<>(); //发送action list
    /**
     * Optional route map handed through unchanged to push and pushVCNames. The shorter constructor
     * leaves it null.
     */
    private Map<String, String> aRouterMaps;

    public HybridImpl(Activity activity, boolean activityTag, WebView webView, TextView tvRight, LinearLayout linRight, AutoToolbar autoToolbar) {
        // Delegates with a null route map.
        this(activity, activityTag, webView, tvRight, linRight, autoToolbar, null);
    }
    
    /**
     * The new entry is appended at the end of the shared list. The backward scans elsewhere
     * therefore treat the last element as the newest screen.
     */
    public HybridImpl(Activity activity, boolean activityTag, WebView webView, TextView tvRight, LinearLayout linRight, AutoToolbar autoToolbar, Map<String, String> aRouterMaps) {
        this.activity = activity;
        this.webView = webView;
        this.tvRight = tvRight;
        this.linRight = linRight;
        this.autoToolbar = autoToolbar;
        activityEntiry = new ActivityEntiry(activity, activityTag);
        MLog.e("HybridImpl", "push路由过来了aRouterMaps加进去的对象:" + activityEntiry + ",name:" + activityEntiry.routerName);
        // The list is shared by every HybridImpl instance. It is pruned only by onDestory,
        // stackPop and the selectPeople case, not by this class's own finish() calls.
        HybridConsts.activities.add(activityEntiry);
        hybridListener = new HybridListenerImpl(activity, webView);
        this.aRouterMaps = aRouterMaps;
    }

    /**
     * Native向H5发送消息
     *
     * @param funName 函数名
     * @param object  参数，为空时不带参数调用
     */
    private void appCallJs(final String funName, Object object) {
        //没有参数方法
        if (object == null) {
            // With no argument the page function is called empty. For example, funName
            // "onClickLeft" gives "javascript:onClickLeft()".
            final String call = String.format("javascript:%s()", funName);
            // WebView.loadUrl must run on the UI thread. Bridge methods arrive on a separate
            // JavaScript bridge thread, so every call is posted.
            runOnUiThread(() -> {
                webView.loadUrl(call);
            });
            return;
        }

        String call;
        String param;
        // Strings and boxed numbers are inserted as text, unquoted. A String argument must
        // therefore already be valid JavaScript, such as JSON text: "{\"lat\":\"30\"}" becomes
        // javascript:setLocation({"lat":"30"}).
        if (object instanceof String || object instanceof Integer || object instanceof Float || object instanceof Double) {
            param = String.valueOf(object);
        } else {
            // Any other object, such as a JSONObject or HybridEntity, is serialized by fastjson.
            // It reaches the page as an object literal, for example
            // javascript:onScan({"uuid":"a","code":"x"}).
            param = JSON.toJSONString(object);
        }
        call = String.format("javascript:%s(%s)", funName, param);
        String finalCall = call;
        runOnUiThread(() -> {
            webView.loadUrl(finalCall);
        });
    }

    /**
     * 从栈顶开始查找第一个activityTag为true的界面
     *
     * @return 找到的界面，没有则返回null
     */
    private ActivityEntiry getActivityForList() {
        // Scans from the newest end toward the oldest and returns the first entry whose
        // activityTag is true. Untagged entries are skipped. For example, [A(tag), B(no tag)]
        // returns A, and a list with no tagged entry returns null.
        List<ActivityEntiry> activities = HybridConsts.activities;
        int size = activities.size();
        for (int i = size - 1; i >= 0; i--) {
            ActivityEntiry entiry = activities.get(i);
            if (entiry.activityTag) {
                return entiry;
            }
        }
        return null;
    }

    /**
     * Reads the key as text and parses it as an int. A missing key or non-numeric text makes
     * parseInt throw; the exception is printed and 0 is returned. For example, {"isBack":"1"}
     * gives 1 and {"isBack":"x"} gives 0.
     */
    private int getIntValue(String args, String key){
        String value = getValue(args, key);
        int intValue = 0;
        try {
            intValue = Integer.parseInt(value);
        }catch (Exception e){
            e.printStackTrace();
        }
        return intValue;
    }

    private JSONObject getParmas(String params) {
        return JSON.parseObject(params);
    }

    /**
     * The whole JSON text is parsed again on each call, so a method reading three keys parses
     * three times. Numeric values come back as their text form.
     */
    private String getValue(String params, String key) {
        JSONObject json = getParmas(params);
        return json.getString(key);
    }

    @JavascriptInterface
    @Override
    public void closeLoading() {
        // Runs the listener's loading teardown on the UI thread.
        runOnUiThread(() -> {
            nativeListener.closeLoading();
        });
    }

    /**
     * 获取安卓本地存储数据
     */
    @JavascriptInterface
    @Override
    public void getData(String arg) {
        // The reply echoes both key and uuid, so the page can match it to the request that asked.
        // The value comes from SPUtils' default preference store.
        final String key = getValue(arg, "key");
        String uuid = getValue(arg, "uuid");
        String value = SPUtils.getInstance().getString(key);
        MLog.e("HybridImpl","本地已有："+value);
        final JSONObject object = new JSONObject();
        object.put("key", key);
        object.put("value", value);
        object.put("uuid", uuid);
        appCallJs("onData", object);
    }

    /**
     * 获得离职人员
     */
    @JavascriptInterface
    public void getLeavers() {
        // Drops rapid repeated calls so the picker is not opened twice.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        MLog.e("离职人员选择");
        Postcard postcard = ARouter.getInstance().build("/contacts/PeopleOrganizationInsideActivity");
        postcard.withInt("tag", 3);
        postcard.withString("title", "选择人员");
        // Starts the picker for a result with request code 280. This method sends nothing to the
        // page itself; onGetLeavers is the separate reply path.
        postcard.navigation(activity, 280);
    }
    
    /**
     * 获得离职人员
     */
    public void onGetLeavers(String empId) {
        // Sends {"empId": ...} to the page's onGetLeavers.
        JSONObject object = new JSONObject();
        object.put("empId", empId);
        appCallJs("onGetLeavers", object);
    }

    /**
     * 获取经纬度
     */
    @JavascriptInterface
    public void getLocation() {
        // Reads the last location cached in preferences. Only the address has fallback text; a
        // missing lat or lon falls to SPUtils' default.
        String address = SPUtils.getInstance().getString("locationaddress", "未获取到地址...");
        String lat = SPUtils.getInstance().getString("locationLatitude");
        String lon = SPUtils.getInstance().getString("locationLongitude");
        Map<String, String> objectMap = new HashMap<>();
        objectMap.put("lat", lat);
        objectMap.put("lon", lon);
        objectMap.put("address", address);
        // Gson turns the map into JSON text. appCallJs inserts it verbatim, so the page gets an
        // object literal.
        String result = GsonUtils.toJson(objectMap);
        MLog.e("===============setLocation===============" + result);
        appCallJs("setLocation", result);
    }

    /**
     * 获取经纬度地址
     */
    @JavascriptInterface
    public void getMapLocation(String args){
        // The bundle gets coordinates only when address, lat and lon are all non-empty. Otherwise
        // the address picker still opens with an empty bundle. A chosen address comes back through
        // onEvent's -1186 case as setMapLocation.
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(args)){
            JSONObject jsonObject = JSON.parseObject(args);
            String address = jsonObject.getString("address");
            String lat = jsonObject.getString("lat");
            String lon = jsonObject.getString("lon");
            if (!StringUtils.isEmpty(address) && !StringUtils.isEmpty(lat) && !StringUtils.isEmpty(lon)) {
                // Non-numeric lat or lon text makes parseDouble throw out of this method, because
                // nothing here catches it.
                bundle.putDouble("lat", Double.parseDouble(lat));
                bundle.putDouble("lon", Double.parseDouble(lon));
                bundle.putString("address", address);
            }
        }
        ProjectAddressActivity.start(activity,bundle);
    }

    @JavascriptInterface
    public void getNativeResult(String args) {
        // Parsing runs on the UI thread because every branch opens a screen or camera.
        MLog.e("getNativeResult:" + args);
        runOnUiThread(() -> {
            HybridEntity hybridEntity = JSON.parseObject(args, HybridEntity.class);
            // Saved so onGetNativeResult can tag the later reply for this request.
            uuid = hybridEntity.getUuid();
            String type = StrUtil.getDefaultValue(hybridEntity.getType());
            hybridEntity.getData();
            // "selectOrg" opens the org tree with request code 136. Any type ending in "Ocr",
            // including the three named ones, goes to takeOCRCamera with the type unchanged, so
            // "plateOcr" also matches by its suffix. The OCR branches need the host to be a
            // HybridWebViewActivity.
            if (TextUtils.equals(type, "selectOrg")) {
                Postcard    postcard = ARouter.getInstance().build("/contacts/OrgTreeSelectActivity");
                postcard.navigation(activity, 136);
            } else if (TextUtils.equals(type, "idCardOcr")) {
                ((HybridWebViewActivity) activity).takeOCRCamera(type);
            } else if (TextUtils.equals(type, "bankCardOcr")) {
                ((HybridWebViewActivity) activity).takeOCRCamera(type);
            } else if (TextUtils.equals(type, "driverOcr")) {
                ((HybridWebViewActivity) activity).takeOCRCamera(type);
            }else if (type.endsWith("Ocr")) {
                ((HybridWebViewActivity) activity).takeOCRCamera(type);
            }
        });
    }

    /**
     * 选择车辆，并将订单车牌号回调给H5
     */
    @JavascriptInterface
    public void getOrderCarNo(String params) {
        // A finishing host cannot show a dialog, so the call is dropped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The vehicle id is optional. It stays null when params are empty or have no
                    // vehId.
                    String vehId = null;
                    if (!TextUtils.isEmpty(params)) {
                        JSONObject jsonObject = JSON.parseObject(params);
                        vehId = jsonObject.getString("vehId");
                    }
                    SelectCarDialog selectCarDialog = new SelectCarDialog(activity, vehId);
                    // A picked vehicle is posted on the bus with code -1245. It is also sent to
                    // the page as Gson JSON through setOrderCarNo; cancelling yields a null bean
                    // and no reply.
                    selectCarDialog.setSelectCarDialogCallBack(bean -> {
                        if (bean != null) {
                            EventBusUtils.post(-1245, bean);
                            String json = GsonUtils.toJson(bean);
                            if (!TextUtils.isEmpty(json)) {
                                setOrderCarNo(json);
                            }
                        }
                    });
                    selectCarDialog.show();
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 返回上一级
     */
    @JavascriptInterface
    @Override
    public void goBack() {
        // Set before the back press so that this screen's onDestory prunes matching entries from
        // the shared list.
        HybridConsts.isClearAll = true;
        runOnUiThread(() -> {
            nativeListener.onBackPressed(true);
        });
    }

    /**
     * 生成长图片区域
     */
    @JavascriptInterface
    public void goBenerateImages(String params) {
        // Needs non-empty params, a live host and a HybridWebViewActivity host. Failing any of
        // these ends the call silently.
        MLog.e("HybridImpl", "goBenerateImages:::::" + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!(activity instanceof HybridWebViewActivity)) {
            return;
        }
        runOnUiThread(() -> {
            ((HybridWebViewActivity) activity).getQualityTaskDetailHtml(params);
        });
    }


    @JavascriptInterface
    @Override
    public void goLogin() {
        // Opens the login screen with no extras and no result.
        Postcard postcard = ARouter.getInstance().build("/home/loginActivity");
        postcard.navigation(activity);
    }

    /**
     * 跳转到地图
     */
    @JavascriptInterface
    @Override
    public void mapNav(String params) {
        // Requires data.lat, data.lon and data.address to all be non-empty; a missing one ends the
        // call. Gson parse errors are swallowed.
        MLog.e("===跳转到地图吧===" + params);
        if (StringUtils.isEmpty(params)) {
            return;
        }
        try {
            WebMapNavBean webMapNavBean = GsonUtils.fromJson(params, WebMapNavBean.class);
            if (webMapNavBean == null) {
                return;
            }
            WebMapNavBean.WebMapNavDataBean data = webMapNavBean.getData();
            if (data == null) {
                return;
            }
            String lat = data.getLat();
            String lon = data.getLon();
            String address = data.getAddress();
            if (StringUtils.isEmpty(lat) || StringUtils.isEmpty(lon)) {
                return;
            }
            if (StringUtils.isEmpty(address)) {
                return;
            }
            // The chooser dialog must be built on the UI thread.
            runOnUiThread(() -> {
                goMapNav(lat, lon, address);
            });
        } catch (Exception e) {

        }
    }

    /**
     * 弹出地图导航
     */
    private void goMapNav(String lat, String lon, String address) {
        if (!StringUtils.isEmpty(lat) && !StringUtils.isEmpty(lon)) {
            List<String> apps = new ArrayList<>();
            // Lists installed packages and keeps a short tag for each of the two recognized map
            // package names. The dialog only offers apps found this way.
            List<PackageInfo> packinfos = activity.getApplication().getPackageManager().getInstalledPackages(0);
            for (PackageInfo info : packinfos) {
                if (TextUtils.equals("com.autonavi.minimap", info.packageName)) {
                    apps.add("amap");
                } else if (TextUtils.equals("com.baidu.BaiduMap", info.packageName)) {
                    apps.add("baidu");
                }
            }
            // With no recognized map app, a toast is shown and no dialog opens.
            if (apps.size() == 0) {
                ToastUtils.show("未找到地图软件!");
                return;
            }
            // The caller already checked both strings are non-empty. Non-numeric text still throws
            // here.
            double latLocal = Double.parseDouble(lat);
            double lonLocal = Double.parseDouble(lon);
            if (!TextUtils.isEmpty(address)) {
                // Keeps only the text after the first "·". For example, "Site·Gate 2" becomes
                // "Gate 2".
                if (address.contains("·")) {
                    address = address.substring(address.indexOf("·") + 1);
                }
            }

            //添加导航
            NavigationDialog navigationDialog = new NavigationDialog(activity, apps);
            // A null address is passed through StrUtil.getDefaultValue before reaching the dialog.
            navigationDialog.setMapValue(latLocal, lonLocal, StrUtil.getDefaultValue(address));
            navigationDialog.show();
        }
    }

    /**
     * 处理H5调用原生：创建联系人弹窗或获取定位
     */

    @JavascriptInterface
    public void h5CallNative(String params) {
        MLog.e("===H5CallNative===" + params);
        if (StringUtils.isEmpty(params)) {
            if (activity != null && !activity.isFinishing()) {
                return;
            }
        }
        // The TypeReference keeps the generic argument, so getData returns an H5CallNativeBean
        // rather than a raw JSONObject.
        HybridEntity<H5CallNativeBean> data = JSON.parseObject(params, new TypeReference<HybridEntity<H5CallNativeBean>>() {
        });
        if (data != null) {
            H5CallNativeBean h5CallNative = data.getData();
            if (h5CallNative != null) {
                String type = h5CallNative.getType();
                // "contactsAndPhone" shows the create-contact dialog with the page's name, photo
                // URL and phone. "getLocation" hands off to the host, which must be a
                // HybridWebViewActivity. Other types do nothing.
                if (TextUtils.equals(type, "contactsAndPhone")) {
                    ContactsBizUtils contactsBizUtils = new ContactsBizUtils();
                    contactsBizUtils.showCreateContactsDialog(activity, h5CallNative.getRealName(), h5CallNative.getPhotoUrl(), h5CallNative.getPhone());
                } else if (TextUtils.equals(type, "getLocation")) {
                    ((HybridWebViewActivity)activity).getLocation();
                }
            }
            MLog.e("得到数据字段：：：" + h5CallNative);
        }
    }

    @JavascriptInterface
    public void nativeVC(final String params) {
        // The page sends {"url": route, "data": {...}}. The url must be a non-empty String or
        // nothing happens.
        MLog.e("HybridImpl", "nativeVC:::" + params);
        if (TextUtils.isEmpty(params)){
            return;
        }
        try {
            // fastjson fills a plain HashMap. Nested objects become maps, which the data branch
            // below relies on.
            Map<String, Object> maps = JSON.parseObject(params, HashMap.class);
            if (maps != null && maps.size()>0){
                String url = null;
                if(maps.containsKey("url")){
                    url = (String) maps.get("url");//url都不可空~
                }
                if(TextUtils.isEmpty(url)){
                    return;
                }
                // The route is built before the extras so each data entry can be added to the same
                // Postcard.
                Postcard routerPostcard = ARouter.getInstance().build(url);
                if (maps.containsKey("data")){
                    Object data = maps.get("data");
                    if (data instanceof Map){
                        Map<String,Object> dataMaps = (Map)data;
                        if (dataMaps.size()>0) {
                            Set<Map.Entry<String, Object>> entrySet = dataMaps.entrySet();
                            for (Map.Entry<String, Object> entry : entrySet) {
                                Object entryValue = entry.getValue();
                                String key = entry.getKey();
                                // Entries with an empty key or an empty value, such as "" or null,
                                // are skipped and never reach the route.
                                if (TextUtils.isEmpty(key) || ObjectUtils.isEmpty(entryValue)) {
                                    continue;
                                }
                                // Each extra is added by runtime type: Integer, Boolean, Double
                                // and String. Values of any other type are dropped. For example,
                                // {"id":"7","n":3,"flag":true} gives withString("id"),
                                // withInt("n") and withBoolean("flag").
                                if (entryValue instanceof Integer) {
                                    routerPostcard.withInt(key, (int) entryValue);
                                } else if (entryValue instanceof Boolean) {
                                    routerPostcard.withBoolean(key, (boolean) entryValue);
                                } else if (entryValue instanceof Double) {
                                    routerPostcard.withDouble(key, (double) entryValue);
                                } else if (entryValue instanceof String) {
                                    routerPostcard.withString(key, (String) entryValue);
                                }
                            }
                        }
                    }
                }
                // Any parse or cast exception above is swallowed, so nothing opens.
                routerPostcard.navigation(activity);
            }
        }catch(Exception e){
            
        }
    }

    @JavascriptInterface
    @Override
    public void handleEvent(String params) {
        // The page's raw JSON is passed through unchanged as the "h5Item" extra, with tag 2.
        Postcard    postcard = ARouter.getInstance().build("/home/newTheirEventActivity");
        postcard.withInt("tag", 2);
        postcard.withString("h5Item", params);
        postcard.navigation(activity);
    }

    /**
     * Web调试日志
     */
    @JavascriptInterface
    @Override
    public void log(String msg) {
        // Page debug messages go to logcat at error level.
        Log.e("InJavaScriptLocalObj", msg);
    }

    /**
     * leftClick事件
     */
    @Override
    public void onClickLeft() {
        // Called by the host for the toolbar's left button. It triggers the page's onClickLeft
        // with no arguments.
        appCallJs("onClickLeft", null);
    }

    @Override
    public void onDestory() {
        // Clearing and then nulling actionList stops any later onEvents call from forwarding
        // registered actions.
        actionList.clear();//释放
        MLog.e(TAG, "push路由过来了HybridConsts进行烧毁:" + routerName + ",isClearAll:" + HybridConsts.isClearAll);
        // The shared list is pruned only when goBack or pop set isClearAll. stackPop sets it to
        // false because it removes entries itself. routerName holds the full JSON given to
        // setRouterName, so the name is extracted again inside the loop.
        if (CollectionUtils.isNotEmpty(HybridConsts.activities) && HybridConsts.isClearAll) {
            List<ActivityEntiry> hys = HybridConsts.activities;
            for (int i = hys.size() - 1; i >= 0; i--) {
                ActivityEntiry entiry = hys.get(i);
                if (TextUtils.isEmpty(routerName)) {
                    continue;
                }
                String name = getValue(routerName, "name");
                // For "selectPeople", the newest entry is finished and removed if tagged. The
                // method then returns without the name-based pruning below.
                if (TextUtils.equals(name, "selectPeople")) {
                    ActivityEntiry lastEntiry = HybridConsts.activities.get(HybridConsts.activities.size() - 1);
                    if (lastEntiry.activityTag) {
                        lastEntiry.activity.finish();
                        HybridConsts.activities.remove(lastEntiry);
                    }
                    return;
                }
                // Removes every entry whose routerName equals this screen's name. The loop walks
                // backward, so removing index i never shifts an entry not yet visited. For
                // example, [x, y, y] with name y removes index 2, then index 1.
                if (TextUtils.equals(name, entiry.routerName)) {
                    HybridConsts.activities.remove(i);
                }
            }
        }
        actionList = null;
    }

    @Override
    public void onEvent(AnyEventType type) {
        // Numeric-code bus events forwarded by the host. Codes not listed here are ignored.
        if (type == null) {
            return;
        }
        int eventCode = type.getEventCode();
        switch (eventCode) {
            // The address picked after getMapLocation is sent to the page's setMapLocation as
            // {address, lat, lon}.
            case -1186:
                //将选择的地址回传给H5
                LoactionBean bean = (LoactionBean) type.getAnyData();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("address", bean.getTvAddress());
                jsonObject.put("lat", bean.getLat());
                jsonObject.put("lon", bean.getLon());
                appCallJs("setMapLocation", jsonObject);
                break;
            // The payload is cast to HybridEntity and passed to hybridListener rather than to the
            // page directly.
            case -1185:
                Object object = type.getAnyData();
                hybridListener.onSelectPhoto((HybridEntity) object);
                break;
            // Only a GetReportOrgTreeBean payload is handled. Its code becomes userCode and its
            // text becomes realName in the onPushPeopleOrganization reply.
            case -1218:
                Object anyData = type.getAnyData();
                if (anyData instanceof GetReportOrgTreeBean) {
                    GetReportOrgTreeBean peopleOrgBean = (GetReportOrgTreeBean) anyData;
                    JSONObject json = new JSONObject();
                    json.put("userCode", peopleOrgBean.getCode());
                    json.put("realName", peopleOrgBean.getText());
                    MLog.e("HybridImpl","OA审批人回调给H5："+json.toJSONString());
                    appCallJs("onPushPeopleOrganization", json);
                }
                break;
            // The temp photo file must exist. Otherwise a toast is shown and the whole method
            // returns, not just the switch case.
            case -1158:
                String tempFilePath = (String) type.getAnyData();
                if (TextUtils.isEmpty(tempFilePath) || !new File(tempFilePath).exists()) {
                    ToastUtils.show("拍照图片未生成");
                    return;
                }
                if (activity instanceof HybridWebViewActivity) {
                    ((HybridWebViewActivity) activity).takeOcrCamera(tempFilePath);
                }
                break;
            // An empty position is not forwarded. Otherwise the page gets {"changePagePosition":
            // value} through onChangePagePosition.
            case -1259:
                Object anyPosition = type.getAnyData();
                if (ObjectUtils.isNotEmpty(anyPosition)){
                    JSONObject jo = new JSONObject();
                    jo.put("changePagePosition", anyPosition);
                    appCallJs("onChangePagePosition", jo);
                }
                break;
            // Walks the shared list from the newest end and finishes every tagged screen. Untagged
            // screens stay open.
            case -1209:
                //关闭栈中所有activityTag为true的界面
                MLog.e(TAG, "===接收到了转安全事件成功后关闭当前界面===" + hybridListener);
                if (CollectionUtils.isNotEmpty(HybridConsts.activities)) {
                    int size = HybridConsts.activities.size();
                    for (int i = size - 1; i >= 0; i--) {
                        ActivityEntiry entiry = HybridConsts.activities.get(i);
                        MLog.e(TAG, "关闭的界面：：：" + entiry.routerName);
                        if (entiry.activityTag) {
                            entiry.activity.finish();
                        }
                    }
                }
                break;
            // Sends a non-empty study id to the page's getStudyId as {"studyId": ...}.
            case -1303:
                String studyId = (String) type.getAnyData();
                if (!StringUtils.isEmpty(studyId)){
                    JSONObject studyJson = new JSONObject();
                    studyJson.put("studyId",studyId);
                    appCallJs("getStudyId", studyJson);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 处理字符串类型的事件
     */
    @Override
    public void onEvents(AnyEventTypes types) {
        // String-code bus events. The first two codes go to hybridListener, and every other code
        // is checked against actionList.
        if (types == null) {
            return;
        }
        String eventCode = types.getEventCode();
        if ("TYPE_EXA".equals(eventCode)) {
            Object takephtoto = types.getAnyData();
            HybridEntity hybridEntity = (HybridEntity) takephtoto;
            MLog.e("Hy", "============到这里接收来了===============");
            hybridListener.onTakePhoto(hybridEntity);
        }else if ("bus_handle_event_success".equals(eventCode)) {
            Object takephtoto = types.getAnyData();
            HybridEntity hybridEntity = (HybridEntity) takephtoto;
            hybridListener.onHandleEvent(hybridEntity);
        } else {
            // Forwarded only if the page registered the action through registBus. The payload
            // {"action": code, "data": anyData} is turned into JSON text and inserted as an object
            // literal.
            if (actionList.contains(eventCode)) {
                JSONObject json = new JSONObject();
                json.put("action", eventCode);
                json.put("data", types.getAnyData());
                appCallJs("onEventBus", JSON.toJSONString(json));
            }
            // Checked separately from the registration test. If the page registered "onPushVC", it
            // receives both onEventBus and onPushVC for the same event.
            if ("onPushVC".equals(eventCode)) {
                Object anyData = types.getAnyData();
                if (anyData instanceof OnPushVCBean) {
                    OnPushVCBean pushVCBean = (OnPushVCBean) anyData;
                    MLog.e("HybridImpl", "接收到的刷新参数：" + pushVCBean);
                    appCallJs("onPushVC", JSON.toJSONString(pushVCBean));
                }
            }
        }
    }

    /**
     * Empty results are dropped. Otherwise the string is wrapped with the uuid saved by
     * getNativeResult.
     */
    public void onGetNativeResult(String str) {
        if (!TextUtils.isEmpty(str)) {
            {
                HybridEntity<String> entity = new HybridEntity<>();
                entity.setUuid(uuid);
                entity.setData(str);
                MLog.e("HybridImpl", "entity::::" + entity);
                appCallJs("onGetNativeResult", entity);
            }
        }
    }

    /**
     * 扫码
     */
    public void onScan(String str) {
        // Replies only when scan saved a non-empty uuid. The scanned text is sent as "code".
        if (!TextUtils.isEmpty(scanUUID)) {
            JSONObject object = new JSONObject();
            object.put("uuid", scanUUID);
            object.put("code", str);
            appCallJs("onScan", object);
        }
    }


    /**
     * 自定义文件选择
     */
    public void onSelectFile(List<UploadBean> list) {
        // An empty or null list sends nothing. Otherwise the page gets {uuid, data: list} through
        // onSelectFile.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        {
            HybridEntity entity = new HybridEntity();
            entity.setUuid(uuid);
            entity.setData(list);
            appCallJs("onSelectFile", entity);
        }
    }

    /**
     * 选择图片回调
     *
     * @param uploadBeanList
     */
    public void onSelectPhoto(List<UploadBean> uploadBeanList) {
        // Each upload is reduced to its url and id. For example, two uploads become [{url, id},
        // {url, id}] and are sent with the saved uuid.
        if (CollectionUtils.isEmpty(uploadBeanList)) {
            return;
        }
        List<GroupPhotoDetailBean.PhotoListBean> matchPhotoBeans = new ArrayList<>();
        for (UploadBean bean : uploadBeanList) {
            GroupPhotoDetailBean.PhotoListBean matchPhotoBean = new GroupPhotoDetailBean.PhotoListBean();
            matchPhotoBean.setUrl(bean.getUrl());
            matchPhotoBean.setId(bean.getId());
            matchPhotoBeans.add(matchPhotoBean);
        }

        HybridEntity<List<GroupPhotoDetailBean.PhotoListBean>> entity = new HybridEntity<>();
        entity.setUuid(uuid);
        entity.setData(matchPhotoBeans);
        MLog.e("HybridImpl", "将图片发给web了");
        appCallJs("onSelectPhoto", entity);

    }

    /**
     * 调用系统相机回调
     */
    public void onTakeSystemPhoto(List<UploadBean> uploadBeans) {
        // The list is wrapped in a HybridImageEntity under the saved uuid. hybridListener delivers
        // it instead of this class calling the page.
        if (CollectionUtils.isEmpty(uploadBeans)) {
            return;
        }
        HybridImageEntity entity = new HybridImageEntity();
        entity.setUploadBeanList(uploadBeans);
        HybridEntity<HybridImageEntity> hybridEchartsEntity = new HybridEntity<>(uuid, entity);
        hybridListener.onTakePhoto(hybridEchartsEntity);
    }

    /**
     * 返回指定层级页面
     */
    @JavascriptInterface
    @Override
    public void pop(String params) {
        // Set first so that each screen finished below prunes the shared list in its own
        // onDestory.
        MLog.e("HybridImpl", "======pop======" + params);
        HybridConsts.isClearAll = true;
        String name = getValue(params, "name");
        String defaultUrl = getValue(params, "defaultUrl");
        // The first pass only checks whether any entry carries the requested name.
        boolean isfound = false;
        //先判断是否有指定的层级
        if (CollectionUtils.isNotEmpty(HybridConsts.activities)) {
            for (int k = 0; k < HybridConsts.activities.size(); k++) {
                ActivityEntiry activityEntiry = HybridConsts.activities.get(k);
                if (activityEntiry != null) {
                    if (TextUtils.equals(name, activityEntiry.routerName)) {
                        isfound = true;
                        break;
                    }
                }
            }
        }
        // When no screen has that name, the current WebView loads the page's defaultUrl instead,
        // and no screen closes.
        if (!isfound) {
            runOnUiThread(() -> webView.loadUrl(defaultUrl));
            return;
        }
        int size = HybridConsts.activities.size();
        // Walks from the newest entry and finishes every tagged screen above the newest match,
        // stopping there. For example, [home, list, detail(tag), edit(tag)] with name "list"
        // finishes edit and detail. The matching screen itself is finished only when its name is
        // "writeReport".
        for (int j = size - 1; j >= 0; j--) {
            ActivityEntiry entiry = HybridConsts.activities.get(j);
            if (entiry == null) {
                continue;
            }
            if (TextUtils.equals(name, entiry.routerName)) {
                if (TextUtils.equals(entiry.routerName, "writeReport")) {
                    if (entiry.activityTag) {
                        entiry.activity.finish();
                    }
                }
                break;
            } else {
                if (entiry.activityTag) {
                    entiry.activity.finish();
                }
            }
        }
    }

    /**
     * 将H5的事件通过EventBus发送出去
     */
    @JavascriptInterface
    @Override
    public void postBus(String params) {
        // action names the bus event. data is Base64 of UTF-8 JSON text.
        MLog.e(TAG, "postBus: " + params);
        String action = getValue(params, "action");
        String data = getValue(params, "data");
        if (!TextUtils.isEmpty(data)) {
            String _data = "";
            try {
                // A decoded module of "dailyReport" posts the action with the fixed string
                // "dailyReport" and ends the call. Decode or parse errors are only printed, and
                // the flow continues with the raw data.
                _data = new String(Base64.decode(data, Base64.NO_WRAP), "utf-8");
                MLog.e("_data:" + _data);
                if (!TextUtils.isEmpty(_data)) {
                    PostBusBean dataParams = GsonUtils.fromJson(_data, PostBusBean.class);
                    if (dataParams != null) {
                        String module = dataParams.getModule();
                        if (TextUtils.equals(module, "dailyReport")) {
                            EventBusUtils.post(action, "dailyReport");
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //h5传关闭事件
        if (TextUtils.equals(action, "goList")) {
            goBack();
            return;
        }
        if (TextUtils.equals(action, "JUMP_STATISTICAL")) {
            EventBusUtils.post("goPersonStatistics");
            return;
        } else if (TextUtils.equals(action, "RH_PERSONNEL_CHANGE")) {
            EventBusUtils.post(-1157, "");
        }
        //关闭所有H5界面
        if (TextUtils.equals(action, "SELECT_ORG")) {
            if (CollectionUtils.isNotEmpty(HybridConsts.activities)) {
                for (int k = 0; k < HybridConsts.activities.size(); k++) {
                    ActivityEntiry activityEntiry = HybridConsts.activities.get(k);
                    activityEntiry.activity.finish();
                }
            }
            return;
        }
        // Every other action is posted with the still-encoded data string.
        EventBusUtils.post(action, data);
    }

    /**
     * 图片预览
     */
    @JavascriptInterface
    @Override
    public void previewImage(String params) {
        MLog.e(TAG, "点击进入预览：：：" + params);
        // params must wrap a HybridPreviewImageEntity under "data". position is the index of the
        // image shown first.
        HybridPreviewImageEntity data = JSON.parseObject(params, new TypeReference<HybridEntity<HybridPreviewImageEntity>>() {
        }).getData();
        int position = data.getPosition();
        List<String> imageList = data.getImageList();
        List<LocalMedia> mediaList = new ArrayList<>();
        // Each URL becomes a LocalMedia holding only its path.
        for (String url : imageList) {
            LocalMedia media = new LocalMedia();
            media.setPathUrl(url);
            mediaList.add(media);
        }
        runOnUiThread(() -> {
            CommonImageDialog dialog = new CommonImageDialog(activity, mediaList, position);
            String watermark = data.getWatermark();
            if (!TextUtils.isEmpty(watermark)) {
                // The watermark overlay is turned on only when the page supplies text.
                dialog.setShowWaterView(true).setWaterStr(watermark);
            }
            dialog.show();
        });
    }

    @JavascriptInterface
    public void addUMengStatistics(String params) {
        MLog.e("HybridImpl","获取到统计事件："+params);
        // The event name is read through ParamUtils rather than getValue.
        String eventName = ParamUtils.getParam(params, "eventName");
        MLog.e("HybridImpl","获取到统计事件解析出来后："+eventName);
        if (!TextUtils.isEmpty(eventName)){
            if (activity != null && !activity.isFinishing()){
                // Recorded on the UI thread, and only for a non-empty name while the host is
                // alive.
                runOnUiThread(() -> BuryingPointUtils.onEventObject(activity,eventName));
            }
        }
    }

    /**
     * 传阅
     */
    @JavascriptInterface
    public void addToBeRead(String params) {
        MLog.e(TAG, "接收的传阅信息::::" + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        // Both ids are forwarded as extras even when missing, in which case they are null.
        String businessKey = getValue(params, "businessKey");
        String processId = getValue(params, "processId");
        Postcard postcard = ARouter.getInstance().build("/common/circulatedDialogActivity");
        postcard.withString("businessKey",businessKey);
        postcard.withString("processId",processId);
        postcard.navigation(activity);
    }

    /**
     * 拨打电话
     */
    @JavascriptInterface
    public void callPhone(String params) {
        MLog.e(TAG, "拨打电话：：：：" + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        // The phone number is read from the "name" key. An empty number dials nothing.
        String phone = getValue(params, "name");
        if (!TextUtils.isEmpty(phone)) {
            PhoneUtils.dial(phone);
        }
    }

    @JavascriptInterface
    public void checkMap(String params) {
        MLog.e(TAG, "接收的传阅信息::::" + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        // Forwards id and keyWord unchanged to the check-in map screen.
        String id = getValue(params, "id");
        String keyWord = getValue(params, "keyWord");
        Postcard postcard = ARouter.getInstance().build("/home/checkInMapActivity");
        postcard.withString("id",id);
        postcard.withString("keyWord",keyWord);
        postcard.navigation(activity);
    }

    /**
     * 跳转到H5
     */
    @JavascriptInterface
    @Override
    public void push(String params) {
        MLog.e("HybridImpl", "push路由过来了:" + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        MLog.e("HybridImpl", "push路由过来了aRouterMaps:" + aRouterMaps);
        String value = getValue(params, "url");
        // Normalized so the contains check below cannot run on null.
        value = StrUtil.getDefaultValue(value);
        //考勤统计规则
        if (value.contains("http://rules.example:8681/fssystem/carhouse/rule/attendanceStatisticsRules.html")) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "统计规则");
            bundle.putString("toUrl", "http://rules.example:8681/fssystem/carhouse/rule/attendanceStatisticsRules.html");
            if (activity != null) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        } else {
            HybridWebViewActivity.starts(activity, getValue(params, "url"), aRouterMaps);
        }
    }

    /**
     * 打开H5传来的文件地址
     */
    @JavascriptInterface
    @Override
    public void pushFileVC(String params) {
        // The toast and the file screen both need the UI thread. The third argument to
        // goExcelToWeb is always empty.
        runOnUiThread(() -> {
            if (StringUtils.isEmpty(params)) {
                ToastUtils.show("文件路径为空，请联系管理员");
            } else {
                String value = getValue(params, "url");
                FunctionRouterHelper.goExcelToWeb(activity, value, "");
            }
        });
    }
    /**
     * 选择OA审批人
     */
    @JavascriptInterface
    @Override
    public void pushPeopleOrganization(String params) {
        getValue(params, "type");
        MLog.e("HybridImpl", "选择OA审批人：：：" + params);
        // Opens the in-service employee picker with tag 3 and no request code. The "type" value
        // read above is not used.
        Postcard    postcard = ARouter.getInstance().build("/contacts/PeopleOrganizationInsideActivity");
        postcard.withInt("tag", 3);
        postcard.withString("title", "在职员工");
        postcard.navigation(activity);
    }

    /**
     * 按H5传来的路由地址跳转到原生页面
     */
    @JavascriptInterface
    public void pushVC(final String params) {
        // Requires a uuid and a non-empty data.url. A parse failure is swallowed.
        MLog.e("pushVC接收到了web的消息::::args:" + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        try {
            PushVCBean pushVCBean = JSON.parseObject(params, PushVCBean.class);
            MLog.e("pushVC接收到了web的消息::::pushVCBean:" + pushVCBean);
            if (pushVCBean == null) {
                return;
            }
            String uuid = pushVCBean.getUuid();
            PushVCBeanDataBean data = pushVCBean.getData();
            if (data == null || TextUtils.isEmpty(uuid) || TextUtils.isEmpty(data.getUrl())){
                return;
            }
            String url = data.getUrl();
            MLog.e("HybridImpl", "==========启动新的界面===============");
            Postcard postcard = ARouter.getInstance().build(url);
            // Every field is added even when null. The target screen takes whichever extras it
            // reads.
            postcard.withString("refresh", data.getRefresh());
            postcard.withString("uuid",uuid);
            // The same id goes under both "Id" and "selfCheckId". "LIST" always carries the fixed
            // value "SHOW_LIST".
            postcard.withString("Id", data.getId());
            postcard.withString("selfCheckId", data.getId());
            postcard.withObject("mainDetailIds", data.getMainDetailIds());
            postcard.withString("LIST","SHOW_LIST");
            postcard.withString("realName", data.getRealName()); //String类型的
            postcard.navigation(activity);
        } catch (Exception e) {

        }
    }

    /**
     * 交由WebCallAppUtils处理，并把结果回调给H5
     */
    @JavascriptInterface
    public void pushVCNames(String args) {
        MLog.e("pushVCNames接收到了web的消息::::args:" + args);
        // WebCallAppUtils builds the reply from the args and route map. The text is inserted
        // verbatim into the JavaScript call, and an empty result sends nothing.
        String params = WebCallAppUtils.pushVCNames(args, aRouterMaps);
        if (!TextUtils.isEmpty(params)) {
            appCallJs("onPushVCNames", params);
        }
    }

    /**
     * 发送列表刷新
     */
    @JavascriptInterface
    public void refreshPreVC(String params) {
        // params are only logged. Every call posts the same -1206 event.
        MLog.e("HybridImpl", "===发送列表刷新===" + params);
        EventBusUtils.post(-1206);
    }

    @JavascriptInterface
    @Override
    public void registBus(String params) {
        // The HashSet ignores duplicates. Registrations last until onDestory.
        String action = getValue(params, "action");
        actionList.add(action);
        Log.d(TAG, "registBus: " + action);
    }

    /**
     * 替换路由
     */
    @JavascriptInterface
    @Override
    public void replace(String params) {
        // Replaces the current page in the same WebView. The url is read inside the UI-thread
        // task.
        runOnUiThread(() -> {
            webView.loadUrl(getValue(params, "url"));
        });
    }

    @JavascriptInterface
    public void routerNativePage(final String args) {
        // Needs non-empty args and a live host.
        MLog.e("===老的routerNativePage===" + args);
        //点击跳转到原生页面
        if (TextUtils.isEmpty(args) || activity == null || activity.isFinishing()) {
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(args);
            if (jsonObject == null) {
                return;
            }
            // type and executionId are read before posting. The task also reads jsonObject
            // directly for type-specific keys. The try covers only parsing; the task runs later on
            // the UI thread, outside it.
            String type = jsonObject.getString("type");
            String executionId = jsonObject.getString("executionId");
            runOnUiThread(() -> {
                // "overtimeDetail" and "maintenanceOrderDetail" both need executionId. It is sent
                // as processInstanceId and ordId respectively. Unknown types do nothing.
                if (TextUtils.equals(type, "overtimeDetail")) {
                    if (TextUtils.isEmpty(executionId)) {
                        return;
                    }
                    Postcard postcard = ARouter.getInstance().build("/home/overtimeDetailToActivity");
                    postcard.withString("processInstanceId", executionId);
                    postcard.navigation(activity);
                } else if (TextUtils.equals(type, "trainVideo")) {

                    MLog.e("===掌上学院数据===" + args);

                    String fileUrl = jsonObject.getString("fileUrl"); //视频url
                    String studyId = jsonObject.getString("studyId"); //学习ID
                    String studyFileId = jsonObject.getString("studyFileId"); //学习文件ID
                    // A missing progress is null. ObjectUtils.isEmpty(null) is true, so the extra
                    // becomes 0.
                    Long playProgress = jsonObject.getLong("playProgress"); //上次播放进度
                    Postcard postcard = ARouter.getInstance().build("/common/videoActivity");
                    postcard.withString("toUrl", fileUrl);
                    postcard.withString("studyId", studyId);
                    postcard.withString("studyFileId", studyFileId);
                    postcard.withBoolean("startVideo", true);
                    postcard.withInt("videoTag", 1);
                    postcard.withLong("playProgress", ObjectUtils.isEmpty(playProgress) ? 0 : playProgress);
                    postcard.navigation(activity);
                } else if (TextUtils.equals(type, "carTrack")) {
                    //查看车辆
                    String license = jsonObject.getString("license");
                    // Forwards the license as the only extra.
                    Postcard     postcard = ARouter.getInstance().build("/contacts/carTrackActivityTo");
                    postcard.withString("license", license);
                    postcard.navigation(activity);
                } else if (TextUtils.equals(type, "carDetail")) {
                    //车辆详情
                    String vbiId = jsonObject.getString("vbiId");
                    // Forwards the vehicle id as the only extra.
                    Postcard     postcard = ARouter.getInstance().build("/contacts/carDetailActivity");
                    postcard.withString("vbiId", vbiId);
                    postcard.navigation(activity);
                } else if(TextUtils.equals(type, "maintenanceOrderDetail")){
                    //维保工单详情
                    if (TextUtils.isEmpty(executionId)) {
                        return;
                    }
                    // noOperate is passed through as text and may be null.
                    String noOperate = jsonObject.getString("noOperate");
                    Postcard postcard = ARouter.getInstance().build("/home/maintenanceOrderDetailActivity");
                    postcard.withString("ordId", executionId);
                    postcard.withString("noOperate", noOperate);
                    postcard.navigation(activity);
                }
            });
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void scan(String params) {
        if (TextUtils.isEmpty(params)) {
            return;
        }
        JSONObject object = JSON.parseObject(params);
        if (object == null) {
            return;
        }
        // Saved before the scanner opens so onScan can tag its reply. An empty uuid ends the call
        // and leaves onScan silent.
        scanUUID = object.getString("uuid");
        if (TextUtils.isEmpty(scanUUID)) {
            return;
        }
        if (activity != null) {
            Intent intent = new Intent(activity, CaptureActivity.class);
            // The scan result comes back with request code 144.
            activity.startActivityForResult(intent, 144);
        }
    }

    @JavascriptInterface
    public void selectFile(String args) {
        HybridEntity entity = JSON.parseObject(args, HybridEntity.class);
        // Saved so onSelectFile can tag the chosen files.
        uuid = entity.getUuid();
        MLog.e(TAG, "上传文件:" + entity);
        runOnUiThread(() -> {
            //选择文件
            String permissionGroups = "需要开启SD卡读取权限";
            // The storage permission is requested first. The chooser opens only after it is
            // granted.
            PermissionUtils2.requestPermission(activity, permissionGroups, () -> {
                try {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    //限制文件类型
                    intent.setType("application/pdf");
                    //只显示可以打开的文件
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    // Only openable PDF files are offered, and the result uses request code 4132.
                    // If no app can handle the chooser, a toast is shown.
                    activity.startActivityForResult(Intent.createChooser(intent, "需要选择文件"), 4132);
                } catch (Exception e) {
                    ToastUtils.show("您没有安装任何可识别的文件管理软件");
                }
            }, PermissionData.Group.STORAGE);
        });
    }

    /**
     * 选择图片
     */
    @JavascriptInterface
    @Override
    public void selectPhoto(String args) {
        MLog.e("HybridImpl", "selectPhoto===========" + args);
        HybridEntity entity = JSON.parseObject(args, HybridEntity.class);
        // data must be a JSON object; its moduleType is handed to the host before any branch runs.
        JSONObject json = (JSONObject) entity.getData();
        String moduleType = json.getString("moduleType");
        MLog.e("HybridImpl", "===selectPhoto=moduleType==" + moduleType);
        if (!StringUtils.isEmpty(moduleType)){
            if (activity instanceof HybridWebViewActivity){
                ((HybridWebViewActivity) activity).setModuleType(moduleType);
            }
        }
        // "watermark" opens photo detail with today's date as yyyy-MM-dd, the request uuid and
        // groupId. The uuid field is not updated here, unlike in the other branches.
        if (TextUtils.equals(entity.getType(), "watermark")) {
            runOnUiThread(() -> {
                try {
                    Postcard    postcard = ARouter.getInstance().build("/home/photoDetailActivity");
                    postcard.withString("source", "h5");
                    postcard.withString("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                    postcard.withString("uuid", entity.getUuid());
                    postcard.withString("groupId", ((JSONObject) entity.getData()).getString("groupId"));
                    postcard.withInt("tag", 1);
                    postcard.navigation(activity);
                } catch (Exception e) {

                }
            });
        } else if (TextUtils.equals(entity.getType(), "watersafe")) {
            // Each remaining branch saves the uuid and needs max > 0. getIntValue turns a missing
            // max into 0, which ends the call.
            uuid = entity.getUuid();
            if (TextUtils.isEmpty(uuid)) {
                return;
            }
            int max = ((JSONObject) entity.getData()).getIntValue("max");
            if (max <= 0) {
                return;
            }
            MLog.e("HybridImpl", "===selectPhoto= max==" + max);
            PermissionUtils2.requestPermission(activity, activity.getResources().getString(R.string.permission_camera), () -> {
                // Opens the image selector after camera permission, with the page's max and
                // request code 88.
                ImageSelectorActivity.start(activity, max, 1, false, true, true, 88);
            }, PermissionData.Group.CAMERA);
        } else if (TextUtils.equals(entity.getType(), "uploadFileQuality")) {
            uuid = entity.getUuid();
            if (TextUtils.isEmpty(uuid)) {
                return;
            }
            int max = ((JSONObject) entity.getData()).getInteger("max");
            if (max <= 0) {
                return;
            }
            MLog.e("HybridImpl", "===selectPhoto= max==" + max);
            String entryWater = ((JSONObject) entity.getData()).getString("entryWater");
            String userName = ((JSONObject) entity.getData()).getString("userName");
            // entryWater and userName go to the host before the selector opens.
            String uploadUrl = ((JSONObject) entity.getData()).getString("uploadUrl");
            ((HybridWebViewActivity) activity).setEntryWater(entryWater, userName);
            //请求码按是否带水印、是否有上传地址区分
            PermissionUtils2.requestPermission(activity, activity.getResources().getString(R.string.permission_camera), () -> {
                // The request code depends on the watermark and upload settings. entryWater "1"
                // gives 91. Otherwise an empty uploadUrl gives 89 and a non-empty one gives 92.
                // For example, entryWater "0" with uploadUrl "x" gives 92.
                ImageSelectorActivity.start(activity, max, 1, false, true, true, TextUtils.equals(entryWater, "1")?91:(TextUtils.isEmpty(uploadUrl)?89:92));
            }, PermissionData.Group.CAMERA);
        } else if(TextUtils.equals(entity.getType(), "appphoto")){
            uuid = entity.getUuid();
            if (TextUtils.isEmpty(uuid)) {
                return;
            }
            int max = ((JSONObject) entity.getData()).getInteger("max");
            if (max <= 0) {
                return;
            }
            // "3", "7" and "8" open the picture list with that type. Any other value, including
            // null, uses type 5. Each branch passes max.
            String _type = ((JSONObject) entity.getData()).getString("type");
            if (StringUtils.equals(_type,"3")){
                Postcard    postcard = ARouter.getInstance().build("/home/pictureListActivity");
                postcard.withInt("type", 3);
                postcard.withInt("max", max);
                postcard.navigation(activity);
            }else if (StringUtils.equals(_type,"7")){
                Postcard    postcard = ARouter.getInstance().build("/home/pictureListActivity");
                postcard.withInt("type", 7);
                postcard.withInt("max", max);
                postcard.navigation(activity);
            }else if (StringUtils.equals(_type,"8")){
                Postcard    postcard = ARouter.getInstance().build("/home/pictureListActivity");
                postcard.withInt("type", 8);
                postcard.withInt("max", max);
                postcard.navigation(activity);
            }else {
                Postcard    postcard = ARouter.getInstance().build("/home/pictureListActivity");
                postcard.withInt("type", 5);
                postcard.withInt("max", max);
                postcard.navigation(activity);
            }
        }
    }

    @JavascriptInterface
    @Override
    public void setAppVersion(String args) {
        Log.e(TAG, "setAppVersion: " + args);
        // Parsing and the preference write run on a new thread. The version code is stored under
        // the key the page supplies.
        new Thread(() -> {
            VersionBean versionBean = JSON.parseObject(args, VersionBean.class);
            SPUtils.getInstance().put(versionBean.getKey(), versionBean.getCode());
        }).start();
    }

    /**
     * 本地存储数据
     */
    @JavascriptInterface
    @Override
    public void setData(String arg) {
        MLog.e(TAG, "本地存储：" + arg);
        // The value is stored as a string under the page's key. getData later reads it back by the
        // same key.
        String key = getValue(arg, "key");
        String value = getValue(arg, "value");
        SPUtils.getInstance().put(key, value);
    }

    /**
     * 设置当前是否可以返回上一步
     */
    @JavascriptInterface
    @Override
    public void setIsBack(String arg) {
        // Non-numeric or missing isBack becomes 0 through getIntValue.
        int isBack = getIntValue(arg, "isBack");
        runOnUiThread(() -> {
            nativeListener.setIsBack(isBack);
        });

    }

    @Override
    public void setNativeListener(HybridNativeListener nativeListener) {
        this.nativeListener = nativeListener;
    }

    /**
     * 将获取的订单车牌号回调给H5
     *
     * @param orderCar
     */
    public void setOrderCarNo(String orderCar) {
        // orderCar must already be JSON text, because appCallJs inserts Strings verbatim.
        appCallJs("setOrderCarNo", orderCar);
    }

    /**
     * 设置右侧的显示
     */
    @JavascriptInterface
    @Override
    public void setRightText(String arg) {
        // Empty text hides the right-side container. Any other text shows it and sets it.
        String rightText = getValue(arg, "rightText");
        runOnUiThread(() -> {
            if (StringUtils.isEmpty(rightText)) {
                if (linRight != null) {
                    linRight.setVisibility(View.GONE);
                }
            } else {
                if (tvRight != null) {
                    tvRight.setText(rightText);
                    // "统计" gets an icon on the left with 17 px padding and underlined text.
                    // setFlags replaces every paint flag, so anti-aliasing is switched back on
                    // right after.
                    if (TextUtils.equals(rightText, "统计")) {
                        Drawable drawable = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.common_ic_statistics);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvRight.setCompoundDrawablePadding(17);
                        tvRight.setCompoundDrawables(drawable, null, null, null);
                        TextPaint textPaint = tvRight.getPaint();
                        textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                        textPaint.setAntiAlias(true);//抗锯齿
                    }
                }
                if (linRight != null) {
                    linRight.setVisibility(View.VISIBLE);
                    // Each call replaces the click listener. A tap calls the page's onClickRight
                    // with no argument.
                    linRight.setOnClickListener(view -> appCallJs("onClickRight", null));
                }
            }
        });

    }

    /**
     * Holds the whole JSON text given to setRouterName, not just the name. onDestory extracts
     * "name" from it again.
     */
    private String routerName;

    /**
     * 设置路由名称
     */
    @JavascriptInterface
    @Override
    public void setRouterName(String args) {
        String name = getValue(args, "name");
        MLog.e(TAG, "setRouterName：：：：" + name);
        // Writing the name into the shared entry lets pop and onDestory find this screen by name.
        activityEntiry.routerName = name;
        this.routerName = args;
    }

    /**
     * 设置标题
     * {"title":"我是标题"}
     */
    @JavascriptInterface
    @Override
    public void setTitle(String arg) {
        // The title is read off the bridge thread and applied on the UI thread. A null toolbar is
        // skipped.
        String title = getValue(arg, "title");
        runOnUiThread(() -> {
            if (autoToolbar != null) {
                autoToolbar.setTitle(title);
            }
        });
    }
    
    @JavascriptInterface
    @Override
    public void share(String arg) {
        try {
            WebShareBean webShareBean = GsonUtils.fromJson(arg, WebShareBean.class);
            if (webShareBean == null) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Type 1 shows the mini-program share dialog. Type 88 shares a screenshot.
                    // Type 3 goes to WeChatUtil.shareLcH5. Every other value shows the general
                    // ShareDialog.
                    int type = webShareBean.getType();
                    MLog.e("==加班类型==" + type);
                    if (type == 1) {
                        MinProgramShareDialog minProgramShareDialog = new MinProgramShareDialog(activity,webShareBean.getTitle(), webShareBean.getContent(), webShareBean.getUrl(), webShareBean.getMiniprogramType(), webShareBean.getPath());
                        minProgramShareDialog.show();
                    } else if (type == 88){
                        //截取WebView画面作为分享图片
                        webView.postDelayed(() -> {
                            // Captured after a 500 ms delay. A null capture ends the share.
                            Bitmap view2Bitmap = ConvertUtils.view2Bitmap(webView);
                            MLog.e(TAG,"得到的图片0："+view2Bitmap);
                            if (view2Bitmap == null){
                                return;
                            }
                            // Crops to the full width and four-fifths of that width in height. For
                            // example, 1080 wide gives 1080 × 864.
                            Bitmap croppedBitmap = WeChatUtil.drawWXMiniBitmap(view2Bitmap, view2Bitmap.getWidth(), view2Bitmap.getWidth()*4/5);
                            MLog.e(TAG,"裁剪后得到的图片宽："+croppedBitmap.getWidth()+",高:"+croppedBitmap.getHeight());
                            // Compresses to at most 100 × 1024 = 102400 bytes. The true flag lets
                            // ImageUtils recycle the cropped bitmap.
                            byte[] bytes = ImageUtils.compressByQuality(croppedBitmap, 100 * 1024L, true);
                            MinProgramShareDialog minProgramShareDialog = new MinProgramShareDialog(activity, webShareBean.getTitle(), webShareBean.getContent(), webShareBean.getUrl(),bytes ,webShareBean.getMiniprogramType(), webShareBean.getPath());
                            minProgramShareDialog.show();
                        }, 500);
                    } else if (type == 3) {
                        String title = webShareBean.getTitle();
                        String content = webShareBean.getContent();
                        String path = webShareBean.getPath();
                        WeChatUtil.shareLcH5(activity, path, title, content);
                    } else {
                        ShareDialog dialog = new ShareDialog(activity, webShareBean.getTitle(), webShareBean.getContent(), webShareBean.getUrl());
                        dialog.show();
                    }
                }
            });
        } catch (Exception e) {
        
        }
    }
    
    @JavascriptInterface
    @Override
    public void showLoading() {
        // Runs the listener's loading display on the UI thread.
        runOnUiThread(() -> {
            MLog.e(TAG, "========showLoading=========");
            nativeListener.showLoading();
        });
    }

    /**
     * 清空多少个界面
     * {"index":3}
     */
    @JavascriptInterface
    public void stackPop(String params) {
        MLog.e("HybridImpl", "stackPop::::::" + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        // "index" is how many tagged screens to close. Empty params, an empty index or an empty
        // shared list end the call.
        String index = getValue(params, "index");
        if (TextUtils.isEmpty(index)) {
            return;
        }
        if (CollectionUtils.isEmpty(HybridConsts.activities)) {
            return;
        }
        try {
            int count = Integer.parseInt(index);
            int size = HybridConsts.activities.size();
            MLog.e("HybridImpl", "关闭界面count：" + count + ",size:" + size);
            // Zero, or a count above the list size, closes nothing.
            if (count == 0 || count > size) {
                return;
            }
            // Reset so that onDestory of the screens closed here does not prune by name again;
            // they are removed below.
            HybridConsts.isClearAll = false; //清空还原
            //关闭count层级的界面
            for (int i = 0; i < count; i++) {
                // Each pass finishes and removes the newest tagged screen. For example, index 2 on
                // [A(tag), B, C(tag), D(tag)] closes D, then C. If tagged screens run out, the
                // remaining passes find null and do nothing.
                ActivityEntiry activityForList = getActivityForList();
                if (activityForList != null) {
                    MLog.e("HybridImpl", "当前关闭的界面：" + activityForList.activityTag + ",isClearAll:" + HybridConsts.isClearAll);
                    if (activityForList.activityTag) {
                        activityForList.activity.finish();
                        HybridConsts.activities.remove(activityForList);
                    }
                }
            }
        } catch (Exception e) {
            // A non-numeric index lands here and is only logged.
            MLog.e("HybridImpl", "stackPop:::" + e);
        }
    }

    /**
     * 照相
     */
    @JavascriptInterface
    @Override
    public void takePhoto(String params) {
        MLog.e("HybridImpl", "params==============" + params);
        // Parameters are parsed only after the work permission group is granted.
        PermissionUtils2.requestPermission(activity, Permission2MessageUtils.WORK_TIPS, new PermissionCallback() {
            @Override
            public void success() {
                String type = getValue(params, "type");
                String data = getValue(params, "data");
                // The local uuid shadows the field. Only the two system-camera branches copy it
                // into the field, for onTakeSystemPhoto.
                String uuid = getValue(params, "uuid");
                // data is the nested object's JSON text, so getValue reads its keys in turn.
                String moduleType = getValue(data, "moduleType");
                if (!StringUtils.isEmpty(moduleType)){
                    if (activity instanceof HybridWebViewActivity)
                        ((HybridWebViewActivity) activity).setModuleType(moduleType);
                }
                runOnUiThread(() -> {
                    // The type chooses the CameraXH5Activity mode: "watersafe" uses -2,
                    // "uploadFileQuality" uses -3 with max, "watersafes" uses 3 and -2,
                    // "watermark" uses 7 and -2. Any unlisted type uses mode 1 with only the group
                    // name and employee number.
                    if (StringUtils.equals("watersafe", type)) {
                        CameraXH5Activity.start(activity, -2, uuid, getValue(data, "evaluateGroupName"), getValue(data, "evaluateEmpNum"),getValue(data, "moduleType"), "");
                    } else if (StringUtils.equals("uploadFileQuality", type)) {
                        String max = getValue(data, "max");
                        MLog.e("==max==" + max);
                        CameraXH5Activity.start(activity, -3, uuid, getValue(data, "evaluateGroupName"), getValue(data, "evaluateEmpNum"),max,getValue(data, "moduleType"), "");
                    } else if (StringUtils.equals("watersafes", type)) {
                        // With moduleType "auth", workContent and carNo are passed as extra
                        // arguments.
                        if("auth".equals(getValue(data, "moduleType"))){
                            CameraXH5Activity.start(activity, 3, -2, uuid,  getValue(data, "evaluateGroupName"), getValue(data, "evaluateEmpNum"),getValue(data, "moduleType"),getValue(data, "workContent"),getValue(data, "carNo"));
                        }else{
                            CameraXH5Activity.start(activity, 3, -2, uuid,  getValue(data, "evaluateGroupName"), getValue(data, "evaluateEmpNum"),getValue(data, "moduleType"));
                        }
                    } else if (StringUtils.equals("watermark", type)) {
                        CameraXH5Activity.start(activity, 7, -2, uuid, getValue(data, "evaluateGroupName"), getValue(data, "evaluateEmpNum"),getValue(data, "moduleType"));
                    } else if (TextUtils.equals("simpleCamera", type)) {
                        //原生系统相机拍照
                        if (activity != null && !activity.isFinishing() && activity instanceof HybridWebViewActivity) {
                            HybridImpl.this.uuid = uuid;
                            // entryWater and userName go to the host before the system camera
                            // opens with the idCardType.
                            String hasLocation = getValue(data, "entryWater");
                            String userName = getValue(data, "userName");
                            String idCardType = getValue(data, "idCardType");
                            ((HybridWebViewActivity) activity).setEntryWater(hasLocation, userName);
                            MLog.e("HybridImpl", "entryWater：" + hasLocation + ",userName:" + userName+",IdCardType:"+idCardType);
                            ((HybridWebViewActivity) activity).takeSystemCamera(idCardType);
                        }
                    } else if (TextUtils.equals("systemCamera", type)) {
                        //原生系统相机拍照
                        if (activity != null && !activity.isFinishing() && activity instanceof HybridWebViewActivity) {
                            HybridImpl.this.uuid = uuid;
                            // hasLocation and realName are passed to the host's system-camera
                            // method.
                            String hasLocation = getValue(data, "hasLocation");
                            String realName = getValue(data, "realName");
                            ((HybridWebViewActivity) activity).takePhotoFromSystemCamera(realName,hasLocation);
                        }
                    } else {
                        CameraXH5Activity.start(activity, 1, uuid, getValue(data, "evaluateGroupName"),getValue(data, "evaluateEmpNum"));
                    }
                });
            }
        }, PermissionData.Group.WORK);
    }

    @JavascriptInterface
    @Override
    public void toast(String args) {
        String msg = getValue(args, "msg");
        // duration is only parsed and logged. ToastUtils.show does not receive it.
        int duration = getIntValue(args, "duration");
        MLog.e("HybridImpl", "toast::::msg:" + msg + ",duration::::" + duration);
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        runOnUiThread(() -> {
            ToastUtils.show(msg);
        });
    }

    /**
     * 添加长图
     */
    @JavascriptInterface
    public void addLongPic(String params) {
        // Needs non-empty params, a live host and a HybridWebViewActivity host; then the host
        // receives the params.
        MLog.e("OA审批长图：" + params);
        if (TextUtils.isEmpty(params)) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (!(activity instanceof HybridWebViewActivity)) {
            return;
        }
        runOnUiThread(() -> {
            ((HybridWebViewActivity) activity).getSalaryApproveHtml(params);
        });
    }

    private void runOnUiThread(Runnable runnable) {
        // Activity.runOnUiThread runs the task at once when already on the UI thread, and
        // otherwise posts it to the main thread.
        activity.runOnUiThread(runnable);
    }

}

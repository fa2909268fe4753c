/*
 * Holds the behaviour behind BaseUiListener's default methods as static helpers, each taking the
 * listener as its first argument. Page requests become SharedPreferences reads and writes, ARouter
 * navigations, dialogs, event-bus posts or system intents, and several helpers simply forward to
 * WebViewCallbackDefaults. Helpers that need more listener behaviour call back into it (goBack,
 * setUUid, push, previewImage), so the implementor's overrides are honoured. The class keeps no
 * state of its own.
 */
package com.elmelio.common_library.ui.webview.base.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import app.web.bridge.JsBridge;
import app.web.bridge2.WebViewCallbackDefaults;
import app.web.cache.WebActivityStack;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import widget.ToastUtils;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.routerManager.BusinessBriefingRouterHelper;
import com.elmelio.common_library.routerManager.FunctionRouterHelper;
import com.elmelio.common_library.ui.webview.bean.PostBusBean;
import com.elmelio.common_library.ui.webview.utils.share.MinProgramShareDialog;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.WeChatUtil;
import com.elmelio.common_library.utils.share.ShareDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.NavigationDialog;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.WebMapNavBean;
import com.elmelio.network_library.model.WebShareBean;
import com.obravik.web.bean.PhotoSelection;
import com.obravik.web.bean.PushVCBeanDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class BaseUiListenerDefaults {

    /**
     * The reply reaches the page through the bridge's onData handler rather than as a return
     * value, with uuid and key sent back unchanged; a key that was never stored yields SPUtils'
     * default string.
     */
    public static void getData(BaseUiListener baseUiListener, JsBridge jsBridge, String key, String uuid) {
        String value = SPUtils.getInstance().getString(key);

        JSONObject object = new JSONObject();
        object.put("key", key);
        object.put("value", value);
        object.put("uuid", uuid);

        jsBridge.appCallJs("onData", object);
    }

    public static void goExcelToWeb(BaseUiListener baseUiListener, Context activity, String data) {
        // Empty data is ignored and nothing is opened.
        if (!TextUtils.isEmpty(data)) {
            FunctionRouterHelper.goExcelToWeb(activity, data, "");
        }
    }

    public static void goLogin(BaseUiListener baseUiListener, Activity activity) {
        Postcard postcard = ARouter.getInstance().build("/home/loginActivity");
        postcard.navigation(activity);
    }

    public static void mapNav(BaseUiListener baseUiListener, Activity activity, WebMapNavBean webMapNavBean) {
        WebMapNavBean.WebMapNavDataBean webMapNavDataBean = webMapNavBean.getData();
        // A missing data object, or an empty latitude, longitude or address, ends the call
        // silently with no toast.
        if (null == webMapNavDataBean) {
            return;
        }
        String lat = webMapNavDataBean.getLat();
        String lon = webMapNavDataBean.getLon();
        String address = webMapNavDataBean.getAddress();
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon) || TextUtils.isEmpty(address)) {
            return;
        }
        try {
            List<String> apps = new ArrayList<>();
            // Scans every installed package and collects two known map package names as short tags
            // for the dialog, in the order the package manager returns them.
            List<PackageInfo> packageInfoList = activity.getApplication().getPackageManager().getInstalledPackages(0);
            for (PackageInfo info : packageInfoList) {
                if (TextUtils.equals("com.autonavi.minimap", info.packageName)) {
                    apps.add("amap");
                } else if (TextUtils.equals("com.baidu.BaiduMap", info.packageName)) {
                    apps.add("baidu");
                }
            }
            if (CollectionUtils.size(apps) == 0) {
                ToastUtils.show("未找到地图软件!");
                return;
            }
            // A non-numeric latitude or longitude throws NumberFormatException here, and the catch
            // below shows its message as a toast.
            double lat1 = Double.parseDouble(lat);
            double lon1 = Double.parseDouble(lon);
            // Keeps only the text after the first middle dot, so 'Block A·12 Main St' becomes '12
            // Main St'; an address without the dot passes through unchanged.
            String addressStr = StrUtil.getDefaultValue(!TextUtils.isEmpty(address) && address.contains("·") ? address.substring(address.indexOf("·") + 1) : address);

            NavigationDialog navDialog = new NavigationDialog(activity, apps);
            navDialog.setMapValue(lat1, lon1, addressStr);
            navDialog.show();
        } catch (Exception e) {
            ToastUtils.show("导航跳转异常：" + e.getMessage());
        }
    }

    public static void nativeVC(BaseUiListener baseUiListener, Activity activity, String key, Map<String, Object> value) {
        Postcard postcard = ARouter.getInstance().build(key);
        // value must be non-null; without a data key the route opens with no extras.
        if (value.containsKey("data")) {
            Object data = value.get("data");
            if (data instanceof Map) {
                Map<String, Object> objectMap = (Map<String, Object>) data;
                if (objectMap.size() > 0) {
                    for (Map.Entry<String, Object> entry : objectMap.entrySet()) {
                        Object objValue = entry.getValue();
                        String objKey = entry.getKey();
                        // Null and empty values are skipped, and only Integer, Boolean, Double and
                        // String are copied, so a Long or a nested map is dropped silently; for
                        // data {id: 5, name: ''} only withInt(id, 5) is added.
                        if (!TextUtils.isEmpty(objKey) && ObjectUtils.isNotEmpty(objValue)) {
                            if (objValue instanceof Integer) {
                                postcard.withInt(objKey, (Integer) objValue);
                            } else if (objValue instanceof Boolean) {
                                postcard.withBoolean(objKey, (Boolean) objValue);
                            } else if (objValue instanceof Double) {
                                postcard.withDouble(objKey, (Double) objValue);
                            } else if (objValue instanceof String) {
                                postcard.withString(objKey, (String) objValue);
                            }
                        }
                    }
                }
            }
        }
        postcard.navigation(activity);
    }

    /**
     * Dispatch runs in two stages. First, the Base64 JSON parameter may name a module that is
     * handled and then returns early. If it does not, routerName picks the action, and any route
     * not matched is posted to the event bus with the raw parameter.
     */
    public static void postBus(BaseUiListener baseUiListener, String routerName, String parameter) {
        if (!TextUtils.isEmpty(parameter)) {
            try {
                // Decoding or parsing errors are caught and printed, and the routerName checks
                // below still run afterwards.
                String _data = new String(Base64.decode(parameter, Base64.NO_WRAP), "utf-8");
                MLog.e("postBus _data:" + _data);
                if (!TextUtils.isEmpty(_data)) {
                    PostBusBean bean = GsonUtils.fromJson(_data, PostBusBean.class);
                    if (null != bean) {
                        String module = bean.getModule();
                        String isClose = bean.getIsClose();
                        String position = bean.getPosition();
                        // dailyReport posts routerName with a fixed payload and stops, so the
                        // routerName handling below is skipped.
                        if (TextUtils.equals(module, "dailyReport")) {
                            EventBusUtils.post(routerName, "dailyReport");
                            return;
                        }
                        if (TextUtils.equals(module, "safe")) {
                            // When isClose is 1, the current web page is closed via goBack(true)
                            // before the safety training screen opens on the top activity, which
                            // receives position as showPosition.
                            if (TextUtils.equals(isClose, "1")) {
                                baseUiListener.goBack(true);
                            }
                            Postcard postcard = ARouter.getInstance().build("/message/safeTrainActivity");
                            postcard.withString("showPosition", position);
                            postcard.navigation(ActivityUtils.getTopActivity());
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.equals(routerName, "goList")) {
            baseUiListener.goBack(true);
            return;
        }
        if (TextUtils.equals(routerName, "JUMP_STATISTICAL")) {
            EventBusUtils.post("goPersonStatistics");
            return;
        }
        // This branch has no return, so after this post the same routerName also reaches the
        // generic post at the end.
        if (TextUtils.equals(routerName, "RH_PERSONNEL_CHANGE")) {
            EventBusUtils.post(-1157, "");
        }
        if (TextUtils.equals(routerName, "SELECT_ORG")) {
            // Finishes every still-running activity held in the web activity stack and posts
            // nothing.
            LinkedList<PhotoSelection> linkedList = WebActivityStack.getActivityManager().getStack();
            if (CollectionUtils.isNotEmpty(linkedList)) {
                for (int i = 0; i < linkedList.size(); i++) {
                    PhotoSelection selection = linkedList.get(i);
                    Activity activity = selection.getActivity();
                    if (null != activity && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
            }
            return;
        }
        // Any other route goes onto the event bus, keyed by routerName, with the still-encoded
        // parameter.
        EventBusUtils.post(routerName, parameter);
    }

    public static void previewImage(BaseUiListener baseUiListener, Activity activity, List arrays, int position) {
        baseUiListener.previewImage(activity, (List<String>) arrays, position, null);
    }

    /**
     * Delegates through the listener rather than straight to the four-argument helper, so an
     * overridden three-argument push is used.
     */
    public static void push(BaseUiListener baseUiListener, Activity activity, String toUrl) {
        baseUiListener.push(activity, toUrl, false);
    }

    /**
     * The uuid is handed to the listener before the picker opens. The chosen PDF comes back to
     * mActivity's onActivityResult with request code 0x1024, and an exception while launching only
     * shows a toast.
     */
    public static void selectFile(BaseUiListener baseUiListener, Activity mActivity, String uuid) {
        try {
            baseUiListener.setUUid(uuid);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("application/pdf");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            mActivity.startActivityForResult(Intent.createChooser(intent, "需要选择文件"), 0x1024);
        } catch (Exception e) {
            ToastUtils.show("您没有安装任何可识别的文件管理软件");
        }
    }

    public static void setData(BaseUiListener baseUiListener, String key, String value) {
        // Overwrites any existing value for key; getData reads it back.
        SPUtils.getInstance().put(key, value);
    }

    /**
     * type picks the channel: 1 shows a mini-program dialog, 88 a mini-program dialog with a
     * snapshot of the page, 3 a direct H5 share through WeChatUtil, and any other value the
     * generic share dialog.
     */
    public static void share(BaseUiListener baseUiListener, Activity activity, WebView webView, WebShareBean WebShareBean) {
        int type_ = WebShareBean.getType();
        if (type_ == 1) {
            MinProgramShareDialog shareDialog = new MinProgramShareDialog(activity, WebShareBean.getTitle(), WebShareBean.getContent(), WebShareBean.getUrl(), WebShareBean.getMiniprogramType(), WebShareBean.getPath());
            shareDialog.show();
        } else if (type_ == 88) {
            // wait before capturing the rendered web view
            SystemClock.sleep(500);
            Bitmap bitmap_ = ConvertUtils.view2Bitmap(webView);
            MLog.e(BaseUiListener.TAG, "得到的图片0：" + bitmap_);
            // If the view cannot be drawn into a bitmap, nothing is shown.
            if (bitmap_ == null) {
                return;
            }
            // Crops to a 5:4 frame at full width, so a capture 1080 pixels wide becomes 1080 by
            // 864.
            bitmap_ = WeChatUtil.drawWXMiniBitmap(bitmap_, bitmap_.getWidth(), bitmap_.getWidth() * 4 / 5);
            MLog.e(BaseUiListener.TAG, "裁剪后得到的图片宽：" + bitmap_.getWidth() + ",高:" + bitmap_.getHeight());
            // Quality is lowered until the bytes fit within 100 * 1024 = 102400, and the true
            // argument lets the library recycle the cropped bitmap.
            byte[] bytes = ImageUtils.compressByQuality(bitmap_, 100 * 1024L, true);
            MinProgramShareDialog shareDialog = new MinProgramShareDialog(activity, WebShareBean.getTitle(), WebShareBean.getContent(), WebShareBean.getUrl(), bytes, WebShareBean.getMiniprogramType(), WebShareBean.getPath());
            shareDialog.show();
        } else if (type_ == 3) {
            String title = WebShareBean.getTitle();
            String content = WebShareBean.getContent();
            String path = WebShareBean.getPath();
            WeChatUtil.shareLcH5(activity, path, title, content);
        } else {
            ShareDialog shareDialog = new ShareDialog(activity, WebShareBean.getTitle(), WebShareBean.getContent(), WebShareBean.getUrl());
            shareDialog.show();
        }
    }

    public static void showUiToast(BaseUiListener baseUiListener, String msg) {
        ToastUtils.show(msg);
    }

    public static void openFileChooser(BaseUiListener baseUiListener) {
        WebViewCallbackDefaults.openFileChooser(baseUiListener);
    }

    public static void pop(BaseUiListener baseUiListener, String routerName, String parameter) {
        WebViewCallbackDefaults.pop(baseUiListener, routerName, parameter);
    }

    public static void pushVC(BaseUiListener baseUiListener, PushVCBeanDataBean pushVCBeanDataBean) {
        WebViewCallbackDefaults.pushVC(baseUiListener, pushVCBeanDataBean);
    }

    public static void setRouterName(BaseUiListener baseUiListener, String setRouterName) {
        WebViewCallbackDefaults.setRouterName(baseUiListener, setRouterName);
    }

    public static void webViewLoadProgress(BaseUiListener baseUiListener, int webViewLoadProgress) {
        WebViewCallbackDefaults.webViewLoadProgress(baseUiListener, webViewLoadProgress);
    }

    /**
     * Wraps each path in a LocalMedia in list order, so position points at the same entry in
     * arrays and in the dialog; arrays must hold only strings, or the cast throws.
     */
    public static void previewImage(BaseUiListener baseUiListener, Activity activity, List arrays, int position, String locationStr) {
        List<LocalMedia> selectList = new ArrayList();
        LocalMedia media;
        for (int i = 0; i < arrays.size(); i++) {
            String thePath = (String) arrays.get(i);
            selectList.add(media = new LocalMedia());
            media.setPathUrl(thePath);
        }
        CommonImageDialog commonImageDialog = new CommonImageDialog(activity, selectList, position);
        // A non-empty locationStr turns the watermark on and supplies its text; the interface
        // passes its username here.
        if (!TextUtils.isEmpty(locationStr)) {
            commonImageDialog.setShowWaterView(true).setWaterStr(locationStr);
        }
        commonImageDialog.show();
    }

    public static void selectPhoto(BaseUiListener baseUiListener, String path, String uuid, int maxSelectNum) {

    }

    public static void takePhoto(BaseUiListener baseUiListener, String path, String uuid, int maxSelectNum) {

    }

    /**
     * Opens the common web activity with toUrl, where only the first matching URL check adds
     * extras, and isShowBusinessBriefing is always sent as isLocation. toUrl must be non-null,
     * since contains is called on it.
     */
    public static void push(BaseUiListener baseUiListener, Activity activity, String toUrl, boolean isShowBusinessBriefing) {
        MLog.e("BaseUiListener", "push============到这里来了" + isShowBusinessBriefing);
        Postcard postcard = ARouter.getInstance().build("/common/baseWebActivity");
        if (toUrl.contains("/h5/businessBriefingDist/#/briefing")) {
            // Briefing pages get the business briefing router map, serialized to JSON, as
            // ARouters.
            postcard.withString("ARouters", GsonUtils.toJson(BusinessBriefingRouterHelper.getRouterMaps()));
        } else if (toUrl.contains(BaseUiListener.attendanceStatisticsRulesUrl)) {
            postcard.withString("title", "统计规则");
        } else if (toUrl.contains("/h5/carSafeDist/#/")) {
            // Safety pages get a single-entry route map under key a that points at the
            // add-safety-examination screen.
            Map<String, String> navMap = new HashMap();
            navMap.put("a", "/message/addSafeExaminationToEventActivity");
            postcard.withString("ARouters", GsonUtils.toJson(navMap));
        }
        postcard.withBoolean("isLocation", isShowBusinessBriefing);
        postcard.withString("toUrl", toUrl);
        postcard.navigation(activity);
    }

}

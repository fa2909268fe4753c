/*
 * Bridges a WebView page to native Android code: the page calls the @JavascriptInterface methods
 * with JSON strings, and these are parsed into routing, event-bus posts, preference reads and
 * writes, toolbar changes and camera or photo pickers. Native results go back to the page through
 * appCallJs, which loads a "javascript:fn(args)" URL on the UI thread. Each instance adds an
 * ActivityEntiry to a static list shared by every instance, so pop and the SELECT_ORG bus action
 * can finish other hosting activities, and onDestroy removes it again. Event codes the page
 * registers through registBus are echoed back by onEvent as onEventBus calls. goBack, setIsBack,
 * showLoading and closeLoading delegate to the listener given to setNativeListener, so it has to
 * be set before the page uses them.
 */
package com.elmelio.common_library.ui.webview.view;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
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

import widget.ToastUtils;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import app.web.util.ParamUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.AnyEventTypes;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.routerManager.AlertRouterHelper;
import com.elmelio.common_library.routerManager.BusinessBriefingRouterHelper;
import com.elmelio.common_library.routerManager.FunctionRouterHelper;
import com.elmelio.common_library.ui.camera.view.CameraXH5Activity;
import com.elmelio.common_library.ui.webview.bean.PostBusBean;
import com.elmelio.common_library.ui.webview.bean.PushVCBean;
import com.obravik.web.bean.PushVCBeanDataBean;
import com.elmelio.common_library.ui.webview.bean.RouterBean;
import com.elmelio.common_library.ui.webview.hybrid.entity.HybridEntity;
import com.elmelio.common_library.ui.webview.hybrid.entity.HybridPreviewImageEntity;
import com.elmelio.common_library.ui.webview.utils.WebCallAppUtils;
import com.elmelio.common_library.ui.webview.utils.share.MinProgramShareDialog;
import com.elmelio.common_library.utils.BuryingPointUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.ProjectUtils;
import com.elmelio.common_library.utils.ToastQueue;
import com.elmelio.common_library.utils.WeChatUtil;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.share.ShareDialog;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.network_library.model.EventRefreshBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.WebAppBean;
import com.elmelio.network_library.model.WebBackBean;
import com.elmelio.network_library.model.WebShareBean;
import com.elmelio.network_library.model.h5.VersionBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.work.GroupPhotoDetailBean;
import com.google.gson.reflect.TypeToken;
import com.obravik.photo.view.ImageSelectorActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class InJavaScriptLocalObj {

    /**
     * Event codes the page asked to hear about through registBus; onEvent forwards only these
     * (plus the fixed TYPE_EXA case). Being a set, repeated registrations of one code count once.
     * onDestroy sets it to null.
     */
    private HashSet<String> actionList = new HashSet<>();
    private Activity activity;
    private WebView webView;
    private TextView tvRight;
    private LinearLayout linRight;
    private AutoToolbar autoToolbar;
    /**
     * Parsed from the routers constructor argument and handed to WebCallAppUtils.pushVCNames;
     * stays null when no routers text is given.
     */
    private List<RouterBean> routerBeanList;
    /**
     * This instance's own entry in activities; setRouterName writes its rounterName, and onDestroy
     * removes it.
     */
    private ActivityEntiry activityEntiry;
    /**
     * Shared by all instances and kept in construction order, so the end of the list is the most
     * recently created page; pop relies on that order when it walks backwards. The constructor,
     * postBus, pop and onDestroy lock on this list while they add, iterate or remove.
     */
    private static List<ActivityEntiry> activities = new ArrayList<>();

    /**
     * Request id of the last watersafe or appphoto selectPhoto call; onSelectPhoto sends it back
     * so the page can match the photos to its request. A newer selectPhoto overwrites it.
     */
    private String uuid;
    private static final String TAG = "InJavaScriptLocalObj";

    public InJavaScriptLocalObj(Activity activity, WebView webView, TextView tvRight, LinearLayout linRight, AutoToolbar autoToolbar) {
        // Passing null routers leaves routerBeanList null.
        this(activity, webView, tvRight, linRight, autoToolbar, null);
    }

    public InJavaScriptLocalObj(Activity activity, WebView webView, TextView tvRight, LinearLayout linRight, AutoToolbar autoToolbar, String routers) {
        this.activity = activity;
        this.webView = webView;
        this.tvRight = tvRight;
        this.linRight = linRight;
        this.autoToolbar = autoToolbar;
        // Registered before any JavaScript call can arrive, so pop and SELECT_ORG can see this
        // page.
        activityEntiry = new ActivityEntiry(activity);
        synchronized (activities) {
            activities.add(activityEntiry);
        }
        if (!TextUtils.isEmpty(routers)) {
            // routers must be a JSON array of RouterBean; the anonymous TypeToken subclass keeps
            // the List element type for Gson.
            routerBeanList = GsonUtils.fromJson(routers, new TypeToken<List<RouterBean>>() {
            }.getType());
        }
    }

    /**
       * Native 调用H5 JS，例如 javascript:getResult('120')
       */
    private void appCallJs(String functionName, Object params) {


        String jsStr;
        // With no params the function is called without arguments, e.g. appCallJs("onClickLeft",
        // null) loads javascript:onClickLeft().
        if (params == null) {
            jsStr = String.format("javascript:%s()", functionName);
            runOnUiThread(() -> webView.loadUrl(jsStr));
        } else {
            String paramsStr;
            // A String is inserted as-is, without quotes, so it must already be a JavaScript
            // expression such as JSON text; onEvent and pushVCNames pass text in this form.
            if (params instanceof String) {
                paramsStr = (String) params;

            } else if (params instanceof Integer) {
                // Numbers print directly, e.g. an Integer 3 gives javascript:fn(3).
                paramsStr = String.valueOf(params);

            } else if (params instanceof Float) {
                paramsStr = String.valueOf(params);

            } else if (params instanceof Double) {
                paramsStr = String.valueOf(params);
            } else {
                // Any other object becomes JSON, e.g. getData's JSONObject gives
                // javascript:onData({"key":...,"value":...,"uuid":...}).
                paramsStr = JSONObject.toJSONString(params);
            }
            jsStr = String.format("javascript:%s(%s)", functionName, paramsStr);
            // loadUrl touches the WebView, so it is posted to the UI thread; bridge calls run on a
            // WebView background thread.
            runOnUiThread(() -> webView.loadUrl(jsStr));
        }

    }

    /**
     * Reads the key as text and parses it, e.g. {"duration":"3"} gives 3; a missing or non-integer
     * value makes parseInt throw, and the catch turns that into 0.
     */
    private int getIntValue(String params, String key) {
        JSONObject jsonObject = getParmas(params);
        String value = jsonObject.getString(key);
        int result;
        try {
            result = Integer.parseInt(value);
        } catch (Exception e) {
            result = 0;
            e.printStackTrace();
        }
        return result;
    }

    private JSONObject getParmas(String params) {
        return JSONObject.parseObject(params);
    }

    /**
     * Returns null when parsing yields no object or the key is absent; a nested object comes back
     * as JSON text, which is why takePhoto can call getValue again on the data value.
     */
    private String getValue(String params, String key) {
        JSONObject jsonObject = getParmas(params);
        return jsonObject == null ? null : jsonObject.getString(key);
    }

    /**
     * 判断给定的值是否在路由列表中
     */
    private boolean isContinue(String value) {
        // Matches against routerList, which only push fills (for briefing URLs), not
        // routerBeanList; returns false when that list or the value is empty.
        if (!CollectionUtils.isEmpty(routerList) && !TextUtils.isEmpty(value)) {
            for (RouterBean routerBean : routerList) {
                if (TextUtils.equals(routerBean.getValue(), value)) {
                    return true;
                }
            }
        }
        return false;
    }

    @JavascriptInterface
    public void previewImage(String params) {
        // Expects data with imageList, position and watermark; position indexes into imageList and
        // is passed to the dialog unchanged.
        HybridEntity<HybridPreviewImageEntity> hybridEntity = JSONObject.parseObject(params, new TypeReference<HybridEntity<HybridPreviewImageEntity>>() {
        });
        HybridPreviewImageEntity imageEntity = hybridEntity.getData();
        List<String> pathList = imageEntity.getImageList();
        List<LocalMedia> mediaList = new ArrayList<>();
        // Each path is wrapped in a LocalMedia, because that is the item type the dialog takes.
        for (String photoBean : pathList) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(photoBean);
            mediaList.add(localMedia);
        }

        runOnUiThread(() -> {
            // Built on the UI thread, with the watermark overlay switched on and its text taken
            // from the page.
            new CommonImageDialog(activity, mediaList, imageEntity.getPosition())
                    .setShowWaterView(true)
                    .setWaterStr(imageEntity.getWatermark())
                    .show();
        });
    }

    @JavascriptInterface
    public void push(String params) {
        MLog.e(TAG, "跳到新的界面:::" + params);
        // Without a url the call does nothing.
        String url = getValue(params, "url");
        if (TextUtils.isEmpty(url)) return;

        String GoRouters = null;
        // Only business-briefing URLs get a router list; it is stored in routerList and passed as
        // the Routers extra, while other URLs pass null.
        if (url.contains("/h5/businessBriefingDist/#/briefing")) {
            routerList = BusinessBriefingRouterHelper.getRouters();
            GoRouters = GsonUtils.toJson(routerList);
        }


        Postcard picLookActivity = ARouter.getInstance().build("/common/noticeWebViewActivity");
        picLookActivity.withString("toUrl", url);
        picLookActivity.withString("Routers", GoRouters);
        picLookActivity.navigation(activity);
    }

    /**
     * 根据web传来的数据切换项目并跳转界面：url为网页地址时打开网页，否则按url路由跳转
     *
     * @param params
     */
    @JavascriptInterface
    public void pushVC(String params) {
        MLog.e(TAG, "pushVC接收到了web的消息::::args:" + params);
        if (TextUtils.isEmpty(params)) return;
        PushVCBean pushVCBean;
        try {
            pushVCBean = JSONObject.parseObject(params, PushVCBean.class);
            if (pushVCBean == null) return;

            // The uuid value only has to be non-empty; it is checked here and not used afterwards.
            String loginPhone = pushVCBean.getUuid();
            PushVCBeanDataBean pushVCBeanDataBean = pushVCBean.getData();

            if (pushVCBeanDataBean == null) return;

            if (TextUtils.isEmpty(loginPhone) || TextUtils.isEmpty(pushVCBeanDataBean.getUrl())) {
                return;
            }

            String projectId = pushVCBeanDataBean.getProjectId();
            if (TextUtils.isEmpty(projectId)) return;
            // A result of -1 means the project could not be switched, so the user sees a
            // no-permission toast and nothing opens; any other result continues.
            int changeProject = ProjectUtils.changeProject(projectId);

            if (changeProject == -1) {
                ToastUtils.show("您无权限操作~");
                return;
            }

            String propertyId = pushVCBeanDataBean.getPropertyId();

            String url = pushVCBeanDataBean.getUrl();
            if (TextUtils.isEmpty(url)) return;

            // Web addresses open in the notice web page with a fixed title and pageTag 1; anything
            // else is treated as an ARouter path.
            if (url.startsWith("http")) {//是网页的地址
                Postcard picLookActivity = ARouter.getInstance().build("/common/noticeWebViewActivity");
                picLookActivity.withString("title", "经营月报");
                picLookActivity.withString("toUrl", url);

                picLookActivity.withInt("pageTag", 1);
                picLookActivity.navigation(activity);

                return;
            }

            String logId = pushVCBeanDataBean.getLogId();

            String showAdd = pushVCBeanDataBean.getShowAdd();

            // Only the exact text "1" stays "1"; null, empty or any other value such as "2"
            // becomes "0".
            if (TextUtils.isEmpty(showAdd) || !TextUtils.equals("1", pushVCBeanDataBean.getShowAdd())) {
                showAdd = "0";
            } else {
                showAdd = "1";
            }

            // The same logId is sent under both ordId and id, together with the fixed tag 2 and
            // LIST extras that the target page reads.
            Postcard startPostcard = ARouter.getInstance().build(url);
            startPostcard.withString("propertyId", propertyId);
            startPostcard.withString("projectId", projectId);
            startPostcard.withString("ordId", logId);
            startPostcard.withString("id", logId);
            startPostcard.withString("selfCheckId", pushVCBeanDataBean.getId());
            startPostcard.withStringArrayList("mainDetailIds", pushVCBeanDataBean.getMainDetailIds());
            startPostcard.withInt("tag", 2);//巡查
            startPostcard.withString("LIST", "SHOW_LIST");
            startPostcard.withString("showAdd", showAdd);
            startPostcard.navigation(activity);
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void pushVCNames(String params) {
        MLog.e(TAG, "pushVCNames接收到了web的消息::::args:" + params);
        // The router list built by the constructor is passed along; the reply goes to
        // onPushVCNames only when the result is non-empty, inserted unquoted by appCallJs.
        String mVCNames = WebCallAppUtils.pushVCNames(params, routerBeanList);

        if (!TextUtils.isEmpty(mVCNames)) {
            MLog.e(TAG, "pushVCNames::::" + mVCNames);
            appCallJs("onPushVCNames", mVCNames);
        }
    }


    @JavascriptInterface
    public void alarmBack(String args) {

        MLog.e("接收到了异常详情的反馈消息::::params:" + args);
        if (StringUtils.isEmpty(args)) return;

        try {
            WebBackBean webBackBean = GsonUtils.fromJson(args, WebBackBean.class);
            if (webBackBean == null) return;

            WebBackBean.WebAppBeanDataBean data = webBackBean.getData();

            if (data == null) return;

            String alarmId = data.getAlarmId();

            String customHandleName = data.getCustomHandleName();
            String customHandleStatus = data.getCustomHandleStatus();

            // Only two shapes are acted on: alarmId alone posts code -1193, e.g.
            // {"data":{"alarmId":"7"}}; alarmId with both handler name and status posts -1194 with
            // the status parsed as an int. Any other mix posts nothing, and a non-numeric status
            // throws into the silent catch.
            if (!StringUtils.isEmpty(alarmId) && StringUtils.isEmpty(customHandleName) && StringUtils.isEmpty(customHandleStatus)) {
                EventBusUtils.post(-1193, new EventRefreshBean(true, alarmId, 0, null));
            } else if (!StringUtils.isEmpty(alarmId) && !StringUtils.isEmpty(customHandleName) && !StringUtils.isEmpty(customHandleStatus)) {
                EventBusUtils.post(-1194, new EventRefreshBean(true, alarmId, Integer.parseInt(customHandleStatus), customHandleName));
            }
        } catch (Exception e) {

        }
    }


    /**
     * 接收到参数后跳转到对应的列表界面
     */
    @JavascriptInterface
    public void alarmItem(String args) {

        Log.e(TAG, "跳转到对应的列表界面: " + args);

        if (StringUtils.isEmpty(args)) return;

        try {
            WebAppBean webAppBean = GsonUtils.fromJson(args, WebAppBean.class);
            if (webAppBean == null) return;

            WebAppBean.WebAppBeanDataBean data = webAppBean.getData();

            if (data == null) return;

            String alarmRemindModel = data.getAlarmRemindModel();
            String paramsKey = data.getAlarmRemindModelName();

            String startDate = data.getStartDate();
            String endDate = data.getEndDate();

            // alarmRemindModel is required; the model name and both dates may be null and are
            // passed through unchanged.
            if (StringUtils.isEmpty(alarmRemindModel)) return;

            runOnUiThread(() -> {
                AlertRouterHelper.routerAlertList(activity, alarmRemindModel, paramsKey, null, startDate, endDate);
            });

        } catch (Exception e) {

        }
    }

    /**
     * 通知列表刷新
     *
     * @param type
     */
    @JavascriptInterface
    public void refreshPreVC(String type) {
        MLog.e(TAG, "===发送列表刷新===" + type);
        // The type argument is only logged; every call broadcasts the same refresh code -1206.
        EventBusUtils.post(-1206);
    }


    @JavascriptInterface
    public void selectPhoto(String params) {
        MLog.e(TAG, "===selectPhoto===" + params);
        // The raw HybridEntity leaves data untyped, so each branch below casts it to a fastjson
        // JSONObject.
        HybridEntity hybridEntity = JSONObject.parseObject(params, HybridEntity.class);
        // Opens the photo detail page for today's date in yyyy-MM-dd form and the groupId from
        // data; any failure, such as data that is not an object, is swallowed inside the UI-thread
        // task.
        if ("watermark".equals(hybridEntity.getType())) {
            runOnUiThread(() -> {
                try {
                    Postcard picLookActivity = ARouter.getInstance().build("/home/photoDetailActivity");
                    picLookActivity.withString("source", "h5");
                    picLookActivity.withString("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                    picLookActivity.withString("uuid", hybridEntity.getUuid());
                    picLookActivity.withString("groupId", ((JSONObject) hybridEntity.getData()).getString("groupId"));
                    picLookActivity.withInt("tag", 1);
                    picLookActivity.navigation(activity);
                } catch (Exception e) {

                }
            });
        } else if (TextUtils.equals(hybridEntity.getType(), "watersafe")) {//水印相机
            // Stored before the checks below so that onSelectPhoto can reply with it; an empty
            // uuid stops the request.
            uuid = hybridEntity.getUuid();
            if (TextUtils.isEmpty(uuid)) return;

            JSONObject data = (JSONObject) hybridEntity.getData();
            int max = data.getInteger("max");
            // A max of zero or less opens nothing.
            if (max <= 0) return;

            MLog.e(TAG, "===selectPhoto= max==" + max);
            PermissionUtils2.request(activity, StringUtils.getString(R.string.permission_camera), new PermissionCallback() {
                @Override
                public void success() {
                    // The selector starts only after the camera permission is granted, with max as
                    // the selection limit and request code 88.
                    ImageSelectorActivity.start(activity, max, 1, false, true, true, 88);
                }
            }, PermissionData.Group.CAMERA);

        } else if (TextUtils.equals(hybridEntity.getType(), "appphoto")) {
            uuid = hybridEntity.getUuid();
            if (TextUtils.isEmpty(uuid)) return;
            JSONObject data = (JSONObject) hybridEntity.getData();

            int max = data.getInteger("max");
            if (max <= 0) return;

            String type = data.getString("type");
            // Types 3, 7 and 8 are passed on as given; any other value, missing included, opens
            // the list with type 5.
            if (StringUtils.equals(type, "3")) {
                Postcard picLookActivity = ARouter.getInstance().build("/home/pictureListActivity");
                picLookActivity.withInt("type", 3);
                picLookActivity.withInt("max", max);
                picLookActivity.navigation(activity);
            } else if (StringUtils.equals(type, "7")) {
                Postcard picLookActivity = ARouter.getInstance().build("/home/pictureListActivity");
                picLookActivity.withInt("type", 7);
                picLookActivity.withInt("max", max);
                picLookActivity.navigation(activity);
            } else if (StringUtils.equals(type, "8")) {
                Postcard picLookActivity = ARouter.getInstance().build("/home/pictureListActivity");
                picLookActivity.withInt("type", 8);
                picLookActivity.withInt("max", max);
                picLookActivity.navigation(activity);
            } else {
                Postcard picLookActivity = ARouter.getInstance().build("/home/pictureListActivity");
                picLookActivity.withInt("type", 5);
                picLookActivity.withInt("max", max);
                picLookActivity.navigation(activity);
            }


        }
    }

    @JavascriptInterface
    public void postBus(String params) {
        String action = getValue(params, "action");
        String data = getValue(params, "data");
        // For goList, data is Base64 text (NO_WRAP) of UTF-8 JSON for a PostBusBean; only the
        // module "safe" leads anywhere.
        if (TextUtils.equals(action, "goList")) { // 处理推送的Bus数据
            if (!TextUtils.isEmpty(data)) {
                try {
                    byte[] decode = Base64.decode(data, Base64.NO_WRAP);
                    String decodeStr = new String(decode, "utf-8");
                    if (!TextUtils.isEmpty(decodeStr)) {
                        PostBusBean busBean = GsonUtils.fromJson(decodeStr, PostBusBean.class);
                        if (busBean != null) {
                            String module = busBean.getModule();
                            String isClose = busBean.getIsClose();
                            String position = busBean.getPosition();
                            if (TextUtils.equals(module, "safe")) {//跳转到对应模块
                                // With isClose "1" inside a NoticeWebViewActivity, goBack posts
                                // the back press to the UI thread; the safe-train page is then
                                // opened from this thread.
                                if (TextUtils.equals(isClose, "1") && activity != null && activity instanceof NoticeWebViewActivity) {
                                    goBack();
                                }
                                Postcard picLookActivity = ARouter.getInstance().build("/message/safeTrainActivity");
                                picLookActivity.withString("showPosition", position);
                                picLookActivity.navigation(activity);
                            }
                        }
                    }
                    MLog.e(TAG, "解码出来的数据::::" + decodeStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (TextUtils.equals(action, "SELECT_ORG")) {
            // Finishes every activity in the shared list, including this page's own host.
            synchronized (activities) {
                if (CollectionUtils.isNotEmpty(activities)) {
                    for (int i = 0; i < activities.size(); i++) {
                        activities.get(i).activity.finish();
                    }
                }
            }
        } else {
            // Any other action is posted to the event bus with the action as its code and the data
            // text as payload.
            MLog.e(TAG, "postBus:::::action:" + action + ",data:" + data);
            EventBusUtils.post(action, data);
        }
    }

    @JavascriptInterface
    public void goBack() {
        MLog.e(TAG, "===接收到了WEB返回的goBack（）===");
        // Runs the listener's back handling on the UI thread; this relies on setNativeListener
        // having been called.
        runOnUiThread(() -> nativeListener.onBackPressed());
    }

    @JavascriptInterface
    public void registBus(String params) {
        String action = getValue(params, "action");
        MLog.e(TAG, "registBus:::::action:" + action);
        // A missing action key adds null to the set.
        actionList.add(action);
    }

    @JavascriptInterface
    public void replace(String params) {
        String url = getValue(params, "url");
        // Loads the new address in this same WebView instead of opening a new page.
        runOnUiThread(() -> webView.loadUrl(url));
    }

    @JavascriptInterface
    public void setData(String params) {
        String key = getValue(params, "key");
        String value = getValue(params, "value");
        // Writes to the default SPUtils store, which getData reads back.
        SPUtils.getInstance().put(key, value);
    }

    @JavascriptInterface
    public void getData(String params) {
        String key = getValue(params, "key");
        String uuid = getValue(params, "uuid");
        // The reply to onData echoes the key and the page's uuid, so the page can match the answer
        // to its request.
        String value = SPUtils.getInstance().getString(key);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("key", key);
        jsonObject.put("value", value);
        jsonObject.put("uuid", uuid);
        appCallJs("onData", jsonObject);
    }

    @JavascriptInterface
    public void takePhoto(String params) {
        MLog.e(TAG, "===takePhoto===" + params);
        // The parameters are read inside the permission callback, so nothing is parsed or started
        // unless the WORK permission group is granted.
        PermissionUtils2.request(activity, Permission2MessageUtils.WORK_TIPS, () -> {
            String type = getValue(params, "type");//得到type
            String data = getValue(params, "data");//需要额外传递的参数
            String uuid = getValue(params, "uuid");//调用监听器的

            runOnUiThread(() -> {
                // The type chooses the start variant: watersafe uses -2, uploadFileQuality uses -3
                // plus max, watersafes uses 3 and -2, watermark uses 7 and -2, and anything else,
                // missing included, uses 1; data is nested JSON text, read again with getValue.
                if (!ObjectUtils.isEmpty(type) && StringUtils.equals("watersafe", type)) {
                    CameraXH5Activity.start(activity, -2, uuid, getValue(data, "evaluateGroupName"), getValue(data, "evaluateEmpNum"));
                } else if (!ObjectUtils.isEmpty(type) && StringUtils.equals("uploadFileQuality", type)) {
                    String max = getValue(data, "max");
                    MLog.e("==max==" + max);
                    CameraXH5Activity.start(activity, -3, uuid, getValue(data, "evaluateGroupName"), getValue(data, "evaluateEmpNum"), max);
                } else if (!ObjectUtils.isEmpty(type) && StringUtils.equals("watersafes", type)) {
                    CameraXH5Activity.start(activity, 3, -2, uuid, getValue(data, "evaluateGroupName"), getValue(data, "evaluateEmpNum"));
                } else if (!ObjectUtils.isEmpty(type) && StringUtils.equals("watermark", type)) {
                    CameraXH5Activity.start(activity, 7, -2, uuid, getValue(data, "evaluateGroupName"), getValue(data, "evaluateEmpNum"));
                } else {
                    CameraXH5Activity.start(activity, 1, uuid, getValue(data, "evaluateGroupName"), getValue(data, "evaluateEmpNum"));
                }
            });
        }, PermissionData.Group.WORK);
    }

    @JavascriptInterface
    public void setTitle(String params) {
        String title = getValue(params, "title");
        runOnUiThread(() -> autoToolbar.setTitle(title));
    }

    @JavascriptInterface
    public void setRightText(String params) {
        String rightText = getValue(params, "rightText");
        runOnUiThread(() -> {
            // Empty text hides the whole right-hand area.
            if (StringUtils.isEmpty(rightText)) {
                linRight.setVisibility(View.GONE);
            } else {
                tvRight.setText(rightText);

                // Only this one label gets the icon, 17 px of padding and underlining.
                if (TextUtils.equals(rightText, "统计")) {
                    Drawable drawable = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.common_ic_statistics);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvRight.setCompoundDrawablePadding(17);
                    tvRight.setCompoundDrawables(drawable, null, null, null);

                    TextPaint tp = tvRight.getPaint();
                    // setFlags replaces all paint flags with underline only, so anti-aliasing has
                    // to be switched back on afterwards.
                    tp.setFlags(Paint.UNDERLINE_TEXT_FLAG);// 设置下划线
                    tp.setAntiAlias(true);// 抗锯齿
                }

                linRight.setVisibility(View.VISIBLE);
                // Each call installs a new listener, and a tap calls the page's onClickRight with
                // no arguments.
                linRight.setOnClickListener(view -> appCallJs("onClickRight", null));
            }
        });
    }

    /**
     * Called from native code to tell the page about a tap on the left side of the toolbar.
     */
    public void onClickLeft() {
        appCallJs("onClickLeft", null);
    }

    /**
     * Called from native code to tell the page about a title tap.
     */
    public void onTitleClick() {
        appCallJs("onTitleClick", null);
    }

    @JavascriptInterface
    public void toast(String params) {
        String msg = getValue(params, "msg");
        // A non-numeric or missing duration becomes 0 through getIntValue; ToastQueue shows the
        // messages one after another.
        int duration = getIntValue(params, "duration");
        runOnUiThread(() -> ToastQueue.ShowToastQueue(activity, msg, duration));
    }

    @JavascriptInterface
    public void log(String params) {
        Log.e(TAG, params);
    }

    @JavascriptInterface
    public void pop(String params) {
        String names = getValue(params, "name");
        String defaultUrl = getValue(params, "defaultUrl");

        MLog.e(TAG, "接收到了pop::::" + names);

        // Two passes: first check whether any page is registered under the name, then act.
        // Example: with entries [A:"home", B:"list", C:null], pop "home" finishes C and then B,
        // and keeps A.
        boolean isFinish = false;


        synchronized (activities) {
            for (ActivityEntiry entiry : activities) {
                if (names != null && names.equals(entiry.rounterName)) {
                    isFinish = true;
                    break;
                }
            }

            MLog.e(TAG, "pop:::::names:" + names + ",defaultUrl:" + defaultUrl + ",isFinish:" + isFinish + ",activities:" + activities);

            // When no page has the name, defaultUrl is loaded here instead; with neither a match
            // nor a defaultUrl nothing happens.
            if (!isFinish && !TextUtils.isEmpty(defaultUrl)) {//没有找到对应的界面，加载默认地址
                runOnUiThread(() -> webView.loadUrl(defaultUrl));
            } else if (isFinish) {
                // Walks from the newest entry backwards and stops at the latest page with the
                // name, finishing every page after it.
                for (int i = activities.size() - 1; i >= 0; i--) {
                    ActivityEntiry entiry = activities.get(i);
                    if (names.equals(entiry.rounterName)) {//找到了最后的一个就跳出去
                        MLog.e(TAG, "pop找到了对应的保存界面");
                        break;
                    } else {
                        MLog.e(TAG, "pop关闭其他界面：：：" + entiry.rounterName);
                        entiry.activity.finish();//关闭其他的界面
                    }
                }

            }
        }
    }


    @JavascriptInterface
    public void setIsBack(String isBack) {
        // The argument is the whole JSON; the isBack value goes through getIntValue, so anything
        // non-numeric becomes 0.
        int isReturn = getIntValue(isBack, "isBack");
        runOnUiThread(() -> nativeListener.setIsBack(isReturn));
    }

    @JavascriptInterface
    public void setRouterName(String params) {//设置路由名称
        String name = getValue(params, "name");
        // Tags this page's entry so that pop can find it; a later call overwrites the name, and a
        // missing key stores null.
        activityEntiry.rounterName = name;
        MLog.e(TAG, "setRouterName::::::" + name + ",activities:::::" + activities);
    }


    @JavascriptInterface
    public void setAppVersion(String params) {
        Log.e(TAG, "setAppVersion: "+params );
        // The parse and the preference write run on a new thread, storing the code under the key
        // the page supplies.
        new Thread(()->{
            VersionBean jsonObject = JSONObject.parseObject(params, VersionBean.class);
            SPUtils.getInstance().put(jsonObject.getKey(),jsonObject.getCode());
        }).start();
    }

    public void onEvent(AnyEventType anyEventType) {

    }

    /**
     * A registered code is sent to onEventBus as {"action","data"} JSON text. TYPE_EXA goes to
     * onTakePhoto only when it is not registered, because the first branch is checked first.
     */
    public void onEvent(AnyEventTypes anyEventTypes) {
        String action = anyEventTypes.getEventCode();
        MLog.e(TAG, "onEvent:::eventCode：" + action + ",是否包含：" + actionList.contains(action));
        if (actionList.contains(action)) {
            JSONObject object = new JSONObject();
            object.put("action", action);
            object.put("data", anyEventTypes.getAnyData());
            appCallJs("onEventBus", JSONObject.toJSONString(object));
        } else if ("TYPE_EXA".equals(action)) {
            appCallJs("onTakePhoto", (HybridEntity) anyEventTypes.getAnyData());
        }
    }


    public void onSelectPhoto(List<UploadBean> listBean) {
        // A null or empty list sends nothing to the page.
        if (CollectionUtils.isEmpty(listBean))
            return;

        List<GroupPhotoDetailBean.PhotoListBean> dataList = new ArrayList<>();

        // Only each upload's URL is copied into the photo beans.
        for (UploadBean url : listBean) {
            GroupPhotoDetailBean.PhotoListBean imageBean = new GroupPhotoDetailBean.PhotoListBean();
            imageBean.setUrl(url.getUrl());
            dataList.add(imageBean);
        }

        HybridEntity<List<GroupPhotoDetailBean.PhotoListBean>> hybridEntity = new HybridEntity<>();
        // Uses the uuid stored by the most recent watersafe or appphoto selectPhoto call.
        hybridEntity.setUuid(uuid);
        hybridEntity.setData(dataList);

        MLog.e(TAG, "将图片发给web了");
        appCallJs("onSelectPhoto", hybridEntity);
    }

    /**
     * Host callbacks used by goBack, setIsBack, showLoading and closeLoading, always on the UI
     * thread.
     */
    private NativeListener nativeListener;

    public void setNativeListener(NativeListener nativeListener) {
        this.nativeListener = nativeListener;
    }

    @JavascriptInterface
    public void showLoading() {
        runOnUiThread(() -> nativeListener.showLoading());
    }

    @JavascriptInterface
    public void closeLoading() {
        runOnUiThread(() -> nativeListener.closeLoading());
    }

    @JavascriptInterface
    public void share(String params) {
        // type 1 opens the mini-program share dialog, type 3 shares the path through WeChatUtil,
        // and every other type opens the plain share dialog with the url.
        WebShareBean webShareBean = GsonUtils.fromJson(params, WebShareBean.class);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webShareBean.getType() == 1) {
                    new MinProgramShareDialog(activity, webShareBean.getTitle(), webShareBean.getContent(), webShareBean.getUrl(), webShareBean.getMiniprogramType(), webShareBean.getPath()).show();
                } else if (webShareBean.getType() == 3) {
                    String title = webShareBean.getTitle();
                    String content = webShareBean.getContent();
                    WeChatUtil.shareLcH5(activity, webShareBean.getPath(), title, content);
                } else {
                    new ShareDialog(activity, webShareBean.getTitle(), webShareBean.getContent(), webShareBean.getUrl()).show();
                }
            }
        });
    }

    /**
     * Every view or WebView change in this class goes through here, because bridge methods are not
     * called on the main thread.
     */
    private void runOnUiThread(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }


    @JavascriptInterface
    public void goBenerateImages(String params) {
        MLog.e(TAG, "goBenerateImages:::::" + params);
        if (TextUtils.isEmpty(params)) return;
        // Skipped for empty params or a finishing host, and only a NoticeWebViewActivity host
        // handles it.
        if (activity == null || activity.isFinishing()) return;

        if (activity instanceof NoticeWebViewActivity) {
            runOnUiThread(() -> {
                ((NoticeWebViewActivity) activity).getQualityTaskDetailHtml(params);
            });
        }
    }

    /**
     * 统计事件埋点
     *
     * @param params
     */
    @JavascriptInterface
    public void addUMengStatistics(String params) {
        MLog.e(TAG, "获取到统计事件：" + params);
        // Read with ParamUtils rather than getValue; an empty event name is ignored.
        String eventName = ParamUtils.getParam(params, "eventName");
        MLog.e(TAG, "获取到统计事件解析出来后：" + eventName);
        if (TextUtils.isEmpty(eventName)) return;
        if (activity == null || activity.isFinishing()) return;
        runOnUiThread(() -> {
            BuryingPointUtils.onEventObject(activity, eventName);
        });
    }


    @JavascriptInterface
    public void goLogin() { //去登陆单点登陆
        // Opens the login page with no extras.
        Postcard picLookActivity = ARouter.getInstance().build("/home/loginActivity");
        picLookActivity.navigation(activity);
    }

    @JavascriptInterface
    public void addToBeRead(String args) {
        MLog.e(TAG, "接收的传阅信息::::" + args);
        if (TextUtils.isEmpty(args)) return;
        // Both keys may be missing and are then passed as null.
        String businessKey = getValue(args, "businessKey");
        String processId = getValue(args, "processId");
        Postcard picLookActivity = ARouter.getInstance().build("/common/circulatedDialogActivity");
        picLookActivity.withString("businessKey", businessKey);
        picLookActivity.withString("processId", processId);
        picLookActivity.navigation(activity);
    }

    @JavascriptInterface
    public void pushFileVC(String params) {
        runOnUiThread(() -> {
            // The empty check runs on the UI thread so that the toast can be shown from there.
            if (StringUtils.isEmpty(params)) {
                ToastUtils.show("文件路径为空，请联系管理员");
                return;
            }

            String value = getValue(params, "url");
            // Passes the url value with an empty second argument.
            FunctionRouterHelper.goExcelToWeb(activity, value, "");
        });
    }


    /**
     * Filled only by push for briefing URLs and read by isContinue; separate from routerBeanList.
     */
    private List<RouterBean> routerList;

    /**
     * 销毁处理
     */
    public void onDestroy() {
        // Drops queued toasts so that none show after the page closes.
        ToastQueue.cancel();

        if (CollectionUtils.isNotEmpty(actionList)) {
            actionList.clear();
        }

        synchronized (activities) {
            // Removing the entry keeps pop and SELECT_ORG from finishing this activity later; the
            // activity reference is cleared first, so the log prints null.
            if (CollectionUtils.isNotEmpty(activities) && activities.contains(activityEntiry)) {
                activityEntiry.activity = null;
                activities.remove(activityEntiry);
                MLog.e(TAG, "移除了activityEntiry：：：：" + activityEntiry + ",activity:" + activityEntiry.activity);
            }

            MLog.e(TAG, "最后activities：：：：" + activities);
        }

        // After this registBus and onEvent would hit a null set, so onDestroy must be the last
        // call on this object.
        actionList = null;
    }

    /**
     * Pairs a host activity with the name the page gives it through setRouterName; toString is
     * used by the log lines.
     */
    private class ActivityEntiry {
        public String rounterName;
        public Activity activity;

        public ActivityEntiry(Activity activity) {
            this.activity = activity;

        }

        @Override
        public String toString() {
            return "ActivityEntiry{" +
                    "rounterName='" + rounterName + '\'' +
                    ", activity=" + activity +
                    '}';
        }
    }

}

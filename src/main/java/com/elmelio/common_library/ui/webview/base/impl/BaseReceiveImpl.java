/*
 * Receives calls from the web page's JavaScript through @JavascriptInterface methods and turns
 * each into native work: opening screens through ARouter, asking for permissions, showing a
 * dialog, or forwarding to the BaseUiListener that hosts the WebView. Most entry points parse a
 * JSON string, often a HybridEntity with type, uuid and data, and then move UI work to the main
 * thread with runOnUiThread, since bridge methods are called on a WebView background thread.
 * Screens that must return a result go through startARouter with a request code, which starts them
 * from the hosting Activity or, when this object was built from a Fragment, from that Fragment.
 * Before such launches several paths store request state on the listener, such as uuid, module
 * type, watermark flag, output file or photo type. Data goes back to the page through appCallJs or
 * the listener.
 */
package com.elmelio.common_library.ui.webview.base.impl;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import app.web.bridge.JsBridge;
import app.web.util.ParamUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.ui.camera.view.CameraXH5Activity;
import com.elmelio.common_library.ui.webview.base.listener.BaseUiListener;
import com.elmelio.common_library.ui.webview.bean.H5CallNativeBean;
import com.elmelio.common_library.ui.webview.bean.H5CallNativeResultBean;
import com.elmelio.common_library.ui.webview.bean.OaApproveLongPicBean;
import com.elmelio.common_library.ui.webview.bean.PushVCBean;
import com.obravik.web.bean.PushVCBeanDataBean;
import com.elmelio.common_library.ui.webview.bean.SelectPhotoBean;
import com.elmelio.common_library.ui.webview.bean.TakePhotoBean;
import com.elmelio.common_library.ui.webview.hybrid.entity.HybridEntity;
import com.elmelio.common_library.ui.webview.hybrid.entity.HybridPreviewImageEntity;
import com.elmelio.common_library.utils.BuryingPointUtils;
import com.elmelio.common_library.utils.ContactsBizUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.dialog.SelectCarDialog;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.WebMapNavBean;
import com.elmelio.network_library.model.WebShareBean;
import com.elmelio.network_library.model.home.cityPatrol.EventShareBean;
import com.google.gson.Gson;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BaseReceiveImpl extends JsBridge {

    /**
     * Log tag used by most MLog calls here; a few calls log without it.
     */
    private String TAG = BaseReceiveImpl.class.getSimpleName();

    /**
     * The car-picker dialog now on screen, or null. It is only read and replaced inside
     * runOnUiThread, so getOrderCarNo can close an earlier one before opening a new one.
     */
    private SelectCarDialog selectCarDialog;

    /**
     * Set only by the Fragment constructor and stays null for an Activity host; it is read only
     * when currentLoadIsActivity is false.
     */
    protected WeakReference<Fragment> weakFragment;

    /**
     * True for an Activity host and false for a Fragment host; startARouter and selectPhoto use it
     * to decide whether the Activity or the Fragment starts screens that return a result.
     */
    private boolean currentLoadIsActivity = true;

    /**
     * Hands the activity, WebView and listener to bindParams; the methods below read them back
     * through weakActivity, weakWebView and uiListener.
     */
    public BaseReceiveImpl(FragmentActivity activity, WebView webView, BaseUiListener uiListener) {
        bindParams(activity, webView, uiListener);
    }

    public BaseReceiveImpl(Fragment fragment, WebView webView, BaseUiListener uiListener) {
        // fragment.getActivity() is null while the fragment is not attached to an activity, so
        // this constructor expects an attached fragment.
        this(fragment.getActivity(), webView, uiListener);
        this.weakFragment = new WeakReference<>(fragment);
        // Cleared after the chained constructor has run, so screens that return a result are
        // started from the fragment and the result comes back to it.
        currentLoadIsActivity = false;
    }

    /**
     * Shows the permission request with tipStr on the UI thread; the runnable is run only from the
     * success callback, so the work it guards waits until the permissions in permissionGroup are
     * granted.
     */
    private void getPermission(String tipStr, String[] permissionGroup, Runnable runnable) {
        runOnUiThread(() -> PermissionUtils2.requestPermission(weakActivity.get(), tipStr, new PermissionCallback() {
            @Override
            public void success() {
                runnable.run();
            }
        }, permissionGroup));
    }

    /**
     * Passes the watermark flag and user name to the listener when it is a BaseUiListener and does
     * nothing otherwise; setModuleType and setUiUUID below follow the same pattern.
     */
    private void setEntryWaterAndName(String isEntryWater, String userName) {
        if (uiListener instanceof BaseUiListener) {
            BaseUiListener listener = (BaseUiListener) uiListener;
            listener.setEntryWaterAndName(isEntryWater, userName);
        }
    }

    /**
     * Stores the module type on the listener before a photo screen opens.
     */
    private void setModuleType(String evaluateType) {
        if (uiListener instanceof BaseUiListener) {
            BaseUiListener listener = (BaseUiListener) uiListener;
            listener.setModuleType(evaluateType);
        }
    }

    /**
     * Stores the uuid of the current page request on the listener; getNativeResultImpl, takePhoto
     * and selectPhoto call it before they launch a screen.
     */
    private void setUiUUID(String uuid) {
        if (uiListener instanceof BaseUiListener) {
            BaseUiListener listener = (BaseUiListener) uiListener;
            listener.setUUid(uuid);
        }
    }

    /**
     * @param postcard    跳转卡片
     * @param requestCode 请求码
     */
    final void startARouter(Postcard postcard, int requestCode) {
        // A requestCode of zero or less means no result is wanted, so the screen is opened as a
        // plain navigation from the activity.
        if (requestCode <= 0) {
            postcard.navigation(weakActivity.get());
        } else {
            // With an Activity host, ARouter starts the screen for a result from that activity.
            if (currentLoadIsActivity) {
                postcard.navigation(weakActivity.get(), requestCode);
            } else {
                // With a Fragment host, completion resolves the route so getDestination and
                // getExtras are filled in; the intent is then built by hand and started from the
                // fragment, and Android sends the result to that fragment's onActivityResult.
                LogisticsCenter.completion(postcard);

                Intent intent = new Intent(weakActivity.get(), postcard.getDestination());
                intent.putExtras(postcard.getExtras());
                weakFragment.get().startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * Starts an ID-card capture for idCardType "1" or "2" and a different OCR camera for any other
     * value, including null.
     */
    private void takeScanSystemCamera(String type) {
        //身份证正面/反面识别
        if (TextUtils.equals(type, "1") ||
                TextUtils.equals(type, "2")) {
            // A new output file is made and given to the listener before the camera opens, and its
            // path is passed on as outputFilePath.
            File file = FileUtil.outPutFile();

            if (uiListener instanceof BaseUiListener) {
                BaseUiListener listener = (BaseUiListener) uiListener;
                listener.setOutFile(file);
            }

            Postcard postcard = ARouter.getInstance().build("/ocr/CameraActivity");
            postcard.withString("outputFilePath", file.getAbsolutePath());
            postcard.withBoolean("nativeEnable", true);
            postcard.withBoolean("nativeEnableManual", true);
            // For example, type "2" sends contentType "IDCardBack" and any other value reaching
            // this line ("1") sends "IDCardFront".
            postcard.withString("contentType", TextUtils.equals(type, "1") ? "IDCardFront" : "IDCardBack");
            // Request code 102 goes through startARouter, so a Fragment host receives the result
            // itself.
            startARouter(postcard, 102);
        } else {
            // For types other than "1" and "2" the OCR camera opens with type 0 and no request
            // code, so it returns no result here.
            Postcard postcard = ARouter.getInstance().build("/contacts/ocrCameraXActivity");
            postcard.withInt("type", 0);
            postcard.navigation(weakActivity.get());
        }
    }

    /***************************************** h5页面调用原生 ******************************************/

    /**
     * 事件分享
     *
     * @param id 事件分享数据json
     */
    @JavascriptInterface
    public void openWgEventShare(String id) {
        // Parses and dispatches on the UI thread; any parse or listener error is caught and only
        // printed, so bad JSON does nothing.
        runOnUiThread(() -> {
            try {
                EventShareBean bean = JSON.parseObject(id, EventShareBean.class);
                String longitude = bean.getEventId();
                String latitude = bean.getEventName();
                String gridName = bean.getEventPhoto();
                if (uiListener instanceof BaseUiListener) {
                    BaseUiListener baseUiListener = (BaseUiListener) uiListener;
                    // The bean's event id, event name and event photo are passed to wgEventShare
                    // in that order.
                    baseUiListener.wgEventShare(longitude, latitude, gridName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * js获取当前车辆信息
     */
    @JavascriptInterface
    public void getOrderCarNo(String args) {
        MLog.e(TAG, "====getOrderCarNo===" + args);
        // The vehId value is read before the hop to the UI thread and passed unchanged to the
        // dialog.
        String vehIds = ParamUtils.getParam(args, "vehId");
        runOnUiThread(() -> {
            // An open car dialog is closed and dropped first, so only one is shown at a time.
            if (selectCarDialog != null && selectCarDialog.isShowing()) {
                selectCarDialog.dismiss();
                selectCarDialog = null;
            }

            selectCarDialog = new SelectCarDialog(weakActivity.get(), vehIds);
            // When the user picks a car, the result is posted on the event bus with code -1245
            // and, if it serializes to non-empty JSON, sent to the page through the JavaScript
            // function setOrderCarNo.
            selectCarDialog.setSelectCarDialogCallBack(getUserBindVehBeanResult -> {
                if (getUserBindVehBeanResult != null) {
                    EventBusUtils.post(-1245, getUserBindVehBeanResult);
                    String carInfo = GsonUtils.toJson(getUserBindVehBeanResult);
                    if (!TextUtils.isEmpty(carInfo)) {
                        appCallJs("setOrderCarNo", carInfo);
                    }
                }
            });
            selectCarDialog.show();
        });
    }

    /**
     * 拨打电话
     */
    @JavascriptInterface
    public void callPhone(String args) {
        MLog.e(TAG, "callPhone：：：：" + args);
        // Empty args, or args with no "name" value, dial nothing.
        if (!TextUtils.isEmpty(args)) {
            String phone = ParamUtils.getParam(args, "name");
            if (!TextUtils.isEmpty(phone)) {
                PhoneUtils.dial(phone);
            }
        }
    }

    /**
     * 打印h5传来的日志
     */
    @JavascriptInterface
    public void log(String arg) {
        // The text from the page is passed through StrUtil.getDefaultValue before it is logged.
        MLog.e(TAG, StrUtil.getDefaultValue(arg));
    }

    /**
     * js跳转 原生地图界面
     *
     * @param args 参数，包含id和keyWord
     */
    @JavascriptInterface
    public void checkMap(String args) {
        // Reads the id and keyWord parameters and opens the check-in map with them; empty args
        // open nothing.
        if (!TextUtils.isEmpty(args)) {
            String workerGridId = ParamUtils.getParam(args, "id");
            String keyWord = ParamUtils.getParam(args, "keyWord");
            runOnUiThread(() -> {
                Postcard postcard = ARouter.getInstance().build("/home/checkInMapActivity");
                postcard.withString("id", workerGridId);
                postcard.withString("keyWord", keyWord);
                postcard.navigation(weakActivity.get());
            });
        }
    }

    /**
     * 离职人员选择
     */
    @JavascriptInterface
    public void getLeavers() {
        MLog.e(TAG, "离职人员选择");
        // Opens the person picker with tag 3 and request code 280; CLEAR_TOP with SINGLE_TOP
        // brings back an instance already in the task instead of stacking a new one.
        runOnUiThread(() -> {
            Postcard postcard = ARouter.getInstance().build("/contacts/PeopleOrganizationInsideActivity");
            postcard.withInt("tag", 3);
            postcard.withString("title", "选择人员");
            postcard.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            postcard.navigation(weakActivity.get(), 280);
        });
    }

    /**
     * 跳转到导航
     *
     * @param errMsg 导航参数json
     */
    @JavascriptInterface
    public void mapNav(String errMsg) {
        MLog.e(TAG, "===跳转到导航===" + errMsg);
        // Empty input and JSON that Gson cannot parse both end quietly, with no navigation.
        if (!TextUtils.isEmpty(errMsg)) {
            try {
                WebMapNavBean webMapNavBean = com.blankj.utilcode.util.GsonUtils.fromJson(errMsg, WebMapNavBean.class);
                if (webMapNavBean != null) {
                    if (uiListener instanceof BaseUiListener) {
                        BaseUiListener baseUiListener = (BaseUiListener) uiListener;
                        // Parsing runs on the bridge thread and only the listener call moves to
                        // the UI thread.
                        runOnUiThread(() -> baseUiListener.mapNav(weakActivity.get(), webMapNavBean));
                    }
                }
            } catch (Exception ignored) {

            }

        }
    }


    /**
     * 替换Url
     */
    @JavascriptInterface
    public void replace(String args) {
        // Reads the url parameter and loads it into the same WebView on the UI thread, so the page
        // swaps its own URL in place.
        runOnUiThread(() -> {
            WebView mWebView = weakWebView.get();
            String url = ParamUtils.getParam(args, "url");
            mWebView.loadUrl(url);
        });
    }

    /**
     * 原生与原生跳转
     *
     * @param args 参数
     */
    @JavascriptInterface
    public void routerNativePage(String args) {
        MLog.e("===routerNativePage===" + args);
        // Parses args once, picks the target screen from the "type" field and sends other fields
        // as extras; an unknown type, or bad top-level JSON, opens nothing.
        if (!TextUtils.isEmpty(args)) {
            try {
                JSONObject jsonObject = JSON.parseObject(args);
                if (jsonObject != null) {
                    String type = jsonObject.getString("type");
                    String executionId = jsonObject.getString("executionId");
                    // The lambda runs later on the UI thread, so errors inside it are not caught
                    // by the try around it; that is why overtimeException parses its nested bean
                    // with its own try.
                    runOnUiThread(() -> {
                        // overtimeDetail and maintenanceOrderDetail need a non-empty executionId;
                        // for example type "overtimeDetail" with no executionId matches no branch
                        // and nothing opens.
                        if (TextUtils.equals(type, "overtimeDetail") &&
                                !TextUtils.isEmpty(executionId)) {
                            Postcard postcard = ARouter.getInstance().build("/home/overtimeDetailToActivity");
                            postcard.withString("processInstanceId", executionId);
                            postcard.navigation(weakActivity.get());
                        } else if (TextUtils.equals(type, "carTrack")) {
                            String license = jsonObject.getString("license");
                            Postcard postcard = ARouter.getInstance().build("/contacts/carTrackActivityTo");
                            postcard.withString("license", license);
                            postcard.navigation(weakActivity.get());
                        } else if (TextUtils.equals(type, "carDetail")) {
                            String vbiId = jsonObject.getString("vbiId");
                            Postcard postcard = ARouter.getInstance().build("/contacts/carDetailActivity");
                            postcard.withString("vbiId", vbiId);
                            postcard.navigation(weakActivity.get());
                        } else if (TextUtils.equals(type, "maintenanceOrderDetail") &&
                                !TextUtils.isEmpty(executionId)) {
                            String noOperate = jsonObject.getString("noOperate");

                            Postcard postcard = ARouter.getInstance().build("/home/maintenanceOrderDetailActivity");
                            // For maintenance orders executionId is sent under the key ordId,
                            // along with the noOperate flag.
                            postcard.withString("ordId", executionId);
                            postcard.withString("noOperate", noOperate);
                            postcard.navigation(weakActivity.get());
                        } else if (TextUtils.equals(type, "wgEventOpenAddressMap")) {
                            String eventTypeChildId = jsonObject.getString("eventTypeChildId");
                            String isProject = jsonObject.getString("isProject");
                            // Asks for location through the top activity; only after the grant is
                            // the sample picker started with request code 1280 through
                            // startARouter, so the result reaches the right host.
                            PermissionUtils2.requestPermission(ActivityUtils.getTopActivity(), "智慧城服需要获取您的定位信息用于照片水印和位置记录，您需要开启定位权限", new PermissionCallback() {
                                @Override
                                public void success() {
                                    Postcard postcard = ARouter.getInstance().build("/home/selectSampleActivity");
                                    postcard.withString("eventTypeChild", eventTypeChildId);
                                    postcard.withString("isProject", isProject);
                                    startARouter(postcard, 1280);
                                }
                            }, PermissionData.Group.LOCATION);

                        } else if (TextUtils.equals(type, "instructionsMap")) {
                            // The four list values are sent as the raw JSON strings found in args,
                            // not parsed here.
                            String workerGridInfoList = jsonObject.getString("workerGridInfoList");
                            String postList = jsonObject.getString("postList");
                            String sceneList = jsonObject.getString("sceneList");
                            String postId = jsonObject.getString("postId");
                            Postcard postcard = ARouter.getInstance().build("/home/InstructionsMapActivity");
                            postcard.withString("workerGridInfoList", workerGridInfoList);
                            postcard.withString("postList", postList);
                            postcard.withString("sceneList", sceneList);
                            postcard.withString("postId", postId);
                            postcard.navigation(weakActivity.get());
                        } else if (TextUtils.equals(type, "overtimeException")) {
                            // The "bean" field is itself a JSON string; a parse failure or a null
                            // result stops this branch with no navigation.
                            String bean = jsonObject.getString("bean");
                            JSONObject beanJson;
                            try {
                                beanJson = JSON.parseObject(bean);
                            } catch (Exception e) {
                                return;
                            }
                            if (beanJson == null) {
                                return;
                            }
                            String employeeId = beanJson.getString("employeeId");
                            String overTimeDate = beanJson.getString("overTimeDate");
                            Postcard postcard = ARouter.getInstance().build("/contacts/peopleTrackActivity");
                            postcard.withString("employeeId", employeeId);
                            postcard.withString("overTimeDate", overTimeDate);
                            // The people-track screen gets empty lat and lng, and navigation() is
                            // called with no activity context.
                            postcard.withString("lat", "");
                            postcard.withString("lng", "");
                            postcard.navigation();
                        }
                    });
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 推送vc
     *
     * @param value 数据
     */
    @JavascriptInterface
    public void pushVC(String value) {
        MLog.e("pushVC接收到了web的消息::::args:" + value);
        // Empty input returns at once; bad JSON is caught below and ignored.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            PushVCBean pushVCBean =
                    JSON.parseObject(value, PushVCBean.class);
            MLog.e("pushVC接收到了web的消息::::pushVCBean:" + pushVCBean);
            if (pushVCBean == null) {
                return;
            }
            String uuid = pushVCBean.getUuid();
            PushVCBeanDataBean data = pushVCBean.getData();
            // Navigation needs both a uuid and a data url; the url is used directly as the ARouter
            // path, so the page picks the native screen.
            if (data != null && !TextUtils.isEmpty(uuid) &&
                    !TextUtils.isEmpty(data.getUrl())) {
                MLog.e(TAG, "==========" + "启动新的界面" + "===============");
                runOnUiThread(() -> {
                    Postcard postcard = ARouter.getInstance().build(data.getUrl());
                    postcard.withString("refresh", data.getRefresh());
                    postcard.withString("uuid", uuid);
                    // The same data id is sent under two keys, Id and selfCheckId, and LIST is
                    // always "SHOW_LIST".
                    postcard.withString("Id", data.getId());
                    postcard.withString("selfCheckId", data.getId());
                    postcard.withStringArrayList("mainDetailIds", data.getMainDetailIds());
                    postcard.withString("LIST", "SHOW_LIST");
                    postcard.withString("realName", data.getRealName());
                    postcard.navigation(weakActivity.get());
                });
            }

        } catch (Exception ignored) {
        }

    }

    @JavascriptInterface
    public void pushVCNames(String args) {
        MLog.e(TAG, "pushVCNames接收到了web的消息::::args:" + args);
        // The raw args string goes to the listener on the UI thread; the listener is cast without
        // an instanceof check.
        runOnUiThread(() -> {
            BaseUiListener baseUiListener = (BaseUiListener) uiListener;
            baseUiListener.pushVCNames(args);
        });
    }


    /**
     * 发送列表刷新事件
     */
    @JavascriptInterface
    public void refreshPreVC(String args) {
        MLog.e(TAG, "===发送列表刷新===" + args);
        // Only a refresh event with code -1206 is posted; args are logged and not sent on.
        runOnUiThread(() -> EventBusUtils.post(-1206));
    }


    /**
     * 获取原生结果
     */
    @JavascriptInterface
    public void getNativeResult(String args) {
        MLog.e(TAG, "===getNativeResult===" + args);
        MLog.e("getNativeResult:" + args);
        MLog.e("当前是否属于：" + (uiListener instanceof BaseUiListener));
        try {
            // The HybridEntity is parsed on the bridge thread and dispatched on the UI thread only
            // when parsing gave an entity and the listener is a BaseUiListener; parse errors are
            // dropped.
            HybridEntity<H5CallNativeResultBean> hybridEntity = JSON.parseObject(args,
                    new TypeReference<HybridEntity<H5CallNativeResultBean>>() {
                    });

            if (hybridEntity != null && uiListener instanceof BaseUiListener) {
                runOnUiThread(() -> getNativeResultImpl(hybridEntity));
            }
        } catch (Exception e) {
        }
    }

    public void getNativeResultImpl(HybridEntity<H5CallNativeResultBean> hybridEntity) {
        // The uuid is stored on the listener before any screen opens, for both branches.
        setUiUUID(hybridEntity.getUuid());
        // getDefaultValue is applied to the type before endsWith is called on it.
        String type = StrUtil.getDefaultValue(hybridEntity.getType());
        H5CallNativeResultBean h5CallNativeResultBean = hybridEntity.getData();
        if (TextUtils.equals(type, "selectOrg")) {
            Postcard postcard = ARouter.getInstance().build("/contacts/OrgTreeSelectActivity");
            if (h5CallNativeResultBean != null) {
                String searchProjectId = h5CallNativeResultBean.getSearchProjectId();
                // searchProjectId is added only when the data has a non-empty value; otherwise the
                // org picker opens unfiltered, with request code 17.
                if (!TextUtils.isEmpty(searchProjectId)) {
                    postcard.withString("searchProjectId", searchProjectId);
                }
            }
            startARouter(postcard, 17);
        } else if (TextUtils.equals(type, "idCardOcr")
                || TextUtils.equals(type, "bankCardOcr")
                || TextUtils.equals(type, "driverOcr")
                || type.endsWith("Ocr")) {//身份证ocr/银行卡ocr/驾驶证Ocr/其它Ocr
            takeOCRCamera(type);
        }
    }


    /**
     * 选择文件
     */
    @JavascriptInterface
    public void selectFile(String isUpload) {
        // The uuid is taken from the parsed entity and passed to the listener once storage
        // permission is granted.
        HybridEntity<HybridEntity> obj = JSON.parseObject(isUpload, HybridEntity.class);
        String reqId = obj.getUuid();
        MLog.e(TAG, "上传文件:" + obj);
        runOnUiThread(() -> PermissionUtils2.requestPermission(weakActivity.get(), "需要开启SD卡读取权限",
                new PermissionCallback() {
                    @Override
                    public void success() {
                        if (uiListener instanceof BaseUiListener) {
                            BaseUiListener baseUiListener = (BaseUiListener) uiListener;
                            baseUiListener.selectFile(weakActivity.get(), reqId);
                        }
                    }
                }, PermissionData.Group.STORAGE));
    }


    /**
     * h5调用原生功能（添加联系人/获取定位）
     */
    @JavascriptInterface
    public void h5CallNative(String obj) {
        // Same parse-then-dispatch flow as getNativeResult; errors are dropped and nothing
        // happens.
        MLog.e(TAG, "===H5CallNative===" + obj);
        try {
            HybridEntity<H5CallNativeBean> hybridEntity = JSON.parseObject(obj,
                    new TypeReference<HybridEntity<H5CallNativeBean>>() {
                    });
            if (hybridEntity != null && uiListener instanceof BaseUiListener) {
                runOnUiThread(() -> h5CallNativeImpl(hybridEntity));
            }
        } catch (Exception e) {
        }
    }

    public void h5CallNativeImpl(HybridEntity<H5CallNativeBean> hybridEntity) {
        // The branch is chosen by the type inside the data bean, not by the entity's type; a null
        // bean or an unknown type does nothing.
        H5CallNativeBean h5CallNativeBean = hybridEntity.getData();
        if (h5CallNativeBean != null) {
            String type = h5CallNativeBean.getType();
            if (TextUtils.equals(type, "contactsAndPhone")) {
                ContactsBizUtils contactsBizUtils = new ContactsBizUtils();
                // Shows the add-contact dialog with the name, photo URL and phone from the page.
                contactsBizUtils.showCreateContactsDialog(weakActivity.get(), h5CallNativeBean.getRealName(), h5CallNativeBean.getPhotoUrl(), h5CallNativeBean.getPhone());
            } else if (TextUtils.equals(type, "getLocation")) {
                if (uiListener instanceof BaseUiListener) {
                    BaseUiListener l = (BaseUiListener) uiListener;
                    l.getLocation();
                }
            }
        }
    }


    /**
     * 处理事件
     */
    @JavascriptInterface
    public void handleEvent(String item) {
        // The whole item string from the page is sent unchanged as the h5Item extra, with tag 2.
        runOnUiThread(() -> {
            Postcard postcard = ARouter.getInstance().build("/home/newTheirEventActivity");
            postcard.withInt("tag", 2);
            postcard.withString("h5Item", item);
            postcard.navigation(weakActivity.get());
        });
    }


    /**
     * 添加后台统计代码  这是统计代码
     *
     * @param eventName Json（"{"eventName":"统计内容"}"）
     */
    @JavascriptInterface
    public void addUMengStatistics(String eventName) {
        MLog.e(TAG, "获取到统计事件：" + eventName);
        MLog.e(TAG, "获取到统计事件：" + eventName);
        // The eventName value is taken from the JSON argument, for example "{"eventName":"x"}"
        // gives "x", and recorded on the UI thread.
        String s = ParamUtils.getParam(eventName, "eventName");
        MLog.e(TAG, "获取到统计事件解析出来后：" + s);
        runOnUiThread(() -> {
            BuryingPointUtils.onEventObject(weakActivity.get(), s);
        });
    }

    /**
     * 推送js
     */
    @Override
    @JavascriptInterface
    public void push(String args) {
        MLog.e(TAG, "push============" + args);
        // Empty args or a missing url parameter open nothing.
        if (!TextUtils.isEmpty(args)) {
            final String url = ParamUtils.getParam(args, "url");
            final String isHasLocation = ParamUtils.getParam(args, "isHasLocation");

            if (TextUtils.isEmpty(url)) {
                return;
            }

            runOnUiThread(() -> {
                // isLocation stays false unless isHasLocation is given; parseBoolean is true only
                // for "true" in any case, so "TRUE" gives true while "1" or "yes" give false.
                boolean isLocation = false;
                try {
                    if (!TextUtils.isEmpty(isHasLocation)) {
                        isLocation = Boolean.parseBoolean(isHasLocation);
                    }
                } catch (Exception ignored) {
                } finally {
                    // Being in finally, the listener push runs whichever way the flag was read.
                    BaseUiListener listener = (BaseUiListener) uiListener;
                    listener.push(weakActivity.get(), url, isLocation);
                }
            });
        }
    }


    /**
     * 跳转外部链接
     */
    @JavascriptInterface
    public void pushExternalLink(String data) {
        if (!TextUtils.isEmpty(data)) {
            // The isTitle parameter is sent to the web screen as its title extra, with url sent as
            // toUrl and isConfig sent unchanged.
            String title = ParamUtils.getParam(data, "isTitle");
            String isConfig = ParamUtils.getParam(data, "isConfig");
            String url = ParamUtils.getParam(data, "url");
            runOnUiThread(() -> {
                Postcard postcard = ARouter.getInstance().build("/common/baseWebActivity");
                postcard.withString("toUrl", url);
                postcard.withString("title", title);
                postcard.withString("isConfig", isConfig);
                postcard.navigation(weakActivity.get());
            });

        }
    }

    /**
     * 添加待阅
     */
    @JavascriptInterface
    public void addToBeRead(String data) {
        if (!TextUtils.isEmpty(data)) {
            // Opens the circulate dialog screen with the businessKey and processId taken from the
            // JSON.
            String businessKey = ParamUtils.getParam(data, "businessKey");
            String processId = ParamUtils.getParam(data, "processId");
            runOnUiThread(() -> {
                Postcard postcard = ARouter.getInstance().build("/common/circulatedDialogActivity");
                postcard.withString("businessKey", businessKey);
                postcard.withString("processId", processId);
                postcard.navigation(weakActivity.get());
            });

        }
    }


    /**
     * 原生代码拍照返回按钮
     */
    @JavascriptInterface
    public void setIsBack(String data) {
        MLog.e(TAG, "====setIsBack===" + data);
        if (!TextUtils.isEmpty(data)) {
            // The value is read with ParamUtils.getInt and given to the listener here on the
            // bridge thread, not moved to the UI thread.
            int isBackParam = ParamUtils.getInt(data, "isBack");
            if (uiListener instanceof BaseUiListener) {
                BaseUiListener baseUiListener = (BaseUiListener) uiListener;
                baseUiListener.setIsBack(isBackParam);
            }
        }
    }

    /**
     * 设置标题栏右侧文字
     */
    @JavascriptInterface
    public void setRightText(String data) {
        if (!TextUtils.isEmpty(data)) {
            // Reads rightText on the UI thread and hands it to the listener, which is cast without
            // an instanceof check.
            runOnUiThread(() -> {
                String rightText = ParamUtils.getParam(data, "rightText");
                BaseUiListener baseUiListener = (BaseUiListener) uiListener;
                baseUiListener.setRightText(rightText);
            });
        }
    }

    /**
     * 点击进入预览
     *
     * @param value 参数 list集合
     */
    @Override
    @JavascriptInterface
    public void previewImage(String value) {
        MLog.e(TAG, "点击进入预览：：：" + value);
        if (!TextUtils.isEmpty(value)) {
            try {
                // The payload is a HybridEntity whose data holds position, watermark and the image
                // list; any error while reading it is swallowed.
                HybridPreviewImageEntity hybridPreviewImageEntity = JSON.parseObject(value,
                                new TypeReference<HybridEntity<HybridPreviewImageEntity>>() {
                                })
                        .getData();
                int position = hybridPreviewImageEntity.getPosition();
                String watermark = hybridPreviewImageEntity.getWatermark();
                List<String> urls = hybridPreviewImageEntity.getImageList();
                List<LocalMedia> dataSet = new ArrayList<>();
                for (String value1 : urls) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(value1);
                    dataSet.add(localMedia);
                }
                // An empty image list returns before any preview opens.
                if (CollectionUtils.isEmpty(urls)) {
                    return;
                }
                if (uiListener instanceof BaseUiListener) {
                    BaseUiListener listener = (BaseUiListener) uiListener;
                    runOnUiThread(() -> {
                        // The listener gets the URL list, the start position and the watermark
                        // from the page.
                        listener.previewImage(weakActivity.get(), urls, position, watermark);
                    });
                }
            } catch (Exception ignored) {
            }
        }
    }


    /**
     * h5调用原生拍照
     *
     * @param uuid 参数json
     */
    @Override
    @JavascriptInterface
    public void takePhoto(String uuid) {
        MLog.e(TAG, "====takePhoto====" + uuid);
        try {
            // The payload is a HybridEntity whose data is a TakePhotoBean; anything thrown while
            // reading it or before the permission request is caught and logged.
            HybridEntity<TakePhotoBean> hybridEntity = JSON.parseObject(uuid,
                    new TypeReference<HybridEntity<TakePhotoBean>>() {
            });

            if (hybridEntity != null && uiListener instanceof BaseUiListener) {
                String type = hybridEntity.getType();
                String uuidValue = hybridEntity.getUuid();
                TakePhotoBean photoBean = hybridEntity.getData();
                MLog.e("====takePhoto====takePhotoBean:" + new Gson().toJson(photoBean));
                // type, uuid and data are all required; if any is missing the call ends here.
                if (TextUtils.isEmpty(type) || TextUtils.isEmpty(uuidValue) || photoBean == null) {
                    return;
                }

                // uuid and module type are stored on the listener before the permission prompt, so
                // they are already set when the camera flow starts.
                setUiUUID(uuidValue);

                String groupName = photoBean.getEvaluateGroupName();
                String empNum = photoBean.getEvaluateEmpNum();
                String moduleType = photoBean.getModuleType();
                setModuleType(moduleType);
                int max = photoBean.getMax();
                // Camera work waits for the permissions in PermissionData.Group.WORK.
                getPermission(Permission2MessageUtils.WORK_TIPS, PermissionData.Group.WORK, () -> {
                    if (!TextUtils.isEmpty(type)) {
                        // simpleCamera uses the page's watermark flag and user name, then the
                        // ID-card or OCR capture chosen by idCardType.
                        if (TextUtils.equals(type, "simpleCamera")) {
                            setEntryWaterAndName(photoBean.getEntryWater(), photoBean.getUserName());
                            takeScanSystemCamera(photoBean.getIdCardType());
                        } else if (TextUtils.equals(type, "systemCamera")) {
                            //type = systemCamera
                            String hasLocation = photoBean.getHasLocation();
                            // systemCamera always sets the watermark flag to "1" and passes the
                            // hasLocation value on before the listener opens the system camera.
                            setEntryWaterAndName("1", photoBean.getUserName());
                            if (uiListener instanceof BaseUiListener) {
                                BaseUiListener baseUiListenerLocal = (BaseUiListener) uiListener;
                                baseUiListenerLocal.setHasLocation(hasLocation);
                            }
                            takePhotoFromSystemCamera();
                        } else {
                            // Every other type opens the CameraX H5 screen, with the type itself
                            // as cameraType and the group, employee number, uuid, continuous flag,
                            // max count, module type and upload URL as extras.
                            Postcard postcard = ARouter.getInstance().build("/common/baseCameraXH5Activity");
                            postcard.withString("cameraType", type);
                            postcard.withString("evaluateGroupName", groupName);
                            postcard.withString("evaluateEmpNum", empNum);
                            postcard.withString("uuid", uuidValue);
                            postcard.withBoolean("isContinuous", photoBean.isContinuous());
                            postcard.withInt("max", photoBean.getMax());
                            postcard.withString("moduleType", moduleType);
                            postcard.withString("uploadUrl", photoBean.getUploadUrl());
                            // Request code 2456 through startARouter returns the result to the
                            // Activity or Fragment host.
                            startARouter(postcard, 2456);
                        }
                        return;
                    }


                    if (TextUtils.equals("watersafe", type)) {
                        CameraXH5Activity.start(weakActivity.get(), -2, uuidValue, groupName, empNum);
                    } else if (TextUtils.equals("uploadFileQuality", type)) {
                        MLog.e("==max==" + max);
                        CameraXH5Activity.start(weakActivity.get(), -3, uuidValue, groupName, empNum, String.valueOf(max));
                    } else if (TextUtils.equals("watersafes", type)) {
                        //type = watersafes
                        CameraXH5Activity.start(weakActivity.get(), 3, -2, uuidValue, groupName, empNum);
                    } else if (TextUtils.equals("watermark", type)) {
                        //type = watermark
                        CameraXH5Activity.start(weakActivity.get(), 7, -2, uuidValue, groupName, empNum);
                    } else if (TextUtils.equals("simpleCamera", type)) {
                        //type = simpleCamera
                        setEntryWaterAndName(photoBean.getEntryWater(), photoBean.getUserName());
                        takeScanSystemCamera(photoBean.getIdCardType());
                    } else if (TextUtils.equals("systemCamera", type)) {
                        //type = systemCamera
                        String hasLocation = photoBean.getHasLocation();
                        setEntryWaterAndName("1", photoBean.getUserName());
                        if (uiListener instanceof BaseUiListener) {
                            BaseUiListener baseUiListename = (BaseUiListener) uiListener;
                            baseUiListename.setHasLocation(hasLocation);
                        }
                        takePhotoFromSystemCamera();
                    } else {
                        CameraXH5Activity.start(weakActivity.get(), 1, uuidValue, groupName, empNum);
                    }

                });
            }

        } catch (Exception e) {
            MLog.e(TAG, "selectPhoto::::异常：" + e);
        }

    }

    /**
     * h5调用原生选择图片
     *
     * @param uuid 参数json
     */
    @Override
    @JavascriptInterface
    public void selectPhoto(String uuid) {
        MLog.e(TAG, "====selectPhoto====" + uuid);
        try {
            // The payload is a HybridEntity whose data is a SelectPhotoBean; any exception is
            // logged and the call ends.
            HybridEntity<SelectPhotoBean> hybridEntity = JSON.parseObject(uuid,
                    new TypeReference<HybridEntity<SelectPhotoBean>>() {
                    });

            if (hybridEntity != null) {
                String type = hybridEntity.getType();
                String uuidValue = hybridEntity.getUuid();
                SelectPhotoBean selectPhotoBean = hybridEntity.getData();
                MLog.e("====selectPhoto====selectPhotoBean:" + selectPhotoBean);
                // Missing data or an empty uuid ends the call before any state is stored.
                if (selectPhotoBean == null || TextUtils.isEmpty(uuidValue)) {
                    return;
                }

                int max = selectPhotoBean.getMax();

                // The module type is stored for every type that gets past the check above, even
                // one that matches no branch.
                setModuleType(selectPhotoBean.getModuleType());
                MLog.e("====selectPhoto====max:" + max);


                // watermark needs no max: it opens the photo detail screen with today's date as
                // yyyy-MM-dd from the device clock and zone, the uuid, the group id and tag 1.
                if (TextUtils.equals(hybridEntity.getType(), "watermark")) {
                    Postcard postcard = ARouter.getInstance().build("/home/photoDetailActivity");
                    postcard.withString("source", "h5");
                    postcard.withString("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
                    postcard.withString("uuid", uuidValue);
                    postcard.withString("groupId", selectPhotoBean.getGroupId());
                    postcard.withInt("tag", 1);
                    postcard.navigation(weakActivity.get());
                } else if (TextUtils.equals(type, "watersafe") && max > 0) {
                    setUiUUID(uuidValue);
                    getPermission(StringUtils.getString(R.string.permission_camera), PermissionData.Group.CAMERA, () -> {
                        if (currentLoadIsActivity) {
                            // The selector is started from the host that must get result 136, the
                            // activity or the fragment, with max as the pick limit.
                            ImageSelectorActivity.start(weakActivity.get(), max, 1, false, true, true, 136);
                        } else {
                            ImageSelectorActivity.start(weakFragment.get(), max, 1, false, true, true, 136);
                        }
                    });
                } else if (TextUtils.equals(hybridEntity.getType(), "uploadFileQuality") && max > 0) {
                    setUiUUID(uuidValue);
                    String isEntryWater = selectPhotoBean.getEntryWater();
                    setEntryWaterAndName(isEntryWater, selectPhotoBean.getUserName());
                    getPermission(StringUtils.getString(R.string.permission_camera), PermissionData.Group.CAMERA, () -> {
                        if (currentLoadIsActivity) {
                            ImageSelectorActivity.start(weakActivity.get(), max, 1, false, true, true,
                                    (TextUtils.equals(isEntryWater, "1") ? 145 : (TextUtils.isEmpty(selectPhotoBean.getUploadUrl()) ? 137 : 146)));
                        } else {
                            ImageSelectorActivity.start(weakFragment.get(), max, 1, false, true, true,
                                    (TextUtils.equals(isEntryWater, "1") ? 145 : (TextUtils.isEmpty(selectPhotoBean.getUploadUrl()) ? 137 : 146)));
                        }
                    });
                } else if (TextUtils.equals(hybridEntity.getType(), "appphoto") && max > 0) {
                    setUiUUID(uuidValue);
                    String outType = selectPhotoBean.getType();
                    // Data types "3", "7" and "8" pass through as the list type; any other value,
                    // or none, opens list type 5, so parseInt only ever sees those three strings.
                    if (TextUtils.equals(outType, "3") || TextUtils.equals(outType, "7") || TextUtils.equals(outType, "8")) {
                        Postcard postcard = ARouter.getInstance().build("/home/pictureListActivity");
                        postcard.withInt("type", Integer.parseInt(outType));
                        postcard.withInt("max", max);
                        postcard.navigation(weakActivity.get());
                    } else {
                        Postcard postcard = ARouter.getInstance().build("/home/pictureListActivity");
                        postcard.withInt("type", 5);
                        postcard.withInt("max", max);
                        postcard.navigation(weakActivity.get());
                    }
                }
            }
        } catch (Exception e) {
            MLog.e(TAG, "selectPhoto::::异常：" + e);
        }
    }

    @JavascriptInterface
    public void addLongPic(String data) {
        MLog.e(TAG, "====addLongPic===" + data);
        if (!TextUtils.isEmpty(data)) {
            // Gson turns the data into an OaApproveLongPicBean; a null result stops here, and the
            // bean goes to the listener on the UI thread.
            OaApproveLongPicBean oaApproveLongPicBean = GsonUtils.fromJson(data, OaApproveLongPicBean.class);
            if (oaApproveLongPicBean == null) {
                return;
            }
            if (uiListener instanceof BaseUiListener) {
                BaseUiListener listener = (BaseUiListener) uiListener;
                runOnUiThread(() -> listener.addLongPic(oaApproveLongPicBean));
            }
        }
    }

    /**
     * h5调用原生生成长图
     */
    @JavascriptInterface
    public void goBenerateImages(String args) {
        MLog.e(TAG, "goBenerateImages:::::" + args);
        // The process instance id comes from the "id" parameter; without it nothing happens.
        String processInstanceId = ParamUtils.getParam(args, "id");

        if (TextUtils.isEmpty(processInstanceId)) {
            return;
        }
        if (uiListener instanceof BaseUiListener) {
            BaseUiListener listener = (BaseUiListener) uiListener;
            runOnUiThread(() -> listener.goBenerateImages(processInstanceId));
        }
    }


    /**
     * 分享功能
     */
    @JavascriptInterface
    public void share(String data) {
        MLog.e(TAG, "====share===" + data);
        if (!TextUtils.isEmpty(data)) {
            try {
                // Gson turns the data into a WebShareBean; the listener gets the activity, the
                // WebView and the bean on the UI thread, and parse errors are dropped.
                WebShareBean webShareBean = GsonUtils.fromJson(data, WebShareBean.class);
                if (webShareBean == null) {
                    return;
                }
                if (uiListener instanceof BaseUiListener) {
                    BaseUiListener listener = (BaseUiListener) uiListener;
                    runOnUiThread(() -> {
                        listener.share(weakActivity.get(), weakWebView.get(), webShareBean);
                    });
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Hands the system-camera capture to the listener; takePhoto calls it for type systemCamera
     * after setting the watermark flag and hasLocation.
     */
    public void takePhotoFromSystemCamera() {
        if (uiListener instanceof BaseUiListener) {
            BaseUiListener listener = (BaseUiListener) uiListener;
            listener.takePhotoFromSystemCamera();
        }
    }

    /**
     * ocr-获取
     *
     * @param type --
     */
    public void takeOCRCamera(String type) {
        // The original type string is stored on the listener before the camera mode is chosen.
        if (uiListener instanceof BaseUiListener) {
            BaseUiListener listener = (BaseUiListener) uiListener;
            listener.setPhotoType(type);
        }
        // Mode 0 is idCardOcr, 2 is bankCardOcr, 3 is driverOcr; every other type keeps the
        // default of 1.
        int s = 1;
        if (TextUtils.equals("idCardOcr", type)) {
            s = 0;
        } else if (TextUtils.equals("bankCardOcr", type)) {
            s = 2;
        } else if (TextUtils.equals("driverOcr", type)) {
            s = 3;
        }
        final int finalS = s;
        // After camera permission is granted, the OCR camera opens with the mode and
        // obtainResultType "onResult", using request code 409 through startARouter.
        getPermission(StringUtils.getString(R.string.permission_camera), PermissionData.Group.CAMERA, () -> {
            Postcard postcard = ARouter.getInstance().build("/contacts/ocrCameraXActivity");
            postcard.withInt("type", finalS);
            postcard.withString("obtainResultType", "onResult");
            startARouter(postcard, 409);
        });
    }

}

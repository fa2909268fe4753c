/*
 * Bridges a hybrid WebView page and native screens: it builds a WebViewManager with a JS interface
 * named "control", registers itself on EventBus, and sends results to the page by calling
 * appCallJs with a named action. Native flows come in through onActivityResult or EventBus events.
 * Photo results are compressed and uploaded through the bound presenter, and the presenter's reply
 * reaches showResult, which picks the H5 action from the url key. Setters such as setUUid,
 * setPhotoType and setOutFile store per-operation state that later callbacks read, so they must be
 * called before the flow that needs them. onDestroy unregisters from EventBus and destroys the
 * manager.
 */
package com.elmelio.common_library.ui.webview.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UriUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elmelio.base_library.base.BaseActivity;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.AnyEventTypes;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.ui.webview.base.client.BaseHybridWebChromeClient;
import com.elmelio.common_library.ui.webview.base.impl.BaseReceiveImpl;
import com.elmelio.common_library.ui.webview.base.listener.BaseUiListener;
import com.elmelio.common_library.ui.webview.base.utils.WebViewUtils;
import com.elmelio.common_library.ui.webview.bean.OaApproveLongPicBean;
import com.elmelio.common_library.ui.webview.bean.OnPushVCBean;
import com.elmelio.common_library.ui.webview.hybrid.entity.HybridEntity;
import com.elmelio.common_library.ui.webview.hybrid.entity.HybridImageEntity;
import com.elmelio.common_library.ui.webview.presenter.IWebViewContract;
import com.elmelio.common_library.ui.webview.utils.WebCallAppUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.WeChatUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.share.LcShareDialog;
import com.elmelio.network_library.model.SingleStringBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.location.QualityAreasInfoBean;
import com.elmelio.network_library.model.people.GetReportOrgTreeBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.upload.UploadOcrBean;
import com.elmelio.network_library.model.work.GroupPhotoDetailBean;
import com.elmelio.network_library.request.ApiUrls;
import app.photo.grid.PhotoStorageUtils;
import app.web.WebViewManager;
import app.web.cache.WebActivityStack;
import widget.ToastUtils;
import com.obravik.web.bean.PhotoSelection;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance serves one WebView for the life of its host page. The host must forward
 * onActivityResult and presenter results into it, and must call onDestroy when the page is torn
 * down.
 */
public class BaseWebHelper {
    /**
     * Built once in bindAction. Every JS call goes through runWebViewHelperFunction, which drops
     * the call while this is null.
     */
    private WebViewManager webViewHelper;
    private String TAG = BaseWebHelper.class.getSimpleName();
    private BaseReceiveImpl baseReceiveImpl;
    private IWebViewContract.Presenter mPresenter;
    private BaseUiListener baseUiListener;
    /**
     * Route table that pushVCNames hands to WebCallAppUtils to turn page names into native names.
     */
    private Map<String, String> aRouterMaps;
    /**
     * Starts as "" rather than null. It is sent as the module field on uploads, where
     * StrUtil.getDefaultValue also guards it.
     */
    private String moduleType = "";
    private String entryWater;
    private String userName;
    private String hasLocation;
    private String photoType; //ocr识别类型
    private File outFile; //拍照图片
    /**
     * Copied into every HybridEntity sent to H5 so the page can match a reply to its request. Only
     * one value is kept, so a later setUUid replaces it for any reply still pending.
     */
    private String uuid; //回调给H5 该次操作uuid
    private WebView webView;
    /**
     * Event codes registered through registBus. onEvents forwards any AnyEventTypes whose code is
     * in this set. Because it is a set, registering the same code twice has no extra effect.
     */
    private HashSet<String> actionList = new HashSet<>();

    /**
     * Held weakly so this helper does not keep a finished activity alive. Callers read get() each
     * time and skip the work when it returns null.
     */
    WeakReference<BaseActivity> weakActivity;
    private boolean isCache;

    /**
     * Same as the four-argument fragment constructor with isCache set to true.
     */
    public BaseWebHelper(Fragment fragment, WebView webView, BaseUiListener baseUiListener) {
        this(fragment, webView, baseUiListener, true);
    }

    /**
     * requireActivity throws if the fragment is not attached, and the cast needs the host to be a
     * BaseActivity. Create this only after the fragment is attached to such a host.
     */
    public BaseWebHelper(Fragment fragment,
                         WebView webView,
                         BaseUiListener baseUiListener,
                         boolean isCache) {
        baseReceiveImpl = new BaseReceiveImpl(fragment, webView, baseUiListener);
        weakActivity = new WeakReference<>((BaseActivity) fragment.requireActivity());
        this.webView = webView;
        this.baseUiListener = baseUiListener;
        this.isCache = isCache;
        bindAction();
    }

    /**
     * Same as the four-argument activity constructor with isCache set to true.
     */
    public BaseWebHelper(BaseMvpActivity activity, WebView webView, BaseUiListener baseUiListener) {
        this(activity, webView, baseUiListener, true);
    }

    public BaseWebHelper(BaseMvpActivity activity,
                         WebView webView,
                         BaseUiListener baseUiListener,
                         boolean isCache) {
        // The fields set below must be in place before bindAction, because the builder reads
        // weakActivity, webView and baseUiListener.
        baseReceiveImpl = new BaseReceiveImpl(activity, webView, baseUiListener);
        weakActivity = new WeakReference<>(activity);
        this.webView = webView;
        this.baseUiListener = baseUiListener;
        this.isCache = isCache;
        bindAction();
    }

    /**
     * Wires the JS bridge (baseReceiveImpl), the chrome client and the UI listener into a new
     * WebViewManager. The registration check means a second call does not register this object on
     * EventBus twice.
     */
    private void bindAction() {
        BaseHybridWebChromeClient baseHybridWebChromeClient = new BaseHybridWebChromeClient();
        baseHybridWebChromeClient.bindParams(this.baseUiListener);
        WebViewManager.Builder builder = new WebViewManager.Builder();
        builder.setJsInterfaceName("control");
        builder.setActivity(weakActivity.get());
        builder.setJsBridge(this.baseReceiveImpl);
        builder.setWebView(this.webView);
        builder.setDataListener(null);
        builder.setUiListener2(this.baseUiListener);
        builder.setChromeClient(baseHybridWebChromeClient);
        webViewHelper = builder.build();
        if (!EventBusUtils.isRegister(this)) {
            EventBusUtils.register(this);
        }
    }

    /**
     * 设置拍照输出的图片文件
     */
    public void setOutFile(File outFile) {
        this.outFile = outFile;
    }

    /**
     * 上传照片时是否显示位置信息的开关
     *
     * @param s true false
     */
    public void setHasLocation(String s) {
        this.hasLocation = s;
    }

    /**
     * 用于ocr识别之类的字段
     */
    public void setPhotoType(String s) {
        this.photoType = s;
    }

    /**
     * 用于区分那个模块的uuid
     *
     * @param uuid 用于区分H5拍照、选择照片之类的唯一标识
     */
    public void setUUid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * 直接传模块类型
     */
    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    /**
     * 上传照片时所需要的参数
     *
     * @param entryWater 上传照片时附带的参数
     * @param userName   用户名
     */
    public void setEntryWaterAndName(String entryWater, String userName) {
        this.entryWater = entryWater;
        this.userName = userName;
    }

    /**
     * 绑定一些页面跳转时所需要的参数
     *
     * @param map 页面跳转时所带的参数
     */
    public void setARouterMaps(Map<String, String> map) {
        this.aRouterMaps = map;
    }

    /**
     * Does nothing when the business id is empty or no presenter is bound. Type "3" also sends
     * busType=1. The presenter's reply comes back through showResult under SALARY_APPROVE_HTML,
     * which opens the long-picture page.
     */
    public void addLongPic(OaApproveLongPicBean oaApproveLongPicBean) { //审批部分长图
        String ybxid = oaApproveLongPicBean.getBusId();
        String type = oaApproveLongPicBean.getType();
        if (!TextUtils.isEmpty(ybxid)) {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("id", ybxid);
            paramsMap.put("type", type);
            if (TextUtils.equals(type, "3")) {
                paramsMap.put("busType", "1");
            }
            runPresenterFunction(() -> mPresenter.getSalaryApproveHtml(paramsMap, ApiUrls.SALARY_APPROVE_HTML));
        }
    }

    /**
     * Must be called before any upload path runs. uploadPhoto and the file branch of
     * onActivityResult call the presenter directly, without the run guard.
     */
    public void bindPresenter(IWebViewContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * The value is handed to WebViewManager.callJs together with the action name. The call is
     * dropped silently while the manager is null.
     */
    public void appCallJs(String actionName, Object actionValue) {
        runWebViewHelperFunction(() -> webViewHelper.callJs(actionName, actionValue));
    }

    /**
     * A null or empty url is ignored. Otherwise the url is rewritten by WebViewUtils.getPubParams
     * first. finalUrl exists because the lambda can only capture an effectively final variable.
     */
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            url = WebViewUtils.getPubParams(url);
            String finalUrl = url;
            runWebViewHelperFunction(() -> webViewHelper.loadUrl(finalUrl));
        }
    }

    /**
     * Unregisters only if registered, so calling this twice does not fail on EventBus. It also
     * drops the registered event-code set.
     */
    public void onDestroy() {
        actionList = null;
        if (EventBusUtils.isRegister(this)) {
            EventBusUtils.unregister(this);
        }
        if (webViewHelper != null) {
            webViewHelper.destroy();
        }
    }

    /**
     * Asks the presenter for the quality-task detail html. The reply goes through the same
     * showResult branch as addLongPic and opens the long-picture page.
     */
    public void goBenerateImages(String reportDetailId) {
        runPresenterFunction(() -> mPresenter.getQualityTaskDetailHtml(reportDetailId, ApiUrls.QUALITY_TASK_DETAIL_HTML));
    }

    /**
     * Adds one event code to actionList so matching AnyEventTypes are relayed to H5 as onEventBus.
     */
    public void registBus(String actionList) {
        this.actionList.add(actionList);
    }

    /**
     * Resolves the names through aRouterMaps and replies with onPushVCNames. Nothing is sent when
     * no native name results.
     */
    public void pushVCNames(String names) {
        String nativeName = WebCallAppUtils.pushVCNames(names, aRouterMaps);
        if (!TextUtils.isEmpty(nativeName)) {
            appCallJs("onPushVCNames", nativeName);
        }
    }


    /**
     * Only RESULT_OK results are handled, and unknown request codes are ignored. Most branches end
     * in an appCallJs call, either directly or after an upload that returns through showResult.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 17://发起审批选择
                    MLog.e(TAG, "选择机构");
                    // The instanceof test also rejects a missing extra, because null is never an
                    // instance.
                    Serializable serializable = data.getSerializableExtra("Result");
                    if (serializable instanceof GetReportOrgTreeBean) {
                        onGetNativeResult(serializable);
                    }
                    break;
                case 280: //选择离职人员
                    if (data != null) {
                        String empId = data.getStringExtra("empId");
                        if (!TextUtils.isEmpty(empId)) {
                            onGetLeavers(empId);
                        }
                    }
                    break;
                case 102://拍照界面
                    // Uses the file given earlier through setOutFile, not the intent. The path
                    // goes through compression and is then uploaded on the 102 route.
                    if (outFile != null && outFile.exists()) {
                        compressPhoto(Arrays.asList(String.valueOf(outFile)), 102);
                    } else {
                        ToastUtils.showError("图片生成失败!");
                    }
                    break;
                case 2456://拍摄多张界面
                    if (data != null) {
                        // The list is forwarded to H5 as-is as onTakePhoto, with no upload step.
                        List<UploadBean> uploadBeanList = (List<UploadBean>) data.getSerializableExtra("Result");
                        if (CollectionUtils.isNotEmpty(uploadBeanList)) {
                            onTakeSystemPhoto(uploadBeanList);
                        }
                    }
                    break;
                case 4132: //选择文件
                    // Picks a file and uploads it as a PDF. A name with an extension is accepted
                    // only if it ends in .pdf or .PDF. A name with no dot passes and is renamed
                    // for upload. For example, "report" is sent as "report.pdf", "scan.jpg" is
                    // rejected, and "a.pdf" is kept as it is.
                    try {
                        Uri uri = data.getData();
                        if (null != uri) {
                            File selectFile = UriUtils.uri2File(uri);
                            if (null != selectFile) {
                                String fileName = StrUtil.getDefaultValue(selectFile.getName());
                                boolean isPdfFormat = false;
                                //文件存在后缀名且为pdf再上传
                                if (fileName.contains(".")) {
                                    isPdfFormat = fileName.endsWith(".pdf") || fileName.endsWith(".PDF");
                                }
                                if (!isPdfFormat && fileName.contains(".")) {
                                    ToastUtils.showToast("文件格式不正确，请选择PDF文件");
                                } else {
                                    //上传文件的路径
                                    String selectPath = PhotoStorageUtils.getPathFromFileOrUri(selectFile, uri);
                                    if (!TextUtils.isEmpty(selectPath)) {
                                        File file = new File(selectPath);
                                        String name = file.getName();
                                        //文件没有后缀名，强制加.pdf
                                        if (!name.endsWith(".pdf") && !name.endsWith(".PDF")) {
                                            name = name + ".pdf";
                                        }
                                        List<MultipartBody.Part> parts = new ArrayList<>();
                                        // One form part under the field "photourl". The
                                        // presenter's reply comes back in showResult under
                                        // FILE_ATTACHMENT_UPLOAD and goes to H5 as onSelectFile.
                                        parts.add(MultipartBody.Part.createFormData("photourl", name, RequestBody.create(MediaType.parse("text/plain"), new File(selectPath))));
                                        mPresenter.uploadFileAttachment(parts, ApiUrls.FILE_ATTACHMENT_UPLOAD);
                                    }
                                }
                                // This break is reached only when the uri resolved to a file. A
                                // null uri or an unresolved file falls through to the "not found"
                                // toast below. Any exception, including one from a missing intent,
                                // ends in the error toast.
                                break;
                            }
                        }
                        ToastUtils.showError("上传文件未找到");
                    } catch (Exception e) {
                        ToastUtils.showError("上传文件出错:" + e);
                    }
                    break;
                case 1280://设置地址
                    try {
                        // "sample" is added only when a bean came back. address and latlng are
                        // always put, even when null. A failed cast or read shows a parse-error
                        // toast and sends nothing.
                        QualityAreasInfoBean bean = (QualityAreasInfoBean) data.getSerializableExtra("RESULT");
                        String address = data.getStringExtra("ADDRESS");
                        LatLng latlng = data.getParcelableExtra("LATLNG");
                        JSONObject jsonObject = new JSONObject();
                        if (bean != null) {
                            jsonObject.put("sample", bean);
                        }
                        jsonObject.put("address", address);
                        jsonObject.put("latlng", latlng);
                        appCallJs("appAddressData", jsonObject);
                    } catch (Exception e) {
                        ToastUtils.showError("数据解析失败");
                    }
                    break;
                // These four codes share one path. The request code is passed along so uploadPhoto
                // can choose the endpoint later.
                case 136:
                case 137:
                case 145:
                case 146:
                    compressPhoto((List<String>) data.getSerializableExtra("outputList"), requestCode);
                    break;
                case 409: //多拍一张的需求
                    // Same path as above, but for a single path string wrapped into a one-element
                    // list.
                    compressPhoto(data.getStringExtra("photoUrl"), requestCode);
                    break;
            }
        }
    }

    /**
     * Shows the upload dialog and compresses the files with LuBan, then hands the compressed files
     * to uploadPhoto with the original request code. An empty list only shows a toast. A collected
     * activity ends the call silently. The dialog is dismissed on both success and error. An empty
     * compressed result is not uploaded.
     */
    private void compressPhoto(List<String> list, int requestCode) {
        if (CollectionUtils.isEmpty(list)) {
            ToastUtils.showError("图片地址为空!");
            return;
        }
        if (weakActivity.get() == null) {
            return;
        }
        weakActivity.get().getDialog(StringUtils.getString(R.string.base_dialog_upload)).show();
        LuBanUtils.getInstance().compress(weakActivity.get(), list, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(List<File> list) {
                BaseActivity activity = weakActivity.get();
                if (activity != null) {
                    activity.getDialog().dismiss();
                }
                if (CollectionUtils.isNotEmpty(list)) {
                    uploadPhoto(list, requestCode);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                BaseActivity activity = weakActivity.get();
                if (activity != null) {
                    activity.getDialog().dismiss();
                }
                ToastUtils.showError(StringUtils.getString(R.string.zip_exception));
            }
        });
    }

    /**
     * Chooses the upload by request code. 136 and 137 use their own URLs. 104 sends outFile with
     * location and user fields. 409 sends only the first file for OCR. 102 goes through the
     * entryWater overload. Every other code, such as 145 or 146, uses UPLOAD_DEFAULT with
     * moduleType.
     */
    private void uploadPhoto(List<File> list, int requestCode) {
        List<MultipartBody.Part> parts = FileUtil.file2Parts(list);
        String uploadPhotoUrl = ApiUrls.UPLOAD_DEFAULT;
        if (requestCode == 136) {
            uploadPhotoUrl = ApiUrls.UPLOAD_136;
        } else if (requestCode == 137) {
            uploadPhotoUrl = ApiUrls.UPLOAD_137;
        } else if (requestCode == 104) {
            // For 104 the compressed list is not used: the original outFile is sent.
            MultipartBody.Part part = FileUtil.file2Part(outFile);
            HttpParams params = new HttpParams(uploadPhotoUrl);
            LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
            // Position is "lon,lat". For example, lon 120.1 and lat 30.2 give "120.1,30.2".
            String position = locationInfo.getLon() + "," + locationInfo.getLat();
            // isShow is "1" only when hasLocation is exactly the string "true". Any other value,
            // including null, sends "0".
            params.put("isShow", TextUtils.equals(hasLocation, "true") ? "1" : "0");
            params.put("position", position);
            params.put("address", StrUtil.getDefaultValue(locationInfo.getAddress()));
            params.put("userName", StrUtil.getDefaultValue(userName));
            params.put("moduleType", StrUtil.getDefaultValue(moduleType));
            params.put("dateTime", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            mPresenter.uploadPhoto(part, params, uploadPhotoUrl, requestCode);
            return;
        } else if (requestCode == 409) {
            if (CollectionUtils.isNotEmpty(list)) {
                MultipartBody.Part part = FileUtil.file2Part(list.get(0));
                mPresenter.uploadFileForOCR(part, photoType);
            }
            return;
        } else if (requestCode == 102) {
            mPresenter.uploadPhotos(parts, String.valueOf(102), entryWater, userName, moduleType);
            return;
        }
        mPresenter.uploadPhotos(parts, moduleType, uploadPhotoUrl);
    }

    /**
     * 用户展示一些接口回调结果
     *
     * @param result 数据信息
     * @param url    接口
     */
    public void showResult(Object result, String url) {
        if (TextUtils.equals(ApiUrls.UPLOAD_137, url)
                || TextUtils.equals(ApiUrls.UPLOAD_136, url)
                || TextUtils.equals(ApiUrls.UPLOAD_DEFAULT, url)) {
            // The cast assumes upload endpoints always return a List of UploadBean. An empty list
            // sends nothing.
            List<UploadBean> list = (List<UploadBean>) result;
            if (CollectionUtils.isNotEmpty(list)) {
                onSelectPhoto(list);
            }
        } else if ((TextUtils.equals(url, ApiUrls.QUALITY_TASK_DETAIL_HTML) ||
                TextUtils.equals(url, ApiUrls.SALARY_APPROVE_HTML)) && result instanceof SingleStringBean) {
            String htmlUrl = ((SingleStringBean) result).getHtmlUrl();
            if (!TextUtils.isEmpty(htmlUrl)) {
                // A relative path gets Consts.HOST added in front. For example, "/a/b.html"
                // becomes HOST + "/a/b.html". The "http" prefix test also lets https urls through
                // unchanged.
                if (!htmlUrl.startsWith("http")) {
                    htmlUrl = Consts.HOST + htmlUrl;
                }
                String finalHtmlUrl = htmlUrl;
                runActivityFunction(() -> {
                    Postcard router = ARouter.getInstance().build("/common/pinTuDialogActivity");
                    router.withString("url", finalHtmlUrl);
                    router.navigation(weakActivity.get());
                });
            }
        } else if (TextUtils.equals(url, ApiUrls.FILE_ATTACHMENT_UPLOAD)) {
            List<UploadBean> list = (List<UploadBean>) result;
            if (CollectionUtils.isNotEmpty(list)) {
                onSelectFile(list);
            }
        } else if (TextUtils.equals(String.valueOf(102), url)
                || TextUtils.equals(String.valueOf(104), url)) {
            List<UploadBean> list = (List<UploadBean>) result;
            if (CollectionUtils.isNotEmpty(list)) {
                onTakeSystemPhoto(list);
            }
        } else if (TextUtils.equals(String.valueOf(145), url)
                || TextUtils.equals(String.valueOf(146), url)) {
            List<UploadBean> list = (List<UploadBean>) result;
            if (CollectionUtils.isNotEmpty(list)) {
                onSelectPhoto(list);
            }
        } else if (TextUtils.equals(photoType, url)) {
            if (!ObjectUtils.isEmpty(result)) {
                List<UploadOcrBean> list = (List<UploadOcrBean>) result;
                if (!CollectionUtils.isEmpty(list)) {
                    UploadOcrBean ocrBean = list.get(0);
                    // A recognition error is shown as a toast, but the first result is still sent
                    // to H5.
                    if (!TextUtils.isEmpty(ocrBean.getRecognitionAbnormal())) {
                        ToastUtils.showError("OCR错误信息：" + ocrBean.getRecognitionAbnormal());
                    }
                    onGetNativeResult(ocrBean);
                    return;
                }
            }
            // Reached when the OCR result is empty or has no items. It shows the failure dialog
            // only if the activity is still alive.
            runActivityFunction(() -> showOcrDialog(weakActivity.get(), photoType));
        }
    }

    /**
     * OCR失败弹出框
     *
     * @param context 上下文
     * @param type    类型
     */
    public void showOcrDialog(Activity context, String type) {
        PubDialog dialog = new PubDialog(context, true);
        dialog.show();
        dialog.setTitle("提示");
        String body = "";
        if (TextUtils.equals(type, "bankCardOcr")) {
            body = "银行卡信息识别失败!";
        } else if (TextUtils.equals(type, "driverOcr")) {
            body = "驾驶证信息识别失败!";
        } else {
            body = "身份证信息识别失败!";
        }
        dialog.setMessage(body);
        dialog.setConfirm("取消");
        dialog.setConfirmCallback(() -> {
            dialog.dismiss();
        });
    }

    public void onPushVC(String sharePeopleInfo) {
        appCallJs("onPushVC", sharePeopleInfo);
    }

    public void onEventBus(String sharePeopleInfo) {
        appCallJs("onEventBus", sharePeopleInfo);
    }

    public void onGetLeavers(String empId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("empId", empId);
        appCallJs("onGetLeavers", jsonObject);
    }

    /**
     * A null object sends nothing. Otherwise the object is wrapped with the current uuid and sent
     * as onGetNativeResult.
     */
    public void onGetNativeResult(Object object) {
        if (object != null) {
            HybridEntity orgTreeBeanHybridEntity = new HybridEntity();
            orgTreeBeanHybridEntity.setUuid(uuid);
            orgTreeBeanHybridEntity.setData(object);
            appCallJs("onGetNativeResult", orgTreeBeanHybridEntity);
        }
    }

    /**
     * Forwards an entity that is already built, unchanged. The -1185 event uses this path.
     */
    public void onSelectPhoto(HybridEntity bean) {
        Log.e(TAG, "onSelectPhoto发射给H5的对象：" + bean);
        appCallJs("onSelectPhoto", bean);
    }

    /**
     * 将上传结果转换为照片列表回调给H5
     */
    public void onSelectPhoto(List<UploadBean> uploadBeanList) {
        if (CollectionUtils.isEmpty(uploadBeanList)) {
            return;
        }
        List<GroupPhotoDetailBean.PhotoListBean> photoList = new ArrayList<>();
        for (UploadBean uploadBean : uploadBeanList) {
            GroupPhotoDetailBean.PhotoListBean photoListBean = new GroupPhotoDetailBean.PhotoListBean();
            photoListBean.setUrl(uploadBean.getUrl());
            photoListBean.setId(uploadBean.getId());
            photoList.add(photoListBean);
        }
        HybridEntity hybridEntity = new HybridEntity();
        hybridEntity.setUuid(uuid);
        hybridEntity.setData(photoList);
        appCallJs("onSelectPhoto", hybridEntity);
    }

    public void onHandleEvent(HybridEntity bean) {
        appCallJs("onHandleEvent", bean);
    }

    /**
     * Wraps the uploads in a HybridImageEntity tagged with the current uuid and sends it as
     * onTakePhoto. An empty list sends nothing.
     */
    public void onTakeSystemPhoto(List<UploadBean> uploadBeanList) {
        if (CollectionUtils.isEmpty(uploadBeanList)) {
            return;
        }
        HybridImageEntity imageEntity = new HybridImageEntity();
        imageEntity.setUploadBeanList(uploadBeanList);
        onTakePhoto(new HybridEntity<HybridImageEntity>(uuid, imageEntity));
    }

    public void onTakePhoto(HybridEntity bean) {
        appCallJs("onTakePhoto", bean);
    }

    /**
     * Sends the uploaded attachments to H5 as onSelectFile, tagged with the current uuid. An empty
     * list sends nothing.
     */
    public void onSelectFile(List<UploadBean> attachmentBeanList) {
        if (CollectionUtils.isEmpty(attachmentBeanList)) {
            return;
        }
        HybridEntity hybridEntity = new HybridEntity();
        hybridEntity.setUuid(uuid);
        hybridEntity.setData(attachmentBeanList);
        appCallJs("onSelectFile", hybridEntity);
    }

    /**
     * 选择相册或者拍照
     *
     * @param photoUrl    图片地址
     * @param requestCode 请求码
     */
    public void compressPhoto(String photoUrl, int requestCode) {
        compressPhoto(Collections.singletonList(photoUrl), requestCode);
    }

    /**
     * This and the next two helpers run the runnable only while their dependency is present.
     * Otherwise the action is skipped without any message.
     */
    public void runWebViewHelperFunction(Runnable runnable) {
        if (webViewHelper != null) {
            runnable.run();
        }
    }

    public void runPresenterFunction(Runnable runnable) {
        if (mPresenter != null) {
            runnable.run();
        }
    }

    public void runActivityFunction(Runnable runnable) {
        if (weakActivity.get() != null) {
            runnable.run();
        }
    }

    /**
     * An empty text hides the right button area. The text "统计" also gets an icon, 17px of drawable
     * padding and underlined, anti-aliased text. A click sends onClickRight to H5 with no value.
     */
    public void setRightText(String rightText, LinearLayout frRight, TextView tvRight) {
        if (TextUtils.isEmpty(rightText)) {
            if (frRight != null) {
                frRight.setVisibility(View.GONE);
            }
        } else {
            if (tvRight != null) {
                tvRight.setText(rightText);
            }
            if (TextUtils.equals(rightText, "统计")) {
                Drawable drawable = ContextCompat.getDrawable(Utils.getApp(), R.mipmap.common_ic_statistics);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvRight.setCompoundDrawablePadding(17);
                tvRight.setCompoundDrawables(drawable, null, null, null);
                TextPaint paint = tvRight.getPaint();
                paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
                paint.setAntiAlias(true);//抗锯齿
            }
            if (frRight != null) {
                frRight.setVisibility(View.VISIBLE);
                frRight.setOnClickListener(v -> {
                    appCallJs("onClickRight", null);
                });
            }
        }
    }

    /**
     * Share dialog for an event. Taps are debounced both when the dialog opens and when an item is
     * chosen. Item 0 shares a screenshot of frWg, item 1 shares a WeChat mini-program card using
     * statusName as the image url, and item 2 shares an H5 link.
     */
    public void wgEventShare(String eventId, String eventName, String statusName, WebView frWg) {
        if (NoDoubleClickUtils.isDoubleClick()) {//防止连续点击
            return;
        }
        LcShareDialog lcShareDialog = new LcShareDialog(weakActivity.get());
        lcShareDialog.setShowSharePhoto(true);
        lcShareDialog.setOnItemClickListener(position -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (position == 0) {//微信群事件详情
                // The screenshot comes from the view as it is currently drawn. A null bitmap stops
                // the share with a toast.
                Bitmap netBitmap = ConvertUtils.view2Bitmap(frWg);
                if (netBitmap == null) {
                    ToastUtils.showError("截图失败");
                    return;
                }
                netBitmap = WeChatUtil.drawWXMiniBitmap(netBitmap, netBitmap.getWidth(), netBitmap.getHeight());
                WeChatUtil.openSharePics(weakActivity.get(), 0, netBitmap, "");
            } else if (position == 1) {//微信好友事件详情
                if (!StringUtils.isEmpty(statusName)) {
                    Glide.with(weakActivity.get())
                            .asBitmap()
                            .load(statusName)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    ToastUtils.showError("图片异常，无法进行分享");
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    try {
                                        // Compresses the bitmap to at most 102400 bytes. false
                                        // leaves the loaded bitmap unrecycled. The mini-program
                                        // path carries the stored projectId, or "" when none is
                                        // stored, and the event id.
                                        byte[] bytes = com.blankj.utilcode.util.ImageUtils.compressByQuality(resource, 102400L, false);
                                        String erHuPage = "pages/case/case-detail-handle/case-detail-handle?projectId=" + SPUtils.getInstance().getString("projectId", "") + "&id=" + eventId;
                                        WeChatUtil.shareLcMiniProgram(weakActivity.get(), 0, erHuPage, eventName, bytes);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        ToastUtils.showError("分享失败");
                                    }

                                }
                            });
                } else {
                    ToastUtils.showError("图片异常，无法进行分享");
                }
            } else if (position == 2) {//APP事件详情
                // The route is Base64 encoded with URL_SAFE and NO_WRAP, so the query parameter
                // has no '+', '/' or line breaks.
                String mShareUrl = "http://share.example:8681/h5/appCallDist/index.html?h5launch=HTEventToDoVC&jumpPage=" + Base64.encodeToString("/home/eventGongDetailsActivity".getBytes(), Base64.NO_WRAP | Base64.URL_SAFE) + "&projectId=" + SPUtils.getInstance().getString("projectId", "") + "&eventId=" + eventId;
                WeChatUtil.shareLcH5(weakActivity.get(), mShareUrl, "物管事件", eventName);
            }
        });
        lcShareDialog.show();
    }


    /**
     * Runs on the main thread. Events are ignored once the manager is gone. Each event code maps
     * to one H5 action, except -1158, which starts an upload, and -1209, which closes the H5
     * activity stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        if (null == event || null == webViewHelper) return;
        switch (event.getEventCode()) {
            case -1218:
                Object object = event.getAnyData();
                if (object instanceof GetReportOrgTreeBean) {
                    GetReportOrgTreeBean orgTreeBean = (GetReportOrgTreeBean) object;
                    JSONObject jsonObject = new JSONObject();
                    // Only code and text from the org-tree node reach H5, as userCode and
                    // realName.
                    jsonObject.put("userCode", orgTreeBean.getCode());
                    jsonObject.put("realName", orgTreeBean.getText());
                    MLog.e(TAG, "OA审批人回调给H5：" + jsonObject.toJSONString());
                    appCallJs("onPushPeopleOrganization", jsonObject);
                }
                break;
            case -1185:
                HybridEntity bean = (HybridEntity) event.getAnyData();
                onSelectPhoto(bean);
                break;
            case -1259: //刷新H5页面位置
                Object obj = event.getAnyData();
                // An empty position value sends nothing.
                if (ObjectUtils.isNotEmpty(obj)) {
                    JSONObject jsons = new JSONObject();
                    jsons.put("changePagePosition", obj);
                    appCallJs("onChangePagePosition", jsons);
                }
                break;
            case -1114:
                appCallJs("onRefreshCarList", new JSONObject());
                break;
            case -1250: //拍照返回
                List<UploadBean> beanList = (List<UploadBean>) event.getAnyData();
                if (CollectionUtils.isNotEmpty(beanList)) {
                    onSelectPhoto(beanList);
                }
                break;
            case -1158: //单拍
                String cameraUrl = (String) event.getAnyData();
                // The path must name an existing file. Otherwise only a toast is shown.
                if (!TextUtils.isEmpty(cameraUrl) && new File(cameraUrl).exists()) {
                    takeOcrCamera(cameraUrl);
                } else {
                    ToastUtils.showError("拍照图片未生成");
                }
                break;
            case -1209: //关闭H5页面栈
                LinkedList<PhotoSelection> collectionList = WebActivityStack.getActivityManager().getStack();
                if (CollectionUtils.isNotEmpty(collectionList)) {
                    // Walks the stack from the end so that remove(i) cannot shift entries not yet
                    // visited. Entries whose activity is null or already finishing stay in the
                    // stack.
                    for (int i = collectionList.size() - 1; i >= 0; i--) {
                        PhotoSelection photoSelection = collectionList.get(i);
                        Activity activity = photoSelection.getActivity();
                        if (activity != null && !activity.isFinishing()) {
                            activity.finish();
                            WebActivityStack.getActivityManager().getStack().remove(i);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rotates the photo by its recorded orientation, saves it, and uploads it as request 102. Any
     * failure only shows a toast; nothing reaches H5.
     */
    public void takeOcrCamera(String cameraUrl) {
        try {
            // The rotated copy is saved to a new path and sent as request 102, so its upload takes
            // the 102 route in uploadPhoto.
            compressPhoto(Arrays.asList(com.elmelio.common_library.utils.ImageUtils.saveBitmaps(com.elmelio.common_library.utils.ImageUtils.rotateBitmap(com.blankj.utilcode.util.ImageUtils.getBitmap(cameraUrl), com.elmelio.common_library.utils.ImageUtils.getBitmapDegree(cameraUrl)))), 102);
        } catch (Exception e) {
            ToastUtils.showError("图片处理失败");
        }
    }

    /**
     * "TYPE_EXA" and "bus_handle_event_success" are handled and return at once. Any other code in
     * actionList is relayed as onEventBus with a JSON {action, data} string. "onPushVC" is tested
     * after that relay, so if it was also registered through registBus, H5 gets both calls.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvents(AnyEventTypes event) {
        if (null == event) {
            return;
        }
        String typeEx = event.getEventCode();
        if ("TYPE_EXA".equals(typeEx)) {
            HybridEntity bean = (HybridEntity) event.getAnyData();
            MLog.e("Hy", "============到这里接收来了===============");
            onTakePhoto(bean);
            return;
        } else if ("bus_handle_event_success".equals(typeEx)) {
            HybridEntity bean = (HybridEntity) event.getAnyData();
            onHandleEvent(bean);
            return;
        }
        if (actionList.contains(typeEx)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", typeEx);
            jsonObject.put("data", event.getAnyData());
            onEventBus(JSONObject.toJSONString(jsonObject));
        }
        if ("onPushVC".equals(typeEx)) {
            Object object = event.getAnyData();
            if (object instanceof OnPushVCBean) {
                OnPushVCBean hybridEntity = (OnPushVCBean) object;
                MLog.e(TAG, "接收到的刷新参数：" + hybridEntity);
                onPushVC(JSON.toJSONString(hybridEntity));
            }
        }
    }

}

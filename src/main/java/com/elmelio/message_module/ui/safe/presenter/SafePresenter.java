/*
 * Sends the safety module's server requests on behalf of the view and hands each result back
 * tagged with the code it was requested under. Each method copies the caller's map into an
 * HttpParams and encrypts that map with ECodeUtils. It then passes the resulting Observable from
 * the shared ApiService to ApiClient, along with the view's loading dialog. On success it calls
 * getView().showResult(response.module, code), so a single view can tell replies apart by that
 * code alone. The photo and audio uploads instead go through ApiClientLongTimeout and send the
 * encrypted map as a JSON string; callbacks that touch the view first check isViewAttached, since
 * a reply can arrive after the view has detached.
 */
package com.elmelio.message_module.ui.safe.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.SafeSelfCheckGetAddrBean;
import com.elmelio.network_library.model.message.safe.GetAccidentTypeSelectorBean;
import com.elmelio.network_library.model.safe.FindDangerworkListBean;
import com.elmelio.network_library.model.safe.FindDangerworkTypeSelectorBean;
import com.elmelio.network_library.model.safe.GetAccidentProjectRankBean;
import com.elmelio.network_library.model.safe.GetAccidentRecordDetailBean;
import com.elmelio.network_library.model.safe.GetAccidentRecordListBean;
import com.elmelio.network_library.model.safe.GetAccidentSafeDayBean;
import com.elmelio.network_library.model.safe.GetContractLockContrastBean;
import com.elmelio.network_library.model.safe.GetSafeEventCountBean;
import com.elmelio.network_library.model.safe.GetSafeEventDetailBean;
import com.elmelio.network_library.model.safe.SafeEventListBean;
import com.elmelio.network_library.model.safe.SafeSelfCheckGetInfoBean;
import com.elmelio.network_library.model.safe.SelectEachDangerworkCountDatasBean;
import com.elmelio.network_library.model.safe.SelectExplainByDangerworkTypeBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.work.EmpListForQualityBean;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class SafePresenter extends BasePresenter<SafeContract.View> implements SafeContract.Presenter {
    /**
     * Log tag; only addSafeEvent uses it, while getSafeEventList logs under a literal class name
     * instead.
     */
    private String TAG = SafePresenter.class.getSimpleName();
    /**
     * Built once in the constructor and shared by all requests except the long-timeout
     * uploads.
     */
    private ApiService service;

    public SafePresenter() {
        service = ApiClient.getInstance().getApiService();
    }


    @Override
    public void getContractLockContrast(Map strMap, String ecode) {
        // The same code names the endpoint given to the service, seeds the HttpParams and later
        // tags the result for showResult. The caller's entries are merged with putAll, so a caller
        // key replaces any entry of the same key already in the map. strMap is a raw Map, so
        // entries of any type pass through to encryption.
        HttpParams params = new HttpParams(ecode);
        params.getMap().putAll(strMap);
        // getView().getDialog() is evaluated when the request is built, so a view has to be
        // attached at call time. The dialog goes to ApiClient together with the Observable.
        ApiClient.subscribeWithDialog(service.fetchContractLockContrast(ecode, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<GetContractLockContrastBean>>>() {

            @Override
            public void onSuccess(Response<List<GetContractLockContrastBean>> response) {
                // Delivery happens only while the view is still attached; a reply that arrives
                // after it detaches is dropped without notice.
                if (isViewAttached()) {
                    getView().showResult(response.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Errors here only show a toast; showError is not called, unlike in the accident
                // queries further down.
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void getEmpListForQuality(Map strMap, String ecode) {
        HttpParams params = new HttpParams(ecode);
        params.getMap().putAll(strMap);
        // Same flow as getContractLockContrast; the list of EmpListForQualityBean reaches the view
        // as response.module under this ecode.
        ApiClient.subscribeWithDialog(service.queryEmpListForQuality(ecode, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<EmpListForQualityBean>>>() {

            @Override
            public void onSuccess(Response<List<EmpListForQualityBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void getAccidentTypeSelector(String ecode) {
        // No caller map here: the encrypted map holds only what HttpParams was seeded with for
        // this code.
        HttpParams params = new HttpParams(ecode);
        ApiClient.subscribeWithDialog(service.postAccidentTypeSelectorList(ecode, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<GetAccidentTypeSelectorBean>>>() {

            @Override
            public void onSuccess(Response<List<GetAccidentTypeSelectorBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void getAccidentProjectRank(String ecode) {
        HttpParams params = new HttpParams(ecode);
        // Like getAccidentTypeSelector it sends no caller map, but on error it also informs the
        // view.
        ApiClient.subscribeWithDialog(service.postAccidentProjectRank(ecode, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<GetAccidentProjectRankBean>>>() {

            @Override
            public void onSuccess(Response<List<GetAccidentProjectRankBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    // Besides the toast, the view is told of the failure through showError with an
                    // empty message, since the text has already been toasted.
                    getView().showError("");
                }
            }
        });
    }

    @Override
    public void getAccidentSafeDay(String ecode) {
        HttpParams params = new HttpParams(ecode);
        // This is the one request here that checks for a missing view before reading the dialog.
        // With no view, a null dialog is passed and the request is still sent; the callbacks then
        // skip delivery because isViewAttached is false.
        ApiClient.subscribeWithDialog(service.postAccidentSafeDay(ecode, ECodeUtils.encryptionCode(params.getMap())), getView() == null ? null : getView().getDialog(), new ResponseObserver<Response<GetAccidentSafeDayBean>>() {

            @Override
            public void onSuccess(Response<GetAccidentSafeDayBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }
        });
    }

    @Override
    public void getAccidentRecordList(Map strMap, String ecode, boolean showDialog) {
        HttpParams params = new HttpParams(ecode);
        params.getMap().putAll(strMap);
        // With showDialog false, a null dialog is passed and getView() is not read at all, so the
        // request runs without a loading dialog. For example, getAccidentRecordList(map, code,
        // false) sends the same request as the true case but passes null as the dialog.
        ApiClient.subscribeWithDialog(service.fetchAccidentRecordList(ecode, ECodeUtils.encryptionCode(params.getMap())), showDialog ? getView().getDialog() : null, new ResponseObserver<Response<List<GetAccidentRecordListBean>>>() {

            @Override
            public void onSuccess(Response<List<GetAccidentRecordListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }
        });
    }

    @Override
    public void getAccidentRecordDetail(Map strMap, String ecode) {
        HttpParams params = new HttpParams(ecode);
        params.getMap().putAll(strMap);
        // Unlike the list query above, the reply carries a single GetAccidentRecordDetailBean, and
        // an error also calls showError("").
        ApiClient.subscribeWithDialog(service.postAccidentRecordDetail(ecode, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<GetAccidentRecordDetailBean>>() {

            @Override
            public void onSuccess(Response<GetAccidentRecordDetailBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }
        });
    }

    @Override
    public void getSafeEventList(Map strMap, boolean showDialog, String ecode) {
        HttpParams params = new HttpParams(ecode);
        params.getMap().putAll(strMap);
        // The argument order here is (map, showDialog, ecode), not the (map, ecode, showDialog)
        // used by getAccidentRecordList; callers must match it. The dialog rule is the same.
        ApiClient.subscribeWithDialog(service.postSafeEventList(ecode, ECodeUtils.encryptionCode(params.getMap())), showDialog ? getView().getDialog() : null, new ResponseObserver<Response<List<SafeEventListBean>>>() {

            @Override
            public void onSuccess(Response<List<SafeEventListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    // Logs under a literal tag rather than the TAG field.
                    MLog.e("SafePresenter", "====接收错误===");
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }

            }

            // onFailure(String) is overridden as well. It calls super first so the base observer's
            // handling of the message is kept, then tells the view with showError(""). The view
            // therefore hears of failure through either callback.
            @Override
            public void onFailure(String displayMessage) {
                super.onFailure(displayMessage);
                if (isViewAttached()) {
                    getView().showError("");
                }
            }
        });
    }

    @Override
    public void getSafeEventDetail(Map strMap, String ecode) {
        HttpParams params = new HttpParams(ecode);
        params.getMap().putAll(strMap);
        // The detail reply is a single GetSafeEventDetailBean; errors only toast.
        ApiClient.subscribeWithDialog(service.postSafeEventDetail(ecode, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<GetSafeEventDetailBean>>() {

            @Override
            public void onSuccess(Response<GetSafeEventDetailBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * 上传照片
     *
     * @param strMap
     * @param photos
     */
    @Override
    public void uploadPhotos(Map strMap, List<MultipartBody.Part> photos, String eCode) {
        // The params are seeded with the upload URL constant, not the caller's eCode; eCode is
        // used only to tag the result delivered to the view.
        HttpParams params = new HttpParams(ApiUrls.UPLOAD_PHOTOS);
        params.getMap().putAll(strMap);
        // The local ecode (lower case) is not the parameter eCode. It holds the encrypted map
        // serialized by Gson into a JSON string, which uploadFiles receives beside the photo
        // parts.
        String ecode = new Gson().toJson(ECodeUtils.encryptionCode(params.getMap()));
        // Subscribed through ApiClientLongTimeout, and the Observable comes from its service too.
        ApiClientLongTimeout.subscribeWithDialog(ApiClientLongTimeout.getInstance().getApiService().uploadFiles(ApiUrls.UPLOAD_PHOTOS, photos, ecode), getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onSuccess(Response<List<UploadBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, eCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Only toasts, and reads nothing from the view, so no attachment check is made
                // here.
                ToastUtils.show(e.getDisplayMessage());
            }

            // Overrides the no-argument onFailure rather than onFailure(String) as the list
            // queries do, without calling super; the view gets showError("") if still attached.
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }

            }
        });
    }


    /**
     * 隐患项目选择下拉框
     *
     * @param strMap
     * @param eCode
     */
    @Override
    public void selectDangerworkTypeSelector(Map strMap, String eCode) {
        // Both the map seed and the request path are ApiUrls.DANGERWORK_TYPE_SELECTOR, so eCode
        // serves only to tag the result handed to the view.
        HttpParams params = new HttpParams(ApiUrls.DANGERWORK_TYPE_SELECTOR);
        params.getMap().putAll(strMap);
        ApiClient.subscribeWithDialog(service.postFindDangerworkTypeSelectorList(ApiUrls.DANGERWORK_TYPE_SELECTOR, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<FindDangerworkTypeSelectorBean>>>() {

            @Override
            public void onSuccess(Response<List<FindDangerworkTypeSelectorBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, eCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * 添加或修改车辆事故
     * @param strMap
     * @param eCode
     */
    @Override
    public void addOrUpdateVehAccident(Map strMap, String eCode) {
        HttpParams params = new HttpParams(eCode);
        params.getMap().putAll(strMap);
        // Uses the generic submitForm endpoint with eCode picking the target. The reply is typed
        // as Object, so showResult receives whatever module the server returned.
        ApiClient.subscribeWithDialog(service.submitForm(eCode, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, eCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void getSafeEventCount(Map strMap, String eCode) {
        HttpParams params = new HttpParams(eCode);
        params.getMap().putAll(strMap);
        // subscribe2 with a BaseResponseObserver takes no dialog, so this count request never
        // shows a loading dialog, and getView() is first read when the reply arrives.
        ApiClient.subscribe2(service.postSafeEventCount(eCode, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<GetSafeEventCountBean>>() {

            @Override
            public void onSuccess(Response<GetSafeEventCountBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, eCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void addSafeEvent(Map strMap, String eCode) {
        HttpParams params = new HttpParams(eCode);
        params.getMap().putAll(strMap);
        // Posts the new event with the caller's map merged in; the reply module is untyped.
        ApiClient.subscribeWithDialog(service.postAddSafeEvent(eCode, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, eCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Failure reaches the view through both onError and onFailure(String), each with
                // an empty message, after the toast or the base handling.
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    MLog.e(TAG,"系统异常里面来了0");
                    getView().showError("");
                }
            }
            @Override
            public void onFailure(String displayMessage) {
                super.onFailure(displayMessage);
                if (isViewAttached()) {
                    getView().showError("");
                }
            }
        });
    }

    @Override
    public void selectDangerworkList(Map strMap, String eCode,boolean showDialog) {
        HttpParams params = new HttpParams(eCode);
        params.getMap().putAll(strMap);
        // Same optional-dialog rule as getAccidentRecordList, with showDialog as the last
        // argument.
        ApiClient.subscribeWithDialog(service.postFindDangerworkList(eCode, ECodeUtils.encryptionCode(params.getMap())), showDialog ? getView().getDialog() : null, new ResponseObserver<Response<List<FindDangerworkListBean>>>() {

            @Override
            public void onSuccess(Response<List<FindDangerworkListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, eCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    // Unlike most error paths here, the server's display message is passed to
                    // showError as well as toasted, so the view can show the text itself.
                    getView().showError(e.getDisplayMessage());
                }
            }
            @Override
            public void onFailure(String displayMessage) {
                super.onFailure(displayMessage);
                if (isViewAttached()) {
                    // The failure message passes through StrUtil.getDefaultValue before reaching
                    // the view, rather than being handed over raw.
                    getView().showError(StrUtil.getDefaultValue(displayMessage));
                }
            }
        });
    }


    @Override
    public void uploadAudio(List<MultipartBody.Part> files, String eCode, int duration) {
        // No caller map is merged. The params are seeded with ApiUrls.UPLOAD_AUDIO and given three
        // fixed entries, with the caller's duration stored as an int under attachmentDuration;
        // eCode only tags the result.
        HttpParams params = new HttpParams(ApiUrls.UPLOAD_AUDIO);
        params.getMap().put("attachmentType","2");
        params.getMap().put("moduleType","safeModule");
        params.getMap().put("attachmentDuration",duration);
        String ecode = new Gson().toJson(ECodeUtils.encryptionCode(params.getMap()));
        // As in uploadPhotos, the encrypted map travels as a JSON string beside the file parts, on
        // the long-timeout client's service.
        ApiClientLongTimeout.subscribeWithDialog(ApiClientLongTimeout.getInstance().getApiService().uploadAudioFiles(ApiUrls.UPLOAD_AUDIO, files, ecode), getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onSuccess(Response<List<UploadBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, eCode);
                }
            }

            // Unlike uploadPhotos, an error here also calls showError after the toast, and checks
            // attachment first.
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }

            }
        });
    }

    @Override
    public void handleSafeEvent(Map strMap, String ecode) {
        HttpParams params = new HttpParams(ecode);
        params.getMap().putAll(strMap);
        // Posts the handling with the caller's map; both outcomes reach the view, success as
        // showResult and error as showError("").
        ApiClient.subscribeWithDialog(service.postHandleSafeEvent(ecode, ECodeUtils.encryptionCode(params.getMap())),  getView().getDialog(), new ResponseObserver<Response<Object>>() {

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }
        });
    }

    @Override
    public void selectExplainByDangerworkType(Map strMap, String ecode) {
        HttpParams params = new HttpParams(ecode);
        params.getMap().putAll(strMap);
        // The reply is one SelectExplainByDangerworkTypeBean; errors only toast.
        ApiClient.subscribeWithDialog(service.postExplainByDangerworkType(ecode, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<SelectExplainByDangerworkTypeBean>>() {

            @Override
            public void onSuccess(Response<SelectExplainByDangerworkTypeBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void selectEachDangerworkCountDatas(String eCode) {
        HttpParams params = new HttpParams(eCode);
        // Same dialog-free subscribe2 path as getSafeEventCount, with no caller map; an error also
        // hands the display message to showError.
        ApiClient.subscribe2(service.postEachDangerworkCountDatas(eCode, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<SelectEachDangerworkCountDatasBean>>() {

            @Override
            public void onSuccess(Response<SelectEachDangerworkCountDatasBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, eCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void getSafeSelfCheckGetInfo(Map strMap, String ecode) {
        HttpParams params = new HttpParams(ecode);
        params.getMap().putAll(strMap);
        // The caller's map is merged as usual; the reply is a single SafeSelfCheckGetInfoBean and
        // errors only toast.
        ApiClient.subscribeWithDialog(service.postSafeSelfCheckGetInfo(ecode, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<SafeSelfCheckGetInfoBean>>() {

            @Override
            public void onSuccess(Response<SafeSelfCheckGetInfoBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
        }

    @Override
    public void getSafeSelfCheckGetAddr(String eCode) {
        HttpParams params = new HttpParams(eCode);
        // No caller map; the address list comes back as a list of SafeSelfCheckGetAddrBean.
        ApiClient.subscribeWithDialog(service.postSafeSelfCheckAddrList(eCode, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<SafeSelfCheckGetAddrBean>>>() {

            @Override
            public void onSuccess(Response<List<SafeSelfCheckGetAddrBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, eCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void deleteDangerworkById(Map strMap, String ecode) {
        HttpParams params = new HttpParams(ecode);
        params.getMap().putAll(strMap);
        // Uses the generic submitRequest endpoint with ecode choosing the target. Nothing is added
        // here, unlike deletesVehAccidentEvent, so every entry sent comes from strMap.
        ApiClient.subscribeWithDialog(service.submitRequest(ecode, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    // The error text is both toasted and passed to showError.
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void deleteSafeEvent(Map strMap, String ecode) {
        HttpParams params = new HttpParams(ecode);
        params.getMap().putAll(strMap);
        // The event to delete is identified only by entries in strMap; an error also calls
        // showError("").
        ApiClient.subscribeWithDialog(service.postDeleteSafeEvent(ecode, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }
        });
    }

    /**
     * 删除车辆事故事件
     * @param ecode
     */
    @Override
    public void deletesVehAccidentEvent(String id, String ecode) {
        HttpParams params = new HttpParams(ecode);
        // Only the given id is added, under the key "id"; no caller map is merged.
        params.getMap().put("id", id);

        ApiClient.subscribeWithDialog(service.postDeleteVehAccidentEvent(ecode, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, ecode);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Errors only toast; on this delete the view gets no showError call.
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }
}

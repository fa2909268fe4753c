/*
 * Loads and submits quality-event, staff, photo, statistics and area data for an MVP view, and
 * uploads photo and attachment files. Most methods follow one path: build HttpParams for an
 * endpoint constant, merge the caller's map, pass the map through ECodeUtils.encryptionCode, call
 * the matching ApiService method, then subscribe either with a dialog taken from the view or
 * silently through subscribe2. Results reach the view's showResult together with the caller's
 * request string, which lets one view tell many replies apart; failures show a toast and usually
 * call showError. Every callback checks isViewAttached first, because replies can arrive after the
 * view is gone. The only shared mutable state is the disposables list, filled by
 * getQualityAreaList and emptied by getWorkStatisticsLists.
 */
package com.elmelio.home_module.ui.circle.presenter;

import android.content.Context;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.AreasListBean;
import com.elmelio.network_library.model.AreasListParam;
import com.elmelio.network_library.model.EventProgressRecordBean;
import com.elmelio.network_library.model.ProjectEmpListParam;
import com.elmelio.network_library.model.QualityEventDetailBean;
import com.elmelio.network_library.model.QualityEventTransferListParam;
import com.elmelio.network_library.model.SelfPhotoEvaluateTypeBean;
import com.elmelio.network_library.model.WorkEmpBean;
import com.elmelio.network_library.model.common.SysDicListInfoBean;
import com.elmelio.network_library.model.their.EmpPhotoAddressListBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.work.EmpListForQualityBean;
import com.elmelio.network_library.model.work.GroupPhotoBean;
import com.elmelio.network_library.model.work.GroupPhotoDetailBean;
import com.elmelio.network_library.model.work.InspectionCountBean;
import com.elmelio.network_library.model.work.InspectionWorkBean;
import com.elmelio.network_library.model.work.PhotoListBeans;
import com.elmelio.network_library.model.work.ProjectAuditorEmpBean;
import com.elmelio.network_library.model.work.ProjectEmpListBean;
import com.elmelio.network_library.model.work.QualityAreaBean;
import com.elmelio.network_library.model.work.QualityEventPriorityBean;
import com.elmelio.network_library.model.work.QualityEventTransferListBean;
import com.elmelio.network_library.model.work.QualityEventTypeBean;
import com.elmelio.network_library.model.work.WorkStatisticsBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Presenter for ICircleContract.View. getView() and isViewAttached() come from BasePresenter, so
 * every callback relies on that base class knowing whether a view is still attached.
 */
public class CirclePresenter extends BasePresenter<ICircleContract.View> implements ICircleContract.Presenter {
    /**
     * Used only to read string resources for the dialog texts. Nothing else in the class touches
     * it.
     */
    private Context context;
    /**
     * Long-timeout service shared by most calls. The methodName-wrapper requests (project staff,
     * auditors, areas, role members) instead fetch ApiClient's ordinary service at call time.
     */
    private ApiService service;
    /**
     * Holds subscriptions recorded by getQualityAreaList's onDisposable, so that
     * getWorkStatisticsLists can dispose any that are still running before it reloads. No other
     * method reads or writes it.
     */
    private List<Disposable> disposables;

    /**
     * Builds the service and the empty disposables list up front, so every request method can use
     * both without null checks.
     */
    public CirclePresenter(Context context) {
        this.context = context;
        service = ApiClientLongTimeout.getInstance().getApiService();
        disposables = new ArrayList<>();
    }

    /**
     * Fetches quality event types. Caller fields are merged into the request, a loading dialog is
     * shown while it runs, and the list reply is passed to showResult tagged with request.
     */
    @Override
    public void getQualityEventType(HashMap<String, Object> code, String request) {
        // The endpoint constant is given to HttpParams here and given again to the service call
        // below as the URL.
        HttpParams params = new HttpParams(ApiUrls.QUALITY_EVENT_TYPE);
        // Caller entries are merged after HttpParams has built its map. Under Map.putAll, a caller
        // key equal to one HttpParams already set replaces that value.
        params.getMap().putAll(code);
        // The whole map goes through ECodeUtils.encryptionCode, not single fields. The service
        // receives only that encoded form.
        Observable<Response<List<QualityEventTypeBean>>> observable = service.postQualityEventTypes(ApiUrls.QUALITY_EVENT_TYPE, ECodeUtils.encryptionCode(params.getMap()));
        // getView() is called here without an attachment check, so the method expects an attached
        // view when it is invoked. The callbacks check again, because attachment can change before
        // the reply arrives.
        ApiClient.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<List<QualityEventTypeBean>>>() {
            @Override
            public void onSuccess(Response<List<QualityEventTypeBean>> result) {
                if (isViewAttached()) {
                    // result.module is handed over as is, with the caller's request string. The
                    // view decides from that string which screen element the list belongs to.
                    getView().showResult(result.module, request);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    // The toast text comes from the ApiException. showError then receives an empty
                    // string, not the request tag, so this argument does not say which call
                    // failed.
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }
        });
    }

    /**
     * Same flow as getQualityEventType, but against QUALITY_EVENT_PRIORITY through
     * queryQualityEventPriorities. The view gets a list of QualityEventPriorityBean under the
     * caller's tag.
     */
    @Override
    public void getQualityEventPriority(HashMap<String, Object> code, String request) {
        HttpParams params = new HttpParams(ApiUrls.QUALITY_EVENT_PRIORITY);
        params.getMap().putAll(code);
        Observable<Response<List<QualityEventPriorityBean>>> observable = service.queryQualityEventPriorities(ApiUrls.QUALITY_EVENT_PRIORITY, ECodeUtils.encryptionCode(params.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<List<QualityEventPriorityBean>>>() {
            @Override
            public void onSuccess(Response<List<QualityEventPriorityBean>> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, request);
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
     * Submits a new quality event built from the caller's map to ADD_QUALITY_EVENT through
     * submitSurveyMark. The dialog shows the upload text instead of the loading text.
     */
    @Override
    public void addQualityEvent(HashMap<String, Object> params1, String request) {
        HttpParams params = new HttpParams(ApiUrls.ADD_QUALITY_EVENT);
        params.getMap().putAll(params1);
        Observable<Response<Object>> observable = service.submitSurveyMark(ApiUrls.ADD_QUALITY_EVENT, ECodeUtils.encryptionCode(params.getMap()));
        // The reply is typed as Object, so showResult receives whatever module the server
        // returned. That may be null if the server sends none.
        ApiClient.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_upload)), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, request);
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
     * Sends the caller's fields to SAVE_QUALITY_EVENT with the upload dialog. Like
     * addQualityEvent, it returns an untyped module for the view to act on by tag.
     */
    @Override
    public void saveQualityEvent(HashMap<String, Object> code, String request) {
        HttpParams params = new HttpParams(ApiUrls.SAVE_QUALITY_EVENT);
        params.getMap().putAll(code);
        Observable<Response<Object>> observable = service.saveQualityEvent(ApiUrls.SAVE_QUALITY_EVENT, ECodeUtils.encryptionCode(params.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_upload)), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, request);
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
     * Sends a handling action for a quality event to HANDLE_QUALITY_EVENT. The reply is parsed
     * through postQualityEventDetail into the same QualityEventDetailBean type that
     * getQualityEventDetail returns.
     */
    @Override
    public void handleQualityEvent(HashMap<String, Object> code, String request) {
        HttpParams params = new HttpParams(ApiUrls.HANDLE_QUALITY_EVENT);
        params.getMap().putAll(code);
        System.out.println(GsonUtils.toJson(code));
        Observable<Response<QualityEventDetailBean>> observable = service.postQualityEventDetail(ApiUrls.HANDLE_QUALITY_EVENT, ECodeUtils.encryptionCode(params.getMap()));
        // The upload text is shown here, even though the reply is a detail bean, because this call
        // submits data.
        ApiClient.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_upload)), new ResponseObserver<Response<QualityEventDetailBean>>() {
            @Override
            public void onSuccess(Response<QualityEventDetailBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, request);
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
     * Fetches a WorkEmpBean list from WORK_EMP_LIST with the caller's filters. It shows a loading
     * dialog and reports under the caller's tag.
     */
    @Override
    public void getWorkEmpList(HashMap<String, Object> params, String request) {
        HttpParams httpParams = new HttpParams(ApiUrls.WORK_EMP_LIST);
        httpParams.getMap().putAll(params);
        Observable<Response<List<WorkEmpBean>>> observable = service.postWorkEmpList(ApiUrls.WORK_EMP_LIST, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<List<WorkEmpBean>>>() {
            @Override
            public void onSuccess(Response<List<WorkEmpBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, request);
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
     * Fetches the staff list used for quality events from EMP_LIST_FOR_QUALITY with the caller's
     * filters. The request and reply follow the same pattern as getWorkEmpList.
     */
    @Override
    public void getEmpListForQuality(HashMap<String, Object> params, String request) {
        HttpParams httpParams = new HttpParams(ApiUrls.EMP_LIST_FOR_QUALITY);
        httpParams.getMap().putAll(params);
        Observable<Response<List<EmpListForQualityBean>>> observable = service.queryEmpListForQuality(ApiUrls.EMP_LIST_FOR_QUALITY, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<List<EmpListForQualityBean>>>() {
            @Override
            public void onSuccess(Response<List<EmpListForQualityBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, request);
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
     * Loads one quality event's detail from QUALITY_EVENT_DETAIL. The caller's map is expected to
     * identify the event; nothing here adds an id.
     */
    @Override
    public void getQualityEventDetail(HashMap<String, Object> params, String request) {
        HttpParams httpParams = new HttpParams(ApiUrls.QUALITY_EVENT_DETAIL);
        httpParams.getMap().putAll(params);
        Observable<Response<QualityEventDetailBean>> observable = service.postQualityEventDetail(ApiUrls.QUALITY_EVENT_DETAIL, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<QualityEventDetailBean>>() {
            @Override
            public void onSuccess(Response<QualityEventDetailBean> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, request);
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
     * Uploads photo parts with no extra fields. The parts pass straight through, while only the
     * HttpParams map is encoded and turned into a JSON string sent beside them.
     */
    @Override
    public void uploadPhotos(List<MultipartBody.Part> parts, String requestCode) {
        HttpParams params = new HttpParams(ApiUrls.UPLOAD_PHOTOS);
        // Gson serializes the encoded result, because uploadFiles takes the non-file fields as one
        // JSON string rather than a form map.
        String jsonString = new Gson().toJson(ECodeUtils.encryptionCode(params.getMap()));
        Observable<Response<List<UploadBean>>> observable = service.uploadFiles(ApiUrls.UPLOAD_PHOTOS, parts, jsonString);
        // All three upload overloads subscribe through ApiClientLongTimeout rather than ApiClient.
        ApiClientLongTimeout.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_upload)), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    // Unlike most calls, this error path passes requestCode to showError, so the
                    // view can tell which upload failed.
                    getView().showError(requestCode);
                }
            }

            @Override
            public void onSuccess(Response<List<UploadBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestCode);
                }
            }
        });
    }

    /**
     * Same as the two-argument upload, but adds moduleType to the fields sent with the files.
     */
    @Override
    public void uploadPhotos(List<MultipartBody.Part> parts, String requestCode, String moduleType) {
        HttpParams params = new HttpParams(ApiUrls.UPLOAD_PHOTOS);
        // moduleType is put into the map before encoding, so it passes through encryptionCode like
        // the other fields. A null moduleType is stored as a null value.
        params.getMap().put("moduleType", moduleType);
        String jsonString = new Gson().toJson(ECodeUtils.encryptionCode(params.getMap()));
        Observable<Response<List<UploadBean>>> observable = service.uploadFiles(ApiUrls.UPLOAD_PHOTOS, parts, jsonString);
        ApiClientLongTimeout.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_upload)), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(requestCode);
                }
            }

            @Override
            public void onSuccess(Response<List<UploadBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestCode);
                }
            }
        });
    }

    /**
     * Silent variant of getProjectEmpList. It builds the identical request but subscribes through
     * subscribe2, so no dialog appears, for example during a background refresh.
     */
    @Override
    public void getProjectEmpLists(String request) {
        ProjectEmpListParam param = new ProjectEmpListParam();
        // The project id is read from the Storage singleton at call time. The caller cannot pass a
        // different project.
        param.setProjectId(Storage.getInstance().getProjectId());
        HttpParams params = new HttpParams(ApiUrls.PROJECT_METHOD_URL);
        // The shared project endpoint chooses its operation from methodName. The actual arguments
        // travel as a fastjson string under param instead of as separate map entries.
        params.put("methodName", "getProjectEmp.do");
        params.put("param", JSON.toJSONString(param));
        // This request goes through ApiClient's regular service, not the long-timeout service held
        // in the field.
        Observable<Response<ProjectEmpListBean>> observable = ApiClient.getInstance().getApiService().postProjectEmpList(ApiUrls.PROJECT_METHOD_URL, ECodeUtils.encryptionCode(params.getMap()));
        // BaseResponseObserver with subscribe2 takes no dialog. Otherwise the success and error
        // handling match the dialog version below.
        ApiClient.subscribe2(observable, new BaseResponseObserver<Response<ProjectEmpListBean>>() {
            @Override
            public void onSuccess(Response<ProjectEmpListBean> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, request);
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
     * Fetches the current project's staff with a loading dialog. The request is built exactly as
     * in getProjectEmpLists.
     */
    @Override
    public void getProjectEmpList(String request) {
        ProjectEmpListParam param = new ProjectEmpListParam();
        param.setProjectId(Storage.getInstance().getProjectId());
        HttpParams params = new HttpParams(ApiUrls.PROJECT_METHOD_URL);
        params.put("methodName", "getProjectEmp.do");
        params.put("param", JSON.toJSONString(param));
        Observable<Response<ProjectEmpListBean>> observable = ApiClient.getInstance().getApiService().postProjectEmpList(ApiUrls.PROJECT_METHOD_URL, ECodeUtils.encryptionCode(params.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<ProjectEmpListBean>>() {
            @Override
            public void onSuccess(Response<ProjectEmpListBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, request);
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
     * Loads dictionary entries for one data type: s becomes the dataType field. It is the only
     * field added beyond what HttpParams sets.
     */
    @Override
    public void getSysDicListInfo(String s, String request) {
        HttpParams params = new HttpParams(ApiUrls.SYS_DIC_LIST_INFO);
        params.getMap().put("dataType", s);
        Observable<Response<List<SysDicListInfoBean>>> observable = service.querySysDicListInfos(ApiUrls.SYS_DIC_LIST_INFO, ECodeUtils.encryptionCode(params.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<List<SysDicListInfoBean>>>() {
            @Override
            public void onSuccess(Response<List<SysDicListInfoBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, request);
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
     * Attachment upload overload, told apart from the others by its int parameter. It targets
     * UPLOAD_ATTACHMENT through uploadFiles2 instead of UPLOAD_PHOTOS.
     */
    @Override
    public void uploadPhotos(List<MultipartBody.Part> parts, String requestCode, int attachmentDuration) {
        HttpParams params = new HttpParams(ApiUrls.UPLOAD_ATTACHMENT);
        // attachmentType is always the fixed string "2". attachmentDuration is stored as an
        // Integer from the int argument, and both are encoded with the rest of the map.
        params.getMap().put("attachmentType", "2");
        params.getMap().put("attachmentDuration", attachmentDuration);
        String jsonString = new Gson().toJson(ECodeUtils.encryptionCode(params.getMap()));
        Observable<Response<List<UploadBean>>> observable = service.uploadFiles2(ApiUrls.UPLOAD_ATTACHMENT, parts, jsonString);
        ApiClientLongTimeout.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_upload)), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    // This overload reports errors with an empty string, unlike the other two
                    // uploads, which pass requestCode.
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<UploadBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestCode);
                }
            }

            // Only this upload overload overrides onFailure, so a failure on that path also
            // reaches showError.
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }
        });
    }

    /**
     * Loads work statistics for the current group with a loading dialog. Caller filters are
     * merged, and proGroupId is added from preferences.
     */
    @Override
    public void getWorkStatisticsList(HashMap<String, Object> params, String request) {
        // Returns before anything is built when no view is attached, because getDialog below needs
        // the view. In that case no request is sent and no callback fires.
        if (!isViewAttached()) {
            return;
        }
        HttpParams httpParams = new HttpParams(ApiUrls.WORK_STATISTICS_LIST);
        httpParams.getMap().putAll(params);
        // proGroupId is not taken from the caller. It is read from the "Work" SharedPreferences
        // and falls back to an empty string when it was never saved.
        httpParams.put("proGroupId", SPUtils.getInstance("Work").getString("proGroupId", ""));
        Observable<Response<List<WorkStatisticsBean>>> observable = service.postWorkStatisticsList(ApiUrls.WORK_STATISTICS_LIST, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<List<WorkStatisticsBean>>>() {
            @Override
            public void onSuccess(Response<List<WorkStatisticsBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, request);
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
     * Fetches a PhotoListBeans list from PHOTO_LIST with the caller's filters and a loading
     * dialog.
     */
    @Override
    public void getPhotoList(HashMap<String, Object> params, String request) {
        HttpParams httpParams = new HttpParams(ApiUrls.PHOTO_LIST);
        httpParams.getMap().putAll(params);

        Observable<Response<List<PhotoListBeans>>> observable = service.fetchPhotoList(ApiUrls.PHOTO_LIST, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<List<PhotoListBeans>>>() {
            @Override
            public void onSuccess(Response<List<PhotoListBeans>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, request);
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
     * Silent twin of getPhotoList. It sends the same PHOTO_LIST request through subscribe2, with
     * no dialog.
     */
    @Override
    public void getPhotoLists(HashMap<String, Object> params, String request) {
        HttpParams httpParams = new HttpParams(ApiUrls.PHOTO_LIST);
        httpParams.getMap().putAll(params);
        Observable<Response<List<PhotoListBeans>>> observable = service.fetchPhotoList(ApiUrls.PHOTO_LIST, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribe2(observable, new BaseResponseObserver<Response<List<PhotoListBeans>>>() {
            @Override
            public void onSuccess(Response<List<PhotoListBeans>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, request);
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
     * Silent work-statistics load that first cancels outstanding quality-area requests. The
     * cancelling runs even when no view is attached, and the request itself matches
     * getWorkStatisticsList apart from the missing dialog and the missing attachment guard.
     */
    @Override
    public void getWorkStatisticsLists(HashMap<String, Object> params, String request) {
        // Cancel pending quality area requests before reloading
        for (int i = 0; i < disposables.size(); i++) {
            // Disposing stops those observers from receiving further events. A quality-area reply
            // from an earlier query therefore cannot reach showResult after this reload starts.
            disposables.get(i).dispose();
        }
        // The list is cleared only after every entry is disposed. The next getQualityAreaList call
        // then adds fresh subscriptions to an empty list.
        disposables.clear();
        HttpParams httpParams = new HttpParams(ApiUrls.WORK_STATISTICS_LIST);
        httpParams.getMap().putAll(params);
        httpParams.put("proGroupId", SPUtils.getInstance("Work").getString("proGroupId", ""));
        Observable<Response<List<WorkStatisticsBean>>> observable = service.postWorkStatisticsList(ApiUrls.WORK_STATISTICS_LIST, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribe2(observable, new BaseResponseObserver<Response<List<WorkStatisticsBean>>>() {
            @Override
            public void onSuccess(Response<List<WorkStatisticsBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, request);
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
     * Fetches inspection counts for the current group silently. It returns a single
     * InspectionCountBean rather than a list.
     */
    @Override
    public void getInspectionCount(HashMap<String, Object> params, String request) {
        HttpParams httpParams = new HttpParams(ApiUrls.INSPECTION_COUNT);
        httpParams.getMap().putAll(params);
        httpParams.put("proGroupId", SPUtils.getInstance("Work").getString("proGroupId", ""));
        Observable<Response<InspectionCountBean>> observable = service.fetchInspectionCount(ApiUrls.INSPECTION_COUNT, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribe2(observable, new BaseResponseObserver<Response<InspectionCountBean>>() {
            @Override
            public void onSuccess(Response<InspectionCountBean> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, request);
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
     * Silent version of getNewGroupPhotoDetailList. It sends the same fields to
     * NEW_GROUP_PHOTO_DETAIL_LIST without a dialog.
     */
    @Override
    public void getNewGroupPhotoDetailLists(HashMap<String, Object> params, String request) {
        HttpParams httpParams = new HttpParams(ApiUrls.NEW_GROUP_PHOTO_DETAIL_LIST);
        httpParams.getMap().putAll(params);
        httpParams.put("proGroupId", SPUtils.getInstance("Work").getString("proGroupId", ""));
        // The reply elements are the nested GroupPhotoDetailBean.PhotoListBean type, not
        // GroupPhotoDetailBean itself as in getGroupPhotoDetailList.
        Observable<Response<List<GroupPhotoDetailBean.PhotoListBean>>> observable = service.fetchGroupPhotoList(ApiUrls.NEW_GROUP_PHOTO_DETAIL_LIST, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribe2(observable, new BaseResponseObserver<Response<List<GroupPhotoDetailBean.PhotoListBean>>>() {
            @Override
            public void onSuccess(Response<List<GroupPhotoDetailBean.PhotoListBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, request);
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
     * Fetches group photo detail items from NEW_GROUP_PHOTO_DETAIL_LIST with a loading dialog and
     * the stored proGroupId.
     */
    @Override
    public void getNewGroupPhotoDetailList(HashMap<String, Object> params, String request) {
        HttpParams httpParams = new HttpParams(ApiUrls.NEW_GROUP_PHOTO_DETAIL_LIST);
        httpParams.getMap().putAll(params);
        httpParams.put("proGroupId", SPUtils.getInstance("Work").getString("proGroupId", ""));
        Observable<Response<List<GroupPhotoDetailBean.PhotoListBean>>> observable = service.fetchGroupPhotoList(ApiUrls.NEW_GROUP_PHOTO_DETAIL_LIST, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<List<GroupPhotoDetailBean.PhotoListBean>>>() {
            @Override
            public void onSuccess(Response<List<GroupPhotoDetailBean.PhotoListBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, request);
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
     * Fetches GroupPhotoDetailBean entries from the GROUP_PHOTO_DETAIL_LIST endpoint. This
     * endpoint is separate from NEW_GROUP_PHOTO_DETAIL_LIST.
     */
    @Override
    public void getGroupPhotoDetailList(HashMap<String, Object> params, String request) {
        HttpParams httpParams = new HttpParams(ApiUrls.GROUP_PHOTO_DETAIL_LIST);
        httpParams.getMap().putAll(params);
        httpParams.put("proGroupId", SPUtils.getInstance("Work").getString("proGroupId", ""));
        Observable<Response<List<GroupPhotoDetailBean>>> observable = service.queryGroupPhotoDetailList(ApiUrls.GROUP_PHOTO_DETAIL_LIST, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<List<GroupPhotoDetailBean>>>() {
            @Override
            public void onSuccess(Response<List<GroupPhotoDetailBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, request);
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
     * Fetches the group photo list for the stored proGroupId with a loading dialog.
     */
    @Override
    public void getGroupPhotoList(HashMap<String, Object> params, String request) {
        HttpParams httpParams = new HttpParams(ApiUrls.GROUP_PHOTO_LIST);
        httpParams.getMap().putAll(params);
        httpParams.put("proGroupId", SPUtils.getInstance("Work").getString("proGroupId", ""));
        Observable<Response<List<GroupPhotoBean>>> observable = service.postGroupPhotoList(ApiUrls.GROUP_PHOTO_LIST, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<List<GroupPhotoBean>>>() {
            @Override
            public void onSuccess(Response<List<GroupPhotoBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, request);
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
     * Person work list without the stored proGroupId. Only the caller's fields are sent, and the
     * dialog uses the dialog_loading string rather than base_dialog_loading.
     */
    @Override
    public void getPersonWorkLists(HashMap<String, Object> params, String request) {
        HttpParams httpParams = new HttpParams(ApiUrls.PERSON_WORK_LIST);
        httpParams.getMap().putAll(params);
        Observable<Response<List<InspectionWorkBean>>> observable = service.postInspectionWorkList2(ApiUrls.PERSON_WORK_LIST, ECodeUtils.encryptionCode(httpParams.getMap()));
        // This dialog text comes from a different resource than the one most methods here use.
        ApiClient.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.dialog_loading)), new ResponseObserver<Response<List<InspectionWorkBean>>>() {
            @Override
            public void onSuccess(Response<List<InspectionWorkBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, request);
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
     * Same endpoint and service call as getPersonWorkLists, but it adds proGroupId from the "Work"
     * preferences and shows the base loading text.
     */
    @Override
    public void getPersonWorkList(HashMap<String, Object> params, String request) {
        HttpParams httpParams = new HttpParams(ApiUrls.PERSON_WORK_LIST);
        httpParams.getMap().putAll(params);
        httpParams.put("proGroupId", SPUtils.getInstance("Work").getString("proGroupId", ""));
        Observable<Response<List<InspectionWorkBean>>> observable = service.postInspectionWorkList2(ApiUrls.PERSON_WORK_LIST, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<List<InspectionWorkBean>>>() {
            @Override
            public void onSuccess(Response<List<InspectionWorkBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, request);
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
     * Loads a quality event's progress records. It accepts any Map rather than a HashMap; the
     * entries are still copied into HttpParams before encoding.
     */
    @Override
    public void getEventRecordLog(Map<String, Object> params, String request) {
        HttpParams params1 = new HttpParams(ApiUrls.EVENT_RECORD_LOG);
        params1.getMap().putAll(params);
        Observable<Response<List<EventProgressRecordBean>>> observable = service.fetchEventProgressRecords(ApiUrls.EVENT_RECORD_LOG, ECodeUtils.encryptionCode(params1.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<List<EventProgressRecordBean>>>() {
            @Override
            public void onSuccess(Response<List<EventProgressRecordBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, request);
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
     * Loads quality areas silently and records each subscription, so a later
     * getWorkStatisticsLists can cancel it before completion.
     */
    @Override
    public void getQualityAreaList(HashMap<String, Object> params, String request) {
        HttpParams httpParams = new HttpParams(ApiUrls.QUALITY_AREA_LIST);
        httpParams.getMap().putAll(params);
        Observable<Response<List<QualityAreaBean>>> observable = service.fetchQualityAreas(ApiUrls.QUALITY_AREA_LIST, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribe2(observable, new BaseResponseObserver<Response<List<QualityAreaBean>>>() {
            @Override
            public void onDisposable(Disposable d) {
                // The base observer's own onDisposable handling is kept by calling super before
                // recording d.
                super.onDisposable(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(Response<List<QualityAreaBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, request);
                }
            }

            // Here onError only shows the toast. The view learns of a failure through onFailure
            // below instead.
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                // For this request, onFailure is the only path that calls showError.
                if (isViewAttached()) {
                    getView().showError("");
                }
            }
        });
    }

    /**
     * Sends the caller's transfer fields to TRANSFER_QUALITY_EVENT through submitWorkRecord with a
     * loading dialog. The reply is untyped.
     */
    @Override
    public void transferQualityEvent(HashMap<String, Object> params, String request) {
        HttpParams httpParams = new HttpParams(ApiUrls.TRANSFER_QUALITY_EVENT);
        httpParams.getMap().putAll(params);
        Observable<Response<Object>> observable = service.submitWorkRecord(ApiUrls.TRANSFER_QUALITY_EVENT, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, request);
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
     * Takes no caller data. It always asks the common endpoint for the members of one fixed
     * workflow role and returns a QualityEventTransferListBean.
     */
    @Override
    public void transferQualityEvent1(String request) {
        QualityEventTransferListParam param = new QualityEventTransferListParam();
        // The role code is fixed here, so every call returns the same role's member list,
        // whichever view asks.
        param.setRoleCode("EVENT_EXAMINE_ROLE");
        HttpParams params = new HttpParams(ApiUrls.COMMON_METHOD_URL);
        // Like the project-staff requests, the operation is named by methodName, and the role
        // parameter travels as fastjson text.
        params.put("methodName", "getWfRoleMemberList.do");
        params.put("param", JSON.toJSONString(param));
        Observable<Response<QualityEventTransferListBean>> observable = ApiClient.getInstance().getApiService().postQualityEventTransferList(ApiUrls.COMMON_METHOD_URL, ECodeUtils.encryptionCode(params.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<QualityEventTransferListBean>>() {
            @Override
            public void onSuccess(Response<QualityEventTransferListBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, request);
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
     * Fetches staff photo addresses with the caller's fields. It uses the dialog_loading text and
     * overrides onFailure to call showError as well.
     */
    @Override
    public void getEmpPhotoAddressList(Map<String, Object> params, String request) {
        HttpParams params1 = new HttpParams(ApiUrls.EMP_PHOTO_ADDRESS_LIST);
        params1.getMap().putAll(params);
        Observable<Response<List<EmpPhotoAddressListBean>>> observable = service.queryEmpPhotoAddressList(ApiUrls.EMP_PHOTO_ADDRESS_LIST, ECodeUtils.encryptionCode(params1.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.dialog_loading)), new ResponseObserver<Response<List<EmpPhotoAddressListBean>>>() {
            @Override
            public void onSuccess(Response<List<EmpPhotoAddressListBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, request);
                }
            }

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

    /**
     * Loads the area list from the common endpoint in a single request with fixed paging values.
     * The caller supplies nothing but the tag.
     */
    @Override
    public void getAreaList(String request) {
        AreasListParam param = new AreasListParam();
        // Both values are set as strings, "1" for current and "999" for rowCount, before fastjson
        // serializes the bean.
        param.setCurrent("1");
        param.setRowCount("999");
        HttpParams params = new HttpParams(ApiUrls.COMMON_METHOD_URL);
        params.put("methodName", "selectAreasList.do");
        params.put("param", JSON.toJSONString(param));
        Observable<Response<AreasListBean>> observable = ApiClient.getInstance().getApiService().postAreasList(ApiUrls.COMMON_METHOD_URL, ECodeUtils.encryptionCode(params.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<AreasListBean>>() {
            @Override
            public void onSuccess(Response<AreasListBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, request);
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
     * Fetches the auditor staff for the current project through the project endpoint. The request
     * is built like getProjectEmpList, but with getProjectAuditorEmp.do as the method name.
     */
    @Override
    public void getProjectAuditorEmp(String request) {
        ProjectEmpListParam param = new ProjectEmpListParam();
        param.setProjectId(Storage.getInstance().getProjectId());
        HttpParams params = new HttpParams(ApiUrls.PROJECT_METHOD_URL);
        params.put("methodName", "getProjectAuditorEmp.do");
        params.put("param", JSON.toJSONString(param));
        Observable<Response<ProjectAuditorEmpBean>> observable = ApiClient.getInstance().getApiService().fetchProjectAuditorEmp(ApiUrls.PROJECT_METHOD_URL, ECodeUtils.encryptionCode(params.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(context.getString(R.string.base_dialog_loading)), new ResponseObserver<Response<ProjectAuditorEmpBean>>() {
            @Override
            public void onSuccess(Response<ProjectAuditorEmpBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, request);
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
     * Silent load of self-photo evaluation types. Here request is both the endpoint URL and the
     * tag returned to the view, so the caller chooses the server path.
     */
    @Override
    public void getSelfPhotoEvaluateTypeList(Map<String, Object> params, String request) {
        // HttpParams is built from the request string rather than an ApiUrls constant. The same
        // string is also the URL passed to the service below.
        HttpParams params1 = new HttpParams(request);
        params1.getMap().putAll(params);
        params1.put("proGroupId", SPUtils.getInstance("Work").getString("proGroupId", ""));
        Observable<Response<List<SelfPhotoEvaluateTypeBean>>> observable = service.querySelfPhotoEvaluateTypeList(request, ECodeUtils.encryptionCode(params1.getMap()));
        // No dialog is shown. Errors still toast and call showError with an empty string.
        ApiClient.subscribe2(observable, new BaseResponseObserver<Response<List<SelfPhotoEvaluateTypeBean>>>() {
            @Override
            public void onSuccess(Response<List<SelfPhotoEvaluateTypeBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, request);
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
}

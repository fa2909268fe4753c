/*
 * Sends quality, patrol, inspection, work group and upload requests for one MVP view and hands
 * each reply back to it. Each method other than the two uploads copies the caller's parameters
 * into an HttpParams built for one ApiUrls endpoint, encrypts that map with ECodeUtils, and passes
 * the endpoint and encrypted map to an ApiService call. It then subscribes either with the view's
 * progress dialog (subscribeWithDialog) or without one (subscribe2). Results reach the view's
 * showResult with the caller's tag, so one view can tell many replies apart, and errors usually
 * become a toast plus showError. Two list loaders keep their own lists of in-flight subscriptions
 * and cancel older ones before sending again.
 */
package com.elmelio.home_module.ui.their.presenter;

import android.content.Context;

import widget.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.QualityCheckDataList;
import com.elmelio.network_library.model.QualityEventDetailBean;
import com.elmelio.network_library.model.UserPatrolTaskListBean;
import com.elmelio.network_library.model.WorkEmpBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.work.DatePhotoGraphBean;
import com.elmelio.network_library.model.work.EmpListForQualityBean;
import com.elmelio.network_library.model.work.InspectionCountBean;
import com.elmelio.network_library.model.work.InspectionWorkBean;
import com.elmelio.network_library.model.work.PhotoCountByHourBean;
import com.elmelio.network_library.model.work.ProjectIdGroupBean;
import com.elmelio.network_library.model.work.QualityEventBean;
import com.elmelio.network_library.model.work.QualityEventCountBean;
import com.elmelio.network_library.model.work.QualityEventTypeBean;
import com.elmelio.network_library.model.work.UserQualityAnalysisMonthBean;
import com.elmelio.network_library.model.work.WorkGroupListBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Every callback checks isViewAttached before it touches the view, because a reply can arrive
 * after the view has gone. Most methods read getView().getDialog() at the moment the request
 * starts, so they must be called while a view is set; only getInspectionWorkList allows a null
 * view there.
 */
public class TheirPresenter extends BasePresenter<ITheirContract.View> implements ITheirContract.Presenter {
    /**
     * Taken from the ApiClient singleton once, in the constructor, and shared by every request
     * except the two uploadPhotos overloads, which use ApiClientLongTimeout's own service.
     */
    private ApiService service;
    /**
     * This holds handles only for requests started by getUserPatrolTaskLists. Only
     * getUserPatrolTaskLists disposes and empties it.
     */
    private List<Disposable> disposables = new ArrayList<>();
    /**
     * This holds handles only for requests started by getQualityEventLists, which disposes and
     * empties it.
     */
    private List<Disposable> qualityEventDisposables = new ArrayList<>();

    /**
     * Only looks up the service; no request is sent and no view is touched here.
     */
    public TheirPresenter(Context context) {
        service = ApiClient.getInstance().getApiService();
    }

    @Override
    public void getQualityCheckList(HashMap<String, Object> params, final String tag) {
        // The same ApiUrls constant goes both into HttpParams and into the service call as its URL
        // argument, so both places must change together if an endpoint changes.
        HttpParams param = new HttpParams(ApiUrls.QUALITY_CHECK_LIST);
        // Caller entries are copied into the map before encryption, so they are sent encrypted
        // along with whatever HttpParams already holds; the caller's HashMap itself is not sent.
        param.getMap().putAll(params);
        // The service receives only the encrypted map. On success the view gets response.module,
        // here a list of QualityCheckDataList, paired with the caller's tag.
        ApiClient.subscribeWithDialog(service.postQualityCheckDataList(ApiUrls.QUALITY_CHECK_LIST, ECodeUtils.encryptionCode(param.getMap())), getView().getDialog(), new ResponseObserver<Response<List<QualityCheckDataList>>>() {
            @Override
            public void onSuccess(Response<List<QualityCheckDataList>> response) {

                if (isViewAttached())
                    getView().showResult(response.module, tag);
            }

            @Override
            public void onFailure(String errMsg) {
                // super.onFailure runs first so ResponseObserver's own failure handling still
                // happens before the view is told.
                super.onFailure(errMsg);
                // Unlike most methods here, a failure passes the server's message text to
                // showError instead of an empty string.
                if (isViewAttached())
                    getView().showError(errMsg);
            }

            @Override
            public void onError(ApiException e) {
                // The toast is shown even when the view has already been detached; only the
                // showError call is guarded.
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached())
                    getView().showError("");

            }
        });
    }

    @Override
    public void getQualityCheckListFinish(HashMap<String, Object> params, final String tag) {
        HttpParams param = new HttpParams(ApiUrls.QUALITY_CHECK_LIST_FINISH);
        param.getMap().putAll(params);
        // Uses the queryInspectionWorkList service call with the finish endpoint, so the reply is
        // parsed as a list of InspectionWorkBean, the same type getInspectionWorkList returns.
        ApiClient.subscribeWithDialog(service.queryInspectionWorkList(ApiUrls.QUALITY_CHECK_LIST_FINISH, ECodeUtils.encryptionCode(param.getMap())), getView().getDialog(), new ResponseObserver<Response<List<InspectionWorkBean>>>() {
            @Override
            public void onSuccess(Response<List<InspectionWorkBean>> response) {

                if (isViewAttached())
                    getView().showResult(response.module, tag);
            }

            @Override
            public void onFailure(String errMsg) {
                // As in getQualityCheckList, the base failure handling runs first, then the
                // message text itself goes to the view.
                super.onFailure(errMsg);
                if (isViewAttached())
                    getView().showError(errMsg);
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached())
                    getView().showError("");

            }
        });
    }

    @Override
    public void getWorkGroupList(HashMap<String, Object> params, final String tag) {
        HttpParams param = new HttpParams(ApiUrls.WORK_GROUP_LIST);
        param.getMap().putAll(params);
        // Only onSuccess and onError are overridden, so failures fall through to
        // ResponseObserver's own onFailure and do not call showError from here.
        ApiClient.subscribeWithDialog(service.fetchWorkGroupList(ApiUrls.WORK_GROUP_LIST, ECodeUtils.encryptionCode(param.getMap()))
                , getView().getDialog(), new ResponseObserver<Response<List<WorkGroupListBean>>>() {
                    @Override
                    public void onSuccess(Response<List<WorkGroupListBean>> response) {

                        if (isViewAttached())
                            getView().showResult(response.module, tag);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                        if (isViewAttached())
                            getView().showError("");
                    }
                });

    }

    @Override
    public void getWorkEmpList(HashMap<String, Object> params, final String tag) {
        HttpParams param = new HttpParams(ApiUrls.WORK_EMP_LIST);
        param.getMap().putAll(params);
        // Returns a list of WorkEmpBean; same dialog and encryption path as the other dialog
        // requests.
        ApiClient.subscribeWithDialog(service.postWorkEmpList(ApiUrls.WORK_EMP_LIST, ECodeUtils.encryptionCode(param.getMap()))
                , getView().getDialog(), new ResponseObserver<Response<List<WorkEmpBean>>>() {

                    @Override
                    public void onSuccess(Response<List<WorkEmpBean>> response) {

                        if (isViewAttached())
                            getView().showResult(response.module, tag);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Here the toast sits inside the attached check, so an error arriving
                        // after the view is gone is dropped silently rather than toasted.
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }
                });
    }

    @Override
    public void getUserPatrolTaskList(HashMap<String, Object> params, final String tag) {
        HttpParams param = new HttpParams(ApiUrls.USER_PATROL_TASK_LIST);
        param.getMap().putAll(params);
        // Same endpoint and service call as getUserPatrolTaskLists, but with a dialog and without
        // cancelling earlier calls, so two quick calls may both deliver results, in whichever
        // order the server answers.
        ApiClient.subscribeWithDialog(service.postUserPatrolTaskList(ApiUrls.USER_PATROL_TASK_LIST, ECodeUtils.encryptionCode(param.getMap()))
                , getView().getDialog(), new ResponseObserver<Response<List<UserPatrolTaskListBean>>>() {
                    @Override
                    public void onSuccess(Response<List<UserPatrolTaskListBean>> response) {

                        if (isViewAttached())
                            getView().showResult(response.module, tag);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                        if (isViewAttached())
                            getView().showError("");
                    }
                });

    }

    @Override
    public void getUserPatrolTaskLists(HashMap<String, Object> params, final String tag) {
        // Cancel requests still in flight from earlier calls
        for (int i = 0; i < disposables.size(); i++) {
            // Disposing an RxJava subscription stops further callbacks to its observer, so a reply
            // still on its way from an older call never reaches showResult.
            disposables.get(i).dispose();
        }
        // Clearing after disposing keeps the list from growing across calls and stops an old
        // handle from being disposed again. Example: call A stores handle hA; call B disposes hA,
        // clears the list, then stores hB, so only B's reply is shown if A had not yet answered.
        disposables.clear();
        HttpParams param = new HttpParams(ApiUrls.USER_PATROL_TASK_LIST);
        param.getMap().putAll(params);
        // subscribe2 takes no dialog, so this request runs without a progress dialog; the
        // BaseResponseObserver below supplies the onDisposable hook that records the handle.
        ApiClient.subscribe2(service.postUserPatrolTaskList(ApiUrls.USER_PATROL_TASK_LIST, ECodeUtils.encryptionCode(param.getMap()))
                , new BaseResponseObserver<Response<List<UserPatrolTaskListBean>>>() {

                    @Override
                    public void onDisposable(Disposable disposable) {
                        // The base hook runs first so BaseResponseObserver keeps whatever it does
                        // with the handle.
                        super.onDisposable(disposable);
                        // The handle is added only when the subscription reports it, which happens
                        // after this call's dispose loop, so a request is cancelled by a later
                        // call and never by its own.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(Response<List<UserPatrolTaskListBean>> response) {

                        if (isViewAttached())
                            getView().showResult(response.module, tag);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                        if (isViewAttached())
                            getView().showError("");
                    }
                });
    }

    @Override
    public void getQualityEventType(HashMap<String, Object> params, final String tag) {
        HttpParams param = new HttpParams(ApiUrls.QUALITY_EVENT_TYPE);
        param.getMap().putAll(params);
        // Loads the quality event types as a list of QualityEventTypeBean, with a dialog.
        ApiClient.subscribeWithDialog(service.postQualityEventTypes(ApiUrls.QUALITY_EVENT_TYPE, ECodeUtils.encryptionCode(param.getMap()))
                , getView().getDialog(), new ResponseObserver<Response<List<QualityEventTypeBean>>>() {
                    @Override
                    public void onSuccess(Response<List<QualityEventTypeBean>> response) {

                        if (isViewAttached())
                            getView().showResult(response.module, tag);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                        if (isViewAttached())
                            getView().showError("");
                    }
                });
    }

    @Override
    public void getQualityEventCount(HashMap<String, Object> params, final String tag) {
        HttpParams param = new HttpParams(ApiUrls.QUALITY_EVENT_COUNT);
        param.getMap().putAll(params);
        // Same endpoint and service call as getQualityEventCounts; this variant shows the dialog.
        ApiClient.subscribeWithDialog(service.postQualityEventCountList(ApiUrls.QUALITY_EVENT_COUNT, ECodeUtils.encryptionCode(param.getMap()))
                , getView().getDialog(), new ResponseObserver<Response<List<QualityEventCountBean>>>() {
                    @Override
                    public void onSuccess(Response<List<QualityEventCountBean>> response) {

                        if (isViewAttached())
                            getView().showResult(response.module, tag);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                        if (isViewAttached())
                            getView().showError("");
                    }
                });
    }

    @Override
    public void getQualityEventCounts(HashMap<String, Object> params, final String tag) {
        HttpParams param = new HttpParams(ApiUrls.QUALITY_EVENT_COUNT);
        param.getMap().putAll(params);
        // The no-dialog twin of getQualityEventCount; it does not cancel earlier calls, so
        // overlapping replies all reach the view.
        ApiClient.subscribe2(service.postQualityEventCountList(ApiUrls.QUALITY_EVENT_COUNT, ECodeUtils.encryptionCode(param.getMap()))
                , new BaseResponseObserver<Response<List<QualityEventCountBean>>>() {
                    @Override
                    public void onSuccess(Response<List<QualityEventCountBean>> response) {

                        if (isViewAttached())
                            getView().showResult(response.module, tag);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                        if (isViewAttached())
                            getView().showError("");
                    }
                });
    }

    @Override
    public void getEmpListForQuality(HashMap<String, Object> params, final String tag) {
        HttpParams param = new HttpParams(ApiUrls.EMP_LIST_FOR_QUALITY);
        param.getMap().putAll(params);
        // Returns a list of EmpListForQualityBean, with a dialog.
        ApiClient.subscribeWithDialog(service.queryEmpListForQuality(ApiUrls.EMP_LIST_FOR_QUALITY, ECodeUtils.encryptionCode(param.getMap()))
                , getView().getDialog(), new ResponseObserver<Response<List<EmpListForQualityBean>>>() {

                    @Override
                    public void onSuccess(Response<List<EmpListForQualityBean>> response) {
                        if (isViewAttached())
                            getView().showResult(response.module, tag);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The toast is shown only while the view is attached, so late errors stay
                        // silent here.
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }
                });
    }

    @Override
    public void getQualityEventList(HashMap<String, Object> params, final String tag) {
        HttpParams param = new HttpParams(ApiUrls.QUALITY_EVENT_LIST);
        param.getMap().putAll(params);
        // Same endpoint and service call as getQualityEventLists, but with a dialog and with no
        // cancellation of earlier requests.
        ApiClient.subscribeWithDialog(service.queryQualityEvents(ApiUrls.QUALITY_EVENT_LIST, ECodeUtils.encryptionCode(param.getMap()))
                , getView().getDialog(), new ResponseObserver<Response<List<QualityEventBean>>>() {
                    @Override
                    public void onSuccess(Response<List<QualityEventBean>> response) {

                        if (isViewAttached())
                            getView().showResult(response.module, tag);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                        if (isViewAttached())
                            getView().showError("");
                    }
                });
    }

    /**
     * This loop uses its own list, separate from getUserPatrolTaskLists, so it cancels only
     * earlier quality event list requests. The observer below records each request's handle.
     */
    @Override
    public void getQualityEventLists(HashMap<String, Object> params, final String tag) {
        // Cancel requests still in flight from earlier calls
        for (int i = 0; i < qualityEventDisposables.size(); i++) {
            // Only handles recorded by getQualityEventLists are in this list, so patrol task
            // requests started by getUserPatrolTaskLists keep running.
            qualityEventDisposables.get(i).dispose();
        }
        // Emptied after disposal so each handle is disposed once and the list holds only the
        // request about to start.
        qualityEventDisposables.clear();
        HttpParams param = new HttpParams(ApiUrls.QUALITY_EVENT_LIST);
        param.getMap().putAll(params);
        // No dialog, like the patrol variant; results still go to showResult with the tag.
        ApiClient.subscribe2(service.queryQualityEvents(ApiUrls.QUALITY_EVENT_LIST, ECodeUtils.encryptionCode(param.getMap()))
                , new BaseResponseObserver<Response<List<QualityEventBean>>>() {

                    @Override
                    public void onDisposable(Disposable disposable) {
                        // Base hook first, so BaseResponseObserver's own handling of the handle is
                        // kept.
                        super.onDisposable(disposable);
                        // Recorded after this call's dispose loop has finished, so only the next
                        // call to getQualityEventLists can cancel this request.
                        qualityEventDisposables.add(disposable);
                    }

                    @Override
                    public void onSuccess(Response<List<QualityEventBean>> response) {

                        if (isViewAttached())
                            getView().showResult(response.module, tag);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                        if (isViewAttached())
                            getView().showError("");
                    }
                });
    }

    @Override
    public void handleQualityEvent(HashMap<String, Object> params, final String tag) {
        HttpParams param = new HttpParams(ApiUrls.HANDLE_QUALITY_EVENT);
        param.getMap().putAll(params);
        // Uses postQualityEventDetail with the handle endpoint, so the reply parses as a
        // QualityEventDetailBean, the same type getQualityEventDetail returns; only the URL
        // differs.
        ApiClient.subscribeWithDialog(service.postQualityEventDetail(ApiUrls.HANDLE_QUALITY_EVENT, ECodeUtils.encryptionCode(param.getMap())),
                getView().getDialog(), new ResponseObserver<Response<QualityEventDetailBean>>() {

                    @Override
                    public void onSuccess(Response<QualityEventDetailBean> response) {
                        if (isViewAttached())
                            getView().showResult(response.module, tag);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                        if (isViewAttached())
                            getView().showError("");
                    }
                });
    }

    @Override
    public void transferQualityEvent(HashMap<String, Object> params, final String tag) {
        HttpParams param = new HttpParams(ApiUrls.TRANSFER_QUALITY_EVENT);
        param.getMap().putAll(params);
        // Sent through submitWorkRecord with the transfer endpoint; the reply is typed as plain
        // Object and passed to the view unchanged.
        ApiClient.subscribeWithDialog(service.submitWorkRecord(ApiUrls.TRANSFER_QUALITY_EVENT, ECodeUtils.encryptionCode(param.getMap())),
                getView().getDialog(), new ResponseObserver<Response<Object>>() {

                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (isViewAttached())
                            getView().showResult(response.module, tag);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Toast and showError both run only while the view is attached.
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }
                });
    }

    @Override
    public void deleteQualityEvent(HashMap<String, Object> params, final String tag) {
        HttpParams param = new HttpParams(ApiUrls.DELETE_QUALITY_EVENT);
        param.getMap().putAll(params);
        // Sent through postObjectResult11 with the delete endpoint; the Object reply goes to the
        // view as-is, so the view decides what counts as deleted.
        ApiClient.subscribeWithDialog(service.postObjectResult11(ApiUrls.DELETE_QUALITY_EVENT, ECodeUtils.encryptionCode(param.getMap())),
                getView().getDialog(), new ResponseObserver<Response<Object>>() {

                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (isViewAttached())
                            getView().showResult(response.module, tag);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                        if (isViewAttached())
                            getView().showError("");
                    }
                });
    }

    @Override
    public void getQualityEventDetail(HashMap<String, Object> params, final String tag) {
        HttpParams param = new HttpParams(ApiUrls.QUALITY_EVENT_DETAIL);
        param.getMap().putAll(params);
        // Reads one event's detail as a QualityEventDetailBean, with a dialog.
        ApiClient.subscribeWithDialog(service.postQualityEventDetail(ApiUrls.QUALITY_EVENT_DETAIL, ECodeUtils.encryptionCode(param.getMap())),
                getView().getDialog(), new ResponseObserver<Response<QualityEventDetailBean>>() {

                    @Override
                    public void onSuccess(Response<QualityEventDetailBean> response) {
                        if (isViewAttached())
                            getView().showResult(response.module, tag);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                        if (isViewAttached())
                            getView().showError("");
                    }
                });
    }

    @Override
    public void getProjectIdGroupList(HashMap<String, Object> params, final String tag) {
        HttpParams param = new HttpParams(ApiUrls.PROJECT_ID_GROUP_LIST);
        param.getMap().putAll(params);
        // Loads project groups as a list of ProjectIdGroupBean without a dialog and without
        // cancelling earlier calls.
        ApiClient.subscribe2(service.queryProjectIdGroupList(ApiUrls.PROJECT_ID_GROUP_LIST, ECodeUtils.encryptionCode(param.getMap())),
                new BaseResponseObserver<Response<List<ProjectIdGroupBean>>>() {
                    @Override
                    public void onSuccess(Response<List<ProjectIdGroupBean>> response) {
                        if (isViewAttached())
                            getView().showResult(response.module, tag);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                        if (isViewAttached())
                            getView().showError("");
                    }
                });
    }

    @Override
    public void getUserQualityAnalysisMonth(HashMap<String, Object> params, final String tag) {
        HttpParams param = new HttpParams(ApiUrls.USER_QUALITY_ANALYSIS_MONTH);
        param.getMap().putAll(params);
        // Returns a list of UserQualityAnalysisMonthBean without a dialog.
        ApiClient.subscribe2(service.postUserQualityAnalysisMonthList(ApiUrls.USER_QUALITY_ANALYSIS_MONTH, ECodeUtils.encryptionCode(param.getMap()))
                , new BaseResponseObserver<Response<List<UserQualityAnalysisMonthBean>>>() {
                    @Override
                    public void onSuccess(Response<List<UserQualityAnalysisMonthBean>> response) {

                        if (isViewAttached())
                            getView().showResult(response.module, tag);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The toast sits inside the attached check here, unlike most subscribe2
                        // requests in this class.
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }
                });

    }

    @Override
    public void getPhotoCountByHour(HashMap<String, Object> params, final String tag) {
        HttpParams param = new HttpParams(ApiUrls.PHOTO_COUNT_BY_HOUR);
        param.getMap().putAll(params);
        // Returns a list of PhotoCountByHourBean without a dialog.
        ApiClient.subscribe2(service.queryPhotoCountByHour(ApiUrls.PHOTO_COUNT_BY_HOUR, ECodeUtils.encryptionCode(param.getMap())),
                new BaseResponseObserver<Response<List<PhotoCountByHourBean>>>() {
                    @Override
                    public void onSuccess(Response<List<PhotoCountByHourBean>> response) {
                        if (isViewAttached())
                            getView().showResult(response.module, tag);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                        if (isViewAttached())
                            getView().showError("");
                    }
                });
    }

    @Override
    public void getDatePhotoGraph(HashMap<String, Object> params, final String tag) {
        HttpParams param = new HttpParams(ApiUrls.DATE_PHOTO_GRAPH);
        param.getMap().putAll(params);
        // Returns a list of DatePhotoGraphBean without a dialog.
        ApiClient.subscribe2(service.postDatePhotoGraphList(ApiUrls.DATE_PHOTO_GRAPH, ECodeUtils.encryptionCode(param.getMap())),
                new BaseResponseObserver<Response<List<DatePhotoGraphBean>>>() {
                    @Override
                    public void onSuccess(Response<List<DatePhotoGraphBean>> response) {
                        if (isViewAttached())
                            getView().showResult(response.module, tag);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                        if (isViewAttached())
                            getView().showError("");
                    }
                });
    }

    @Override
    public void getInspectionWorkList(HashMap<String, Object> params, final String tag) {
        HttpParams param = new HttpParams(ApiUrls.INSPECTION_WORK_LIST);
        param.getMap().putAll(params);
        // proGroupId is read from the SPUtils store named "Work" and added after the caller's
        // entries, so the request always carries it, as an empty string when nothing was saved.
        param.put("proGroupId", SPUtils.getInstance("Work").getString("proGroupId", ""));
        ApiClient.subscribeWithDialog(service.postInspectionWorkList(ApiUrls.INSPECTION_WORK_LIST, ECodeUtils.encryptionCode(param.getMap()))
                , getView() != null ? getView().getDialog() : null, new ResponseObserver<Response<List<InspectionWorkBean>>>() {
                    @Override
                    public void onSuccess(Response<List<InspectionWorkBean>> response) {

                        if (isViewAttached())
                            getView().showResult(response.module, tag);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Toast and showError both depend on the view still being attached.
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }
                });
    }

    @Override
    public void getInspectionCount(HashMap<String, Object> params, final String tag) {
        HttpParams param = new HttpParams(ApiUrls.INSPECTION_COUNT);
        param.getMap().putAll(params);
        // Same stored proGroupId rule as getInspectionWorkList, added after the caller's entries,
        // but this count request runs without a dialog.
        param.put("proGroupId", SPUtils.getInstance("Work").getString("proGroupId", ""));
        ApiClient.subscribe2(service.fetchInspectionCount(ApiUrls.INSPECTION_COUNT, ECodeUtils.encryptionCode(param.getMap()))
                , new BaseResponseObserver<Response<InspectionCountBean>>() {
                    @Override
                    public void onSuccess(Response<InspectionCountBean> response) {

                        if (isViewAttached())
                            getView().showResult(response.module, tag);
                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                        if (isViewAttached())
                            getView().showError("");
                    }
                });
    }

    @Override
    public void uploadPhotos(List<MultipartBody.Part> bodyList, final String tag) {
        // No caller parameters exist for this upload; the map holds only what HttpParams builds
        // for the endpoint.
        HttpParams param = new HttpParams(ApiUrls.UPLOAD_FILES);
        // The encrypted map is turned into a JSON string with Gson and sent as a separate argument
        // next to the multipart parts, rather than as a map as in the other requests.
        String params = new Gson().toJson(ECodeUtils.encryptionCode(param.getMap()));
        // The upload goes through ApiClientLongTimeout and its service, not ApiClient.
        ApiClientLongTimeout.subscribeWithDialog(ApiClientLongTimeout.getInstance().getApiService().uploadFiles(ApiUrls.UPLOAD_FILES, bodyList, params), getView().getDialog(),
                new ResponseObserver<Response<List<UploadBean>>>() {

                    @Override
                    public void onSuccess(Response<List<UploadBean>> res) {
                        if (isViewAttached())
                            getView().showResult(res.module, tag);
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            // Unlike every other error path here, the tag is passed to showError,
                            // so the view can tell which upload failed.
                            getView().showError(tag);
                        }
                    }

                });
    }

    @Override
    public void uploadPhotos(List<MultipartBody.Part> bodyList, final String tag, int duration) {
        // Uses the media upload endpoint and uploadFiles2, unlike the overload without a duration.
        HttpParams param = new HttpParams(ApiUrls.UPLOAD_MEDIA_FILES);
        // attachmentType is written directly into the map as the string "2" before encryption, so
        // every call to this overload sends that value.
        param.getMap().put("attachmentType", "2");
        // The duration is stored as a boxed int, so Gson serialises it as a number rather than a
        // string.
        param.getMap().put("attachmentDuration", duration);
        String params = new Gson().toJson(ECodeUtils.encryptionCode(param.getMap()));
        ApiClientLongTimeout.subscribeWithDialog(ApiClientLongTimeout.getInstance().getApiService().uploadFiles2(ApiUrls.UPLOAD_MEDIA_FILES, bodyList, params), getView().getDialog(),
                new ResponseObserver<Response<List<UploadBean>>>() {
                    @Override
                    public void onSuccess(Response<List<UploadBean>> res) {
                        if (isViewAttached())
                            getView().showResult(res.module, tag);
                    }

                    @Override
                    public void onError(ApiException e) {
                        // The toast runs even when the view is detached; only showError is
                        // guarded.
                        ToastUtils.show(e.getDisplayMessage());
                        if (isViewAttached())
                            getView().showError("");
                    }

                    // The no-argument onFailure is overridden without calling super, so
                    // ResponseObserver's own body for it does not run; the view only gets
                    // showError with an empty string and no toast.
                    @Override
                    public void onFailure() {
                        if (isViewAttached())
                            getView().showError("");
                    }
                });
    }
}

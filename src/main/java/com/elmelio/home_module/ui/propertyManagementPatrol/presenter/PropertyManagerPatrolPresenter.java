/*
 * Turns each patrol query into an encrypted parameter map, sends it through one shared ApiService,
 * and routes the reply to the attached view. Each method builds HttpParams for an endpoint key and
 * merges in caller parameters, sometimes adding a stored project or group id. It then encrypts the
 * whole map with ECodeUtils and subscribes in one of two ways: subscribeWithDialog with a
 * ResponseObserver, or subscribe2 with a BaseResponseObserver and no dialog. Every success calls
 * showResult(module, code) while the view is attached, so code tags which reply arrived; failures
 * toast, call showError, or both. Several methods call getView().getDialog() before sending, so
 * they expect a view to be attached at call time.
 */
package com.elmelio.home_module.ui.propertyManagementPatrol.presenter;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.AreasInfoSettingBean;
import com.elmelio.network_library.model.EventClasspageBean;
import com.elmelio.network_library.model.RowsResultBean;
import com.elmelio.network_library.model.home.cityPatrol.EventGongBean;
import com.elmelio.network_library.model.home.propertyManagementPatrol.GetPatrolDetailsBean;
import com.elmelio.network_library.model.home.propertyManagementPatrol.GetPatrolDetailsItemBean;
import com.elmelio.network_library.model.home.propertyManagementPatrol.GetPatrolStatictisBean;
import com.elmelio.network_library.model.home.propertyManagementPatrol.PatrolAreasListBean;
import com.elmelio.network_library.model.home.propertyManagementPatrol.PatrolConditionBean;
import com.elmelio.network_library.model.home.propertyManagementPatrol.ProGroupPhotoListBean;
import com.elmelio.network_library.model.location.QualityAreasInfoBean;
import com.elmelio.network_library.model.work.InspectionCountBean;
import com.elmelio.network_library.model.work.InspectionWorkBean;
import com.elmelio.network_library.model.work.ProjectIdGroupBean;
import com.elmelio.network_library.model.work.QualityEvaluateTypeBean;
import com.elmelio.network_library.model.work.QualityLocalListBean;
import com.elmelio.network_library.model.work.WorkGroupListBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PropertyManagerPatrolPresenter extends BasePresenter<IPropertyManagerPatrolContract.View> implements IPropertyManagerPatrolContract.Presenter {

    /**
     * Holds the only state shared between requests; every method sends through this one service
     * instance.
     */
    private ApiService service;

    {
        // An instance initializer runs before any constructor body, so service is already set when
        // the first request method can be called.
        service = ApiClient.getInstance().getApiService();
    }

    @Override
    public void getAreasInfoList(final String code) {
        // The endpoint key here is QUALITY_AREAS_INFO, while the real backend path travels in
        // intfMethod. The request is therefore a wrapper whose intfParam holds a nested JSON
        // string, for example {"projectId":"p1"} when "p1" is stored.
        HttpParams httpParams = new HttpParams(ApiUrls.QUALITY_AREAS_INFO);
        Map<String, String> innerParams = new HashMap<>();
        // Reads projectId from the default SPUtils store; if nothing is stored, the empty-string
        // default is sent rather than the call failing.
        innerParams.put("projectId", SPUtils.getInstance().getString("projectId", ""));
        httpParams.put("intfParam", JSON.toJSONString(innerParams));
        httpParams.put("intfMethod", "/housekeep/app/qualityAreasInfo/list");
        // The dialog comes from getView() before the request starts, so a view must be attached
        // when this method is called.
        ApiClient.subscribeWithDialog(service.queryQualityAreasInfoList(ApiUrls.QUALITY_AREAS_INFO, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(),
                new ResponseObserver<Response<List<QualityAreasInfoBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Unlike most methods below, a failure here goes to the view's showError
                        // with the display message instead of a toast.
                        if (isViewAttached()) getView().showError(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<List<QualityAreasInfoBean>> response) {
                        // response.module carries the payload; code is handed back unchanged so
                        // the view knows this is the area-list reply.
                        if (isViewAttached()) getView().showResult(response.module, code);
                    }
                });

    }

    @Override
    public void getAreasInfoSetting(final String code) {
        // Same wrapper scheme as getAreasInfoList; only intfMethod, the service call and the
        // result type differ.
        HttpParams httpParams = new HttpParams(ApiUrls.QUALITY_AREAS_INFO);
        Map<String, String> innerParams = new HashMap<>();
        innerParams.put("projectId", SPUtils.getInstance().getString("projectId", ""));
        httpParams.put("intfParam", JSON.toJSONString(innerParams));
        httpParams.put("intfMethod", "/housekeep/app/qualityAreasInfo/setting");
        // The result type is a list of AreasInfoSettingBean; error and success handling match
        // getAreasInfoList.
        ApiClient.subscribeWithDialog(service.postAreasInfoSettingList(ApiUrls.QUALITY_AREAS_INFO, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(),
                new ResponseObserver<Response<List<AreasInfoSettingBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) getView().showError(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<List<AreasInfoSettingBean>> response) {
                        if (isViewAttached()) getView().showResult(response.module, code);
                    }
                });
    }

    @Override
    public void getEventClasspage(final String code) {
        // A third use of the QUALITY_AREAS_INFO wrapper, this time pointing intfMethod at the
        // event-class page path.
        HttpParams httpParams = new HttpParams(ApiUrls.QUALITY_AREAS_INFO);
        Map<String, String> innerParams = new HashMap<>();
        innerParams.put("projectId", SPUtils.getInstance().getString("projectId", ""));
        httpParams.put("intfParam", JSON.toJSONString(innerParams));
        httpParams.put("intfMethod", "/housekeep/app/wgEventClass/eventClasspage");
        ApiClient.subscribeWithDialog(service.postEventClasspageList(ApiUrls.QUALITY_AREAS_INFO, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(),
                new ResponseObserver<Response<List<EventClasspageBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) getView().showError(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<List<EventClasspageBean>> response) {
                        if (isViewAttached()) getView().showResult(response.module, code);
                    }
                });
    }

    @Override
    public void getEventList(Map map, boolean dialog, final String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.QUALITY_AREAS_INFO);
        HashMap<String, String> innerParams = new HashMap<>();
        innerParams.putAll(map);
        // Takes the project id from Storage rather than SPUtils, unlike the three wrapper methods
        // above.
        innerParams.put("projectId", Storage.getInstance().getProjectId());
        httpParams.put("intfParam", JSON.toJSONString(innerParams));
        httpParams.put("intfMethod", "/housekeep/app/caseEvent/list");
        ApiClient.subscribeWithDialog(service.postEventGongRows2(ApiUrls.QUALITY_AREAS_INFO, ECodeUtils.encryptionCode(httpParams.getMap())),
                dialog ? getView().getDialog() : null, new ResponseObserver<Response<RowsResultBean<EventGongBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Errors are only toasted; the view's showError is not called, so the view
                        // gets no failure callback.
                        if (isViewAttached())
                            ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<RowsResultBean<EventGongBean>> response) {
                        if (isViewAttached()) getView().showResult(response.module, code);
                    }
                });
    }

    /**
     * 巡检
     */
    @Override
    public void getInspectionCount(HashMap<String, Object> params, final String code) {
        // No intfParam wrapper here: caller params go straight into the outer map, which is then
        // encrypted as a whole.
        HttpParams httpParams = new HttpParams(ApiUrls.INSPECTION_COUNT);
        httpParams.getMap().putAll(params);
        // Written after the caller params, so a proGroupId from the "Work" preference store
        // replaces any proGroupId the caller passed.
        httpParams.put("proGroupId", SPUtils.getInstance("Work").getString("proGroupId", ""));
        // subscribe2 sends without a loading dialog, so this method never calls getView() before
        // sending.
        ApiClient.subscribe2(service.fetchInspectionCount(ApiUrls.INSPECTION_COUNT, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<InspectionCountBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // The toast appears even when no view is attached; showError("") then
                        // signals failure to an attached view, leaving the text to the toast.
                        ToastUtils.showShort(e.getDisplayMessage());
                        if (isViewAttached()) getView().showError("");
                    }

                    @Override
                    public void onSuccess(Response<InspectionCountBean> response) {
                        if (isViewAttached()) getView().showResult(response.module, code);
                    }
                });
    }

    @Override
    public void getInspectionWorkList(final HashMap<String, Object> params, final String code) {
        // Merges params and overrides proGroupId from the "Work" store exactly as
        // getInspectionCount does.
        HttpParams httpParams = new HttpParams(ApiUrls.INSPECTION_WORK_LIST);
        httpParams.getMap().putAll(params);
        httpParams.put("proGroupId", SPUtils.getInstance("Work").getString("proGroupId", ""));
        ApiClient.subscribeWithDialog(service.postInspectionWorkList(ApiUrls.INSPECTION_WORK_LIST, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView() != null ? getView().getDialog() : null, new ResponseObserver<Response<List<InspectionWorkBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Returns before the toast when detached, so a failure after the view is
                        // gone is silent, unlike getInspectionCount.
                        if (!isViewAttached()) return;
                        ToastUtils.showShort(e.getDisplayMessage());
                        getView().showError("");
                    }

                    @Override
                    public void onSuccess(Response<List<InspectionWorkBean>> response) {
                        if (isViewAttached()) getView().showResult(response.module, code);
                    }
                });
    }

    @Override
    public void getPatrolAreasList(final HashMap<String, Object> params, final String code) {
        // Caller params are sent unchanged; no stored project or group id is added.
        HttpParams httpParams = new HttpParams(ApiUrls.PATROL_AREAS_LIST);
        httpParams.getMap().putAll(params);
        // getView().getDialog() is evaluated at call time, so a view must be attached.
        ApiClient.subscribeWithDialog(service.postPatrolAreasList(ApiUrls.PATROL_AREAS_LIST, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<List<PatrolAreasListBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached())
                            ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<List<PatrolAreasListBean>> response) {
                        if (isViewAttached()) getView().showResult(response.module, code);
                    }
                });
    }

    @Override
    public void getPatrolAreasLists(final HashMap<String, Object> params, final String code) {
        // Same endpoint, service call and result type as getPatrolAreasList; the only difference
        // is that no loading dialog is shown.
        HttpParams httpParams = new HttpParams(ApiUrls.PATROL_AREAS_LIST);
        httpParams.getMap().putAll(params);
        ApiClient.subscribe2(service.postPatrolAreasList(ApiUrls.PATROL_AREAS_LIST, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<List<PatrolAreasListBean>>>() {

                    @Override
                    public void onError(ApiException e) {
                        // Errors only toast while attached; the view receives no showError for
                        // either areas-list variant.
                        if (isViewAttached())
                            ToastUtils.showShort(e.getDisplayMessage());

                    }

                    @Override
                    public void onSuccess(Response<List<PatrolAreasListBean>> response) {
                        if (isViewAttached()) getView().showResult(response.module, code);
                    }
                });
    }

    @Override
    public void getPatrolCondition(final HashMap<String, Object> params, final String code) {
        // Replies with a single PatrolConditionBean rather than a list; params are passed through
        // unchanged.
        HttpParams httpParams = new HttpParams(ApiUrls.PATROL_CONDITION);
        httpParams.getMap().putAll(params);
        ApiClient.subscribeWithDialog(service.queryPatrolCondition(ApiUrls.PATROL_CONDITION, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(),
                new ResponseObserver<Response<PatrolConditionBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached())
                            ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<PatrolConditionBean> response) {
                        if (isViewAttached()) getView().showResult(response.module, code);
                    }
                });
    }

    @Override
    public void getPatrolDetails(final Map params, final String code) {
        // Returns before building the request when no view is attached, so nothing is sent in that
        // case.
        if (!isViewAttached()) return;
        // code does double duty: it is the endpoint key for HttpParams and the service call, and
        // also the tag given back to showResult. The view therefore receives the same endpoint
        // value it asked for.
        HttpParams httpParams = new HttpParams(code);
        httpParams.getMap().putAll(params);
        ApiClient.subscribeWithDialog(service.postPatrolDetails(code, ECodeUtils.encryptionCode(httpParams.getMap())),
                null, new ResponseObserver<Response<GetPatrolDetailsBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached())
                            ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<GetPatrolDetailsBean> response) {
                        if (isViewAttached()) getView().showResult(response.module, code);
                    }
                });
    }

    @Override
    public void getPatrolDetailsList(Map params, final String code) {
        // Same guard and code-as-endpoint scheme as getPatrolDetails, but a loading dialog is
        // shown and the reply is a list of item beans.
        if (!isViewAttached()) return;
        HttpParams httpParams = new HttpParams(code);
        httpParams.getMap().putAll(params);
        ApiClient.subscribeWithDialog(service.postPatrolDetailsItemList(code, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<List<GetPatrolDetailsItemBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached())
                            ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<List<GetPatrolDetailsItemBean>> response) {
                        if (isViewAttached()) getView().showResult(response.module, code);
                    }
                });
    }

    @Override
    public void getPatrolStatictisList(Map params, final String code, boolean loader) {
        // The early return makes the later getView().getDialog() call depend on an attached view
        // whenever loader is true.
        if (!isViewAttached()) return;
        HttpParams httpParams = new HttpParams(code);
        httpParams.getMap().putAll(params);
        ApiClient.subscribeWithDialog(service.postPatrolStatisticList(code, ECodeUtils.encryptionCode(httpParams.getMap())),
                loader ? getView().getDialog() : null, new ResponseObserver<Response<List<GetPatrolStatictisBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached())
                            ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<List<GetPatrolStatictisBean>> response) {
                        if (isViewAttached()) getView().showResult(response.module, code);
                    }
                });
    }

    @Override
    public void getProGroupPhotoList(final HashMap<String, Object> params, final String code) {
        // Uses the fixed PRO_GROUP_PHOTO_LIST key with caller params unchanged, and shows the
        // view's dialog.
        HttpParams httpParams = new HttpParams(ApiUrls.PRO_GROUP_PHOTO_LIST);
        httpParams.getMap().putAll(params);
        ApiClient.subscribeWithDialog(service.postProGroupPhotoList(ApiUrls.PRO_GROUP_PHOTO_LIST, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<List<ProGroupPhotoListBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<List<ProGroupPhotoListBean>> response) {
                        if (isViewAttached()) getView().showResult(response.module, code);
                    }
                });
    }

    @Override
    public void getProGroupPhotoLists(final HashMap<String, Object> params, final String code) {
        // Same request as getProGroupPhotoList sent via subscribe2 without a dialog; results reach
        // the view in the same way.
        HttpParams httpParams = new HttpParams(ApiUrls.PRO_GROUP_PHOTO_LIST);
        httpParams.getMap().putAll(params);
        ApiClient.subscribe2(service.postProGroupPhotoList(ApiUrls.PRO_GROUP_PHOTO_LIST, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<List<ProGroupPhotoListBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<List<ProGroupPhotoListBean>> response) {
                        if (isViewAttached()) getView().showResult(response.module, code);
                    }
                });
    }

    @Override
    public void getProjectIdGroupList(final HashMap<String, Object> params, final String code) {
        // No dialog and no stored ids are added; params go out exactly as the caller passed them.
        HttpParams httpParams = new HttpParams(ApiUrls.PROJECT_ID_GROUP_LIST);
        httpParams.getMap().putAll(params);
        ApiClient.subscribe2(service.queryProjectIdGroupList(ApiUrls.PROJECT_ID_GROUP_LIST, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<List<ProjectIdGroupBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Toasts even when detached, then calls showError("") on an attached view,
                        // the same pattern as getInspectionCount.
                        ToastUtils.showShort(e.getDisplayMessage());
                        if (isViewAttached()) getView().showError("");
                    }

                    @Override
                    public void onSuccess(Response<List<ProjectIdGroupBean>> response) {
                        if (isViewAttached()) getView().showResult(response.module, code);
                    }
                });
    }

    @Override
    public void getQualityEvaluateType(Map params, final String code) {
        // Like the patrol detail methods, code is both the endpoint key and the tag returned to
        // showResult. There is no attach check before getDialog, so a view must be attached.
        HttpParams httpParams = new HttpParams(code);
        httpParams.getMap().putAll(params);
        ApiClient.subscribeWithDialog(service.postQualityEvaluateTypeList(code, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<List<QualityEvaluateTypeBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached())
                            ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<List<QualityEvaluateTypeBean>> response) {
                        // The reply is a list of QualityEvaluateTypeBean, delivered with the same
                        // code that chose the endpoint.
                        if (isViewAttached()) getView().showResult(response.module, code);
                    }
                });
    }

    @Override
    public void getQualityLocalList(Map params, final String code) {
        // Same code-as-endpoint pattern as getQualityEvaluateType, returning QualityLocalListBean
        // items with a dialog.
        HttpParams httpParams = new HttpParams(code);
        httpParams.getMap().putAll(params);
        ApiClient.subscribeWithDialog(service.postQualityLocalList(code, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<List<QualityLocalListBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) ToastUtils.showShort(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<List<QualityLocalListBean>> response) {
                        if (isViewAttached()) getView().showResult(response.module, code);
                    }
                });
    }

    @Override
    public void getWorkGroupList(final HashMap<String, Object> params, final String code) {
        // Fixed WORK_GROUP_LIST key with caller params unchanged; the dialog is read from the view
        // at call time.
        HttpParams httpParams = new HttpParams(ApiUrls.WORK_GROUP_LIST);
        httpParams.getMap().putAll(params);
        ApiClient.subscribeWithDialog(service.fetchWorkGroupList(ApiUrls.WORK_GROUP_LIST, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<List<WorkGroupListBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        // The toast is shown before the attach check, so the message appears even
                        // after the view is gone; an attached view also gets showError("").
                        ToastUtils.showShort(e.getDisplayMessage());
                        if (isViewAttached()) getView().showError("");
                    }

                    @Override
                    public void onSuccess(Response<List<WorkGroupListBean>> response) {
                        if (isViewAttached()) getView().showResult(response.module, code);
                    }
                });

    }


}

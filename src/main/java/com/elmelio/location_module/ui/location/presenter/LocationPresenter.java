/*
 * Fetches location-related data from the server and hands each result to the attached view:
 * fences, vehicle and facility positions, employee locations, per-group counts, clock-in records,
 * work grids, search hits and quality areas. Every public method follows one path: build or take
 * an HttpParams map, encrypt it with ECodeUtils.encryptionCode, call the matching ApiService
 * endpoint through ApiClient, and in the observer forward either the response's module to
 * showResult with a tag, or the error text to showError. The tag is either one of the constants
 * below or a caller-supplied requestTag, and it is what lets the view tell which request a result
 * answers. The three polling methods share the disposables list, so starting any of them cancels
 * the subscriptions recorded before. Every callback touches the view only after isViewAttached,
 * because a response can arrive after the view has been detached.
 */
package com.elmelio.location_module.ui.location.presenter;

import widget.ToastUtils;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.CarLocationBean;
import com.elmelio.network_library.model.EmpLocationBean;
import com.elmelio.network_library.model.FacTypeCountListBean;
import com.elmelio.network_library.model.GroupVehCountListBean;
import com.elmelio.network_library.model.OrgEmpCountListBean;
import com.elmelio.network_library.model.enclosure.FenceBean;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.location.EmpClockInBean;
import com.elmelio.network_library.model.location.GetEmpWorkDetailsBean;
import com.elmelio.network_library.model.location.GetLocateSearchBean;
import com.elmelio.network_library.model.location.GetRangeSysDicBean;
import com.elmelio.network_library.model.location.GetWorkGridBean;
import com.elmelio.network_library.model.location.GetWorkGridDetailsBean;
import com.elmelio.network_library.model.location.QualityAreasInfoBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationPresenter extends BasePresenter<ILocationContract.View> implements ILocationContract.Presenter {
    /**
     * Taken once from the ApiClient singleton when the presenter is created and reused by every
     * request below.
     */
    ApiService service = ApiClient.getInstance().getApiService();

    /**
     * These constants are the tags passed as the second argument of showResult, so the receiver
     * can compare against them; some are numeric strings and others repeat their own name, and
     * paired names such as codeVehLocation and codeVehLocations keep one-off and polled results of
     * the same endpoint apart.
     */
    public final static String codeAddAttention = "codeAddAttention";  //添加关注
    public final static String codeCarType = "40";   //车辆类型
    public final static String codeRail = "21";   //电子围栏
    public final static String codeVehLocation = "20";   //车辆位置
    public final static String codeVehLocations = "codeVehLocations";   //车辆位置轮询
    public final static String codeVehLocationTo = "codeVehLocationTo";
    public final static String codeCarList = "41";   //车辆列表
    public final static String codeCarListDriver = "codeCarListDriver";
    public final static String codeFacilityList = "42";   //设备列表
    public final static String codeFacilityLists = "codeFacilityLists";   //设备列表轮询
    public final static String codeFacilityListTo = "44";
    public final static String codeGetFenceByVeh = "codeGetFenceByVeh";   //车辆包含的围栏
    public final static String codeEmpLocation = "codeEmpLocation";   //员工位置
    public final static String codeEmpLocations = "codeEmpLocations";   //员工位置轮询
    public final static String codeEmpLocationTo = "codeEmpLocationTo";
    public final static String codeVehicleOverview = "codeVehicleOverview";   //车辆概述
    public final static String codeFacilityType = "codeFacilityType";   //设备类型

    public final static String codeOrgEmpCountList = "codeOrgEmpCountList";   //组织机构人员统计列表
    public final static String codeGroupVehCountList = "codeGroupVehCountList";   //组织机构车辆统计列表
    public final static String codeFacTypeCountList = "codeFacTypeCountList";   //设备类型统计列表

    /**
     * Shared by getVehLocations, getFacilityLists and getEmpLocations: each disposes and clears
     * everything recorded here before subscribing, then records its own subscription in
     * onDisposable, so after a call the list normally holds only the newest poll, e.g. starting a
     * vehicle poll while an employee poll is pending cancels the employee request.
     */
    private List<Disposable> disposables = new ArrayList<>();

    /**
     * Loads the fence list with the view's default dialog and reports it under codeRail; getView()
     * is called directly while building the request, so this must only be called while a view is
     * attached.
     */
    @Override
    public void getRail(HttpParams httpParams) {
        ApiClient.subscribeWithDialog(service.postFences(ApiUrls.RAIL, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<FenceBean>>>() {
            @Override
            public void onError(ApiException e) {
                // The same display message goes both to a toast and to showError.
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                // No message is available on this path, so the view gets an empty string to learn
                // that the request ended without a result.
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<FenceBean>> fenceBeans) {
                if (isViewAttached()) {
                    // Only the module payload of the Response wrapper is forwarded; the wrapper's
                    // other fields are not passed on.
                    getView().showResult(fenceBeans.module, codeRail);
                }
            }
        });
    }

    /**
     * Same shape as getRail, but against ApiUrls.VEH_LOCATION and with getDialog(false) rather
     * than getDialog(); the result is tagged codeVehLocation, which keeps it apart from the polled
     * reply of getVehLocations even though both hit the same endpoint.
     */
    @Override
    public void getVehLocation(HttpParams httpParams) {
        ApiClient.subscribeWithDialog(service.postCarLocations(ApiUrls.VEH_LOCATION, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(false), new ResponseObserver<Response<List<CarLocationBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<CarLocationBean>> carLocationBeans) {
                if (isViewAttached()) {
                    getView().showResult(carLocationBeans.module, codeVehLocation);
                }
            }
        });
    }

    /**
     * Polling counterpart of getVehLocation: same endpoint and parameters, no dialog, result
     * tagged codeVehLocations; it first cancels every subscription in disposables, including ones
     * made by getFacilityLists or getEmpLocations, so an older poll reply is not delivered after a
     * newer poll has been started.
     */
    @Override
    public void getVehLocations(HttpParams httpParams) {
        // Dispose before clearing: clearing alone would drop the handles while the old requests
        // keep running.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        // subscribeWithoutDialog takes no dialog argument, so unlike the one-off methods getView()
        // is not called while building this request.
        ApiClient.subscribeWithoutDialog(service.postCarLocations(ApiUrls.VEH_LOCATION, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<CarLocationBean>>>() {
            // BaseResponseObserver hands the subscription handle over here; super runs first so
            // the base handling is kept, then the handle is stored for the next polling call to
            // cancel.
            @Override
            public void onDisposable(Disposable d) {
                super.onDisposable(d);
                disposables.add(d);
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<CarLocationBean>> carLocationBeans) {
                if (isViewAttached()) {
                    getView().showResult(carLocationBeans.module, codeVehLocations);
                }
            }
        });

    }

    /**
     * Sends the attention request with the default dialog; the reply body is typed only as Object
     * and is passed to the view unchanged under codeAddAttention.
     */
    @Override
    public void addAttention(HttpParams params) {
        ApiClient.subscribeWithDialog(service.postAddAttention(ApiUrls.ADD_ATTENTION, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<Object> o) {
                if (isViewAttached()) {
                    getView().showResult(o.module, codeAddAttention);
                }
            }
        });
    }

    /**
     * One-off facility list with getDialog(false), tagged codeFacilityList; the polled counterpart
     * getFacilityLists reports codeFacilityLists.
     */
    @Override
    public void getFacilityList(HttpParams params) {
        ApiClient.subscribeWithDialog(service.postFacilityInfoList(ApiUrls.FACILITY_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(false), new ResponseObserver<Response<List<FacilityInfoBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<FacilityInfoBean>> facilityInfoBeans) {
                if (isViewAttached()) {
                    getView().showResult(facilityInfoBeans.module, codeFacilityList);
                }
            }
        });
    }

    /**
     * Polling facility list using the same cancel-then-record order on the shared disposables as
     * getVehLocations, so a facility poll also cancels a pending vehicle or employee poll, and the
     * other way round.
     */
    @Override
    public void getFacilityLists(HttpParams params) {
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        ApiClient.subscribeWithoutDialog(service.postFacilityInfoList(ApiUrls.FACILITY_LIST, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<List<FacilityInfoBean>>>() {
            @Override
            public void onDisposable(Disposable d) {
                super.onDisposable(d);
                disposables.add(d);
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<FacilityInfoBean>> facilityInfoBeans) {
                if (isViewAttached()) {
                    getView().showResult(facilityInfoBeans.module, codeFacilityLists);
                }
            }
        });
    }

    /**
     * The result arrives through the generic fetchObjectList call as a list of plain Objects, with
     * no mapping to a bean type, and the view receives that raw list under codeGetFenceByVeh.
     */
    @Override
    public void getFenceByVeh(HttpParams params) {
        ApiClient.subscribeWithDialog(service.fetchObjectList(ApiUrls.FENCE_BY_VEH, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<Object>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<Object>> facilityInfoBeans) {
                if (isViewAttached()) {
                    getView().showResult(facilityInfoBeans.module, codeGetFenceByVeh);
                }
            }
        });
    }

    /**
     * Returns a single EmpLocationBean rather than a list; this observer has no onFailure
     * override, so only onError and onSuccess reach the view from here.
     */
    @Override
    public void getEmpLocation(HttpParams params) {
        ApiClient.subscribeWithDialog(service.fetchEmpLocation(ApiUrls.EMP_LOCATION, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<EmpLocationBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<EmpLocationBean> empLocationBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(empLocationBeanResponse.module, codeEmpLocation);
                }
            }
        });
    }

    /**
     * Employee polling: same endpoint as getEmpLocation, no dialog, tag codeEmpLocations, and the
     * same shared cancel-then-record sequence on disposables.
     */
    @Override
    public void getEmpLocations(HttpParams params) {
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        ApiClient.subscribeWithoutDialog(service.fetchEmpLocation(ApiUrls.EMP_LOCATION, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<EmpLocationBean>>() {
            @Override
            public void onDisposable(Disposable d) {
                super.onDisposable(d);
                disposables.add(d);
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<EmpLocationBean> empLocationBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(empLocationBeanResponse.module, codeEmpLocations);
                }
            }
        });
    }

    /**
     * loadDialog picks between the view's dialog and null; when it is false, getView() is not
     * consulted while building the request. The result list is tagged codeOrgEmpCountList.
     */
    @Override
    public void getOrgEmpCountList(HttpParams params, boolean loadDialog) {
        ApiClient.subscribeWithDialog(service.postOrgEmpCountList(ApiUrls.ORG_EMP_COUNT_LIST, ECodeUtils.encryptionCode(params.getMap())), loadDialog ? getView().getDialog() : null, new ResponseObserver<Response<List<OrgEmpCountListBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<OrgEmpCountListBean>> orgEmpCountListBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(orgEmpCountListBeanResponse.module, codeOrgEmpCountList);
                }
            }
        });
    }

    /**
     * Same pattern as getOrgEmpCountList, for group vehicle counts tagged codeGroupVehCountList.
     */
    @Override
    public void getGroupVehCountList(HttpParams params, boolean loadDialog) {
        ApiClient.subscribeWithDialog(service.postGroupVehCountList(ApiUrls.GROUP_VEH_COUNT_LIST, ECodeUtils.encryptionCode(params.getMap())), loadDialog ? getView().getDialog() : null, new ResponseObserver<Response<List<GroupVehCountListBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<GroupVehCountListBean>> groupVehCountListBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(groupVehCountListBeanResponse.module, codeGroupVehCountList);
                }
            }
        });
    }

    /**
     * Same pattern again, through queryFacTypeCounts, tagged codeFacTypeCountList.
     */
    @Override
    public void getFacTypeCountList(HttpParams params, boolean loadDialog) {
        ApiClient.subscribeWithDialog(service.queryFacTypeCounts(ApiUrls.FAC_TYPE_COUNT_LIST, ECodeUtils.encryptionCode(params.getMap())), loadDialog ? getView().getDialog() : null, new ResponseObserver<Response<List<FacTypeCountListBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<FacTypeCountListBean>> facTypeCountListBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(facTypeCountListBeanResponse.module, codeFacTypeCountList);
                }
            }
        });
    }

    /**
     * requestTag does three jobs here: it seeds the HttpParams, it is the URL passed to
     * queryEmpClockIns, and it is the tag returned with the result, so the caller's value must be
     * an endpoint path that the view also recognises as a tag.
     */
    @Override
    public void getRangeEmpClockInList(Map map, String requestTag) {
        HttpParams params = new HttpParams(requestTag);
        // The caller's raw map is merged only when it is non-null and non-empty; by Map.putAll
        // rules, a key already present in the params map ends up with the caller's value.
        if (map != null && map.size() > 0) {
            params.getMap().putAll(map);
        }
        ApiClient.subscribeWithDialog(service.queryEmpClockIns(requestTag, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<EmpClockInBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<EmpClockInBean>> facilityInfoBeans) {
                if (isViewAttached()) {
                    getView().showResult(facilityInfoBeans.module, requestTag);
                }
            }
        });
    }

    /**
     * sourceId passes through StrUtil.getDefaultValue before being stored under "empId";
     * requestTag again serves as both URL and result tag.
     */
    @Override
    public void getEmpWorkDetails(String sourceId, String requestTag) {
        HttpParams params = new HttpParams(requestTag);
        params.getMap().put("empId", StrUtil.getDefaultValue(sourceId));
        ApiClient.subscribeWithDialog(service.postEmpWorkDetails(requestTag, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<GetEmpWorkDetailsBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<GetEmpWorkDetailsBean> facilityInfoBeans) {
                if (isViewAttached()) {
                    getView().showResult(facilityInfoBeans.module, requestTag);
                }
            }
        });
    }

    /**
     * Adds nothing to the params beyond what HttpParams builds from requestTag, always passes null
     * as the dialog, and on error sends the message only to showError, with no toast.
     */
    @Override
    public void getRangeSysDic(String requestTag) {
        HttpParams params = new HttpParams(requestTag);
        ApiClient.subscribeWithDialog(service.postRangeSysDic(requestTag, ECodeUtils.encryptionCode(params.getMap())), null, new ResponseObserver<Response<GetRangeSysDicBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<GetRangeSysDicBean> getRangeSysDicBeans) {
                if (isViewAttached()) {
                    getView().showResult(getRangeSysDicBeans.module, requestTag);
                }
            }
        });
    }

    /**
     * Unlike getRangeEmpClockInList, both the params seed and the URL are fixed to
     * ApiUrls.WORK_GRID_LIST; requestTag only labels the result, and loadDialog chooses between
     * dialog and null as in the count-list methods.
     */
    @Override
    public void getWorkGridList(Map map, String requestTag, boolean loadDialog) {
        HttpParams params = new HttpParams(ApiUrls.WORK_GRID_LIST);
        if (map != null && map.size() > 0) {
            params.getMap().putAll(map);
        }
        ApiClient.subscribeWithDialog(service.queryWorkGrids(ApiUrls.WORK_GRID_LIST, ECodeUtils.encryptionCode(params.getMap())), loadDialog ? getView().getDialog() : null, new ResponseObserver<Response<List<GetWorkGridBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<GetWorkGridBean>> getWorkGridBeans) {
                if (isViewAttached()) {
                    getView().showResult(getWorkGridBeans.module, requestTag);
                }
            }
        });
    }

    /**
     * sourceId passes through StrUtil.getDefaultValue and is sent as "gridId"; requestTag is both
     * URL and result tag.
     */
    @Override
    public void getWorkGridDetails(String sourceId, String requestTag) {
        HttpParams params = new HttpParams(requestTag);
        params.getMap().put("gridId", StrUtil.getDefaultValue(sourceId));
        ApiClient.subscribeWithDialog(service.queryWorkGridDetails(requestTag, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<GetWorkGridDetailsBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<GetWorkGridDetailsBean> getWorkGridDetailsBeans) {
                if (isViewAttached()) {
                    getView().showResult(getWorkGridDetailsBeans.module, requestTag);
                }
            }
        });
    }

    /**
     * Uses the same "gridId" parameter as getWorkGridDetails but calls queryEmpClockInList; errors
     * reach showError without a toast.
     */
    @Override
    public void getGridEmpClockInList(String sourceId, String requestTag) {
        HttpParams params = new HttpParams(requestTag);
        params.getMap().put("gridId", StrUtil.getDefaultValue(sourceId));
        ApiClient.subscribeWithDialog(service.queryEmpClockInList(requestTag, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<EmpClockInBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<EmpClockInBean>> getEmpClockInListBeans) {
                if (isViewAttached()) {
                    getView().showResult(getEmpClockInListBeans.module, requestTag);
                }
            }
        });
    }

    /**
     * The search text goes under "keyWords" exactly as given, without StrUtil.getDefaultValue, so
     * a null or empty value is put into the map as is.
     */
    @Override
    public void getLocateSearchList(String sourceId, String requestTag) {
        HttpParams params = new HttpParams(requestTag);
        params.getMap().put("keyWords", sourceId);
        ApiClient.subscribeWithDialog(service.postLocateSearchList(requestTag, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<GetLocateSearchBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<GetLocateSearchBean>> getLocateSearchBeans) {
                if (isViewAttached()) {
                    getView().showResult(getLocateSearchBeans.module, requestTag);
                }
            }
        });
    }

    /**
     * Builds a nested request: the projectId stored in SPUtils, or an empty string when none was
     * saved, is wrapped in a map and serialized by fastjson into intfParam, e.g. projectId "p7"
     * yields the text {"projectId":"p7"}; intfMethod carries a fixed path string. requestTag only
     * labels the result.
     */
    @Override
    public void getQualityAreasInfo(String requestTag) {
        HttpParams params = new HttpParams(ApiUrls.QUALITY_AREAS_INFO);
        // This inner map exists only to produce the JSON text; it is not sent as a map itself.
        Map<String, String> map = new HashMap<>();
        map.put("projectId", SPUtils.getInstance().getString("projectId", ""));
        params.put("intfParam", JSONObject.toJSONString(map));
        params.put("intfMethod", "/housekeep/app/qualityAreasInfo/all");

        // Fixed URL ApiUrls.QUALITY_AREAS_INFO with the default dialog; errors go only to
        // showError, with no toast.
        ApiClient.subscribeWithDialog(service.queryQualityAreasInfoList(ApiUrls.QUALITY_AREAS_INFO, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<QualityAreasInfoBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<QualityAreasInfoBean>> qualityAreasInfoBeans) {
                if (isViewAttached()) {
                    getView().showResult(qualityAreasInfoBeans.module, requestTag);
                }
            }
        });
    }

}

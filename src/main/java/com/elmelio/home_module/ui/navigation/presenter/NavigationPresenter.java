/*
 * Fetches navigation data for the view: the driver's vehicle list, the facility list, today's
 * trajectory and the current task plan line. Every method follows the same path. It builds
 * HttpParams for an ApiUrls endpoint, merges in the caller's params, encodes the map with
 * ECodeUtils.encryptionCode, and subscribes through ApiClient.subscribeWithDialog with the view's
 * dialog. On success, ret.module goes to showResult together with the caller's code. Errors show a
 * toast and call showError. Each callback first checks isViewAttached, so a view that has gone
 * away is not touched. A view must be attached when a method is called, because
 * getView().getDialog() is read immediately.
 */
package com.elmelio.home_module.ui.navigation.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.navigation.DriverVehListBean;
import com.elmelio.network_library.model.navigation.TaskPlanLineBean;
import com.elmelio.network_library.model.navigation.TodayTraBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.List;
import java.util.Map;

public class NavigationPresenter extends BasePresenter<INavigationContract.View> implements INavigationContract.Presenter {
    /**
     * One ApiService, taken from the ApiClient singleton when the presenter is constructed, is
     * reused by all four requests.
     */
    ApiService service = ApiClient.getInstance().getApiService();

    /**
     * 查询司机所在车辆列表
     */
    @Override
    public void getDriverVehList(Map<String, Object> params, String code) {

        // HttpParams is built from the endpoint path. The caller's entries then replace any
        // same-named entries already in its map.
        HttpParams httpParams = new HttpParams(ApiUrls.DRIVER_VEH_LIST);
        // A null params map makes putAll throw a NullPointerException before any request starts.
        httpParams.getMap().putAll(params);

        // The path goes both into HttpParams and into the service call. The body sent is the
        // encoded map, not the raw params.
        ApiClient.subscribeWithDialog(service.queryDriverVehList(ApiUrls.DRIVER_VEH_LIST, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<DriverVehListBean>>>() {
            @Override
            public void onSuccess(Response<List<DriverVehListBean>> ret) {
                if (isViewAttached()) {
                    // ret.module, here a List<DriverVehListBean>, goes out with the caller's code
                    // so the view can route it.
                    getView().showResult(ret.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    // The display message is both toasted and passed to showError, so the view
                    // should not toast it again.
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    // onFailure passes an empty message, leaving the view no text to show.
                    getView().showError("");
                }
            }
        });
    }
    /**
     * 选址详情
     */
    @Override
    public void getFacilityList(Map<String, Object> params, String code) {

        HttpParams httpParams = new HttpParams(ApiUrls.FACILITY_LIST);
        httpParams.getMap().putAll(params);

        // Unlike the other three requests, this observer does not override onFailure, so that case
        // falls to ResponseObserver's own behaviour.
        ApiClient.subscribeWithDialog(service.postFacilityInfoList(ApiUrls.FACILITY_LIST, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<FacilityInfoBean>>>() {
            @Override
            public void onSuccess(Response<List<FacilityInfoBean>> ret) {
                if (isViewAttached()) {
                    getView().showResult(ret.module, code);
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

    /**
     * 车辆今日轨迹
     */
    @Override
    public void getTodayTrajectory(Map<String, Object> params, String code) {

        HttpParams httpParams = new HttpParams(ApiUrls.TODAY_TRAJECTORY);
        httpParams.getMap().putAll(params);

        // The response carries a single TodayTraBean rather than a list.
        ApiClient.subscribeWithDialog(service.queryTodayTra(ApiUrls.TODAY_TRAJECTORY, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<TodayTraBean>>() {
            @Override
            public void onSuccess(Response<TodayTraBean> ret) {
                if (isViewAttached()) {
                    getView().showResult(ret.module, code);
                }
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
        });
    }

    /**
     * 查询车辆当前任务执行路线
     */
    @Override
    public void getVehicleTaskPlanLine(Map<String, Object> params, String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.VEHICLE_TASK_PLAN_LINE);
        httpParams.getMap().putAll(params);

        // As with the trajectory request, the module is a single TaskPlanLineBean.
        ApiClient.subscribeWithDialog(service.postTaskPlanLine(ApiUrls.VEHICLE_TASK_PLAN_LINE, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<TaskPlanLineBean>>() {
            @Override
            public void onSuccess(Response<TaskPlanLineBean> ret) {
                if (isViewAttached()) {
                    getView().showResult(ret.module, code);
                }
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
                    // Same empty-message convention as the other onFailure handlers.
                    getView().showError("");
                }
            }
        });
    }
}

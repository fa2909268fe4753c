/*
 * Runs the location screen's area, event list and event selection requests and delivers each
 * result to the view with its requestCode. Requests copy parameters into HttpParams, pass the map
 * through ECodeUtils.encryptionCode and subscribe through ApiClient. The only state besides the
 * service is the disposables list, which getCityEventLists fills from its observer and empties on
 * its next call, so a newer list query cancels older ones still running. getCityEventList hits the
 * same endpoint but is not tracked, so its requests are never cancelled here.
 */
package com.elmelio.home_module.ui.cityPatrol.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.home.cityPatrol.CityEventListBean;
import com.elmelio.network_library.model.home.cityPatrol.GetCityEventSelectBean;
import com.elmelio.network_library.model.work.QualityAreaBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocationPresenter extends BasePresenter<ILocationContract.View> implements ILocationContract.Presenter {

    private ApiService service;
    /**
     * Holds subscriptions from getCityEventLists only; handles of finished requests stay until the
     * next call clears the list.
     */
    private List<Disposable> disposables = new ArrayList<>();
    public LocationPresenter() {
        service = ApiClient.getInstance().getApiService();
    }

    @Override
    public void getCityAreaList(HashMap<String, Object> parameter, String requestCode) {
        HttpParams httpParams = new HttpParams(ApiUrls.CITY_AREA_LIST);
        httpParams.getMap().putAll(parameter);
        ApiClient.subscribeWithDialog(service.fetchQualityAreas(ApiUrls.CITY_AREA_LIST, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<QualityAreaBean>>>() {
            @Override
            public void onSuccess(Response<List<QualityAreaBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    // Errors only toast, with no showError call.
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }
    @Override
    public void getCityEventList(Map parameter, String requestCode, boolean hideProgress) {
        // The URL is the fixed list endpoint, and requestCode only tags the result, unlike
        // CityPatrolPresenter where it is also the URL.
        HttpParams httpParams = new HttpParams(ApiUrls.CITY_EVENT_LIST);
        httpParams.getMap().putAll(parameter);
        // hideProgress true passes the view's dialog; false passes null.
        ApiClient.subscribeWithDialog(service.postCityEventList(ApiUrls.CITY_EVENT_LIST, ECodeUtils.encryptionCode(httpParams.getMap())), hideProgress ? getView().getDialog() : null, new ResponseObserver<Response<List<CityEventListBean>>>() {
            @Override
            public void onSuccess(Response<List<CityEventListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestCode);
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
    public void getCityEventLists(Map parameter, String requestCode, boolean hideProgress) {

        // Cancelling every earlier subscription first keeps an older, slower response from
        // reaching the view after the newest query; disposing an already finished one does
        // nothing.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        // Cleared before subscribing, so afterwards the list holds only the handle this request's
        // onDisposable adds.
        disposables.clear();
        HttpParams httpParams = new HttpParams(ApiUrls.CITY_EVENT_LIST);
        httpParams.getMap().putAll(parameter);
        // subscribe2 takes no dialog, so repeated rapid queries do not each bring up the view's
        // dialog.
        ApiClient.subscribe2(service.postCityEventList(ApiUrls.CITY_EVENT_LIST, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<List<CityEventListBean>>>() {
            @Override
            public void onDisposable(Disposable d) {
                // super keeps the base observer's handling of the handle; storing it afterwards
                // lets the next call dispose it.
                super.onDisposable(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(Response<List<CityEventListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestCode);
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
    public void getCityEventSelect(String requestCode) {
        // requestCode is both the endpoint for HttpParams and postCityEventSelect and the tag on
        // the result; no caller parameters are sent.
        HttpParams httpParams = new HttpParams(requestCode);
        ApiClient.subscribeWithDialog(service.postCityEventSelect(requestCode, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<GetCityEventSelectBean>>() {
            @Override
            public void onSuccess(Response<GetCityEventSelectBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    // Errors only toast, so the view gets no error callback for this request.
                    ToastUtils.show(e.getDisplayMessage());
                }
            }
        });
    }
}

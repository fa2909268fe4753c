/*
 * Loads the car-business to-do lists and the vehicle subsystem list for a view through ApiClient.
 * Each public method builds an HttpParams for the url, merges in the caller's filters, passes the
 * map through ECodeUtils.encryptionCode and subscribes. The three list requests share list(),
 * which routes results or errors back to the view. Every result is delivered together with the url
 * that produced it, so one showResult can serve several requests.
 */
package com.elmelio.home_module.ui.alert.car_business.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.CarKeepBean;
import com.elmelio.network_library.model.InsuranceListBean;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.model.YearCheckBean;
import com.elmelio.network_library.response.Response;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * 车务待办
 */
public class CarBusinessPresenter extends BasePresenter<ICarBusinessContract.View> implements ICarBusinessContract.Presenter {

    /**
     * The rows reach showResult tagged with the url. onError is empty, so a failure leaves the
     * view unchanged, with no toast.
     */
    @Override
    public void getVehSubsystemList(String url) {
        HttpParams params = new HttpParams(url);
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().getVehSubsystemList(url, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<List<SubsystemBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(Response<List<SubsystemBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, url);
                        }
                    }
                });
    }

    @Override
    public void getInspectionList(Map<String, Object> map, String url, boolean isShowLoading) {
        HttpParams params = new HttpParams(url);
        // Caller entries are added after the ones HttpParams set for the url, so a caller key with
        // the same name replaces that value. The merge must happen before encryptionCode reads the
        // map.
        params.getMap().putAll(map);
        list(ApiClient.getInstance().getApiService().fetchYearChecks(url, ECodeUtils.encryptionCode(params.getMap())), url, isShowLoading);
    }

    @Override
    public void getProjectInsuranceExceedList(Map<String, Object> map, String url, boolean isShowLoading) {
        HttpParams params = new HttpParams(url);
        params.getMap().putAll(map);
        list(ApiClient.getInstance().getApiService().postInsuranceList2(url, ECodeUtils.encryptionCode(params.getMap())), url, isShowLoading);
    }

    @Override
    public void getProjectKeepExceedList(Map<String, Object> map, String url, boolean isShowLoading) {
        HttpParams params = new HttpParams(url);
        params.getMap().putAll(map);
        list(ApiClient.getInstance().getApiService().postCarKeeps(url, ECodeUtils.encryptionCode(params.getMap())), url, isShowLoading);
    }

    /**
     * The rows go to showResult under the url; a failure toasts and lets the list show its error view. The
     * loading dialog shows only when the caller asks for it.
     */
    private <T> void list(Observable<Response<List<T>>> api, String url, boolean isShowLoading) {
        // When isShowLoading is true, getView() is called here before any attach check, so the
        // view must be attached at call time; with false, no dialog is passed.
        ApiClient.subscribeWithDialog(api, isShowLoading ? getView().getDialog() : null, new ResponseObserver<Response<List<T>>>() {
            @Override
            public void onError(ApiException e) {
                // The response can arrive after the view has detached; these checks drop it then
                // instead of calling a view that is gone.
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<T>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, url);
                }
            }
        });
    }
}

/*
 * Fetches vehicle locations, facilities and fences for the dispatch map in two modes that share
 * the same endpoints. request shows the view's dialog, toasts errors and reports every answer.
 * search runs without a dialog or toast and first disposes any search still pending, so only the
 * newest search can answer. Results reach showResult under the code of the call, and failures of
 * either kind reach showError, with an empty message from onFailure.
 */
package com.elmelio.home_module.ui.dispatch.presenter;

import android.content.Context;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * for : 车辆调度. Vehicle positions, facilities and fences for the dispatch map.
 */
public class DispatchPresenter extends BasePresenter<IDispatchContract.View> implements IDispatchContract.Presenter {

    /**
     * Codes for the dialog requests. codeRail serves both fence calls, so the view cannot tell
     * those two apart by code.
     */
    public static final String codeCar = "1";
    public static final String codeFacility = "2";
    public static final String codeRail = "3";
    /**
     * Codes for the dialog-less searches, distinct from "1" and "2" so search answers can be
     * handled apart from the full loads.
     */
    public static final String codeCars = "codeCars";
    public static final String codeFacilitys = "codeFacilitys";

    /**
     * Subscriptions of searches still in flight. The list is shared by car and facility searches,
     * so starting either one cancels a pending search of the other kind.
     */
    private final List<Disposable> disposables = new ArrayList<>();
    private final Context context;

    public DispatchPresenter(Context context) {
        this.context = context;
    }

    /**
     * The service is looked up on each call rather than kept in a field.
     */
    private ApiService service() {
        return ApiClient.getInstance().getApiService();
    }

    private <T> void request(Observable<Response<T>> observable, String code) {
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<T>>() {
            @Override
            public void onSuccess(Response<T> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    // Errors are both toasted and reported; a reply arriving after the view
                    // detached is dropped.
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    // onFailure carries no message, so the view receives an empty string.
                    getView().showError("");
                }
            }
        });
    }

    private <T> void search(Observable<Response<T>> observable, String code) {
        // Cancelling earlier searches keeps a slow older answer from overwriting a newer one. For
        // example, searching "ab" and then "abc" reports only the result for "abc".
        for (Disposable d : disposables) {
            d.dispose();
        }
        disposables.clear();
        ApiClient.subscribe2(observable, new BaseResponseObserver<Response<T>>() {
            @Override
            public void onDisposable(Disposable d) {
                super.onDisposable(d);
                // Each new subscription is recorded so the next search can cancel it. Finished
                // ones stay listed until then, and disposing them has no effect.
                disposables.add(d);
            }

            @Override
            public void onSuccess(Response<T> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    // Search errors are reported without a toast.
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

    @Override
    public void getCar(HttpParams params) {
        // Uses the same endpoint as getCars, but this call shows the dialog and is never cancelled
        // by a search.
        request(service().postCarLocations(ApiUrls.CAR_LOCATION, ECodeUtils.encryptionCode(params.getMap())), codeCar);
    }

    @Override
    public void getCars(HttpParams params) {
        search(service().postCarLocations(ApiUrls.CAR_LOCATION, ECodeUtils.encryptionCode(params.getMap())), codeCars);
    }

    @Override
    public void getFacility(HttpParams params) {
        request(service().postFacilityInfoList(ApiUrls.FACILITY_LIST, ECodeUtils.encryptionCode(params.getMap())), codeFacility);
    }

    @Override
    public void getFacilitys(HttpParams params) {
        search(service().postFacilityInfoList(ApiUrls.FACILITY_LIST, ECodeUtils.encryptionCode(params.getMap())), codeFacilitys);
    }

    @Override
    public void getRail(HttpParams params) {
        request(service().postFences(ApiUrls.FENCE_LIST, ECodeUtils.encryptionCode(params.getMap())), codeRail);
    }

    @Override
    public void getFenceByVeh(HttpParams params) {
        // Fetches one vehicle's fences from a different url, but reports them under the same
        // codeRail as getRail.
        request(service().postFences(ApiUrls.FENCE_BY_VEHICLE, ECodeUtils.encryptionCode(params.getMap())), codeRail);
    }
}

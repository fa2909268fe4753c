/*
 * Loads event statistics, event counts and event filter conditions from the server and passes each
 * result to the view's showResult along with its action. The two statistics requests merge the
 * caller's HashMap into an HttpParams seeded with the action, encrypt it, and run with the view's
 * dialog, reporting failure by toast and showError. getEventCondition sends only the action's map
 * through subscribe2 with no dialog and reports failure by toast alone.
 */
package com.elmelio.home_module.ui.their.presenter;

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
import com.elmelio.network_library.model.EventConditionBean;
import com.elmelio.network_library.model.EventStatisticCountListBean;
import com.elmelio.network_library.model.EventStatisticListBean;
import com.elmelio.network_library.response.Response;

import java.util.HashMap;
import java.util.List;

/**
 * @Description: 事件统计Presenter
 */
public class EventStatisticsPresenter extends BasePresenter<IEventStatisticsContract.View> implements IEventStatisticsContract.Presenter {


    private Context context;
    /**
     * Obtained once from the ApiClient singleton and shared by all three requests.
     */
    private ApiService service;

    public EventStatisticsPresenter(Context context) {
        this.context = context;
        ApiClient apiClient = ApiClient.getInstance();
        service = apiClient.getApiService();

    }

    @Override
    public void getEventStatisticList(final HashMap<String, Object> paramsMap, final String action) {
        HttpParams params = new HttpParams(action);
        // A null paramsMap throws here, and same-named caller keys overwrite entries HttpParams
        // already put in the map.
        params.getMap().putAll(paramsMap);
        // The view must be attached when this is called, since getDialog is reached through
        // getView() without a check.
        ApiClient.subscribeWithDialog(service.postEventStatisticList(action, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<EventStatisticListBean>>>() {
            @Override
            public void onError(ApiException e) {
                // The toast appears even when the view is detached; only showError waits on the
                // attachment check.
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<EventStatisticListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, action);
                }
            }
        });
    }

    @Override
    public void getEventStatisticCountList(final HashMap<String, Object> paramsMap, final String action) {
        HttpParams params = new HttpParams(action);
        params.getMap().putAll(paramsMap);
        ApiClient.subscribeWithDialog(service.fetchEventStatisticCounts(action, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<EventStatisticCountListBean>>>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<EventStatisticCountListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, action);
                }
            }
        });
    }

    @Override
    public void getEventCondition(final String action) {
        HttpParams params = new HttpParams(action);
        // No dialog and no showError: a failed condition request only shows a toast.
        ApiClient.subscribe2(service.postEventCondition(action, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<EventConditionBean>>() {
            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Response<EventConditionBean> response) {
                // The result reaches the view only if it is still attached when the response
                // arrives.
                if (isViewAttached()){
                    getView().showResult(response.module, action);
                }
            }
        });
    }
}

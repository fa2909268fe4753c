/*
 * Sends the two circulation requests and hands their replies back to the view. Each method copies
 * the caller's map into an HttpParams built from the model string, encrypts that map with
 * ECodeUtils.encryptionCode, and posts it through the ApiService taken from the ApiClient
 * singleton. Replies reach the view only while it is still attached. Success passes
 * response.module along with the same model string, so the view can tell which request answered.
 * Errors show a toast and call showError with an empty message.
 */
package com.elmelio.common_library.ui.circulated.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.message.toberead.GetPerusalEmployeeListBean;
import com.elmelio.network_library.response.Response;

import java.util.List;
import java.util.Map;

public class CirculatedPresenter extends BasePresenter<ICirculatedContract.View> implements ICirculatedContract.Presenter {
    private ApiService apiService;

    public CirculatedPresenter() {
        apiService = ApiClient.getInstance().getApiService();
    }

    @Override
    public void addProcessPerusal(Map maps, final String model) {
        HttpParams httpParams = new HttpParams(model);
        httpParams.getMap().putAll(maps);

        // The view's dialog is always attached here, so the add request always runs with that
        // progress dialog.
        ApiClient.subscribeWithDialog(apiService.postWithoutResult9(model, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, model);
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
    public void getPerusalEmployeeList(Map maps, final String model, boolean showLoadingLayout) {
        HttpParams httpParams = new HttpParams(model);
        httpParams.getMap().putAll(maps);

        // When showLoadingLayout is false, null is passed in place of the dialog and the request
        // runs without one.
        ApiClient.subscribeWithDialog(apiService.postPerusalEmployeeList(model, ECodeUtils.encryptionCode(httpParams.getMap())), showLoadingLayout ? getView().getDialog() : null, new ResponseObserver<Response<List<GetPerusalEmployeeListBean>>>() {
            @Override
            public void onSuccess(Response<List<GetPerusalEmployeeListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, model);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError("");
                }
            }

            // onFailure only resets the view through showError, with no toast; the add request
            // above does not override it.
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }
        });
    }
}

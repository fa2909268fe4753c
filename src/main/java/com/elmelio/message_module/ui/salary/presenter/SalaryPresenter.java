/*
 * Sends salary list and salary detail requests to the business endpoint and passes the results to
 * the attached view. Each method writes the backend path into params under "intfMethod", encrypts
 * the whole map with ECodeUtils and subscribes through ApiClient, with a loading dialog only when
 * asked. On success the response's module goes to showResult together with the caller's model tag,
 * so a view can tell replies apart. On failure the message is toasted and showError gets an empty
 * string. Neither callback does anything once the view has detached.
 */
package com.elmelio.message_module.ui.salary.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.salary.SalaryBean;
import com.elmelio.network_library.model.salary.SalaryDetailsBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

public class SalaryPresenter extends BasePresenter<SalaryContract.View> implements SalaryContract.Presenter {

    private ApiService service;

    public SalaryPresenter() {
        // The API service is fetched once per presenter and reused for every request.
        service = ApiClient.getInstance().getApiService();
    }

    @Override
    public void getSalaryDetails(HttpParams params, String model, boolean loading) {
        // Put before encryption so the path travels inside the encrypted map. The caller's params
        // object is changed in place.
        params.put("intfMethod", "/report/app/businessData/costControl/getSalaryInfoList");
        // When loading is true, getView() is called at once to get the dialog, so the view must be
        // attached when this method is called.
        ApiClient.subscribeWithDialog(
                service.postSalaryDetails(ApiUrls.BUSINESS_URL, ECodeUtils.encryptionCode(params.getMap()))
                , loading ? getView().getDialog() : null, new ResponseObserver<Response<SalaryDetailsBean>>() {
                    @Override
                    public void onSuccess(Response<SalaryDetailsBean> response) {
                        // Drops the result if the view detached while the request was in flight.
                        if (isViewAttached()) {
                            getView().showResult(response.module, model);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            // The text shown to the user comes from the toast above; the view only
                            // gets an empty string.
                            getView().showError("");
                        }
                    }
                });
    }

    @Override
    public void getSalaryList(HttpParams params, String model, boolean loading) {
        // Same flow as getSalaryDetails, but it sends the salary list path and parses the body as
        // SalaryBean.
        params.put("intfMethod", "/report/app/businessData/costControl/getSalaryList");
        ApiClient.subscribeWithDialog(
                service.postSalary(ApiUrls.BUSINESS_URL, ECodeUtils.encryptionCode(params.getMap()))
                , loading ? getView().getDialog() : null, new ResponseObserver<Response<SalaryBean>>() {
                    @Override
                    public void onSuccess(Response<SalaryBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, model);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }
                });
    }

}

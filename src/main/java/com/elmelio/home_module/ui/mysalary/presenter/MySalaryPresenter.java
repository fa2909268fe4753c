/*
 * Asks the server gateway to check an employee card, then reports the outcome to the attached
 * view, tagged with the caller's action. The parameters are wrapped as a JSON string plus a method
 * path, encrypted, and posted under a loading dialog taken from the view.
 */
package com.elmelio.home_module.ui.mysalary.presenter;

import com.alibaba.fastjson.JSON;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.SingleStringBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.Map;

public class MySalaryPresenter extends BasePresenter<IMySalaryContract.View> implements IMySalaryContract.Presenter {
    /**
     * Fetched once in the constructor from the ApiClient singleton.
     */
    private ApiService service;

    public MySalaryPresenter() {
        service = ApiClient.getInstance().getApiService();
    }

    @Override
    public void checkEmployeeCardId(Map map, final String action) {
        HttpParams params = new HttpParams(ApiUrls.INTERFACE_GATEWAY_URL);
        // The caller's map travels as one JSON string under intfParam, while intfMethod names the
        // backend method to run.
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/salaryCheck/checkEmployeeCardId");
        ApiClient.subscribeWithDialog(service.postSingleString2(ApiUrls.INTERFACE_GATEWAY_URL, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<SingleStringBean>>() {
            @Override
            public void onError(ApiException e) {
                // Both callbacks check isViewAttached, so a response that arrives after the view
                // detaches is dropped.
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<SingleStringBean> result) {
                if (isViewAttached()) {
                    // Only result.module is passed on, together with the action the caller
                    // supplied.
                    getView().showResult(result.module, action);
                }
            }
        });
    }
}

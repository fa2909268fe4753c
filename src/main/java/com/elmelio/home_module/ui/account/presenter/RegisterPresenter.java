/*
 * Sends the register screen's registration, SMS code and WeChat bind requests and hands each
 * result back to the view. Every request encrypts its parameter map with ECodeUtils and is
 * subscribed through ApiClient together with the view's dialog. Every callback checks
 * isViewAttached before it touches the view. Only a registration answered with code 0 writes the
 * login time, the login state and the Gson-serialized LoginBean to Storage. Results go back with
 * the caller's type tag, so the view can tell registration and binding apart.
 */
package com.elmelio.home_module.ui.account.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.login.SmsBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import java.util.Map;

public class RegisterPresenter extends BasePresenter<IRegisterContract.View>
 implements IRegisterContract.Presenter {
    /**
     * Taken once from the ApiClient singleton and shared by all three requests.
     */
    private ApiService service;

    public RegisterPresenter() {
        service = ApiClient.getInstance().getApiService();
    }

    @Override
    public void getRegister(HttpParams httpParams, String type) {
        // getView() is read here without an attached check, so this must be called while the view
        // is attached.
        ApiClient.subscribeWithDialog(
         service.queryLogin(ApiUrls.REGISTER, ECodeUtils.encryptionCode(httpParams.getMap())),
         getView().getDialog(), new ResponseObserver<Response<LoginBean>>() {
            @Override
            public void onSuccess(Response<LoginBean> response) {
                if (isViewAttached()) {
                    // Storage is written only for code 0, but the view below receives
                    // response.module for any code, so the view must cope with a result that is
                    // not a successful login.
                    if (response.getCode() == 0) {
                        LoginBean loginBean = response.module;
                        Storage.getInstance().setLastLoginTime(LoginMsgUtils.getNowTime());
                        //登录状态
                        Storage.getInstance().setLoginState(true);
                        //用户登录信息
                        Storage.getInstance().setLoginInfo(new Gson().toJson(loginBean));
                    }
                    getView().showResult(response.module, type);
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
                    // onFailure carries no message, so the view gets an empty string.
                    getView().showError("");
                }
            }
        });
    }

    @Override
    public void getSMS(HttpParams params) {
        ApiClient.subscribeWithDialog(
         service.postSms(ApiUrls.SEND_SMS, ECodeUtils.encryptionCode(params.getMap())),
         getView().getDialog(), new ResponseObserver<Response<SmsBean>>() {
            @Override
            public void onSuccess(Response<SmsBean> response) {
                if (isViewAttached()) {
                    // The one-argument showResult is used here, so the view can pick out the
                    // SmsBean and keep its sms id.
                    getView().showResult(response.module);
                }
            }

            @Override
            public void onError(ApiException e) {
                // Unlike the other two requests, this toast is shown even after the view has
                // detached.
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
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
    public void getWxBind(Map<String, String> param, String type) {
        // Starts from the HttpParams built for the bind URL, then copies the caller's entries over
        // it with putAll, so a caller key that matches an existing entry replaces its value.
        HttpParams params = new HttpParams(ApiUrls.WX_BIND);
        params.getMap().putAll(param);
        ApiClient.subscribeWithDialog(service.postLogin(ApiUrls.WX_BIND,
         ECodeUtils.encryptionCode(params.getMap()))
         , getView().getDialog(), new ResponseObserver<Response<LoginBean>>() {
            @Override
            public void onSuccess(Response<LoginBean> response) {
                // Nothing is stored on a successful bind; the view saves the login data itself.
                if (isViewAttached()) {
                    getView().showResult(response.module, type);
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
}

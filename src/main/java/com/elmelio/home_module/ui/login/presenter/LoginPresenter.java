/*
 * Sends login, SMS, activation, WX login and logout requests through the shared ApiClient, and
 * encrypts each parameter map with ECodeUtils before posting it. Each request is subscribed with a
 * loading dialog and answered by an anonymous ResponseObserver. Its callbacks first check
 * isViewAttached, so results that arrive after the view has detached are dropped. Successful code
 * and phone logins persist the session in Storage before the view sees the result. The code
 * argument is handed back unchanged in showResult, so one view can tell apart several requests it
 * has in flight.
 */
package com.elmelio.home_module.ui.login.presenter;

import android.content.Context;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.login.SmsBean;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import java.util.Map;

public class LoginPresenter extends BasePresenter<ILoginContract.View> implements ILoginContract.Presenter {

    /**
     * Posts to LOGIN_CODE. On success it writes the current time, a true login state and the
     * Gson-serialized LoginBean into Storage in that order, so anything reading Storage from
     * showResult already sees the new session.
     */
    @Override
    public void getCodeLogin(HttpParams httpParams, String code) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postLogin2(ApiUrls.LOGIN_CODE, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<LoginBean>>() {
            @Override
            public void onSuccess(Response<LoginBean> response) {
                if (!isViewAttached())
                    return;
                LoginBean loginBean = response.module;
                Storage.getInstance().setLastLoginTime(LoginMsgUtils.getNowTime());
                Storage.getInstance().setLoginState(true);
                Storage.getInstance().setLoginInfo(new Gson().toJson(loginBean));
                getView().showResult(loginBean, code);
            }

            @Override
            public void onError(ApiException e) {
                if (!isViewAttached())
                    return;
                // An error is both toasted and passed to showError with the same display message.
                // onFailure has no message, so it sends an empty string.
                ToastUtils.show(e.getDisplayMessage());
                getView().showError(e.getDisplayMessage());
            }

            @Override
            public void onFailure() {
                if (!isViewAttached())
                    return;
                getView().showError("");
            }
        });
    }

    /**
     * Activation stores nothing. Its onError only toasts and does not call showError, so the view
     * gets no error callback for an ApiException here.
     */
    @Override
    public void getActivation(HttpParams httpParams, String code) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postActivation(ApiUrls.ACTIVATION, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (!isViewAttached())
                    return;
                getView().showResult(response.module, code);
            }

            @Override
            public void onError(ApiException e) {
                if (!isViewAttached())
                    return;
                ToastUtils.show(e.getDisplayMessage());
            }

            @Override
            public void onFailure() {
                if (!isViewAttached())
                    return;
                getView().showError("");
            }
        });
    }

    /**
     * Unlike the other requests, this one builds its own LoadingDialog from the given context
     * instead of using the view's dialog, which is why it takes a Context.
     */
    @Override
    public void getPhoneLogin(Context context, HttpParams httpParams, String code) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryLogin2(ApiUrls.LOGIN_PHONE, ECodeUtils.encryptionCode(httpParams.getMap())), new LoadingDialog(context, context.getString(R.string.base_dialog_login)), new ResponseObserver<Response<LoginBean>>() {
            @Override
            public void onSuccess(Response<LoginBean> response) {
                if (!isViewAttached())
                    return;
                LoginBean loginBean = response.module;
                // The session is persisted and the view notified only when the response code is 0.
                // With any other code inside onSuccess, nothing further happens.
                if (response.getCode() == 0) {
                    Storage.getInstance().setLastLoginTime(LoginMsgUtils.getNowTime());
                    Storage.getInstance().setLoginState(true);
                    Storage.getInstance().setLoginInfo(new Gson().toJson(loginBean));
                    getView().showResult(loginBean, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (!isViewAttached())
                    return;
                ToastUtils.show(e.getDisplayMessage());
                getView().showError("");
            }

            @Override
            public void onFailure() {
                if (!isViewAttached())
                    return;
                getView().showError("");
            }

            // Response-level failures are filtered by code. For 63, the view receives an empty
            // result with "63" in place of the caller's code; other codes produce no callback.
            @Override
            public void onFailure(Response<Object> response) {
                if (!isViewAttached())
                    return;
                if (response.getCode() == 63) {
                    getView().showResult("", "63");
                }
            }
        });
    }

    @Override
    public void getSMS(HttpParams httpParams, String code) {
        // The code string is also the request path passed to postSms, so callers must pass the
        // endpoint here.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postSms(code, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<SmsBean>>() {
            @Override
            public void onSuccess(Response<SmsBean> response) {
                if (!isViewAttached())
                    return;
                getView().showResult(response.module, code);
            }

            @Override
            public void onError(ApiException e) {
                if (!isViewAttached())
                    return;
                ToastUtils.show(e.getDisplayMessage());
                getView().showError(e.getDisplayMessage());
            }

            @Override
            public void onFailure() {
                if (!isViewAttached())
                    return;
                getView().showError("");
            }
        });
    }

    /**
     * Copies the caller's plain map into a fresh HttpParams created with WX_LOGIN, so it is
     * encrypted together with any entries HttpParams holds itself. Caller entries overwrite keys
     * of the same name.
     */
    @Override
    public void getWXLogin(Map<String, String> httpParams, String code) {
        ApiService apiService = ApiClient.getInstance().getApiService();
        HttpParams httpParams1 = new HttpParams(ApiUrls.WX_LOGIN);
        httpParams1.getMap().putAll(httpParams);
        ApiClient.subscribeWithDialog(apiService.postLogin(ApiUrls.WX_LOGIN, ECodeUtils.encryptionCode(httpParams1.getMap())), getView().getDialog(), new ResponseObserver<Response<LoginBean>>() {
            @Override
            public void onSuccess(Response<LoginBean> response) {
                // Unlike the code and phone logins, this success path writes nothing to Storage
                // and only hands the LoginBean to the view.
                if (!isViewAttached())
                    return;
                getView().showResult(response.module, code);
            }

            @Override
            public void onError(ApiException e) {
                if (!isViewAttached())
                    return;
                ToastUtils.show(e.getDisplayMessage());
                getView().showError(e.getDisplayMessage());
            }

            @Override
            public void onFailure() {
                if (!isViewAttached())
                    return;
                getView().showError("");
            }
        });
    }

    @Override
    public void loginOut(String code) {
        // The code doubles as the HttpParams argument and the request path. accountId is read from
        // the stored login info, so this relies on an earlier login having persisted it.
        HttpParams httpParams = new HttpParams(code);
        httpParams.put("accountId", Storage.getInstance().getLoginInfo().getAccountId());
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postAcknowledgement(code, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog("正在注销"), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (!isViewAttached())
                    return;
                getView().showResult(response.module, code);

            }

            // Errors and failures both call showResult rather than showError, so the view always
            // gets a showResult with this code; a null module marks a call that did not succeed.
            @Override
            public void onError(ApiException e) {
                if (!isViewAttached())
                    return;
                getView().showResult(null, code);

            }

            @Override
            public void onFailure() {
                if (!isViewAttached())
                    return;
                getView().showResult(null, code);
            }
        });
    }
}

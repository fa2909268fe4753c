/*
 * Implements the welcome presenter with three network calls. Each call builds HttpParams from an
 * ApiUrls constant, passes the parameter map through ECodeUtils.encryptionCode, and runs the
 * request through ApiClient.execute with a BaseResponseObserver. Every callback first checks
 * isViewAttached, because responses arrive asynchronously and the view may be gone by then.
 * fetchAdvertising and login both hand response.module to the same showResult method, so the view
 * tells them apart only by the runtime class of that object. checkLogin only stores the login data
 * and shows toasts.
 */
package com.elmelio.dgds.ui.welcome.contract;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.welcome.AdvertisingInfoBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

public class WelcomePresenterImpl extends BasePresenter<WelcomeView> implements WelcomePresenter {
    /**
     * The service is fetched once, when the presenter is built. If the ApiClient singleton is
     * replaced later, this field still holds the object it got at construction.
     */
    private ApiService apiService = ApiClient.getInstance().getApiService();


    @Override
    public void fetchAdvertising() {
        // The same URL constant seeds the parameter map and is also passed as the endpoint path of
        // the call.
        HttpParams params = new HttpParams(ApiUrls.QUERY_ADVERTISING_INFO);
        ApiClient.execute(apiService.queryAdvertisingInfo(
                ApiUrls.QUERY_ADVERTISING_INFO, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<AdvertisingInfoBean>>() {

                    @Override
                    public void onSuccess(Response<AdvertisingInfoBean> response) {
                        if (isViewAttached()) {
                            // The request tag is empty. The view routes on the class of
                            // response.module (AdvertisingInfoBean here), not on the tag.
                            getView().showResult(response.module, "");
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            // The message passed is empty. WelcomeActivity.showError ignores it
                            // and shows its fixed retry dialog from resources.
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            // For a request exception, the user sees the exception's display
                            // message as a toast, and then the same retry dialog as onFailure.
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }
                });
    }

    @Override
    public void login() {
        HttpParams params = new HttpParams(ApiUrls.QUERY_LOGIN);
        ApiClient.execute(apiService.queryLogin2(
                ApiUrls.QUERY_LOGIN, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<LoginBean>>() {

                    @Override
                    public void onSuccess(Response<LoginBean> response) {
                        if (isViewAttached()) {
                            // The LoginBean goes to the same showResult entry as the advertising
                            // result. The view's LoginBean branch then picks the next screen.
                            getView().showResult(response.module, "");
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            // Unlike fetchAdvertising, a failed login does not show the retry
                            // dialog. It falls back to the advertising-or-delay path in the view.
                            getView().showAdvertising();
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
    public void checkLogin(String requestTag) {
        HttpParams params = new HttpParams(ApiUrls.QUERY_LOGIN);
        ApiClient.execute(apiService.queryLogin2(
                ApiUrls.QUERY_LOGIN, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<LoginBean>>() {

                    @Override
                    public void onSuccess(Response<LoginBean> response) {
                        if (isViewAttached()) {
                            // This call only saves the login data and never calls the view. A
                            // result that arrives after the view detaches is dropped, not saved.
                            LoginMsgUtils.saveMsg(response.module);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(StrUtil.getDefaultValue(e.getDisplayMessage()));
                        }
                    }
                });
    }
}

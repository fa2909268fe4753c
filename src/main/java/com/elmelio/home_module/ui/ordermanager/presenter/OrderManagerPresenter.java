/*
 * Sends order-manager requests to the backend and routes the results to the attached view. Each
 * method builds HttpParams from the code, merges in any caller map, and passes the encrypted map
 * with the same code to an ApiService call. It then subscribes with a loading dialog or null. On
 * success every callback hands response.module and the code to showResult; on error it shows a
 * toast. Every callback first checks isViewAttached, so a response arriving after the view has
 * detached is dropped.
 */
package com.elmelio.home_module.ui.ordermanager.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.SingleStringBean;
import com.elmelio.network_library.model.home.taskOrder.GetSnowWorkEventBean;
import com.elmelio.network_library.model.home.taskOrder.GetSnowWorkEventSelectBean;
import com.elmelio.network_library.model.home.taskOrder.GetUserBindVehBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class OrderManagerPresenter extends BasePresenter<IOrderManagerContract.View> implements IOrderManagerContract.Presenter {

    /**
     * Shared service for every request except uploadPhotos, which uses a long-timeout service
     * obtained inside that method.
     */
    private ApiService service = ApiClient.getInstance().getApiService();

    @Override
    public void addUserBindVeh(Map params, final String addressFlag, boolean showDialog) {

        // HttpParams is seeded with the code, then the caller's entries are added with putAll. Any
        // entry the map already holds is replaced by a caller entry with the same key.
        HttpParams kuangJiParams = new HttpParams(addressFlag);
        kuangJiParams.getMap().putAll(params);

        // A dialog is requested only when a view exists and showDialog is true. Otherwise null is
        // passed and the request runs with no dialog.
        ApiClient.subscribeWithDialog(
                service.postUserBindVeh(addressFlag, ECodeUtils.encryptionCode(kuangJiParams.getMap())),
                getView() != null && showDialog ? getView().getDialog("加载中...") : null,
                new ResponseObserver<Response<GetUserBindVehBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<GetUserBindVehBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, addressFlag);
                }
            }
        });
    }

    @Override
    public void getSnowWorkEventList(Map params, final String addressFlag, boolean showDialog) {

        // Returns without sending anything when no view is attached. getSnowWorkEventSelect,
        // getSnowWorkUnhandleCount, getUserBindVeh and uploadPhotos call getView().getDialog
        // directly, so they need an attached view before they are called.
        if (getView() == null) return;

        HttpParams kuangJiParams = new HttpParams(addressFlag);
        kuangJiParams.getMap().putAll(params);

        // The dialog here depends only on showDialog, because the early return above has already
        // ensured a view exists.
        ApiClient.subscribeWithDialog(
                service.postSnowWorkEventList(addressFlag, ECodeUtils.encryptionCode(kuangJiParams.getMap())),
                showDialog ? getView().getDialog("加载中...") : null,
                new ResponseObserver<Response<List<GetSnowWorkEventBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<GetSnowWorkEventBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, addressFlag);
                        }
                    }
                });
    }

    @Override
    public void getSnowWorkEventSelect(final String addressFlag) {
        // No caller map is taken, so the request carries only what HttpParams builds from the
        // code.
        HttpParams kuangJiParams = new HttpParams(addressFlag);

        ApiClient.subscribeWithDialog(
                service.querySnowWorkEventSelectList(addressFlag, ECodeUtils.encryptionCode(kuangJiParams.getMap())),
                getView().getDialog("加载中..."),
                new ResponseObserver<Response<List<GetSnowWorkEventSelectBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<GetSnowWorkEventSelectBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, addressFlag);
                        }
                    }
                });
    }

    @Override
    public void getSnowWorkUnhandleCount(Map params, final String addressFlag) {

        HttpParams kuangJiParams = new HttpParams(addressFlag);
        kuangJiParams.getMap().putAll(params);

        // This request always shows the labelled loading dialog, unlike the list request, which
        // takes a flag.
        ApiClient.subscribeWithDialog(
                service.postSingleString3(addressFlag, ECodeUtils.encryptionCode(kuangJiParams.getMap())),
                getView().getDialog("加载中..."),
                new ResponseObserver<Response<SingleStringBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<SingleStringBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, addressFlag);
                        }
                    }
                });
    }

    @Override
    public void getUserBindVeh(final String addressFlag) {
        HttpParams kuangJiParams = new HttpParams(addressFlag);
        // Posts through postUserBindVeh2 with the no-argument getDialog, whereas addUserBindVeh
        // uses postUserBindVeh and a labelled dialog. Both deliver a GetUserBindVehBean to
        // showResult.
        ApiClient.subscribeWithDialog(service.postUserBindVeh2(addressFlag, ECodeUtils.encryptionCode(kuangJiParams.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<GetUserBindVehBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<GetUserBindVehBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, addressFlag);
                        }
                    }
                });
    }

    @Override
    public void uploadPhotos(List<MultipartBody.Part> photosData, final String addressFlag) {

        // This local service shadows the field, so the upload goes through ApiClientLongTimeout,
        // and that client's subscribeWithDialog is used to match.
        ApiService service = ApiClientLongTimeout.getInstance().getApiService();

        HttpParams kuangJiParams = new HttpParams(addressFlag);
        // The encrypted params are serialised to a JSON string with Gson and sent alongside the
        // multipart photo parts.
        ApiClientLongTimeout.subscribeWithDialog(service.uploadFiles(addressFlag, photosData, new Gson().toJson(ECodeUtils.encryptionCode(kuangJiParams.getMap()))),
                getView().getDialog(),
                new ResponseObserver<Response<List<UploadBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    // Only this request overrides onFailure, signalling the view through showError
                    // with an empty message.
                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<UploadBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, addressFlag);
                        }
                    }
                });

    }
}

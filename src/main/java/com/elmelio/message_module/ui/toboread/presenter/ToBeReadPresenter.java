/*
 * Sends the to-be-read screen's network requests and hands each result to the view. Every method
 * copies the caller's map into an HttpParams, passes that map through ECodeUtils.encryptionCode,
 * and calls the matching ApiService endpoint through ApiClient. On success, showResult receives
 * the response module together with requestUrl, so a single view method can tell the responses
 * apart. Failures show a toast, and some also call showError. Every callback first checks
 * isViewAttached, so a response that arrives after the view detaches is dropped.
 */
package com.elmelio.message_module.ui.toboread.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.message.toberead.GetProcessPerusalMethodBean;
import com.elmelio.network_library.model.safe.GetContractLockContrastBean;
import com.elmelio.network_library.model.seal.ContractInfoBean;
import com.elmelio.network_library.model.todo.ProcessDetailBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 待阅逻辑处理类
 */
public class ToBeReadPresenter extends BasePresenter<ToBeReadContract.View> implements ToBeReadContract.Presenter {

    /**
     * Fetched once from the ApiClient singleton and shared by every request.
     */
    private ApiService service;
    /**
     * Holds only getProcessDetail's subscriptions, so each new detail request can cancel the ones
     * before it.
     */
    private List<Disposable> disposables = new ArrayList<>();

    public ToBeReadPresenter() {
        service = ApiClient.getInstance().getApiService();
    }

    @Override
    public void getContractInfo(Map<String, Object> params, String requestUrl) {
        // The request always goes to ApiUrls.contractInfo; requestUrl only tags the result passed
        // to showResult.
        HttpParams httpParams = new HttpParams(ApiUrls.contractInfo);
        httpParams.getMap().putAll(params);
        ApiClient.subscribeWithDialog(service.queryContractInfo(ApiUrls.contractInfo, ECodeUtils.encryptionCode
                (httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<ContractInfoBean>>() {
            @Override
            public void onError(ApiException ex) {
                // The toast is shown only while a view is attached.
                if (isViewAttached()) {
                    ToastUtils.show(ex.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<ContractInfoBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestUrl);
                }
            }
        });
    }

    @Override
    public void getContractLockContrast(Map map, String requestUrl) {
        // Here requestUrl is both the endpoint that is called and the tag on the result.
        HttpParams httpParams = new HttpParams(requestUrl);
        httpParams.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.fetchContractLockContrast(requestUrl, ECodeUtils.encryptionCode
                (httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<GetContractLockContrastBean>>>() {
            @Override
            public void onError(ApiException ex) {
                if (isViewAttached()) {
                    ToastUtils.show(ex.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<GetContractLockContrastBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestUrl);
                }
            }
        });
    }

    @Override
    public void getProcessDetail(Map map, String requestUrl) {
        // Any detail request still pending is disposed first, so only the latest request's
        // response can reach the view.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        HttpParams httpParams = new HttpParams(ApiUrls.processDetail);
        httpParams.getMap().putAll(map);
        ApiClient.subscribe2(service.queryProcessDetail(ApiUrls.processDetail, ECodeUtils.encryptionCode
                (httpParams.getMap())), new BaseResponseObserver<Response<ProcessDetailBean>>() {
            @Override
            public void onError(ApiException ex) {
                if (isViewAttached()) {
                    ToastUtils.show(ex.getDisplayMessage());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The base behaviour runs before the Disposable is stored for the cancellation
                // above.
                super.onSubscribe(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(Response<ProcessDetailBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, requestUrl);
                }
            }
        });
    }

    @Override
    public void getWaitingReadNoticeList(String requestUrl) {
        HttpParams params = new HttpParams(requestUrl);
        // This asks for one unread record on page 1: the view only checks whether the list is
        // non-empty to learn whether unread items exist.
        params.getMap().put("readFlag", "0");
        params.getMap().put("current", "1");
        params.getMap().put("rowCount", "1");
        ApiClient.subscribe2(service.postProcessPerusalList(requestUrl, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<List<GetProcessPerusalMethodBean>>>() {
                    @Override
                    public void onError(ApiException ex) {
                        if (isViewAttached()) {
                            ToastUtils.show(ex.getDisplayMessage());
                            // showError follows the toast so the view can leave its loading state.
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<GetProcessPerusalMethodBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, requestUrl);
                        }
                    }
                });
    }

    @Override
    public void readProcessPerusal(Map map, String requestUrl) {
        HttpParams params = new HttpParams(requestUrl);
        params.getMap().putAll(map);
        // A null dialog means marking an item as read shows no loading dialog.
        ApiClient.subscribeWithDialog(service.postSubmission(requestUrl, ECodeUtils.encryptionCode
                        (params.getMap())), null,
                new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onError(ApiException ex) {
                        if (isViewAttached()) {
                            ToastUtils.show(ex.getDisplayMessage());
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, requestUrl);
                        }
                    }
                });
    }

    @Override
    public void getProcessPerusal(Map map, String requestUrl, boolean isReturn) {
        HttpParams params = new HttpParams(requestUrl);
        params.getMap().putAll(map);
        // With isReturn true the view's dialog is shown while loading; with false no dialog is
        // used.
        ApiClient.subscribeWithDialog(service.postProcessPerusalMethodList(requestUrl, ECodeUtils.encryptionCode(params.getMap())),
                isReturn ? getView().getDialog() : null, new ResponseObserver<Response<List<GetProcessPerusalMethodBean>>>() {
                    @Override
                    public void onError(ApiException ex) {
                        if (isViewAttached()) {
                            ToastUtils.show(ex.getDisplayMessage());
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<GetProcessPerusalMethodBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, requestUrl);
                        }
                    }
                });
    }
}

/*
 * Turns each presenter call into one request to the service URL. The caller's map is serialized to
 * JSON as intfParam, and a fixed intfMethod path names the backend operation. The whole parameter
 * map then goes through ECodeUtils.encryptionCode before the matching ApiService call. Replies
 * return through observers that forward response.module, or an error, to the attached view
 * together with the caller's code. Most calls use subscribeWithDialog with the view's dialog,
 * while getEventListCount and getEventFinishLists use subscribe2 without one. Only
 * getEventFinishLists keeps state between calls: a list of pending subscriptions it cancels before
 * each new request.
 */
package com.elmelio.lc_library.ui.list.presenter;

import com.alibaba.fastjson.JSON;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.LcClosePermissionBean;
import com.elmelio.network_library.model.LcConfirmSampleCountBean;
import com.elmelio.network_library.model.LcEventFinishListBean;
import com.elmelio.network_library.model.LcEventIngListBean;
import com.elmelio.network_library.model.LcEventListCountBean;
import com.elmelio.network_library.model.LcHTSampleListBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import widget.ToastUtils;
/**
 * Every method builds the same two parameters, encodes them, subscribes and forwards the reply.
 * Replies arrive later than the call, so each callback checks isViewAttached(), while
 * getView().getDialog() in the setup runs at call time.
 */
public class LcEventListPresenter extends BasePresenter<ILcEventListContract.View> implements ILcEventListContract.Presenter {
    /**
     * Holds the subscriptions of the latest getEventFinishLists request. It is filled in
     * onDisposable and emptied before the next such request is issued; no other method touches it.
     */
    private List<Disposable> disposables = new ArrayList<>();

    /**
     * Asks the backend to close an event. The reply has no typed body, so the view receives
     * response.module as a plain Object along with code.
     */
    @Override
    public void closeEvent(Map map, String code) {
        // HttpParams starts from the service URL and then gets the two keys every request here
        // uses: intfParam holds the JSON of the caller's map and intfMethod holds the backend
        // path.
        HttpParams params = new HttpParams(ApiUrls.SERVICE_URL);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/housekeep/app/htEvent/close");


        // The encoded parameter map and the service URL go to the service method, and
        // subscribeWithDialog is handed the view's dialog together with the observer that routes
        // the reply.
        ApiClient.subscribeWithDialog(
                ApiClient.getInstance().getApiService().closeEvent(
                        ApiUrls.SERVICE_URL, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<Object>>() {


                    @Override
                    public void onSuccess(Response<Object> response) {
                        // The view may have detached before the reply arrives; this check drops
                        // the result instead of calling into it.
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // API errors show the exception's display message as a toast, then call
                        // showError with the same code so the view can undo whatever that request
                        // started.
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        // onFailure carries no exception, so, unlike onError, no toast is shown;
                        // the view only learns that the call identified by code failed.
                        if (isViewAttached()) {
                            getView().showError( code);
                        }
                    }
                });
    }

    //删除样品
    @Override
    public void deleteHTEventSample(Map map, String code) {
        HttpParams params = new HttpParams(ApiUrls.SERVICE_URL);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/housekeep/app/htEvent/deleteHTEventSample");


        // Same request shape as closeEvent, only with the deleteHTEventSample path; the view again
        // receives an untyped module.
        ApiClient.subscribeWithDialog(
                ApiClient.getInstance().getApiService().deleteHTEventSample(
                        ApiUrls.SERVICE_URL, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<Object>>() {


                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError( code);
                        }
                    }
                });
    }

    /**
     * Fetches a confirm-sample count. The reply is typed as LcConfirmSampleCountBean and reaches
     * the view as response.module under the caller's code.
     */
    @Override
    public void getConfirmSampleCount(Map map, String code) {
        HttpParams params = new HttpParams(ApiUrls.SERVICE_URL);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/housekeep/app/htEvent//getConfirmSampleCount");


        ApiClient.subscribeWithDialog(
                ApiClient.getInstance().getApiService().getConfirmSampleCount(
                        ApiUrls.SERVICE_URL, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<LcConfirmSampleCountBean>>() {


                    @Override
                    public void onSuccess(Response<LcConfirmSampleCountBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError( code);
                        }
                    }
                });
    }

    /**
     * Loads ended events with the dialog. getEventFinishLists uses the same intfMethod and service
     * method, but runs without a dialog and cancels earlier requests, so choose by how the screen
     * shows loading.
     */
    @Override
    public void getEventFinishList(Map map, String code) {
        HttpParams params = new HttpParams(ApiUrls.SERVICE_URL);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/housekeep/app/htEvent/getEndHtEventList");


        ApiClient.subscribeWithDialog(
                ApiClient.getInstance().getApiService().getEventFinishList(
                        ApiUrls.SERVICE_URL, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<LcEventFinishListBean>>() {


                    @Override
                    public void onSuccess(Response<LcEventFinishListBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError( code);
                        }
                    }
                });
    }

    /**
     * Meant for repeated loads where only the newest reply should reach the view, so each pending
     * request from an earlier call is disposed first. Example: a call for page 1 followed, before
     * it answers, by a call for page 2 disposes the page 1 subscription, and showResult sees only
     * page 2.
     */
    @Override
    public void getEventFinishLists(Map map, String code) {
        // Cancel requests still pending from earlier calls
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        // Clearing after the loop stops already-disposed subscriptions from being disposed again
        // on the next call and keeps the list from growing across calls.
        disposables.clear();
        HttpParams params = new HttpParams(ApiUrls.SERVICE_URL);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/housekeep/app/htEvent/getEndHtEventList");


        // subscribe2 takes no dialog argument, so this load runs without the view's dialog and
        // relies on the view to show its own loading state, if any.
        ApiClient.subscribe2(
                ApiClient.getInstance().getApiService().getEventFinishList(
                        ApiUrls.SERVICE_URL, ECodeUtils.encryptionCode(params.getMap()))
                , new BaseResponseObserver<Response<LcEventFinishListBean>>() {
                    @Override
                    public void onDisposable(Disposable d) {
                        // The superclass handler runs first; recording d afterwards is what lets
                        // the next getEventFinishLists call cancel this request.
                        super.onDisposable(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Response<LcEventFinishListBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Errors on this path still reach the view even though earlier requests
                        // were cancelled, since only requests that were replaced get disposed.
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(code);
                        }

                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }
                });
    }

    /**
     * Loads in-progress events. The reply is a list, so the view receives a List of
     * LcEventIngListBean as module with the caller's code.
     */
    @Override
    public void getEventIngList(Map map, String code) {
        HttpParams params = new HttpParams(ApiUrls.SERVICE_URL);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/housekeep/app/htEvent/getInHtEventList");

        ApiClient.subscribeWithDialog(
                ApiClient.getInstance().getApiService().getEventIngList(
                        ApiUrls.SERVICE_URL, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<List<LcEventIngListBean>>>() {

                    @Override
                    public void onSuccess(Response<List<LcEventIngListBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError( code);
                        }
                    }
                });

    }

    /**
     * Fetches event counts through subscribe2, so there is no dialog and no cancellation.
     * Overlapping calls each keep their subscription, and each may deliver its own result to the
     * view.
     */
    @Override
    public void getEventListCount(Map map, String code) {
        HttpParams params = new HttpParams(ApiUrls.SERVICE_URL);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/housekeep/app/htEvent/countHtEvent");

        ApiClient.subscribe2(
                ApiClient.getInstance().getApiService().getEventListCount(
                        ApiUrls.SERVICE_URL, ECodeUtils.encryptionCode(params.getMap())
                )
                , new BaseResponseObserver<Response<LcEventListCountBean>>() {
                    @Override
                    public void onSuccess(Response<LcEventListCountBean> response) {
                        if (isViewAttached()) {
                            // Counts go through the same showResult as the list calls, so the view
                            // must use code to tell a count bean apart from list data.
                            getView().showResult(response.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }
                });
    }

    /**
     * Loads the samples of an event as a List of LcHTSampleListBean, with the view's dialog passed
     * to subscribeWithDialog like the other sample calls.
     */
    @Override
    public void getHTSampleList(Map map, String code) {
        HttpParams params = new HttpParams(ApiUrls.SERVICE_URL);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/housekeep/app/htEvent/getHtEventSampleList");


        ApiClient.subscribeWithDialog(
                ApiClient.getInstance().getApiService().getHTSampleList(
                        ApiUrls.SERVICE_URL, ECodeUtils.encryptionCode(params.getMap()))
                , getView().getDialog(), new ResponseObserver<Response<List<LcHTSampleListBean>>>() {
                    @Override
                    public void onSuccess(Response<List<LcHTSampleListBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError(code);
                        }
                    }
                });
    }

    /**
     * Checks close permission. Unlike the other calls, its intfMethod sits under employ rather
     * than htEvent, and the reply is typed as LcClosePermissionBean.
     */
    @Override
    public void hasClosePermission(Map map, String code) {
        HttpParams params = new HttpParams(ApiUrls.SERVICE_URL);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/housekeep/app/employ/permission");

        ApiClient.subscribeWithDialog(
                ApiClient.getInstance().getApiService().hasClosePermission(
                        ApiUrls.SERVICE_URL, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<LcClosePermissionBean>>() {


                    @Override
                    public void onSuccess(Response<LcClosePermissionBean> response) {
                        if (isViewAttached()) {
                            // The permission bean is passed on unchanged; any decision based on it
                            // is made by the view, matched by code.
                            getView().showResult(response.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError( code);
                        }
                    }
                });
    }

    /**
     * Sends changes to an event sample. Like closeEvent and deleteHTEventSample, the reply is
     * untyped and reaches the view as a plain Object.
     */
    @Override
    public void updateHTEventSample(Map map, String code) {
        HttpParams params = new HttpParams(ApiUrls.SERVICE_URL);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/housekeep/app/htEvent/updateHTEventSample");


        ApiClient.subscribeWithDialog(
                ApiClient.getInstance().getApiService().updateHTEventSample(
                        ApiUrls.SERVICE_URL, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(), new ResponseObserver<Response<Object>>() {


                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(code);
                        }
                    }

                    // As in every method here, both error paths end in showError(code) while the
                    // view is attached, so the view gets the code back whether the call raised an
                    // ApiException or simply failed.
                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError( code);
                        }
                    }
                });
    }


}

/*
 * Presenter for the electronic fence screen that runs six server requests. Each builds an
 * HttpParams map for one ApiUrls endpoint, merges in the caller's entries where it takes them,
 * passes the map through ECodeUtils.encryptionCode, and hands the service call to ApiClient with
 * an observer. Every observer first checks that the view is still attached. It then reports
 * failures through showError and success through showResult, returning the caller's tag unchanged
 * so the one view can tell the six kinds of response apart.
 */
package com.elmelio.home_module.ui.enclosure.presenter;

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
import com.elmelio.network_library.model.enclosure.FenceBean;
import com.elmelio.network_library.model.enclosure.ProjectGroupBean;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 电子围栏
 */
public class EnclosurePresenter extends BasePresenter<IEnclosureContract.View> implements IEnclosureContract.Presenter {

    /**
     * API service taken once from the ApiClient singleton when the presenter is created; every
     * request method builds its call from this instance.
     */
    private ApiService service = ApiClient.getInstance().getApiService();
    private Context context;
    private List<Disposable> disposables;


    /**
     * Keeps the context and starts an empty disposables list. Five of the six request methods call
     * getView().getDialog() before subscribing, so the view must already be attached when they are
     * called; only addFence reads the view just inside its callbacks.
     */
    public EnclosurePresenter(Context context) {
        this.context = context;
        disposables = new ArrayList<>();
    }

    @Override
    public void getUserProjectAndGroup(String tag) {
        // This request takes no caller map, so it sends only the entries HttpParams puts in for
        // this endpoint.
        HttpParams httpParams = new HttpParams(ApiUrls.USER_PROJECT_AND_GROUP);
        // The same URL constant goes both to HttpParams and to the service method, and the map is
        // sent only after encryptionCode has processed it.
        ApiClient.subscribeWithDialog(service.fetchProjectGroups(ApiUrls.USER_PROJECT_AND_GROUP, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<List<ProjectGroupBean>>>() {
                    // A failure without an ApiException gives the view an empty message and shows
                    // no toast.
                    @Override
                    public void onFailure() {
                        // A response can arrive after the view has gone, so each callback checks
                        // isViewAttached and drops the result if it fails.
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        // An ApiException is reported twice, as a toast and as the showError text,
                        // both taken from getDisplayMessage.
                        if (isViewAttached()) {
                            ToastUtils.show(exception.getDisplayMessage());
                            getView().showError(exception.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<ProjectGroupBean>> response) {
                        if (isViewAttached()) {
                            // response.module holds the project and group list; the tag comes back
                            // exactly as the caller passed it.
                            getView().showResult(response.module, tag);
                        }
                    }
                });
    }

    @Override
    public void getFenceList(Map<String, Object> map, String tag) {
        HttpParams httpParams = new HttpParams(ApiUrls.FENCE_LIST);
        // putAll runs after HttpParams has put in its own entries, so on a key clash the caller's
        // value is sent. For example, if both maps hold key k, with 1 in the defaults and 2 from
        // the caller, the request carries k=2.
        httpParams.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postFences(ApiUrls.FENCE_LIST, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<List<FenceBean>>>() {
                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        if (isViewAttached()) {
                            ToastUtils.show(exception.getDisplayMessage());
                            getView().showError(exception.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<FenceBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, tag);
                        }
                    }
                });

    }

    @Override
    public void getFacilityList(Map<String, Object> map, String tag) {
        HttpParams httpParams = new HttpParams(ApiUrls.FACILITY_LIST);
        httpParams.getMap().putAll(map);
        // Same flow as getFenceList, except that the dialog is requested with getDialog(false)
        // rather than getDialog().
        ApiClient.subscribeWithDialog(service.postFacilityInfoList(ApiUrls.FACILITY_LIST, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(false), new ResponseObserver<Response<List<FacilityInfoBean>>>() {
                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        if (isViewAttached()) {
                            ToastUtils.show(exception.getDisplayMessage());
                            getView().showError(exception.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<FacilityInfoBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, tag);
                        }
                    }
                });
    }

    @Override
    public void addFence(Map<String, Object> map, String tag) {
        HttpParams httpParams = new HttpParams(ApiUrls.ADD_FENCE);
        // projectId is removed before the caller's map is merged. The request then carries a
        // projectId only if the caller's map has one: with no projectId from the caller none is
        // sent, and with projectId=9 from the caller, 9 is sent.
        httpParams.getMap().remove("projectId");
        httpParams.getMap().putAll(map);
        // Uses ApiClient.subscribe with a BaseResponseObserver, so no view dialog is passed and
        // getView() is not touched until a callback runs.
        ApiClient.subscribe(service.addFence(ApiUrls.ADD_FENCE, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<Object>>() {
                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        if (isViewAttached()) {
                            ToastUtils.show(exception.getDisplayMessage());
                            getView().showError(exception.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (isViewAttached()) {
                            // The reply is typed as Response<Object>, so showResult receives
                            // whatever module the server sent, with no cast here.
                            getView().showResult(response.module, tag);
                        }
                    }
                });

    }

    @Override
    public void upFence(Map<String, Object> map, String tag) {
        HttpParams httpParams = new HttpParams(ApiUrls.UP_FENCE);
        httpParams.getMap().putAll(map);
        // Same flow as getFenceList: endpoint defaults, then the caller's entries, then
        // encryptionCode, sent with the view's dialog.
        ApiClient.subscribeWithDialog(service.updateFence(ApiUrls.UP_FENCE, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        if (isViewAttached()) {
                            ToastUtils.show(exception.getDisplayMessage());
                            getView().showError(exception.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, tag);
                        }
                    }
                });
    }

    @Override
    public void delFence(Map<String, Object> map, String tag) {
        HttpParams httpParams = new HttpParams(ApiUrls.DEL_FENCE);
        httpParams.getMap().putAll(map);
        // Posts the merged map for the DEL_FENCE URL through service.postNotification, with the
        // view's dialog, and reports back through the same three callbacks as the other requests.
        ApiClient.subscribeWithDialog(service.postNotification(ApiUrls.DEL_FENCE, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(ApiException exception) {
                        if (isViewAttached()) {
                            ToastUtils.show(exception.getDisplayMessage());
                            getView().showError(exception.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, tag);
                        }
                    }
                });
    }
}

/*
 * Presenter for the demo screen that turns each of its six requests into a network call and
 * reports the outcome to the IDemoContract.View. Every method takes a parameter map, either a
 * caller's Map merged into a fresh HttpParams or a caller-built HttpParams, and passes it through
 * ECodeUtils.encryptionCode. It then hands the resulting ApiService call to ApiClient, with or
 * without the view's loading dialog, and handles it in an anonymous observer. On success the
 * response's module goes to showResult, with a tag string for list results; errors raise a toast
 * and then call showError. Each view callback runs only while isViewAttached() is true, so a
 * response arriving after detach is dropped apart from its error toast.
 */
package com.elmelio.home_module.ui.demo.presenter;

import android.content.Context;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.demo.ApplyJoinBean;
import com.elmelio.network_library.model.people.PeopleJobBean;
import com.elmelio.network_library.model.team.CarGroupBean;
import com.elmelio.network_library.response.Response;

import java.util.List;
import java.util.Map;

public class DemoPresenter extends BasePresenter<IDemoContract.View> implements IDemoContract.Presenter {
    private Context context;
    /**
     * Tag passed as the second argument of showResult so the view can tell the CarGroupBean list
     * from peopleQueryTeam apart from other list results.
     */
    public static String codeCarTeam = "codeCarTeam";
    /**
     * Tag that marks the PeopleJobBean list from peopleQueryJob in the same way.
     */
    public static String codeJobInfo = "codeJobInfo";

    public DemoPresenter(Context context) {
        this.context = context;
    }

    /**
     * Set from ApiClient.getInstance() when the object is constructed, before the constructor body
     * runs; the four Map-based methods use it, while both people queries ask ApiClient for the
     * service again on each call.
     */
    private ApiService service = ApiClient.getInstance().getApiService();

    @Override
    public void applyJoin(Map<String, Object> params) {

        // HttpParams is seeded with the endpoint constant and the caller's entries are then copied
        // in with putAll, so a caller key matching one the constructor stored replaces that value.
        HttpParams httpParams = new HttpParams(ApiUrls.APPLY_JOIN);
        httpParams.getMap().putAll(params);
        // getView() is dereferenced here for the dialog without the isViewAttached guard used in
        // the callbacks, so this call expects an attached view.
        ApiClient.subscribeWithDialog(service.submitApplyJoin(ApiUrls.APPLY_JOIN, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                // The view may have detached while the request was in flight; the single-argument
                // showResult receives the raw module object.
                if (isViewAttached()) {
                    getView().showResult(response.module);
                }
            }

            @Override
            public void onError(ApiException e) {
                // The toast appears even after detach; only the showError call is guarded.
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void applyJoinList(Map<String, Object> params) {
        HttpParams httpParams = new HttpParams(ApiUrls.APPLY_JOIN_LIST);
        httpParams.getMap().putAll(params);
        // Same flow as applyJoin, but the response is a list of ApplyJoinBean and the observer
        // also overrides onFailure.
        ApiClient.subscribeWithDialog(service.postApplyJoinList(ApiUrls.APPLY_JOIN_LIST, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<List<ApplyJoinBean>>>() {
            @Override
            public void onSuccess(Response<List<ApplyJoinBean>> listResponse) {
                if (isViewAttached()) {
                    // An empty tag marks this result, whereas the people queries use codeCarTeam
                    // and codeJobInfo, so a view with one showResult can branch on it.
                    getView().showResult(listResponse.module, "");
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void applyJoinLists(Map<String, Object> params) {
        HttpParams httpParams = new HttpParams(ApiUrls.APPLY_JOIN_LIST);
        httpParams.getMap().putAll(params);
        // Same request as applyJoinList, but without a loading dialog
        ApiClient.subscribeWithoutDialog(service.postApplyJoinList(ApiUrls.APPLY_JOIN_LIST, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<List<ApplyJoinBean>>>() {
            @Override
            public void onSuccess(Response<List<ApplyJoinBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, "");
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }


    @Override
    public void auditApplyJoin(Map<String, Object> params) {
        HttpParams httpParams = new HttpParams(ApiUrls.AUDIT_APPLY_JOIN);
        httpParams.getMap().putAll(params);
        // The AUDIT_APPLY_JOIN URL is sent through the service's submitSchedule method; handling
        // matches applyJoin, with no onFailure override.
        ApiClient.subscribeWithDialog(service.submitSchedule(ApiUrls.AUDIT_APPLY_JOIN, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }


    @Override
    public void peopleQueryTeam(HttpParams httpParams) {

        // Nothing is added to the caller's HttpParams: its map is encoded as is and posted to
        // ApiUrls.CAR_GROUP_LIST.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postCarGroupList(ApiUrls.CAR_GROUP_LIST, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<List<CarGroupBean>>>() {
            @Override
            public void onSuccess(Response<List<CarGroupBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, codeCarTeam);
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void peopleQueryJob(HttpParams httpParams) {

        // Same pattern as peopleQueryTeam, posting to PEOPLE_JOB_LIST and tagging the result with
        // codeJobInfo.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postPeopleJobList(ApiUrls.PEOPLE_JOB_LIST, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(), new ResponseObserver<Response<List<PeopleJobBean>>>() {
            @Override
            public void onSuccess(Response<List<PeopleJobBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, codeJobInfo);
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }
}

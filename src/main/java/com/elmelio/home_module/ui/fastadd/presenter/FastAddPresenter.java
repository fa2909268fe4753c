/*
 * Sends the fast-add screen's people and fleet requests through the shared ApiService and reports
 * each answer to the view. Each public method turns its params map into the request body with
 * ECodeUtils, picks an endpoint from ApiUrls and passes the call to request. request shows the
 * view's dialog while the call runs and returns response.module with a tag. queryPeopleLists
 * instead subscribes without the dialog and keeps its subscriptions, so each new call cancels the
 * ones still pending. Results and errors are delivered only while the view is attached.
 */
package com.elmelio.home_module.ui.fastadd.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * for : 快速添加车队、人员. Each result goes to showResult with its tag; errors are toasted and
 * passed to showError.
 */
public class FastAddPresenter extends BasePresenter<IFastAddContract.View> implements IFastAddContract.Presenter {

    /**
     * Tags handed to showResult so the view can tell which request answered. The two people-list
     * queries use the caller's tag instead.
     */
    public static final String codeUserProject = "codeUserProject";
    public static final String codeCarTeam = "codeCarTeam";
    public static final String codeJobInfo = "codeJobInfo";
    public static final String codeRoleInfo = "codeRoleInfo";
    public static final String codeAddPeople = "codeAddPeople";
    public static final String codeTeamAdd = "codeTeamAdd";

    /**
     * Holds the subscriptions of queryPeopleLists only; it is emptied at the start of each such
     * call.
     */
    private final List<Disposable> disposables = new ArrayList<>();

    private ApiService service() {
        return ApiClient.getInstance().getApiService();
    }

    /**
     * Generic over the response payload; onSuccess passes only response.module. onError toasts the
     * display message and also passes it to showError, while onFailure passes an empty string
     * without a toast. Each callback checks isViewAttached first.
     */
    private <T> void request(Observable<Response<T>> observable, String code) {
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<T>>() {
            @Override
            public void onSuccess(Response<T> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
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

    @Override
    public void peopleQueryProject(HttpParams params) {
        request(service().queryUserProject(ApiUrls.PEOPLE_QUERY_PROJECT, ECodeUtils.encryptionCode(params.getMap())), codeUserProject);
    }

    @Override
    public void peopleQueryTeam(HttpParams params) {
        request(service().postCarGroupList(ApiUrls.PEOPLE_QUERY_TEAM, ECodeUtils.encryptionCode(params.getMap())), codeCarTeam);
    }

    @Override
    public void peopleQueryJob(HttpParams params) {
        request(service().postPeopleJobList(ApiUrls.PEOPLE_QUERY_JOB, ECodeUtils.encryptionCode(params.getMap())), codeJobInfo);
    }

    @Override
    public void peopleQueryRole() {
        // The role query takes no caller input, so its params hold only the endpoint.
        HttpParams params = new HttpParams(ApiUrls.PEOPLE_QUERY_ROLE);
        request(service().postPeopleRoleList(ApiUrls.PEOPLE_QUERY_ROLE, ECodeUtils.encryptionCode(params.getMap())), codeRoleInfo);
    }

    @Override
    public void peopleSubmit(HttpParams params) {
        request(service().execute(ApiUrls.PEOPLE_ADD, ECodeUtils.encryptionCode(params.getMap())), codeAddPeople);
    }

    @Override
    public void queryPeopleList(HttpParams params, String tag) {
        // Uses the same endpoint as queryPeopleLists but goes through request, so it shows the
        // dialog and is never cancelled by a later call.
        request(service().postPeopleInfoList(ApiUrls.QUERY_PEOPLE_LIST, ECodeUtils.encryptionCode(params.getMap())), tag);
    }

    @Override
    public void queryPeopleLists(HttpParams params, String tag) {
        // Disposing the earlier subscriptions stops their callbacks, so when two searches are
        // issued quickly only the second reaches showResult. The list is then cleared so that it
        // holds just the new one.
        for (Disposable d : disposables) {
            d.dispose();
        }
        disposables.clear();
        ApiClient.subscribe2(service().postPeopleInfoList(ApiUrls.QUERY_PEOPLE_LIST, ECodeUtils.encryptionCode(params.getMap())),
                new BaseResponseObserver<Response<List<com.elmelio.network_library.model.people.PeopleInfoBean>>>() {
                    @Override
                    public void onDisposable(Disposable d) {
                        // The base handling runs first; then the subscription is recorded for the
                        // next call to cancel.
                        super.onDisposable(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Response<List<com.elmelio.network_library.model.people.PeopleInfoBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, tag);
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

    @Override
    public void addCarTeam(HttpParams params) {
        request(service().addCarTeam(ApiUrls.ADD_CAR_TEAM, ECodeUtils.encryptionCode(params.getMap())), codeTeamAdd);
    }
}

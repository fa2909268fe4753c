/*
 * Presenter for the car-team screen: it sends team, vehicle-grant, vehicle-list, car-type, leader
 * and project requests through the shared ApiClient and hands each response to the attached view.
 * Every method follows one path. The request map goes through ECodeUtils.encryptionCode, the
 * matching ApiService call is subscribed, and the success callback passes response.module to
 * showResult with a string code, so one view method can tell the results apart. Errors are toasted
 * and sent to showError, and failures send an empty message. The only shared mutable state is the
 * disposables list, which lets queryDutyNames drop a previous lookup that has not finished.
 */
package com.elmelio.home_module.ui.carteam.presenter;

import android.content.Context;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.CarTypeBean;
import com.elmelio.network_library.model.manage.CarInfoBean;
import com.elmelio.network_library.model.people.PeopleInfoBean;
import com.elmelio.network_library.model.people.PeopleProjectBean;
import com.elmelio.network_library.model.team.CarGrantBean;
import com.elmelio.network_library.model.team.CarGroupBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * A view must already be attached before any request method except queryDutyNames is called,
 * because each one reads getView().getDialog() when it builds the request; only the callbacks
 * check isViewAttached.
 */
public class CarTeamPresenter extends BasePresenter<ICarTeamContract.View> implements ICarTeamContract.Presenter{

    private Context context;
    /**
     * Holds the subscriptions of queryDutyNames requests that may still be running. onDisposable
     * fills it, the start of the next queryDutyNames call empties it, and no other request method
     * touches it.
     */
    private List<Disposable> disposables;

    /**
     * Codes passed as the second argument of showResult, so the view can tell which request
     * produced a module. Each fixed-code method below uses exactly one of them. getGrantVehList,
     * queryDutyName and queryDutyNames instead echo back whatever code the caller passes in.
     */
    public static final String codeCarTeam = "codeCarTeam";
    public static final String codeCarGrantOnly = "codeCarGrantOnly";
    public static final String codeCarList = "codeCarList";
    public static final String codeTeamDel = "codeTeamDel";
    public static final String codeTeamEdit = "codeTeamEdit";
    public static final String codeTeamAdd = "codeTeamAdd";
    public static final String codeCarType = "codeCarType";
    public static final String codeCarGrantAdd = "codeCarGrantAdd";
    public static final String codeCarGrantDel = "codeCarGrantDel";
    public static final String codeUserProject = "codeUserProject";
    public static final String codeCarGrantOther = "codeCarGrantOther";


    /**
     * Starts with an empty list so queryDutyNames can iterate it on its first call.
     */
    public CarTeamPresenter(Context context){
        this.context = context;
        disposables = new ArrayList<>();
    }

    /**
     * [车队] 添加车队
     * @param param
     */
    @Override
    public void addCarTeam(HttpParams param) {
        // The response body is typed Object, so the view receives whatever module the server
        // returns, untyped, tagged codeTeamAdd.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().addCarTeam(ApiUrls.ADD_CAR_TEAM, ECodeUtils.encryptionCode(param.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                // The response arrives asynchronously, possibly after the screen has detached, so
                // the view is only touched while it is still attached; every callback below uses
                // the same guard.
                if (isViewAttached()) {
                    getView().showResult(response.module, codeTeamAdd);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    // The same display message is both toasted here and passed to showError, so
                    // the view should not toast it a second time.
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    // onFailure carries no exception, so showError receives an empty string and
                    // the view has to treat that as a failure with no text.
                    getView().showError("");
                }
            }
        });
    }

    /**
     * [车队] 删除车队
     * @param param
     */
    @Override
    public void deleteCarTeam(HttpParams param) {
        // Same request shape as addCarTeam; only the endpoint and the codeTeamDel tag differ.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().deleteCarTeam(ApiUrls.DELETE_CAR_TEAM, ECodeUtils.encryptionCode(param.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeTeamDel);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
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

    /**
     * [车队] 编辑车队
     * @param param
     */
    @Override
    public void editCarTeam(HttpParams param) {
        // Same request shape as addCarTeam; only the endpoint and the codeTeamEdit tag differ.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().editCarTeam(ApiUrls.EDIT_CAR_TEAM, ECodeUtils.encryptionCode(param.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeTeamEdit);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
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

    /**
     * 车队授权车辆列表，结果以传入的 grantCode 返回
     * @param param
     */
    @Override
    public void getGrantVehList(HttpParams param,String grantCode) {
        // The tag comes from grantCode, which the anonymous observer captures. For instance, a
        // call tagged codeCarGrantOnly and a call tagged codeCarGrantOther each deliver their own
        // list of CarGrantBean, and the view can tell the two apart.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getGrantVehList(ApiUrls.GRANT_VEH_LIST, ECodeUtils.encryptionCode(param.getMap())), getView().getDialog(), new ResponseObserver<Response<List<CarGrantBean>>>() {
            @Override
            public void onSuccess(Response<List<CarGrantBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, grantCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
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

    /**
     * 获取车队信息
     * @param param
     */
    @Override
    public void getVehGroup(HttpParams param) {
        // Delivers a list of CarGroupBean under the fixed codeCarTeam tag.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getVehGroup(ApiUrls.VEH_GROUP, ECodeUtils.encryptionCode(param.getMap())), getView().getDialog(), new ResponseObserver<Response<List<CarGroupBean>>>() {
            @Override
            public void onSuccess(Response<List<CarGroupBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeCarTeam);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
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

    /**
     * [车辆授权] 车队授权
     * @param param
     */
    @Override
    public void grantAddVeh(HttpParams param) {
        // The module is untyped Object and is tagged codeCarGrantAdd.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().grantAddVeh(ApiUrls.GRANT_ADD_VEH, ECodeUtils.encryptionCode(param.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeCarGrantAdd);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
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

    /**
     * [车辆授权] 车辆授权删除
     * @param param
     */
    @Override
    public void grantDeleteVeh(HttpParams param) {
        // The module is untyped Object and is tagged codeCarGrantDel.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().grantDeleteVeh(ApiUrls.GRANT_DELETE_VEH, ECodeUtils.encryptionCode(param.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeCarGrantDel);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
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

    /**
     * 查询车辆列表
     * @param param
     */
    @Override
    public void queryCarList(HttpParams param) {
        // Delivers a list of CarInfoBean under codeCarList.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryCarList(ApiUrls.CAR_LIST, ECodeUtils.encryptionCode(param.getMap())), getView().getDialog(), new ResponseObserver<Response<List<CarInfoBean>>>() {
            @Override
            public void onSuccess(Response<List<CarInfoBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeCarList);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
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

    /**
     * 返回车辆类型
     */
    @Override
    public void queryCarType() {
        // Takes no caller input: a fresh HttpParams is built from the CAR_TYPE url alone, and that
        // same url is also the path argument of the request.
        HttpParams httpParams = new HttpParams(ApiUrls.CAR_TYPE);
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryCarType(ApiUrls.CAR_TYPE, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<CarTypeBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            // The callbacks are declared in a different order here, which changes nothing. The
            // result is a single CarTypeBean, not a list, tagged codeCarType.
            @Override
            public void onSuccess(Response<CarTypeBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeCarType);
                }
            }
        });
    }

    /**
     * 查询 车队负责人（人员片）
     * @param param
     */
    @Override
    public void queryDutyName(HttpParams param, String dutyCode) {
        // Uses the same endpoint as queryDutyNames but goes through subscribeWithDialog and
        // cancels nothing. Overlapping calls therefore all deliver their results, each under its
        // own dutyCode.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryDutyName(ApiUrls.DUTY_NAME, ECodeUtils.encryptionCode(param.getMap())), getView().getDialog(), new ResponseObserver<Response<List<PeopleInfoBean>>>() {
            @Override
            public void onSuccess(Response<List<PeopleInfoBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, dutyCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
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

    /**
     * 查询 车队负责人（人员片），不显示加载框，并取消之前未完成的请求
     * @param param
     * @param leaderCode
     */
    @Override
    public void queryDutyNames(HttpParams param, String leaderCode) {
        // Disposes every subscription left from earlier queryDutyNames calls before the new
        // request starts. Example: call A starts, then call B starts before A answers. A is
        // disposed here, so only B's list of PeopleInfoBean reaches showResult, and a slow answer
        // to A cannot overwrite B's.
        for (int i = 0; i < disposables.size(); i++){
            disposables.get(i).dispose();
        }
        // Clearing after disposing stops the list from growing with every call. Entries for
        // requests that already finished are dropped here too, not when they complete.
        disposables.clear();
        // Plain subscribe with no dialog argument. BaseResponseObserver provides the onDisposable
        // hook, which is used to record this subscription.
        ApiClient.subscribe(ApiClient.getInstance().getApiService().queryDutyName(ApiUrls.DUTY_NAME, ECodeUtils.encryptionCode(param.getMap())), new BaseResponseObserver<Response<List<PeopleInfoBean>>>(){

            @Override
            public void onDisposable(Disposable d) {
                // Calling super first keeps the base observer's own handling of the Disposable.
                // Adding it to the list then lets the next queryDutyNames call cancel this
                // request.
                super.onDisposable(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(Response<List<PeopleInfoBean>> response) {
                if (isViewAttached()) {
                    // Tagged with the caller's leaderCode, so the view can tell these lookups
                    // without a dialog apart from queryDutyName results.
                    getView().showResult(response.module, leaderCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    // Errors are still toasted even though this request shows no dialog.
                    ToastUtils.showToast(e.getDisplayMessage());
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

    /**
     * 查询人员项目
     * @param param
     */
    @Override
    public void queryUserProject(HttpParams param) {
        // Delivers a list of PeopleProjectBean under codeUserProject.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryUserProject(ApiUrls.USER_PROJECT, ECodeUtils.encryptionCode(param.getMap())), getView().getDialog(), new ResponseObserver<Response<List<PeopleProjectBean>>>() {
            @Override
            public void onSuccess(Response<List<PeopleProjectBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeUserProject);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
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

/*
 * Sends track, vehicle and task queries to the server and passes each reply to the attached
 * ITrackContract view. Every request follows the same path: build an HttpParams, put the caller's
 * values or a VehBean envelope into its map, encrypt that map with ECodeUtils, call the matching
 * ApiService method, then subscribe through ApiClient. subscribeWithDialog shows a loading dialog
 * taken from the view, while subscribe2 uses a BaseResponseObserver that also has onFailure and
 * onDisposable hooks. Each callback checks isViewAttached() before it touches the view. The result
 * goes to showResult, usually along with a tag string the view uses to tell the replies apart.
 */
package com.elmelio.contacts_module.ui.track.presenter;

import android.app.Activity;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.contacts_module.R;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.CarTrackToBean;
import com.elmelio.network_library.model.SearchCarBean;
import com.elmelio.network_library.model.location.AllTaskFacRecordBean;
import com.elmelio.network_library.model.location.GetWorkGridBean;
import com.elmelio.network_library.model.location.VehUserAuthPointListBean;
import com.elmelio.network_library.model.location.VehWorkRouteNewListBean;
import com.elmelio.network_library.model.navigation.TaskPlanLineBean;
import com.elmelio.network_library.model.track.EmpTrackBean;
import com.elmelio.network_library.model.track.TrackCarInfoBean;
import com.elmelio.network_library.model.work.VehBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrackPresenter extends BasePresenter<ITrackContract.View> implements ITrackContract.Presenter {

    /**
     * Written only by getCarInfo, which disposes and clears these before each new search, so at
     * most the latest search subscriptions are held here; no other request is tracked.
     */
    private List<Disposable> disposables=new ArrayList<>();
    /**
     * Fetched once here. getEmpWorkGridList, getEmpTrack and the three task-process methods
     * instead ask ApiClient for the service again on each call.
     */
    private ApiService service;

    public TrackPresenter() {
        service = ApiClient.getInstance().getApiService();
    }

    @Override
    public void getEmpWorkGridList(Map map, final String type) {
        ApiService apiService = ApiClient.getInstance().getApiService();
        HttpParams params = new HttpParams(type);
        // putAll overwrites any entry with the same key that the HttpParams constructor already
        // put in the map, so the caller's values win.
        params.getMap().putAll(map);
        // Passes null instead of asking the view for a dialog, which makes this the only
        // subscribeWithDialog call here that does not read getView() before the request.
        ApiClient.subscribeWithDialog(apiService.postWorkGrids(type, ECodeUtils.encryptionCode(params.getMap())),
                null, new ResponseObserver<Response<List<GetWorkGridBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }

                    }

                    @Override
                    public void onSuccess(Response<List<GetWorkGridBean>> batchLoginResponse) {
                        if (isViewAttached()) {
                            getView().showResult(batchLoginResponse.module, type);
                        }
                    }
                });
    }

    @Override
    public void getEmpTrack(HttpParams params, final String method) {
        // getView().getDialog() is evaluated at call time, outside the isViewAttached() check the
        // callbacks use, so this method expects the view to already be attached.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().fetchEmpTracks(ApiUrls.EMP_TRACK, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<EmpTrackBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()){
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<EmpTrackBean>> response) {
                if (isViewAttached()){
                    getView().showResult(response.module,  method);
                }
            }
        });
    }

    @Override
    public void getCarInfo(Map<String, Object> map, final String type) {
        // Disposal has to happen before clear(), since clearing first would drop the handles and
        // leave the earlier searches running.
        for (int i = 0; i < disposables.size() ; i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        HttpParams params = new HttpParams(ApiUrls.SEARCH_CAR);
        params.getMap().putAll(map);
        // Uses subscribe2 without a dialog, so rapid repeated searches show no loading UI, and
        // onDisposable is the only way to get at the new subscription.
        ApiClient.subscribe2(service.postSearchCarList(ApiUrls.SEARCH_CAR, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<List<SearchCarBean>>>() {
            @Override
            public void onDisposable(Disposable d) {
                super.onDisposable(d);
                disposables.add(d);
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

            @Override
            public void onSuccess(Response<List<SearchCarBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, type);
                }
            }
        });
    }

    @Override
    public void getVehTrajectorys(Map<String, Object> map) {
        HttpParams params = new HttpParams(ApiUrls.TRACK_CAR_INFOS);
        params.getMap().putAll(map);
        ApiClient.subscribe2(service.fetchTrackCarInfos(ApiUrls.TRACK_CAR_INFOS, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<List<TrackCarInfoBean>>>() {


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

            @Override
            public void onSuccess(Response<List<TrackCarInfoBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module,"getVehTrajectorys");
                }
            }
        });
    }

    @Override
    public void getVehTrajectoryPluss(Map<String, Object> map, final String method) {
        HttpParams params = new HttpParams(ApiUrls.CAR_TRACK_TO);
        params.getMap().putAll(map);
        ApiClient.subscribe2(service.postCarTrackTo(ApiUrls.CAR_TRACK_TO, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<CarTrackToBean>>() {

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

            @Override
            public void onSuccess(Response<CarTrackToBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module,"getVehTrajectorys");
                }
            }
        });
    }

    @Override
    public void getVehTrajectoryPlus(Map<String, Object> map, final String method) {
        HttpParams params = new HttpParams(ApiUrls.CAR_TRACK_TO);
        params.getMap().putAll(map);
        ApiClient.subscribe2(service.postCarTrackTo(ApiUrls.CAR_TRACK_TO, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<CarTrackToBean>>() {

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

            @Override
            public void onSuccess(Response<CarTrackToBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module);
                }
            }
        });
    }

    @Override
    public void getVehTrajectory(Map<String, Object> map) {
        HttpParams params = new HttpParams(ApiUrls.TRACK_CAR_INFOS);
        params.getMap().putAll(map);
        ApiClient.subscribe2(service.fetchTrackCarInfos(ApiUrls.TRACK_CAR_INFOS, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<List<TrackCarInfoBean>>>() {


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

            @Override
            public void onSuccess(Response<List<TrackCarInfoBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module);
                }
            }
        });
    }
    @Override
    public void getVehicleTaskPlanLine(Map<String, Object> map, final String method) {
        HttpParams params = new HttpParams(ApiUrls.TASK_PLAN_LINE);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.postTaskPlanLine(ApiUrls.TASK_PLAN_LINE, ECodeUtils.encryptionCode(params.getMap())) ,
                getView().getDialog(), new ResponseObserver<Response<TaskPlanLineBean>> () {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<TaskPlanLineBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module,method);
                }
            }
        });
    }

    @Override
    public void getVehWorkRouteNewList(final Activity context,VehBean params, final String method) {
        HttpParams httpParams = new HttpParams(ApiUrls.TASK_PROCESS_AUTH);
        // This path string is the only difference in the request from allTaskFacRecord and
        // queryVehUserAuthPoint, apart from the ApiService method and the response type.
        httpParams.put("methodName", "/taskProcessAuth/getVehWorkRouteNewList.do");
        httpParams.put("param", params);
        httpParams.put("parseReturnDataFlag", true);
        // The loading text comes from the context's string resource, so context must be non-null
        // when this is called, as well as the attached view.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postVehWorkRouteNewList(ApiUrls.TASK_PROCESS_AUTH, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(context.getString(R.string.base_dialog_loading)),
                new ResponseObserver<Response<List<VehWorkRouteNewListBean>>>() {


                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            // The view receives an empty message while the toast shows the error
                            // text, unlike the track methods, which pass the text to showError as
                            // well.
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<VehWorkRouteNewListBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, method);
                        }
                    }
        });
    }
    @Override
    public void allTaskFacRecord(final Activity context,VehBean params, final String method) {
        HttpParams httpParams = new HttpParams(ApiUrls.TASK_PROCESS_AUTH);
        httpParams.put("methodName", "taskProcessAuth/allTaskFacRecord.do");
        httpParams.put("param", params);
        httpParams.put("parseReturnDataFlag", true);
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postAllTaskFacRecordList(ApiUrls.TASK_PROCESS_AUTH, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(context.getString(R.string.base_dialog_loading)),
                new ResponseObserver<Response<List<AllTaskFacRecordBean>>>() {


                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<AllTaskFacRecordBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, method);
                        }
                    }
                });
    }
    @Override
    public void queryVehUserAuthPoint(final Activity context,VehBean params, final String method) {
        HttpParams httpParams = new HttpParams(ApiUrls.TASK_PROCESS_AUTH);
        httpParams.put("methodName", "taskProcessAuth/queryVehUserAuthPoint.do");
        httpParams.put("param", params);
        httpParams.put("parseReturnDataFlag", true);
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryVehUserAuthPointList(ApiUrls.TASK_PROCESS_AUTH, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(context.getString(R.string.base_dialog_loading)),
                new ResponseObserver<Response<List<VehUserAuthPointListBean>>>() {


                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.showToast(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<VehUserAuthPointListBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, method);
                        }
                    }
                });
    }
}

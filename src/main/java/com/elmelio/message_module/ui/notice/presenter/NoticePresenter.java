/*
 * Runs the notice screen's network requests and passes each outcome back to the view. Every method
 * builds or takes a parameter map, encrypts it with ECodeUtils and subscribes through ApiClient,
 * either plainly or with the view's dialog shown. Each observer checks isViewAttached before
 * touching the view, so a result that arrives after detach is dropped. Exceptions are toasted and
 * sent to showError, and successes go to showResult with a tag naming the request. The disposables
 * list is shared by getEmpLocations and getFacilityLists, so starting either one cancels whatever
 * the other left pending.
 */
package com.elmelio.message_module.ui.notice.presenter;

import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.CarTypeBean;
import com.elmelio.network_library.model.DriverVehicleOverviewBean;
import com.elmelio.network_library.model.EmpLocationBean;
import com.elmelio.network_library.model.NoticeBean;
import com.elmelio.network_library.model.ProcessCenterListCountBean;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.notice.AlarmCountsBean;
import com.elmelio.network_library.model.notice.AlarmRemindCountBean;
import com.elmelio.network_library.model.notice.AlarmRemindModelBean;
import com.elmelio.network_library.model.notice.AnomalyTypeNameBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import widget.ToastUtils;
public class NoticePresenter extends BasePresenter<INoticeContract.View> implements INoticeContract.Presenter {

    /**
     * Tags passed as the second argument of showResult so the view can tell which request a result
     * belongs to. Here getCarType, getEmpLocations, getFacilityLists and vehicleOverview send
     * fixed tags, while the methods that take a code echo the caller's code.
     */
    public static final String codeVehicleOverview = "codeVehicleOverview";
    public static final String codeEmpLocations = "codeEmpLocations";
    public static final String codeEmpLocation = "codeEmpLocation";
    public static final String codeEmpLocationTo = "codeEmpLocationTo";
    public static final String codeCarListDriver = "codeCarListDriver";
    public static final String codeRail = "21";
    public static final String codeCarType = "40";
    public static final String codeCarList = "41";
    public static final String codeFacilityList = "42";
    public static final String codeFacilityListTo = "44";
    public static final String codeFacilityType = "codeFacilityType";
    public static final String codeFacilityLists = "codeFacilityLists";
    public static final String codeAlarmCount = "codeAlarmCount";
    /**
     * One ApiService taken from the ApiClient singleton when the presenter is created, used by
     * every request except getProcessCenterListCount.
     */
    private ApiService service = ApiClient.getInstance().getApiService();
    /**
     * Subscriptions of the location and facility requests, recorded in onDisposable. They are
     * disposed and the list is cleared at the start of either request.
     */
    private List<Disposable> disposables = new ArrayList<>();


    /**
     * Requests car types and reports them under codeCarType. onFailure sends showError an empty
     * message, while onError also shows a toast.
     */
    @Override
    public void getCarType(HttpParams params) {
        ApiClient.subscribe2(service.postCarType(ApiUrls.CAR_TYPE,
                ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<CarTypeBean>>() {
            @Override
            public void onError(ApiException e) {
                // The server's display message is shown twice: once as a toast and once through
                // showError.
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
            public void onSuccess(Response<CarTypeBean> carTypeBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(carTypeBeanResponse.module, codeCarType);
                }
            }
        });
    }

    @Override
    public void getEmpLocations(HttpParams params) {
        // Cancels every earlier location or facility request still tracked, so a stale response
        // cannot overwrite this newer one. Clearing the list afterwards keeps it from filling with
        // dead subscriptions.
        for (int x = 0; x < disposables.size(); x++) {
            disposables.get(x).dispose();
        }
        disposables.clear();
        ApiClient.subscribe2(service.fetchEmpLocation(ApiUrls.EMP_LOCATIONS,
                ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<EmpLocationBean>>() {
            // Records this subscription so that the next getEmpLocations or getFacilityLists call
            // can cancel it.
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
            public void onSuccess(Response<EmpLocationBean> response) {
                // The tag is codeEmpLocations, the plural constant, not codeEmpLocation.
                if (isViewAttached()) {
                    getView().showResult(response.module, codeEmpLocations);
                }
            }
        });
    }

    /**
     * Follows the same cancel-then-subscribe steps as getEmpLocations over the same list. A
     * facility request therefore also cancels a pending location request, and the reverse holds
     * too. The result is tagged codeFacilityLists.
     */
    @Override
    public void getFacilityLists(HttpParams params) {
        for (int x = 0; x < disposables.size(); x++) {
            disposables.get(x).dispose();
        }
        disposables.clear();
        ApiClient.subscribe2(service.postFacilityInfoList(ApiUrls.FACILITY_LIST,
                ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<List<FacilityInfoBean>>>() {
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
            public void onSuccess(Response<List<FacilityInfoBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeFacilityLists);
                }
            }
        });

    }

    /**
     * Builds its own parameters instead of taking them from the caller: current 1 and rowCount 1
     * ask for the first page with one row. The result carries the caller's code, which the
     * observer can read because the parameter is final.
     */
    @Override
    public void getNoticeList(final String code) {
        HttpParams params = new HttpParams(ApiUrls.NOTICE_LIST);
        params.put("current", 1);
        params.put("rowCount", 1);
        Map<String, Object> enParams = ECodeUtils.encryptionCode(params.getMap());
        ApiClient.subscribe2(service.queryNotices(ApiUrls.NOTICE_LIST, enParams), new BaseResponseObserver<Response<List<NoticeBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<NoticeBean>> resp) {
                if (isViewAttached()) {
                    getView().showResult(resp.module, code);
                }
            }
        });
    }

    @Override
    public void getProcessCenterListCount(final HttpParams params) {
        // Uses a freshly fetched ApiService instead of the service field. The result is tagged
        // with the literal getProcessCenterListCount rather than a constant or a caller code.
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().postProcessCenterListCount(ApiUrls.PROCESS_CENTER_LIST_COUNT,
                ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<ProcessCenterListCountBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<ProcessCenterListCountBean> processCenterListCountBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(processCenterListCountBeanResponse.module, "getProcessCenterListCount");
                }
            }
        });


    }

    @Override
    public void selectAlarmCount(final String code) {
        // Sends only what HttpParams holds after construction; no caller filters are added before
        // encryption.
        HttpParams params = new HttpParams(ApiUrls.ALARM_COUNT);
        Map<String, Object> enParams = ECodeUtils.encryptionCode(params.getMap());
        ApiClient.subscribe2(service.fetchAlarmCounts(ApiUrls.ALARM_COUNT, enParams), new BaseResponseObserver<Response<AlarmCountsBean>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<AlarmCountsBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void
    selectAlarmRemindModelCountList(Map<String, Object> map, final String code) {
        // Caller filters are merged into the parameter map before encryption. Because putAll is
        // used, a caller key replaces any entry of the same name that the constructor already set.
        HttpParams params = new HttpParams(ApiUrls.ALARM_REMIND_COUNT_LIST);
        params.getMap().putAll(map);
        ApiClient.subscribe2(service.postAlarmRemindCountList(ApiUrls.ALARM_REMIND_COUNT_LIST,
                ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<List<AlarmRemindCountBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            // A failure without an exception reports an empty message and, unlike onError, shows
            // no toast.
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<AlarmRemindCountBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, code);
                }
            }
        });
    }

    @Override
    public void selectAlarmRemindModelList(Map<String, Object> map, final String code) {

        // Merges caller filters the same way as the count list, but subscribes with the view's
        // dialog. getView() is called here with no attachment check, so this method must run while
        // the view is attached.
        HttpParams params = new HttpParams(ApiUrls.ALARM_REMIND_MODEL_LIST);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(service.queryAlarmRemindModelList(ApiUrls.ALARM_REMIND_MODEL_LIST,
                ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<AlarmRemindModelBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<AlarmRemindModelBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, code);
                }
            }
        });

    }

    @Override
    public void selectAlarmTypeList(final String code) {
        // The parameters hold nothing beyond what HttpParams sets for the URL. As with the alarm
        // model list, the dialog comes from getView() at call time, so the view must be attached.
        HttpParams params = new HttpParams(ApiUrls.ALARM_TYPE_LIST);
        ApiClient.subscribeWithDialog(service.postAnomalyTypeNameList(ApiUrls.ALARM_TYPE_LIST,
                ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<AnomalyTypeNameBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<AnomalyTypeNameBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, code);
                }
            }
        });
    }

    /**
     * Shows the view's dialog during the request and reports success under codeVehicleOverview.
     * The caller's params are encrypted as given, with no fields added here.
     */
    @Override
    public void vehicleOverview(HttpParams params) {
        ApiClient.subscribeWithDialog(service.fetchDriverVehicleOverview(ApiUrls.VEHICLE_OVERVIEW,
                ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(),
                new ResponseObserver<Response<DriverVehicleOverviewBean>>() {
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
                    public void onSuccess(Response<DriverVehicleOverviewBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, codeVehicleOverview);
                        }
                    }
                });
    }

}

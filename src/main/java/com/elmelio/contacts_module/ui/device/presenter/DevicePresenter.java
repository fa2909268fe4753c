/*
 * Sends each device request to the API and answers an attached view through showResult or
 * showError. Each method encrypts the parameter map with ECodeUtils, calls the matching ApiService
 * method with its ApiUrls constant, and subscribes with the view's dialog. Success passes the
 * response module to showResult with a code naming the request, and an ApiException shows a toast
 * and then calls showError. Callbacks do nothing once the view is detached, but
 * getView().getDialog() is read when the request starts, so a view must be attached then.
 */
package com.elmelio.contacts_module.ui.device.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.HomeAlarmBean;
import com.elmelio.network_library.model.VehicleDutyDailyBean;
import com.elmelio.network_library.model.carinfo.CarWorkBean;
import com.elmelio.network_library.model.carinfo.VehEquipmentBean;
import com.elmelio.network_library.model.manage.CarInfoBean;
import com.elmelio.network_library.response.Response;

import java.util.List;

public class DevicePresenter extends BasePresenter<IDeviceContract.View> implements IDeviceContract.Presenter {

    /**
     * API请求code
     */
    public static final String codeWork = "1";
    /**
     * A view that shares this presenter compares these codes with equals in showResult to tell
     * which request answered, as WorkRreportFragment does with codeVehicleDutyDaily.
     */
    public static final String codeAlarm = "2";
    public static final String codeEquipment = "3";
    public static final String codeVehicleDutyDaily = "4";

    public static final String codeCarDetail = "codeCarDetail";
    public static final String codeAddAttention = "codeAddAttention";
    /**
     * getVehWork puts this in front of its error messages so a view can tell them from other
     * errors; the message "timeout" arrives as "codeWorkErrortimeout", and a failure sends the
     * bare code.
     */
    public static final String codeWorkError = "codeWorkError";

    @Override
    public void getCarInfo(HttpParams httpParams) {
        // The response module is a list of CarInfoBean, answered with codeCarDetail.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getCarInfo(ApiUrls.CAR_INFO, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<CarInfoBean>>>() {
            @Override
            public void onSuccess(Response<List<CarInfoBean>> response) {
                // The attach check keeps a response that arrives after the view is gone from
                // reaching it.
                if (isViewAttached()) getView().showResult(response.module, codeCarDetail);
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
                // A failure with no ApiException shows no toast and passes an empty message.
                if (isViewAttached()) getView().showError("");
            }
        });
    }

    @Override
    public void getVehWork(HttpParams httpParams) {
        // Same flow as getCarInfo, but both error paths tag the message with codeWorkError.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getVehWork(ApiUrls.VEH_WORK, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<CarWorkBean>>() {
            @Override
            public void onSuccess(Response<CarWorkBean> response) {
                if (isViewAttached()) getView().showResult(response.module, codeWork);
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(codeWorkError + e.getDisplayMessage());
                }

            }

            @Override
            public void onFailure() {
                if (isViewAttached()) getView().showError(codeWorkError);
            }
        });
    }

    @Override
    public void getVehAlarm(HttpParams httpParams) {
        // The module is a HomeAlarmBean, answered with codeAlarm.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getVehAlarm(ApiUrls.VEH_ALARM, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<HomeAlarmBean>>() {
            @Override
            public void onSuccess(Response<HomeAlarmBean> response) {
                if (isViewAttached()) getView().showResult(response.module, codeAlarm);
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
                if (isViewAttached()) getView().showError("");
            }
        });
    }

    @Override
    public void getVehEquipment(HttpParams httpParams) {
        // The module is a VehEquipmentBean, answered with codeEquipment.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getVehEquipment(ApiUrls.VEH_EQUIPMENT, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<VehEquipmentBean>>() {
            @Override
            public void onSuccess(Response<VehEquipmentBean> response) {
                if (isViewAttached()) getView().showResult(response.module, codeEquipment);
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
                if (isViewAttached()) getView().showError("");
            }
        });
    }

    @Override
    public void addAttention(HttpParams httpParams) {
        // The response is typed as Object, so the view gets whatever module the server returns
        // under codeAddAttention.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().addAttention(ApiUrls.ADD_ATTENTION, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) getView().showResult(response.module, codeAddAttention);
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
                if (isViewAttached()) getView().showError("");
            }
        });
    }

    @Override
    public void vehicleDutyDaily(HttpParams httpParams) {
        // WorkRreportFragment also passes ApiUrls.VEHICLE_DUTY_DAILY when it builds its
        // HttpParams, and this call sends the same constant as the URL.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().vehicleDutyDaily(ApiUrls.VEHICLE_DUTY_DAILY, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<VehicleDutyDailyBean>>() {
                    @Override
                    public void onSuccess(Response<VehicleDutyDailyBean> response) {
                        // response.module may be null; WorkRreportFragment checks for that and
                        // shows a toast.
                        if (isViewAttached()) getView().showResult(response.module, codeVehicleDutyDaily);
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
                        // Like the other requests, a failure here passes an empty message and
                        // shows no toast.
                        if (isViewAttached()) getView().showError("");
                    }
                });
    }
}

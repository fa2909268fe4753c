/*
 * Turns the analysis screen's data requests into network calls and reports each outcome back to
 * the attached view. Every request method sends its parameter map through
 * ECodeUtils.encryptionCode to one ApiUrls endpoint and subscribes with the view's dialog. Results
 * arrive through one shared callback, showResult(result, code). The code string tells the view
 * which request answered. Failures and errors both go to showError. Errors also show a toast with
 * the exception's display message. The seven request methods share no state, so the view may call
 * them in any order or at the same time.
 */
package com.elmelio.home_module.ui.analyze.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.AbnormalAnalyzeBean;
import com.elmelio.network_library.model.NoticeDataBean;
import com.elmelio.network_library.model.ShareBean;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.model.UseAnalyzeBean;
import com.elmelio.network_library.model.WorkAnalyzeBean;
import com.elmelio.network_library.model.WorkDataBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.List;

public class DataAnalyzePresenter extends BasePresenter<IDataAnalyzeContract.View> implements IDataAnalyzeContract.Presenter {
    /**
     * Result codes paired with each successful response. DataAnalyzeActivity compares against the
     * literal text "codeVehSubsystemList", so renaming that value here without changing the
     * activity stops the subsystem list from being applied.
     */
    public final static String codeGetSharePageUrl = "codeGetSharePageUrl";
    public final static String codeVehSubsystemList = "codeVehSubsystemList";
    public final static String codeVehicleAlarmStat = "codeVehicleAlarmStat";
    public final static String codeVehicleAlarmStatisticsList = "codeVehicleAlarmStatisticsList";
    public final static String codeVehicleAttRate = "codeVehicleAttRate";
    public final static String codeVehicleDutyStatisticsList = "codeVehicleDutyStatisticsList";
    public final static String codeVehicleUse = "codeVehicleUse";

    @Override
    public void getSharePageUrl(HttpParams params) {
        // The caller builds the parameters. Only its map is transformed and sent, and the
        // response's module (a ShareBean) goes to the view under codeGetSharePageUrl.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getSharePageUrl(ApiUrls.SHARE_PAGE_URL, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<ShareBean>>() {
            @Override
            public void onSuccess(Response<ShareBean> shareBeanResponse) {
                // The response can come back after the screen has detached, so every callback here
                // checks attachment before it touches getView().
                if (isViewAttached()) {
                    getView().showResult(shareBeanResponse.module, codeGetSharePageUrl);
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    // onFailure has no exception to report, so the view gets a failure with no
                    // message text, and no toast is shown.
                    getView().showError("");
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    // The same display message is shown as a toast and also passed to the view, so
                    // the view need not show its own toast.
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void getVehSubsystemList() {
        // This is the only request with no caller parameters: the map holds just what HttpParams
        // builds from the endpoint constant.
        HttpParams params = new HttpParams(ApiUrls.VEH_SUBSYSTEM_LIST);
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getVehSubsystemList(ApiUrls.VEH_SUBSYSTEM_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<SubsystemBean>>>() {
            @Override
            public void onSuccess(Response<List<SubsystemBean>> listResponse) {
                if (isViewAttached()) {
                    // The list becomes the option source for DataAnalyzeActivity's subsystem
                    // popup, which puts an extra entry in front of it.
                    getView().showResult(listResponse.module, codeVehSubsystemList);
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
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void vehicleAlarmStat(HttpParams params) {
        // Returns a single AbnormalAnalyzeBean under codeVehicleAlarmStat, with the same
        // attachment, failure and error handling as the other requests.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().vehicleAlarmStat(ApiUrls.VEHICLE_ALARM_STAT, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<AbnormalAnalyzeBean>>() {
            @Override
            public void onSuccess(Response<AbnormalAnalyzeBean> abnormalAnalyzeBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(abnormalAnalyzeBeanResponse.module, codeVehicleAlarmStat);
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
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void vehicleAlarmStatisticsList(HttpParams params) {
        // Same request pattern, but the module is a list of NoticeDataBean delivered under
        // codeVehicleAlarmStatisticsList.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().vehicleAlarmStatisticsList(ApiUrls.VEHICLE_ALARM_STATISTICS_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<NoticeDataBean>>>() {
            @Override
            public void onSuccess(Response<List<NoticeDataBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, codeVehicleAlarmStatisticsList);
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
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void vehicleAttRate(HttpParams params) {
        // Delivers a WorkAnalyzeBean under codeVehicleAttRate.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().vehicleAttRate(ApiUrls.VEHICLE_ATT_RATE, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<WorkAnalyzeBean>>() {
            @Override
            public void onSuccess(Response<WorkAnalyzeBean> workAnalyzeBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(workAnalyzeBeanResponse.module, codeVehicleAttRate);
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
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void vehicleDutyStatisticsList(HttpParams params) {
        // Delivers a list of WorkDataBean under codeVehicleDutyStatisticsList.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().vehicleDutyStatisticsList(ApiUrls.VEHICLE_DUTY_STATISTICS_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<WorkDataBean>>>() {
            @Override
            public void onSuccess(Response<List<WorkDataBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, codeVehicleDutyStatisticsList);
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
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }

    @Override
    public void vehicleUse(HttpParams params) {
        // Delivers a UseAnalyzeBean under codeVehicleUse.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().vehicleUse(ApiUrls.VEHICLE_USE, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<UseAnalyzeBean>>() {
            @Override
            public void onSuccess(Response<UseAnalyzeBean> useAnalyzeBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(useAnalyzeBeanResponse.module, codeVehicleUse);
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
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        });
    }
}

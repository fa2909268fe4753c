/*
 * Sends each query of the operating-state reminder screen to the server and hands the reply back
 * to the attached view, tagged with one of the string codes declared below. Every method follows
 * one path: read an endpoint name from ApiUrls, pass it and the parameter map run through
 * ECodeUtils.encryptionCode to the matching ApiService call, then subscribe through
 * ApiClient.subscribeWithDialog with the view's dialog and a ResponseObserver. On success the
 * observer forwards response.module with the method's code to showResult; on failure or error it
 * calls showError. Each callback first checks isViewAttached, so a reply that comes back after the
 * view detaches is dropped. The class holds only constant fields, so it keeps no state between
 * calls and nothing here orders one request after another.
 */
package com.elmelio.home_module.ui.operate1.presenter;

import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.CarTypeBean;
import com.elmelio.network_library.model.NoticeAlarmCountBean;
import com.elmelio.network_library.model.NoticeDataBean;
import com.elmelio.network_library.model.NoticeSingleListBean;
import com.elmelio.network_library.model.RunDataBean;
import com.elmelio.network_library.model.RunDataCountBean;
import com.elmelio.network_library.model.RunSingleListBean;
import com.elmelio.network_library.model.ShareBean;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.model.WorkDataBean;
import com.elmelio.network_library.model.WorkDataCountBean;
import com.elmelio.network_library.model.WorkSingleListBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import widget.ToastUtils;
import java.util.List;

/**
 * 描述 运行提醒Presenter
 */
public class OperateStatePresenter extends BasePresenter<IOperateStateContract.View> implements IOperateStateContract.Presenter {

    /**
     * Result codes passed as the second argument of showResult. One view method receives every
     * reply, so the view compares this code to learn which request a module belongs to and which
     * bean type it holds. These six tag the all-vehicle statistics queries: a count and a list
     * each for alarms, duty and operation.
     */
    public static final String codeVehicleAlarmStatisticsCount = "codeVehicleAlarmStatisticsCount";
    public static final String codeVehicleAlarmStatisticsList = "codeVehicleAlarmStatisticsList";
    public static final String codeVehicleDutyStatisticsCount = "codeVehicleDutyStatisticsCount";
    public static final String codeVehicleDutyStatisticsList = "codeVehicleDutyStatisticsList";
    public static final String codeVehicleOperationStatisticsCount = "codeVehicleOperationStatisticsCount";
    public static final String codeVehicleOperationStatisticsList = "codeVehicleOperationStatisticsList";

    /**
     * Codes for the three single-vehicle detail lists, used the same way as the statistics codes
     * above.
     */
    public static final String codeSingleVehicleAlarmList = "codeSingleVehicleAlarmList";
    public static final String codeSingleVehicleDutyList = "codeSingleVehicleDutyList";
    public static final String codeSingleVehicleOperationList = "codeSingleVehicleOperationList";

    /**
     * The string value differs from the constant's name. Compare against this constant itself, not
     * against a literal spelled like the name.
     */
    public static final String codeVehSubsystemList = "getVehSubsystemList";
    /**
     * Tags the car type reply, which is a single CarTypeBean rather than a list.
     */
    public static final String codeCarType = "codeCarType";
    public static final String codeGetSharePageUrl = "codeGetSharePageUrl";

    /**
     * Requests the share page link with the caller's params. A successful reply reaches the view
     * as a ShareBean module under codeGetSharePageUrl.
     */
    @Override
    public void getSharePageUrl(HttpParams params) {
        // The ApiUrls constant is the endpoint name handed to ApiService. In getVehSubsystemList
        // and queryCarType it is also the only argument to the HttpParams constructor.
        final String methodName = ApiUrls.SHARE_PAGE_URL;
        // getView() is dereferenced here to fetch the dialog, outside any isViewAttached check, so
        // call this only while a view is attached. params must be non-null because getMap() is
        // called on it directly.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getSharePageUrl(methodName, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<ShareBean>>() {
                    // Runs when the request succeeds. response.module is passed on unchanged, so
                    // the view sees exactly what the server put in that field.
                    @Override
                    public void onSuccess(final Response<ShareBean> response) {
                        // The guard drops replies that arrive after the view has detached, for
                        // example when the screen is closed while the request is still open.
                        if (isViewAttached()) {
                            getView().showResult(response.module, codeGetSharePageUrl);
                        }
                    }

                    // This path carries no exception, so nothing is toasted and the view receives
                    // an empty message.
                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    // The same display message is first shown as a toast and then handed to the
                    // view. A view that toasts inside showError would therefore show it twice.
                    @Override
                    public void onError(final ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Fetches the selectable subsystem groups without any caller input. The reply is a List of
     * SubsystemBean tagged with codeVehSubsystemList.
     */
    @Override
    public void getVehSubsystemList() {
        final String methodName = ApiUrls.VEH_SUBSYSTEM_LIST;
        // HttpParams is built from the method name alone. The encoded map therefore holds only
        // what that constructor puts in it, and no caller filters.
        final HttpParams params = new HttpParams(methodName);
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getVehSubsystemList(methodName, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<List<SubsystemBean>>>() {
                    @Override
                    public void onSuccess(final Response<List<SubsystemBean>> response) {
                        if (isViewAttached()) {
                            // The list is forwarded as is, so an empty list from the server
                            // reaches the view as an empty list under this code.
                            getView().showResult(response.module, codeVehSubsystemList);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(final ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Loads car types the same way as getVehSubsystemList, with no caller input. The reply is one
     * CarTypeBean under codeCarType.
     */
    @Override
    public void queryCarType() {
        final String methodName = ApiUrls.QUERY_CAR_TYPE;
        // As in getVehSubsystemList, the request map comes only from the endpoint name, so every
        // call sends the same parameters.
        final HttpParams params = new HttpParams(methodName);
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryCarType(methodName, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<CarTypeBean>>() {
                    @Override
                    public void onSuccess(final Response<CarTypeBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, codeCarType);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(final ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Fetches detail alarm records for one vehicle and sends the caller's params as given. The
     * reply is a NoticeSingleListBean under codeSingleVehicleAlarmList. The callbacks behave
     * exactly as in getSharePageUrl.
     */
    @Override
    public void singleVehicleAlarmList(HttpParams params) {
        final String methodName = ApiUrls.SINGLE_VEHICLE_ALARM_LIST;
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().singleVehicleAlarmList(methodName, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<NoticeSingleListBean>>() {
                    @Override
                    public void onSuccess(final Response<NoticeSingleListBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, codeSingleVehicleAlarmList);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(final ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Single-vehicle duty records, returned as a WorkSingleListBean under
     * codeSingleVehicleDutyList.
     */
    @Override
    public void singleVehicleDutyList(HttpParams params) {
        final String methodName = ApiUrls.SINGLE_VEHICLE_DUTY_LIST;
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().singleVehicleDutyList(methodName, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<WorkSingleListBean>>() {
                    @Override
                    public void onSuccess(final Response<WorkSingleListBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, codeSingleVehicleDutyList);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(final ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Single-vehicle operation data, returned as a RunSingleListBean under
     * codeSingleVehicleOperationList.
     */
    @Override
    public void singleVehicleOperationList(HttpParams params) {
        final String methodName = ApiUrls.SINGLE_VEHICLE_OPERATION_LIST;
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().singleVehicleOperationList(methodName, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<RunSingleListBean>>() {
                    @Override
                    public void onSuccess(final Response<RunSingleListBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, codeSingleVehicleOperationList);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(final ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * All-vehicle alarm count for the caller's conditions, returned as one NoticeAlarmCountBean. A
     * screen can issue this and vehicleAlarmStatisticsList with the same params and tell the
     * replies apart by code. The count arrives as showResult(module,
     * "codeVehicleAlarmStatisticsCount") and the rows as showResult(module,
     * "codeVehicleAlarmStatisticsList").
     */
    @Override
    public void vehicleAlarmStatisticsCount(HttpParams params) {
        final String methodName = ApiUrls.VEHICLE_ALARM_STATISTICS_COUNT;
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().vehicleAlarmStatisticsCount(methodName, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<NoticeAlarmCountBean>>() {
                    @Override
                    public void onSuccess(final Response<NoticeAlarmCountBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, codeVehicleAlarmStatisticsCount);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(final ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * The reply is a List of NoticeDataBean. Nothing in this presenter orders the list reply after
     * the count reply, so the view must accept them in either order.
     */
    @Override
    public void vehicleAlarmStatisticsList(HttpParams params) {
        final String methodName = ApiUrls.VEHICLE_ALARM_STATISTICS_LIST;
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().vehicleAlarmStatisticsList(methodName, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<List<NoticeDataBean>>>() {
                    @Override
                    public void onSuccess(final Response<List<NoticeDataBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, codeVehicleAlarmStatisticsList);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(final ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Duty statistics count for the caller's conditions, returned as one WorkDataCountBean under
     * codeVehicleDutyStatisticsCount.
     */
    @Override
    public void vehicleDutyStatisticsCount(HttpParams params) {
        final String methodName = ApiUrls.VEHICLE_DUTY_STATISTICS_COUNT;
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().vehicleDutyStatisticsCount(methodName, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<WorkDataCountBean>>() {
                    @Override
                    public void onSuccess(final Response<WorkDataCountBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, codeVehicleDutyStatisticsCount);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(final ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Duty statistics rows, returned as a List of WorkDataBean under
     * codeVehicleDutyStatisticsList. This mirrors the count call above.
     */
    @Override
    public void vehicleDutyStatisticsList(HttpParams params) {
        final String methodName = ApiUrls.VEHICLE_DUTY_STATISTICS_LIST;
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().vehicleDutyStatisticsList(methodName, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<List<WorkDataBean>>>() {
                    @Override
                    public void onSuccess(final Response<List<WorkDataBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, codeVehicleDutyStatisticsList);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(final ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Operation statistics count for the filter conditions, returned as one RunDataCountBean under
     * codeVehicleOperationStatisticsCount.
     */
    @Override
    public void vehicleOperationStatisticsCount(HttpParams params) {
        final String methodName = ApiUrls.VEHICLE_OPERATION_STATISTICS_COUNT;
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().vehicleOperationStatisticsCount(methodName, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<RunDataCountBean>>() {
                    @Override
                    public void onSuccess(final Response<RunDataCountBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, codeVehicleOperationStatisticsCount);
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(final ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }
                });
    }

    /**
     * Operation statistics rows, returned as a List of RunDataBean under
     * codeVehicleOperationStatisticsList.
     */
    @Override
    public void vehicleOperationStatisticsList(HttpParams params) {
        final String methodName = ApiUrls.VEHICLE_OPERATION_STATISTICS_LIST;
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().vehicleOperationStatisticsList(methodName, ECodeUtils.encryptionCode(params.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<List<RunDataBean>>>() {
                    @Override
                    public void onSuccess(final Response<List<RunDataBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, codeVehicleOperationStatisticsList);
                        }
                    }

                    // Like every failure and error callback here, this calls showError without a
                    // result code. When several requests are in flight, the view cannot tell from
                    // the callback alone which one failed.
                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    // The toast, like the view update, is skipped once the view has detached, so a
                    // late error after the screen closes shows nothing.
                    @Override
                    public void onError(final ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }
                });
    }

}

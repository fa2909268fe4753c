/*
 * Turns each home-screen request from the view into one network call and routes the reply back
 * through IMainContract.View. Every method builds or receives an HttpParams, runs its map through
 * ECodeUtils.encryptionCode, and hands the resulting call to ApiClient. subscribeWithDialog is
 * used with a loading dialog and subscribe2 without one. In the observer, the response module goes
 * to showResult together with a string tag, or an error text goes to showError. Callbacks check
 * isViewAttached before touching the view, but the error toast is shown whether or not a view is
 * attached. The disposables list is shared by getVehLists, getFacilityLists and getEmpLocations,
 * so calling any one of them cancels whatever the other two still have in flight.
 */
package com.elmelio.home_module.ui.demo.presenter;

import widget.ToastUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.model.CarTypeBean;
import com.elmelio.network_library.model.DriverVehicleOverviewBean;
import com.elmelio.network_library.model.EmpLocationBean;
import com.elmelio.network_library.model.HomeMsgBean;
import com.elmelio.network_library.model.NoticeBean;
import com.elmelio.network_library.model.ProcessCenterListCountBean;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.main.UserActiveRecordBean;
import com.elmelio.network_library.model.manage.CarInfoBean;
import com.elmelio.network_library.model.navigation.DriverVehListBean;
import com.elmelio.network_library.model.people.EmployeeListBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.response.Response;
import com.elmelio.network_library.request.ApiUrls;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * Holds no per-request state except the shared disposables list. The view reference comes from
 * BasePresenter, so every callback that touches it first asks isViewAttached.
 */
public class MainPresenter extends BasePresenter<IMainContract.View> implements IMainContract.Presenter {
    /**
     * Tags passed as the second argument of showResult, so the single view callback can tell which
     * request produced a module. getProcessCenterListCount uses a literal string instead of one of
     * these constants.
     */
    public static final String codeVehSubsystemList = "getVehSubsystemList";
    public static final String codeAddAttention = "codeAddAttention";
    public static final String codeVehicleOverview = "codeVehicleOverview";
    public static final String codeCarListDriver = "codeCarListDriver";
    public static final String codeEmployeeList = "codeEmployeeList";
    public static final String codeEmpLocation = "codeEmpLocation";
    public static final String codeEmpLocationTo = "codeEmpLocationTo";
    /**
     * Serves as the tag for both getCarType and getCarTypes, so the view receives both results
     * under the same value and cannot tell them apart by tag.
     */
    public static final String codeCarType = "40";
    public static final String codeRail = "21";
    public static final String codeCarList = "41";
    public static final String codeFacilityList = "42";
    public static final String codeEmpLocations = "codeEmpLocations";
    public static final String codeFacilityLists = "codeFacilityLists";
    public static final String codeFacilityListTo = "44";
    public static final String codeFacilityType = "codeFacilityType";
    public static final String codeFacTypeCountList = "codeFacTypeCountList";

    /**
     * Looked up once when the presenter is created and reused by most methods.
     * getVehSubsystemList, getEmployeeList and getProcessCenterListCount fetch the service from
     * ApiClient again instead of using this field.
     */
    private ApiService service = ApiClient.getInstance().getApiService();
    /**
     * Subscription handles of the cancellable list requests. The list is filled only through
     * onDisposable overrides and emptied at the start of getVehLists, getFacilityLists and
     * getEmpLocations. Because the three share it, a new employee-location request also cancels a
     * pending vehicle or facility list request, and the reverse.
     */
    private List<Disposable> disposables = new ArrayList<>();

    /**
     * Loads home messages behind the loading dialog. getView() is dereferenced for the dialog
     * before any attach check, so this must only be called while the view is attached. Unlike the
     * tagged methods, success calls the one-argument showResult.
     */
    @Override
    public void getMainData(HttpParams params) {
        ApiClient.subscribeWithDialog(service.postHomeMsg(ApiUrls.HOME_MSG, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<HomeMsgBean>>() {
            @Override
            public void onSuccess(Response<HomeMsgBean> loginBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(loginBeanResponse.module);
                }
            }

            @Override
            public void onError(ApiException e) {
                // The toast appears even if the view has already detached; only the showError call
                // below is guarded.
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                // The failure path sends an empty string, so the view gets no message text and
                // must rely on the call itself to know something went wrong.
                if (isViewAttached()) {
                    getView().showError("");
                }
            }
        });
    }


    /**
     * Fetches notices with the fixed values current 1 and rowCount 1, whatever the caller passes.
     * The tag only labels the result for the view. No dialog is shown, and without an onFailure
     * override that path is left to BaseResponseObserver.
     */
    @Override
    public void getNoticeList(String tag) {
        // 请求参数
        HttpParams params = new HttpParams(ApiUrls.NOTICE_LIST);
        params.put("current", 1);
        params.put("rowCount", 1);
        // 请求接口
        ApiClient.subscribe2(service.queryNotices(ApiUrls.NOTICE_LIST, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<List<NoticeBean>>>() {
            @Override
            public void onSuccess(Response<List<NoticeBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, tag);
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

    /**
     * 获取车辆类型
     */
    @Override
    public void getCarType(HttpParams params) {
        // Sends the same request as getCarTypes but through subscribe2 with no dialog. The view is
        // therefore not touched until a reply arrives, so this may be started before the view is
        // ready.
        ApiClient.subscribe2(service.postCarType(ApiUrls.CAR_TYPE, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<CarTypeBean>>() {
            @Override
            public void onSuccess(Response<CarTypeBean> carTypeBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(carTypeBeanResponse.module, codeCarType);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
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
     */
    @Override
    public void getVehList(HttpParams params) {
        // Loads the vehicle list behind the dialog. Unlike getVehLists, this request is not
        // recorded in disposables, so later calls to the cancellable methods cannot stop it. Both
        // methods report under codeCarList.
        ApiClient.subscribeWithDialog(service.postCarInfoList2(ApiUrls.VEH_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<CarInfoBean>>>() {
            @Override
            public void onSuccess(Response<List<CarInfoBean>> carTypeBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(carTypeBeanResponse.module, codeCarList);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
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
     * 获取车辆类型
     */
    @Override
    public void getCarTypes(HttpParams params) {
        // Dialog-backed twin of getCarType. It needs an attached view at call time because
        // getView().getDialog() is evaluated immediately.
        ApiClient.subscribeWithDialog(service.postCarType(ApiUrls.CAR_TYPE, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<CarTypeBean>>() {
            @Override
            public void onSuccess(Response<CarTypeBean> carTypeBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(carTypeBeanResponse.module, codeCarType);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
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
     */
    @Override
    public void getVehLists(HttpParams params) {
        // Disposes every still-running request recorded by the three cancellable methods before
        // starting a new one. This keeps an older, slower reply from reaching the view after a
        // newer call under the same tag.
        if (disposables.size() > 0) {
            for (int i = 0; i < disposables.size(); i++) {
                disposables.get(i).dispose();
            }
        }
        // The list is emptied before subscribing because the new request's handle is appended by
        // onDisposable. Clearing it afterwards could drop that handle and leave the new request
        // impossible to cancel.
        disposables.clear();
        ApiClient.subscribe2(service.postCarInfoList2(ApiUrls.VEH_LIST, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<List<CarInfoBean>>>() {
            // Records the handle so the next call to any of the three cancellable methods can
            // dispose it. super runs first so the base observer keeps its own handling of the
            // subscription.
            @Override
            public void onDisposable(Disposable d) {
                super.onDisposable(d);
                disposables.add(d);
            }

            @Override
            public void onSuccess(Response<List<CarInfoBean>> carTypeBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(carTypeBeanResponse.module, codeCarList);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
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
     * 查询车辆子系统列表
     *
     * @param loading 是否显示加载框
     */
    @Override
    public void getVehSubsystemList(boolean loading) {
        // The HttpParams carries only the endpoint given to its constructor; no extra fields are
        // added before the map is encoded.
        HttpParams buildJson = new HttpParams(ApiUrls.VEH_SUBSYSTEM_LIST);
        ResponseObserver<Response<List<SubsystemBean>>> observer = new ResponseObserver<Response<List<SubsystemBean>>>() {
            @Override
            public void onSuccess(Response<List<SubsystemBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeVehSubsystemList);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }
        };
        // The dialog argument depends on the flag. For example, getVehSubsystemList(false) passes
        // null, so no dialog is attached and getView() is not called until a callback runs.
        // getVehSubsystemList(true) needs an attached view at once. Either way, the result is
        // reported under codeVehSubsystemList.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().querySubsystems(ApiUrls.VEH_SUBSYSTEM_LIST, ECodeUtils.encryptionCode(buildJson.getMap())), loading ? getView().getDialog() : null, observer);

    }


    /**
     * 查询设施列表
     */
    @Override
    public void getFacilityList(HttpParams params) {
        // Passes getDialog(false) rather than getDialog(); what the flag changes is up to the
        // view's implementation. The result is tagged codeFacilityList, which is distinct from the
        // codeFacilityLists used by the cancellable variant.
        ApiClient.subscribeWithDialog(service.postFacilityInfoList(ApiUrls.FACILITY_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(false), new ResponseObserver<Response<List<FacilityInfoBean>>>() {
            @Override
            public void onSuccess(Response<List<FacilityInfoBean>> facilityInfoBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(facilityInfoBeanResponse.module, codeFacilityList);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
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
     * Cancellable, dialog-less counterpart of getFacilityList. Each call disposes any pending
     * request from getFacilityLists, getVehLists or getEmpLocations, and this request's handle is
     * then recorded for the next call.
     */
    @Override
    public void getFacilityLists(HttpParams params) {
        if (disposables.size() > 0) {
            for (int i = 0; i < disposables.size(); i++) {
                disposables.get(i).dispose();
            }
        }
        disposables.clear();
        ApiClient.subscribe2(service.postFacilityInfoList(ApiUrls.FACILITY_LIST, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<List<FacilityInfoBean>>>() {
            @Override
            public void onSuccess(Response<List<FacilityInfoBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeFacilityLists);
                }
            }

            @Override
            public void onDisposable(Disposable d) {
                super.onDisposable(d);
                disposables.add(d);
            }


            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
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
     * 添加关注
     */
    @Override
    public void addAttention(HttpParams params) {
        // The response body is typed as Object, so the view receives whatever module holds under
        // codeAddAttention and must cast it itself.
        ApiClient.subscribeWithDialog(service.postObjectResult15(ApiUrls.ADD_ATTENTION, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {

            @Override
            public void onSuccess(Response<Object> objectResponse) {
                if (isViewAttached()) {
                    getView().showResult(objectResponse.module, codeAddAttention);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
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
     * 检查是否为登录状态
     */
    @Override
    public void checkLogin(final String tag) {
        // 请求参数
        HttpParams params = new HttpParams(ApiUrls.CHECK_LOGIN);
        // 请求接口
        ApiClient.subscribe2(service.queryLogin2(ApiUrls.CHECK_LOGIN, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<LoginBean>>() {
            @Override
            public void onSuccess(Response<LoginBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, tag);
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("tag");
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

    /**
     * 上传照片
     */
    @Override
    public void uploadPhoto(MultipartBody.Part part, final String tag) {
        // Parameters are sent as a JSON string here rather than as a map: the encoded map from
        // encryptionCode is serialised with Gson and passed next to the multipart file part.
        HttpParams params = new HttpParams(ApiUrls.UPLOAD_FILE);
        String s = new Gson().toJson(ECodeUtils.encryptionCode(params.getMap()));
        ApiClient.subscribeWithDialog(service.uploadFile(ApiUrls.UPLOAD_FILE, part, s), getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onSuccess(Response<List<UploadBean>> listResponse) {
                if (isViewAttached()) {
                    getView().showResult(listResponse.module, tag);
                }
            }

            @Override
            public void onError(ApiException e) {
                // The toast shows the server message, while showError receives the caller's tag
                // rather than that message.
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
                    getView().showError(tag);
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
     * 用户操作日志记录
     */
    @Override
    public void addUserActiveRecord(HttpParams params) {
        // Fire-and-forget logging. No dialog is shown, and both callbacks are empty, so neither
        // success nor error reaches the view or shows a toast. Failures fall to
        // BaseResponseObserver.
        ApiClient.subscribe2(service.postUserActiveRecordList(ApiUrls.USER_ACTIVE_RECORD, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<List<UserActiveRecordBean>>>() {
            @Override
            public void onSuccess(Response<List<UserActiveRecordBean>> responseResponse) {
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    @Override
    public void addVisitCount(String advertistisingId) {
        // Writes into getMap() directly instead of calling put(), setting fixed infoType and
        // openFashion values plus the given advertising id. Success does nothing, but errors and
        // failures still reach the view.
        HttpParams params = new HttpParams(ApiUrls.VISIT_COUNT);
        params.getMap().put("infoType", "2");
        params.getMap().put("advertisingId", advertistisingId);
        params.getMap().put("openFashion", "1");
        ApiClient.subscribe2(service.postWithoutResult2(ApiUrls.VISIT_COUNT, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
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
    public void vehicleOverview(HttpParams params) {
        // Requests the driver vehicle overview behind the dialog and reports the single bean under
        // codeVehicleOverview.
        ApiClient.subscribeWithDialog(service.fetchDriverVehicleOverview(ApiUrls.VEHICLE_OVERVIEW, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<DriverVehicleOverviewBean>>() {
            @Override
            public void onSuccess(Response<DriverVehicleOverviewBean> driverVehicleOverviewBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(driverVehicleOverviewBeanResponse.module, codeVehicleOverview);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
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
     * 查询员工列表
     */
    @Override
    public void getEmployeeList(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryEmployeeList(ApiUrls.EMPLOYEE_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<EmployeeListBean>>>() {
            @Override
            public void onSuccess(Response<List<EmployeeListBean>> employeeListBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(employeeListBeanResponse.module, codeEmployeeList);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
                    // The tag is prefixed to the message with no separator: a display message of
                    // "timeout" reaches the view as "codeEmployeeListtimeout".
                    getView().showError(codeEmployeeList + e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                // Runs the base observer's onFailure first, which the other methods here do not
                // do, then sends the bare tag as the error text.
                super.onFailure();
                if (isViewAttached()) {
                    getView().showError(codeEmployeeList);
                }
            }
        });
    }

    /**
     * 员工位置
     */
    @Override
    public void getEmpLocation(HttpParams params) {
        // One-shot location lookup behind the dialog, tagged codeEmpLocation. There is no
        // onFailure override, so that path stays with ResponseObserver's default.
        ApiClient.subscribeWithDialog(service.fetchEmpLocation(ApiUrls.EMP_LOCATION, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<EmpLocationBean>>() {
            @Override
            public void onSuccess(Response<EmpLocationBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeEmpLocation);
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

    /**
     * Cancellable, dialog-less variant of getEmpLocation, reporting under codeEmpLocations. Each
     * call first disposes the previous call's request along with any pending getVehLists or
     * getFacilityLists request.
     */
    @Override
    public void getEmpLocations(HttpParams params) {

        if (disposables.size() > 0) {
            for (int i = 0; i < disposables.size(); i++) {
                disposables.get(i).dispose();
            }
        }
        disposables.clear();
        ApiClient.subscribe2(service.fetchEmpLocation(ApiUrls.EMP_LOCATION, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<EmpLocationBean>>() {
            @Override
            public void onSuccess(Response<EmpLocationBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeEmpLocations);
                }
            }

            @Override
            public void onDisposable(Disposable d) {
                super.onDisposable(d);
                disposables.add(d);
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
    public void getProcessCenterListCount(HttpParams params) {
        // Uses a literal tag instead of a constant, so the view must match the exact string
        // "getProcessCenterListCount". No dialog is shown.
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().postProcessCenterListCount(ApiUrls.PROCESS_CENTER_LIST_COUNT, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<ProcessCenterListCountBean>>() {
            @Override
            public void onSuccess(Response<ProcessCenterListCountBean> nullResponse) {
                if (isViewAttached()) {
                    getView().showResult(nullResponse.module, "getProcessCenterListCount");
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
    public void getDriverVehList(HttpParams params) {
        // Loads the vehicles bound to the driver behind the dialog and reports the list under
        // codeCarListDriver.
        ApiClient.subscribeWithDialog(service.queryDriverVehList(ApiUrls.DRIVER_VEH_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<DriverVehListBean>>>() {
            @Override
            public void onSuccess(Response<List<DriverVehListBean>> driverVehListBeanResponse) {
                if (isViewAttached()) {
                    getView().showResult(driverVehListBeanResponse.module, codeCarListDriver);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
                if (isViewAttached()) {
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

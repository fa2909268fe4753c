/*
 * Sends the refuelling screens' network requests and passes the replies to an MVP view. Each
 * method fills an HttpParams map, passes it through ECodeUtils.encryptionCode, calls one
 * ApiService endpoint and subscribes through ApiClient. Replies reach the view through
 * showResult(module, tag), where the tag is one of the public constants or a code string the
 * caller passed, so one view callback can tell the replies apart; failures go to showError,
 * usually with a toast as well. Most methods subscribe with the view's loading dialog. Their
 * dialog-free variants record their Disposable so that a newer request can cancel an older one.
 */
package com.elmelio.home_module.ui.refuel.presenter;

import android.content.Context;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.AddOilPhotoTypeBean;
import com.elmelio.network_library.model.CarModelBean;
import com.elmelio.network_library.model.CarSmallTypeBean;
import com.elmelio.network_library.model.DriverAllVehListBean;
import com.elmelio.network_library.model.DriverLicenseVehBean;
import com.elmelio.network_library.model.DriverVehOilCountBean;
import com.elmelio.network_library.model.LastVehOilDetailBean;
import com.elmelio.network_library.model.OilHistroyListBean;
import com.elmelio.network_library.model.OilStatisticsAnalysisBean;
import com.elmelio.network_library.model.OilStatisticsBillBean;
import com.elmelio.network_library.model.SingleStringBean;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.model.VehOilStatisticsCountBean;
import com.elmelio.network_library.model.VehOilStatisticsHistoryBean;
import com.elmelio.network_library.model.VehOilStatisticsListBean;
import com.elmelio.network_library.model.carinfo.VehEquipmentBean;
import com.elmelio.network_library.model.facility.FacilityInfoBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.manage.CarInfoBean;
import com.elmelio.network_library.model.navigation.DriverVehListBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.upload.UploadOcrBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Apart from the two disposable collections below, the presenter keeps no per-request state. Call
 * parameters go straight into the request, and replies go straight to the view once the attach
 * check passes.
 */
public class OilPresenter extends BasePresenter<IOilContract.View> implements IOilContract.Presenter {

    /**
     * Taken once from the ApiClient singleton in the constructor. The same interface method can
     * serve several paths, because the URL constant passed as its first argument decides where the
     * request goes.
     */
    private ApiService service;
    /**
     * Disposables of the cancellable requests. One list is shared by getAllVehList1,
     * getOilHistroyLists, getVehLists, vehOilStatisticsHistorys and
     * vehOilStatisticsBills, so starting any of them disposes whatever any of the others still has
     * in flight. Entries leave the list only when the next of those calls clears it.
     */
    private List<Disposable> disposables = new ArrayList<>();
    /**
     * Disposables of getDriverVehOilCount requests, keyed by result tag. A new request disposes
     * only the pending one with the same tag.
     */
    private Map<String, Disposable> oilCountDisposables = new HashMap<>();

    /**
     * Result tags handed to showResult; the view compares the tag it receives with these to know
     * how to cast the module. Some tags are shared: getOilHistroyList and getOilHistroyLists both
     * report codeRefuelList, so the view cannot tell which of the two answered.
     */
    public static final String codeGetAllVehList = "codeGetAllVehList";
    /**
     * Used only by getAllVehList1, so search results stay apart from the full list that
     * getAllVehList reports under codeGetAllVehList.
     */
    public static final String codeGetAllVehListSearch = "codeGetAllVehListSearch";
    public static final String codeRefuelList = "codeRefuelList";
    public static final String codeRefuelSubmit = "codeRefuelSubmit";
    /**
     * Not passed as a tag. addOilSubmit puts it in front of the error text it passes to showError,
     * so the view can spot a failed submit by how the message starts.
     */
    public static final String codeRefuelSubmitError = "codeRefuelSubmitError";
    public static final String codeGetLastVehOilDetail = "codeGetLastVehOilDetail";
    public static final String codeCarList = "codeCarList";
    public static final String codeCarListDriver = "codeCarListDriver";
    public static final String codeCarSmallType = "codeCarSmallType";
    public static final String codeGetVehType = "codeGetVehType";
    public static final String codeEquipment = "codeEquipment";
    public static final String codeVehOilStatisticsList = "codeVehOilStatisticsList";
    /**
     * Its value is the string getVehSubsystemList and does not start with code like the other
     * tags, so views should compare against the constant rather than a literal.
     */
    public static final String codeVehSubsystemList = "getVehSubsystemList";
    public static final String codeVehOilStatisticsCount = "codeVehOilStatisticsCount";
    public static final String codeVehOilStatisticsHistory = "codeVehOilStatisticsHistory";
    public static final String codeVehOilStatisticsBill = "codeVehOilStatisticsBill";//燃油费用帐单
    public static final String codeVehOilStatisticsAnalysis = "codeVehOilStatisticsAnalysis";
    public static final String codeVehOilStatisticsRank = "codeVehOilStatisticsRank";
    public static final String codeGetLicenseVeh = "codeGetLicenseVeh";


    /**
     * The context argument is not used; the constructor only fetches the shared API service.
     */
    public OilPresenter(Context context) {
        service = ApiClient.getInstance().getApiService();
    }

    /**
     * Loads the full vehicle list with the dialog shown and reports it under codeGetAllVehList.
     * The subscription is not recorded, so none of the cancellable methods can stop it.
     */
    @Override
    public void getAllVehList(HttpParams httpParams) {
        // Each request follows the same two steps: the caller's parameters are encrypted as a
        // whole map, and the result is handed to the service together with the path constant.
        Observable<Response<List<DriverAllVehListBean>>> observable = service.queryDriverAllVehicles(
                ApiUrls.ALL_VEH_LIST, ECodeUtils.encryptionCode(httpParams.getMap()));
        // getView() is called here before any attach check, so like most methods this one expects
        // an attached view at call time. Only queryFacility allows for a missing view.
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<List<DriverAllVehListBean>>>() {
            @Override
            public void onSuccess(Response<List<DriverAllVehListBean>> response) {
                // The check is repeated in every callback because the reply can arrive after the
                // view has been detached, and a detached view must not be touched.
                if (isViewAttached()) {
                    getView().showResult(response.module, codeGetAllVehList);
                }
            }

            @Override
            public void onError(ApiException e) {
                // A server error reaches the user twice: once as a toast with the display message,
                // and once through showError with the same text.
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            // This failure path carries no message, so the view receives an empty string and has
            // to treat it as a general failure.
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }
        });
    }

    /**
     * 车辆搜索列表，dispose掉
     */
    @Override
    public void getAllVehList1(HttpParams httpParams) {
        // Disposes every request still in the shared list, whichever of the five cancellable
        // methods started it. For example, a car list started by getVehLists is dropped when this
        // search starts, even though its tag differs. When these calls come in quick succession,
        // only the newest can report.
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        // Clearing after the loop stops the list from collecting disposables that were already
        // cancelled.
        disposables.clear();
        Observable<Response<List<DriverAllVehListBean>>> observable = service.queryDriverAllVehicles(
                ApiUrls.ALL_VEH_LIST, ECodeUtils.encryptionCode(httpParams.getMap()));
        // subscribe2 takes no dialog, so this search runs without the loading dialog that
        // getAllVehList shows.
        ApiClient.subscribe2(observable, new BaseResponseObserver<Response<List<DriverAllVehListBean>>>() {
            @Override
            public void onSuccess(Response<List<DriverAllVehListBean>> response) {
                if (isViewAttached()) {
                    // The separate search tag lets the view replace search results without mixing
                    // them up with the full list.
                    getView().showResult(response.module, codeGetAllVehListSearch);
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

            // Records the subscription when it starts, so a later cancellable call can dispose it
            // before any reply arrives. The super call keeps whatever the base observer does with
            // the disposable.
            @Override
            public void onDisposable(Disposable disposable) {
                super.onDisposable(disposable);
                disposables.add(disposable);
            }
        });
    }

    /**
     * Loads refuel history with the dialog and reports it under codeRefuelList. The subscription
     * is not recorded, so it cannot be cancelled.
     */
    @Override
    public void getOilHistroyList(HttpParams httpParams) {
        Observable<Response<List<OilHistroyListBean>>> observable = service.postOilHistroyItems(
                ApiUrls.OIL_HISTORY_LIST, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<List<OilHistroyListBean>>>() {

            @Override
            public void onSuccess(Response<List<OilHistroyListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeRefuelList);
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
     * Same endpoint and tag as getOilHistroyList, but with no dialog. It first disposes everything
     * in the shared list, which may be a vehicle search or a statistics bill rather than an older
     * history page.
     */
    @Override
    public void getOilHistroyLists(HttpParams httpParams) {
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        Observable<Response<List<OilHistroyListBean>>> observable = service.postOilHistroyItems(
                ApiUrls.OIL_HISTORY_LIST, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribe2(observable, new BaseResponseObserver<Response<List<OilHistroyListBean>>>() {

            @Override
            public void onSuccess(Response<List<OilHistroyListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeRefuelList);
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

            @Override
            public void onDisposable(Disposable disposable) {
                super.onDisposable(disposable);
                disposables.add(disposable);
            }
        });
    }

    /**
     * Submits one refuel record without a dialog and without recording the subscription, so the
     * shared-list methods never cancel a submit in flight. The service method is
     * submitOvertimeRecord, but the path sent is ApiUrls.ADD_OIL_SUBMIT, given as its first
     * argument.
     */
    @Override
    public void addOilSubmit(HttpParams httpParams) {
        Observable<Response<Object>> observable = service.submitOvertimeRecord(
                ApiUrls.ADD_OIL_SUBMIT, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribe2(observable, new BaseResponseObserver<Response<Object>>() {

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    // The module is typed as Object, so whatever the server returns is passed on
                    // unchanged under codeRefuelSubmit.
                    getView().showResult(response.module, codeRefuelSubmit);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    // Example: the display message "network error" reaches the view as
                    // "codeRefuelSubmitErrornetwork error", while the toast shows only "network
                    // error".
                    getView().showError(codeRefuelSubmitError + e.getDisplayMessage());
                }
            }

            // This onFailure overload receives a message string, unlike the no-argument form the
            // other observers override. It shows no toast.
            @Override
            public void onFailure(String s) {
                if (isViewAttached()) {
                    // messages starting with "125" or "202198" are passed on without the error prefix
                    if (!StringUtils.isEmpty(s) && (s.startsWith("125") || s.startsWith("202198"))) {
                        // Example: s = "1250031" reaches the view unchanged, with no prefix.
                        getView().showError(s);
                    } else {
                        // Example: s = "timeout" becomes "codeRefuelSubmitErrortimeout". An empty
                        // s also lands here and gives the bare prefix, and a null s is joined as
                        // the text null.
                        getView().showError(codeRefuelSubmitError + s);
                    }
                }
            }
        });
    }

    /**
     * The code argument has three roles: it builds HttpParams, it is the request path, and it is
     * the result tag. A view can therefore send several of these lookups and match each reply to
     * the code it passed.
     */
    @Override
    public void getOilChangeDesc(String code) {
        HttpParams httpParams = new HttpParams(code);
        Observable<Response<SingleStringBean>> observable = service.fetchSingleString(
                code, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribe2(observable, new BaseResponseObserver<Response<SingleStringBean>>() {

            @Override
            public void onSuccess(Response<SingleStringBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    // Errors only produce a toast and never reach showError. With no onFailure
                    // override here, the other failure path is left to the base observer.
                    ToastUtils.showToast(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Fetches the latest refuel details with the dialog and reports the list under
     * codeGetLastVehOilDetail.
     */
    @Override
    public void getLastVehOilDetail(HttpParams httpParams) {
        Observable<Response<List<LastVehOilDetailBean>>> observable = service.postLastVehOilDetailList(
                ApiUrls.LAST_VEH_OIL_DETAIL, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<List<LastVehOilDetailBean>>>() {

            @Override
            public void onSuccess(Response<List<LastVehOilDetailBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeGetLastVehOilDetail);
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
     * Uploads one photo with the dialog. It stamps the photo with the stored location, the
     * logged-in user's employer name and the current time.
     */
    @Override
    public void uploadPhotos(MultipartBody.Part file, String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.UPLOAD_PHOTO);
        httpParams.getMap().put("moduleType", "oilModule");
        // Location and login info are read from Storage at call time, so the stamp shows whatever
        // was last stored, not a fresh position.
        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
        // Longitude comes first: lon 116.4 and lat 39.9 give the position "116.4,39.9".
        String location = locationInfo.getLon() + "," + locationInfo.getLat();
        httpParams.put("isShow", "1");
        httpParams.put("position", location);
        httpParams.put("address", StrUtil.getDefaultValue(locationInfo.getAddress()));
        httpParams.put("userName", Storage.getInstance().getLoginInfo().getEmployerName());
        // The timestamp uses the pattern yyyy-MM-dd HH:mm:ss in the default time zone of the
        // SimpleDateFormat.
        httpParams.put("dateTime", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));

        // The parameters are encrypted first and then turned by Gson into a single JSON string.
        // That string travels as a separate argument next to the multipart file rather than as a
        // form map.
        Map<String, Object> map = ECodeUtils.encryptionCode(httpParams.getMap());
        Gson gson = new Gson();
        String str = gson.toJson(map);
        Observable<Response<List<UploadBean>>> observable = service.uploadFile(ApiUrls.UPLOAD_PHOTO, file, str);
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {

            @Override
            public void onSuccess(Response<List<UploadBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    // On error the view receives the caller's code instead of the message, so it
                    // can tell which upload failed. The message appears only in the toast.
                    getView().showError(code);
                }
            }
        });
    }

    /**
     * OCR upload with caller-supplied values. Unlike uploadPhotos, the address comes from the
     * location argument rather than Storage, and no position or timestamp is added.
     */
    @Override
    public void uploadFileForOCR(MultipartBody.Part file, int ocrType, String userName, String location, String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.UPLOAD_OCR);
        // isSaveFile is always true here, and ocrType is passed as given, with no range check.
        httpParams.put("isSaveFile", true);
        httpParams.put("ocrType", ocrType);
        httpParams.put("userName", userName);
        httpParams.put("address", location);
        httpParams.put("moduleType", "oilModule");

        Map<String, Object> map = ECodeUtils.encryptionCode(httpParams.getMap());
        Gson gson = new Gson();
        String str = gson.toJson(map);
        // Prints the serialized parameters to standard output on every call.
        System.out.println("ocr参数：" + str);
        Observable<Response<List<UploadOcrBean>>> observable = service.uploadOcrImages(ApiUrls.UPLOAD_OCR, file, str);
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<List<UploadOcrBean>>>() {

            @Override
            public void onSuccess(Response<List<UploadOcrBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    // As in the photo uploads, a failure gives the view the caller's code rather
                    // than the error text.
                    getView().showError(code);
                }
            }
        });
    }

    /**
     * Vehicle list with the dialog, reported under codeCarList. getVehLists uses the same endpoint
     * and tag but can be cancelled.
     */
    @Override
    public void getVehList(HttpParams httpParams) {
        Observable<Response<List<CarInfoBean>>> observable = service.postCarInfoList2(
                ApiUrls.VEH_LIST, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<List<CarInfoBean>>>() {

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
     * The request matches getVehList but runs without a dialog, after disposing every pending
     * entry in the shared list.
     */
    @Override
    public void getVehLists(HttpParams httpParams) {
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        Observable<Response<List<CarInfoBean>>> observable = service.postCarInfoList2(
                ApiUrls.VEH_LIST, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribe2(observable, new BaseResponseObserver<Response<List<CarInfoBean>>>() {
            // This override comes before onSuccess in the body, but the order of methods in an
            // anonymous class does not change when each one is called.
            @Override
            public void onDisposable(Disposable disposable) {
                super.onDisposable(disposable);
                disposables.add(disposable);
            }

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
     * Loads the vehicles tied to the driver under codeCarListDriver, apart from the general
     * codeCarList.
     */
    @Override
    public void getDriverVehList(HttpParams httpParams) {
        Observable<Response<List<DriverVehListBean>>> observable = service.queryDriverVehList(
                ApiUrls.DRIVER_VEH_LIST, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<List<DriverVehListBean>>>() {

            @Override
            public void onSuccess(Response<List<DriverVehListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeCarListDriver);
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
     * Looks up vehicle sub-types with the caller's parameters and reports them under
     * codeCarSmallType.
     */
    @Override
    public void queryCarSmallType(HttpParams httpParams) {
        Observable<Response<List<CarSmallTypeBean>>> observable = service.postCarSmallTypeList(
                ApiUrls.CAR_SMALL_TYPE_LIST, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<List<CarSmallTypeBean>>>() {

            @Override
            public void onSuccess(Response<List<CarSmallTypeBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeCarSmallType);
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
     * Takes no parameters: HttpParams is built from the endpoint constant alone. The list is
     * tagged codeGetVehType.
     */
    @Override
    public void queryCarModel() {
        HttpParams httpParams = new HttpParams(ApiUrls.CAR_MODEL_LIST);
        Observable<Response<List<CarModelBean>>> observable = service.postCarModelList(
                ApiUrls.CAR_MODEL_LIST, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<List<CarModelBean>>>() {
            @Override
            public void onSuccess(Response<List<CarModelBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeGetVehType);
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
     * The reply is a single VehEquipmentBean rather than a list, reported under codeEquipment.
     */
    @Override
    public void getVehEquipment(HttpParams httpParams) {
        Observable<Response<VehEquipmentBean>> observable = service.postVehEquipment(
                ApiUrls.VEH_EQUIPMENT, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<VehEquipmentBean>>() {
            @Override
            public void onSuccess(Response<VehEquipmentBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeEquipment);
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
     * oilCount is both the result tag and the key into oilCountDisposables. Requests with
     * different tags run side by side, while a repeat with the same tag replaces its predecessor.
     * For example, two calls tagged "a" and one tagged "b" leave the first "a" request disposed
     * and the other two running.
     */
    @Override
    public void getDriverVehOilCount(Map<String, Object> map, String oilCount) {
        // Disposes only a pending request with the same result tag.
        Disposable previous = oilCountDisposables.remove(oilCount);
        // Removing before disposing leaves no disposed entry behind. An entry from a request that
        // already finished is still in the map, so it is disposed here as well.
        if (previous != null) {
            previous.dispose();
        }
        HttpParams httpParams = new HttpParams(ApiUrls.DRIVER_VEH_OIL_COUNT);
        // The caller's entries are copied over whatever HttpParams already holds, so a key in map
        // replaces an existing key of the same name.
        httpParams.getMap().putAll(map);
        Observable<Response<DriverVehOilCountBean>> observable = service.queryDriverVehOilCount(
                ApiUrls.DRIVER_VEH_OIL_COUNT, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribe2(observable, new BaseResponseObserver<Response<DriverVehOilCountBean>>() {
            @Override
            public void onDisposable(Disposable disposable) {
                super.onDisposable(disposable);
                // The entry stays after the request completes and leaves the map only when the
                // next call with the same tag removes it.
                oilCountDisposables.put(oilCount, disposable);
            }

            @Override
            public void onSuccess(Response<DriverVehOilCountBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, oilCount);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    // Adding the empty string turns a null message into the text null rather than
                    // passing null to showError. There is no onFailure override, so that path is
                    // left to the base observer.
                    getView().showError("" + e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Fuel statistics list with the dialog, tagged codeVehOilStatisticsList.
     */
    @Override
    public void vehOilStatisticsList(HttpParams httpParams) {
        Observable<Response<List<VehOilStatisticsListBean>>> observable = service.postVehOilStatisticsList(
                ApiUrls.VEH_OIL_STATISTICS_LIST, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<List<VehOilStatisticsListBean>>>() {

            @Override
            public void onSuccess(Response<List<VehOilStatisticsListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeVehOilStatisticsList);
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
     * Takes no parameters, like queryCarModel. The subsystem list arrives under
     * codeVehSubsystemList.
     */
    @Override
    public void getVehSubsystemList() {
        HttpParams httpParams = new HttpParams(ApiUrls.SUBSYSTEM_LIST);
        Observable<Response<List<SubsystemBean>>> observable = service.querySubsystems(
                ApiUrls.SUBSYSTEM_LIST, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<List<SubsystemBean>>>() {

            @Override
            public void onSuccess(Response<List<SubsystemBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeVehSubsystemList);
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
     * The reply is a single OilStatisticsAnalysisBean, tagged codeVehOilStatisticsAnalysis.
     */
    @Override
    public void vehOilStatisticsAnalysis(HttpParams httpParams) {
        Observable<Response<OilStatisticsAnalysisBean>> observable = service.queryOilStatisticsAnalysis(
                ApiUrls.VEH_OIL_STATISTICS_ANALYSIS, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<OilStatisticsAnalysisBean>>() {
            @Override
            public void onSuccess(Response<OilStatisticsAnalysisBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeVehOilStatisticsAnalysis);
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
     * The reply is a single VehOilStatisticsCountBean, tagged codeVehOilStatisticsCount.
     */
    @Override
    public void vehOilStatisticsCount(HttpParams httpParams) {
        Observable<Response<VehOilStatisticsCountBean>> observable = service.queryVehOilStatisticsCount(
                ApiUrls.VEH_OIL_STATISTICS_COUNT, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<VehOilStatisticsCountBean>>() {
            @Override
            public void onSuccess(Response<VehOilStatisticsCountBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeVehOilStatisticsCount);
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
     * History statistics with the dialog. vehOilStatisticsHistorys sends the same request under
     * the same tag but can be cancelled.
     */
    @Override
    public void vehOilStatisticsHistory(HttpParams httpParams) {
        Observable<Response<List<VehOilStatisticsHistoryBean>>> observable = service.postVehOilStatisticsHistoryList(
                ApiUrls.VEH_OIL_STATISTICS_HISTORY, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<List<VehOilStatisticsHistoryBean>>>() {
            @Override
            public void onSuccess(Response<List<VehOilStatisticsHistoryBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeVehOilStatisticsHistory);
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
     * Disposes and clears the shared list, then sends the same history request as
     * vehOilStatisticsHistory without a dialog.
     */
    @Override
    public void vehOilStatisticsHistorys(HttpParams httpParams) {
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        Observable<Response<List<VehOilStatisticsHistoryBean>>> observable = service.postVehOilStatisticsHistoryList(
                ApiUrls.VEH_OIL_STATISTICS_HISTORY, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribe2(observable, new BaseResponseObserver<Response<List<VehOilStatisticsHistoryBean>>>() {
            @Override
            public void onDisposable(Disposable disposable) {
                super.onDisposable(disposable);
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(Response<List<VehOilStatisticsHistoryBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeVehOilStatisticsHistory);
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
     * The reply is a single OilStatisticsBillBean. vehOilStatisticsBills is the cancellable
     * counterpart with the same tag.
     */
    @Override
    public void vehOilStatisticsBill(HttpParams httpParams) {
        Observable<Response<OilStatisticsBillBean>> observable = service.postOilStatisticsBill(
                ApiUrls.VEH_OIL_STATISTICS_BILL, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<OilStatisticsBillBean>>() {

            @Override
            public void onSuccess(Response<OilStatisticsBillBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeVehOilStatisticsBill);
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
     * A bill request started here joins the shared list, so a later vehicle search, history page
     * or car list call can cancel it.
     */
    @Override
    public void vehOilStatisticsBills(HttpParams httpParams) {
        for (int i = 0; i < disposables.size(); i++) {
            disposables.get(i).dispose();
        }
        disposables.clear();
        Observable<Response<OilStatisticsBillBean>> observable = service.postOilStatisticsBill(
                ApiUrls.VEH_OIL_STATISTICS_BILL, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribe2(observable, new BaseResponseObserver<Response<OilStatisticsBillBean>>() {

            @Override
            public void onDisposable(Disposable disposable) {
                super.onDisposable(disposable);
                disposables.add(disposable);
            }

            @Override
            public void onSuccess(Response<OilStatisticsBillBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeVehOilStatisticsBill);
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
     * Follows getOilChangeDesc: code is both path and tag, and errors only produce a toast, with
     * no showError.
     */
    @Override
    public void getAddOilPhotoType(String code) {
        HttpParams httpParams = new HttpParams(code);
        Observable<Response<List<AddOilPhotoTypeBean>>> observable = service.postAddOilPhotoTypeList(
                code, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribe2(observable, new BaseResponseObserver<Response<List<AddOilPhotoTypeBean>>>() {
            @Override
            public void onSuccess(Response<List<AddOilPhotoTypeBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                }
            }
        });
    }

    /**
     * Uses the postOilHistroyList2 service method, so each ranked entry arrives as an
     * OilHistroyListBean, tagged codeVehOilStatisticsRank.
     */
    @Override
    public void vehOilStatisticsRank(HttpParams httpParams) {
        Observable<Response<List<OilHistroyListBean>>> observable = service.postOilHistroyList2(
                ApiUrls.VEH_OIL_STATISTICS_RANK, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<List<OilHistroyListBean>>>() {
            @Override
            public void onSuccess(Response<List<OilHistroyListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeVehOilStatisticsRank);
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
     * The reply is a single DriverLicenseVehBean, tagged codeGetLicenseVeh.
     */
    @Override
    public void getLicenseVeh(HttpParams httpParams) {
        Observable<Response<DriverLicenseVehBean>> observable = service.queryDriverLicenseVeh(
                ApiUrls.LICENSE_VEH, ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<DriverLicenseVehBean>>() {
            @Override
            public void onSuccess(Response<DriverLicenseVehBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeGetLicenseVeh);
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
     * Same parameters as the single-file uploadPhotos, but subscribed through subscribe2 without a
     * dialog. The subscription is not recorded, so it cannot be cancelled.
     */
    @Override
    public void uploadPhoto(MultipartBody.Part file, String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.UPLOAD_PHOTO);
        httpParams.getMap().put("moduleType", "oilModule");
        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
        String location = locationInfo.getLon() + "," + locationInfo.getLat();
        httpParams.put("isShow", "1");
        httpParams.put("position", location);
        httpParams.put("address", StrUtil.getDefaultValue(locationInfo.getAddress()));
        httpParams.put("userName", Storage.getInstance().getLoginInfo().getEmployerName());
        httpParams.put("dateTime", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));

        Map<String, Object> map = ECodeUtils.encryptionCode(httpParams.getMap());
        Gson gson = new Gson();
        String str = gson.toJson(map);
        Observable<Response<List<UploadBean>>> observable = service.uploadFile(ApiUrls.UPLOAD_PHOTO, file, str);
        ApiClient.subscribe2(observable, new BaseResponseObserver<Response<List<UploadBean>>>() {

            @Override
            public void onSuccess(Response<List<UploadBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(code);
                }
            }
        });
    }

    /**
     * Minimal OCR upload: only moduleType is added, with no OCR type, user or address. The
     * encryption and Gson steps are the same as in the longer overload.
     */
    @Override
    public void uploadFileForOCR(MultipartBody.Part file, String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.UPLOAD_OCR);
        httpParams.getMap().put("moduleType", "oilModule");
        String str = new Gson().toJson(ECodeUtils.encryptionCode(httpParams.getMap()));
        Observable<Response<List<UploadOcrBean>>> observable = service.uploadOcrImages(ApiUrls.UPLOAD_OCR, file, str);
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<List<UploadOcrBean>>>() {

            @Override
            public void onSuccess(Response<List<UploadOcrBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(code);
                }
            }
        });
    }

    /**
     * Sends several parts in one request through uploadFiles. Unlike the single-file form it adds
     * no location, user or timestamp, and one error reports the code once for the whole batch.
     */
    @Override
    public void uploadPhotos(List<MultipartBody.Part> fileList, String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.UPLOAD_PHOTO);
        httpParams.getMap().put("moduleType", "oilModule");

        Map<String, Object> map = ECodeUtils.encryptionCode(httpParams.getMap());
        Gson gson = new Gson();
        String str = gson.toJson(map);
        Observable<Response<List<UploadBean>>> observable = service.uploadFiles(ApiUrls.UPLOAD_PHOTO, fileList, str);
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), new ResponseObserver<Response<List<UploadBean>>>() {

            @Override
            public void onSuccess(Response<List<UploadBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    getView().showError(code);
                }
            }
        });
    }

    /**
     * General facility lookup: code is both the path and the tag, and the caller's raw map is
     * copied into HttpParams before encryption.
     */
    @Override
    public void queryFacility(Map map, String code) {
        HttpParams httpParams = new HttpParams(code);
        httpParams.getMap().putAll(map);
        Observable<Response<List<FacilityInfoBean>>> observable = service.postFacilityInfoList(code, ECodeUtils.encryptionCode(httpParams.getMap()));
        // The only request that allows for a null view: it passes a null dialog instead of calling
        // getDialog on a missing view.
        ApiClient.subscribeWithDialog(observable, getView() != null ? getView().getDialog() : null,
                new ResponseObserver<Response<List<FacilityInfoBean>>>() {
            @Override
            public void onSuccess(Response<List<FacilityInfoBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.showToast(e.getDisplayMessage());
                    // As in getDriverVehOilCount, a null message becomes the text null. With no
                    // onFailure override, that path is left to the base observer.
                    getView().showError("" + e.getDisplayMessage());
                }
            }
        });
    }
}

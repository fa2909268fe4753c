/*
 * Presenter for the attendance and register-point screens: it turns a caller's parameter map into
 * a signed or encoded request, sends it through ApiService with RxJava, and hands the answer back
 * to the attached view. Most methods wrap the map as JSON under intfParam, add a backend operation
 * path under intfMethod, pass the HttpParams map through ECodeUtils.encryptionCode and post it to
 * REGISTER_POINT_URL. Every result reaches getView().showResult together with the caller's
 * requestCode, so one view can serve many requests and tell them apart by that tag. Failures show
 * a toast and call showError, and every callback first checks isViewAttached. The upload methods
 * instead send multipart parts plus a JSON form of the encoded map, using the long-timeout client.
 */
package com.elmelio.home_module.ui.attendances.presenter;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.RegisterStatusSecondBean;
import com.elmelio.network_library.model.SingleStringBean;
import com.elmelio.network_library.model.attendances.ClockRecordBean;
import com.elmelio.network_library.model.attendances.GetAuthOrgClockMapBean;
import com.elmelio.network_library.model.attendances.NormalRegisterDetailViewBean;
import com.elmelio.network_library.model.attendances.OrgPointInfoBean;
import com.elmelio.network_library.model.attendances.RegisterPointListBean;
import com.elmelio.network_library.model.clockin.GetPointOrgStaticListBean;
import com.elmelio.network_library.model.clockin.GroupPhotosBean;
import com.elmelio.network_library.model.home.attendance.EmpClockAddressBean;
import com.elmelio.network_library.model.home.attendance.GetOrgNotPointDateBean;
import com.elmelio.network_library.model.home.attendance.GetRegisterOrgListBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

/**
 * Typed to the contract's View, so getView() yields the IBaseView-based view that supplies
 * showResult, showError and getDialog used by every request below.
 */
public class AttendancesPresenter extends BasePresenter<IAttendancesContract.View> implements IAttendancesContract.Presenter {
    /**
     * Built once per presenter from the ApiClient singleton and shared by most request methods;
     * getRegisterStatusSecond looks the service up again, and the three-argument uploadPhotos uses
     * a service from ApiClientLongTimeout instead.
     */
    private ApiService service = ApiClient.getInstance().getApiService();

    @Override
    public void confirmNormalRegisterView(Map parameter, final String requestCode, boolean isShowDialog) {
        HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_POINT_URL);
        // The whole caller map travels as one JSON string. The URL is the same for all the
        // register-point calls, so the intfMethod path is what tells them apart in the request
        // data.
        httpParams.put("intfParam", JSON.toJSONString(parameter));
        httpParams.put("intfMethod", "/salary/app/registerPoint/confirmNormalRegisterView");
        Map resultParams = httpParams.getMap();
        // Only the map returned by encryptionCode is posted, so every key must be in place before
        // this call.
        Map encodedParams = ECodeUtils.encryptionCode(resultParams);
        Observable<Response<Object>> observable = service.postOperationOutcome(ApiUrls.REGISTER_POINT_URL, encodedParams);
        ResponseObserver<Response<Object>> observer = new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> result) {
                if (isViewAttached()) {
                    // module is untyped here, so the view must switch on requestCode to know what
                    // object it received.
                    getView().showResult(result.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    // The readable message goes both to a toast and to the view, so a view that
                    // also toasts in showError would show it twice.
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                // An empty string marks a failure without a server message; showError
                // implementations must accept "".
                if (isViewAttached())
                    getView().showError("");
            }
        };
        // True ties the request to the view's dialog; false passes null in place of a dialog so
        // the call runs without one.
        if (isShowDialog)
            ApiClient.subscribeWithDialog(observable, getView().getDialog(), observer);
        else
            ApiClient.subscribeWithDialog(observable, null, observer);
    }

    @Override
    public void confirmRegisterPoint(Map param, final String requestCode, boolean isShow) {
        HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_POINT_URL);
        httpParams.put("intfParam", JSON.toJSONString(param));
        httpParams.put("intfMethod", "/salary/app/registerPoint/confirmRegisterPoint");
        Map resultParams = httpParams.getMap();
        Map encodedParams = ECodeUtils.encryptionCode(resultParams);
        Observable<Response<Object>> observable = service.postOperationOutcome(ApiUrls.REGISTER_POINT_URL, encodedParams);
        ResponseObserver<Response<Object>> taskObserver = new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        };
        if (isShow)
            ApiClient.subscribeWithDialog(observable, getView().getDialog(), taskObserver);
        else
            ApiClient.subscribeWithDialog(observable, null, taskObserver);
    }

    @Override
    public void getAuthOrgClockMap(Map param, final String requestCode, boolean isShowDialog) {
        HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_POINT_URL);
        httpParams.put("intfParam", JSON.toJSONString(param));
        httpParams.put("intfMethod", "/salary/app/registerPoint/getAuthOrgClockMap");
        Map resultParams = httpParams.getMap();
        Map encodedParams = ECodeUtils.encryptionCode(resultParams);
        Observable<Response<GetAuthOrgClockMapBean>> observable = service.postAuthOrgClockMap(ApiUrls.REGISTER_POINT_URL, encodedParams);
        ResponseObserver<Response<GetAuthOrgClockMapBean>> taskObserver = new ResponseObserver<Response<GetAuthOrgClockMapBean>>() {
            @Override
            public void onSuccess(Response<GetAuthOrgClockMapBean> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, requestCode);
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
                if (isViewAttached())
                    getView().showError("");
            }
        };
        if (isShowDialog)
            ApiClient.subscribeWithDialog(observable, getView().getDialog(), taskObserver);
        else
            ApiClient.subscribeWithDialog(observable, null, taskObserver);
    }

    @Override
    public void getClockRecordList(Map param, final String requestCode, boolean isShowDialog) {
        HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_POINT_URL);
        httpParams.put("intfParam", JSON.toJSONString(param));
        httpParams.put("intfMethod", "/salary/app/registerPoint/getClockRecordList");
        Map resultParams = httpParams.getMap();
        Map encodedParams = ECodeUtils.encryptionCode(resultParams);
        Observable<Response<ClockRecordBean>> observable = service.queryClockRecord(ApiUrls.REGISTER_POINT_URL, encodedParams);
        ResponseObserver<Response<ClockRecordBean>> taskObserver = new ResponseObserver<Response<ClockRecordBean>>() {
            @Override
            public void onSuccess(Response<ClockRecordBean> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, requestCode);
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
                if (isViewAttached())
                    getView().showError("");
            }
        };
        if (isShowDialog)
            ApiClient.subscribeWithDialog(observable, getView().getDialog(), taskObserver);
        else
            ApiClient.subscribeWithDialog(observable, null, taskObserver);
    }

    @Override
    public void getRegisterPointClock(Map param, final String requestCode, boolean isShow) {

    }

    @Override
    public void getEmpClockAddress(Map param, final String requestCode, boolean isShowDialog) {
        HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_POINT_URL);
        httpParams.put("intfParam", JSON.toJSONString(param));
        httpParams.put("intfMethod", "/salary/app/spotTask/getEmpClockAddress");
        Map resultParams = httpParams.getMap();
        Map encodedParams = ECodeUtils.encryptionCode(resultParams);
        Observable<Response<List<EmpClockAddressBean>>> observable = service.fetchEmpClockAddresses(ApiUrls.REGISTER_POINT_URL, encodedParams);
        ResponseObserver<Response<List<EmpClockAddressBean>>> taskObserver = new ResponseObserver<Response<List<EmpClockAddressBean>>>() {
            @Override
            public void onSuccess(Response<List<EmpClockAddressBean>> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        };
        if (isShowDialog)
            ApiClient.subscribeWithDialog(observable, getView().getDialog("加载中..."), taskObserver);
        else
            ApiClient.subscribeWithDialog(observable, null, taskObserver);
    }

    @Override
    public void getGroupPhoto(Map param, final String requestCode, boolean isShowDialog) {
        HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_POINT_URL);
        httpParams.put("intfParam", JSON.toJSONString(param));
        httpParams.put("intfMethod", "/salary/app/registerPoint/getGroupPhoto");
        Map resultParams = httpParams.getMap();
        Map encodedParams = ECodeUtils.encryptionCode(resultParams);
        Observable<Response<GroupPhotosBean>> observable = service.postGroupPhotos(ApiUrls.REGISTER_POINT_URL, encodedParams);
        ResponseObserver<Response<GroupPhotosBean>> taskObserver = new ResponseObserver<Response<GroupPhotosBean>>() {
            @Override
            public void onSuccess(Response<GroupPhotosBean> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, requestCode);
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
                if (isViewAttached())
                    getView().showError("");
            }
        };
        if (isShowDialog)
            ApiClient.subscribeWithDialog(observable, getView().getDialog("加载中..."), taskObserver);
        else
            ApiClient.subscribeWithDialog(observable, null, taskObserver);
    }

    @Override
    public void getNormalRegisterDetailView(Map param, final String requestCode, boolean isShowDialog) {
        HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_POINT_URL);
        httpParams.put("intfParam", JSON.toJSONString(param));
        httpParams.put("intfMethod", "/salary/app/registerPoint/getNormalRegisterDetailView");
        Map resultParams = httpParams.getMap();
        Map encodedParams = ECodeUtils.encryptionCode(resultParams);
        Observable<Response<NormalRegisterDetailViewBean>> observable = service.fetchNormalRegisterDetail(ApiUrls.REGISTER_POINT_URL, encodedParams);
        ResponseObserver<Response<NormalRegisterDetailViewBean>> taskObserver = new ResponseObserver<Response<NormalRegisterDetailViewBean>>() {
            @Override
            public void onSuccess(Response<NormalRegisterDetailViewBean> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, requestCode);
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
                if (isViewAttached())
                    getView().showError("");
            }
        };
        if (isShowDialog)
            ApiClient.subscribeWithDialog(observable, getView().getDialog(), taskObserver);
        else
            ApiClient.subscribeWithDialog(observable, null, taskObserver);
    }

    @Override
    public void getOrgNotPointDate(Map param, final String requestCode) {
        HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_POINT_URL);
        httpParams.put("intfParam", JSON.toJSONString(param));
        httpParams.put("intfMethod", "/salary/app/registerPoint/getOrgNotPointDate");
        Map resultParam = httpParams.getMap();
        Map encode = ECodeUtils.encryptionCode(resultParam);
        Observable<Response<GetOrgNotPointDateBean>> observable = service.postOrgNotPointDate(ApiUrls.REGISTER_POINT_URL, encode);
        ResponseObserver<Response<GetOrgNotPointDateBean>> taskObserver = new ResponseObserver<Response<GetOrgNotPointDateBean>>() {
            @Override
            public void onSuccess(Response<GetOrgNotPointDateBean> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        };
        ApiClient.subscribeWithDialog(observable, null, taskObserver);
    }

    @Override
    public void getOrgPointInfo(Map param, final String requestCode, boolean isShowDialog) {
        HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_POINT_URL);
        httpParams.put("intfParam", JSON.toJSONString(param));
        httpParams.put("intfMethod", "/salary/app/registerPoint/getOrgPointInfo");
        Map resultParam = httpParams.getMap();
        Map encode = ECodeUtils.encryptionCode(resultParam);
        Observable<Response<OrgPointInfoBean>> observable = service.postOrgPointInfo(ApiUrls.REGISTER_POINT_URL, encode);
        ResponseObserver<Response<OrgPointInfoBean>> taskObserver = new ResponseObserver<Response<OrgPointInfoBean>>() {
            @Override
            public void onSuccess(Response<OrgPointInfoBean> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, requestCode);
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
                if (isViewAttached())
                    getView().showError("");
            }
        };
        if (isShowDialog)
            ApiClient.subscribeWithDialog(observable, getView().getDialog(), taskObserver);
        else
            ApiClient.subscribeWithDialog(observable, null, taskObserver);
    }

    @Override
    public void getPointOrgStaticList(Map param, final String requestCode, boolean isShowDialog) {
        HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_POINT_URL);
        httpParams.put("intfParam", JSON.toJSONString(param));
        httpParams.put("intfMethod", "/salary/app/registerPoint/getPointOrgStaticList");
        Map resultParam = httpParams.getMap();
        Map encode = ECodeUtils.encryptionCode(resultParam);
        Observable<Response<GetPointOrgStaticListBean>> observable = service.postPointOrgStatic(ApiUrls.REGISTER_POINT_URL, encode);
        ResponseObserver<Response<GetPointOrgStaticListBean>> taskObserver = new ResponseObserver<Response<GetPointOrgStaticListBean>>() {
            @Override
            public void onSuccess(Response<GetPointOrgStaticListBean> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, requestCode);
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
                if (isViewAttached())
                    getView().showError("");
            }
        };
        if (isShowDialog)
            ApiClient.subscribeWithDialog(observable, getView().getDialog(), taskObserver);
        else
            ApiClient.subscribeWithDialog(observable, null, taskObserver);
    }

    @Override
    public void getRegisterOrgList(Map param, final String requestCode, boolean isShowDialog) {
        HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_POINT_URL);
        httpParams.put("intfParam", JSON.toJSONString(param));
        httpParams.put("intfMethod", "/salary/app/registerPoint/getRegisterOrgList");
        Map resultParam = httpParams.getMap();
        Map encode = ECodeUtils.encryptionCode(resultParam);
        Observable<Response<List<GetRegisterOrgListBean>>> observable = service.postRegisterOrgList(ApiUrls.REGISTER_POINT_URL, encode);
        ResponseObserver<Response<List<GetRegisterOrgListBean>>> taskObserver = new ResponseObserver<Response<List<GetRegisterOrgListBean>>>() {
            @Override
            public void onSuccess(Response<List<GetRegisterOrgListBean>> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        };
        if (isShowDialog)
            ApiClient.subscribeWithDialog(observable, getView().getDialog(), taskObserver);
        else
            ApiClient.subscribeWithDialog(observable, null, taskObserver);
    }

    @Override
    public void getRegisterPointHtml(Map param, final String requestCode) {
        HttpParams httpParams = new HttpParams(requestCode);
        Map map = httpParams.getMap();
        // putAll merges the caller's keys flat into the HttpParams map, and per Map.putAll a
        // caller key replaces any same-named entry already there.
        map.putAll(param);
        Map httpMap = ECodeUtils.encryptionCode(map);
        Observable<Response<SingleStringBean>> observable = service.querySingleString5(requestCode, httpMap);
        ResponseObserver<Response<SingleStringBean>> observer = new ResponseObserver<Response<SingleStringBean>>() {
            @Override
            public void onSuccess(Response<SingleStringBean> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        };
        // Always shows the view's dialog, since this method has no flag to turn it off.
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), observer);
    }

    @Override
    public void getRegisterPointList(Map param, final String requestCode, boolean isShowDialog) {
        final HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_POINT_URL);
        httpParams.put("intfParam", JSON.toJSONString(param));
        httpParams.put("intfMethod", "/salary/app/registerPoint/getRegisterPointList");
        Map resultParam = httpParams.getMap();
        Map encode = ECodeUtils.encryptionCode(resultParam);
        Observable<Response<RegisterPointListBean>> observable = service.fetchRegisterPoints(ApiUrls.REGISTER_POINT_URL, encode);
        ResponseObserver<Response<RegisterPointListBean>> observer = new ResponseObserver<Response<RegisterPointListBean>>() {
            @Override
            public void onSuccess(Response<RegisterPointListBean> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, requestCode);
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
                if (isViewAttached())
                    getView().showError("");
            }
        };
        if (isShowDialog)
            ApiClient.subscribeWithDialog(observable, getView().getDialog(), observer);
        else
            ApiClient.subscribeWithDialog(observable, null, observer);

    }

    @Override
    public void getRegisterStatusSecond(HttpParams params, final String requestCode) {
        Observable<Response<List<RegisterStatusSecondBean>>> observable = ApiClient.getInstance().getApiService().queryRegisterStatusSeconds(ApiUrls.REGISTER_STATUS_URL, ECodeUtils.encryptionCode(params.getMap()));
        ResponseObserver<Response<List<RegisterStatusSecondBean>>> observer = new ResponseObserver<Response<List<RegisterStatusSecondBean>>>() {
            @Override
            public void onSuccess(Response<List<RegisterStatusSecondBean>> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        };
        ApiClient.subscribeWithDialog(observable, getView().getDialog(), observer);
    }

    @Override
    public void saveGroupPhoto(Map param, final String requestCode, boolean isShowDialog) {
        final HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_POINT_URL);
        httpParams.put("intfParam", JSON.toJSONString(param));
        httpParams.put("intfMethod", "/salary/app/registerPoint/saveGroupPhoto");
        Map resultParam = httpParams.getMap();
        Map encode = ECodeUtils.encryptionCode(resultParam);
        Observable<Response<Object>> observable = service.postWithoutResult15(ApiUrls.REGISTER_POINT_URL, encode);
        ResponseObserver<Response<Object>> observer = new ResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, requestCode);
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
                if (isViewAttached())
                    getView().showError("");
            }
        };
        if (isShowDialog)
            ApiClient.subscribeWithDialog(observable, getView().getDialog("提交中..."), observer);
        else
            ApiClient.subscribeWithDialog(observable, null, observer);
    }

    @Override
    public void saveRegisterPointClock(Map param, final String requestCode, boolean isShowDialog) {
        HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_POINT_URL);
        httpParams.put("intfParam", JSON.toJSONString(param));
        httpParams.put("intfMethod", "/salary/app/registerPoint/saveRegisterPointClock");
        Map resultParam = httpParams.getMap();
        Map encode = ECodeUtils.encryptionCode(resultParam);
        Observable<Response<RegisterPointListBean.EmpListBean.ClockListBean>> observable = service.postClockList(ApiUrls.REGISTER_POINT_URL, encode);
        ResponseObserver<Response<RegisterPointListBean.EmpListBean.ClockListBean>> observer = new ResponseObserver<Response<RegisterPointListBean.EmpListBean.ClockListBean>>() {
            @Override
            public void onSuccess(Response<RegisterPointListBean.EmpListBean.ClockListBean> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    getView().showError(e.getDisplayMessage());
                }
            }
        };
        if (isShowDialog)
            ApiClient.subscribeWithDialog(observable, getView().getDialog(), observer);
        else
            ApiClient.subscribeWithDialog(observable, null, observer);
    }

    @Override
    public void uploadPhotos(List<MultipartBody.Part> list, final String requestCode) {
        HttpParams params = new HttpParams(ApiUrls.UPLOAD_URL);
        // moduleType must be put before encryptionCode runs; added afterwards it would not be part
        // of the encoded map.
        params.getMap().put("moduleType", "clockInModule");
        // The encoded map is serialized with Gson here, while the other requests use fastjson for
        // intfParam; it is sent as a single string beside the file parts.
        String mapJson = new Gson().toJson(ECodeUtils.encryptionCode(params.getMap()));
        Observable<Response<List<UploadBean>>> observable = service.uploadFiles(ApiUrls.UPLOAD_URL, list, mapJson);
        ResponseObserver<Response<List<UploadBean>>> observer = new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onSuccess(Response<List<UploadBean>> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    // The view gets requestCode instead of the message, so showError can tell
                    // which upload failed; the readable text only appears in the toast.
                    getView().showError(requestCode);
                }
            }
        };
        ApiClientLongTimeout.subscribeWithDialog(observable, getView().getDialog(), observer);
    }

    @Override
    public void uploadPhotos(List<MultipartBody.Part> list, HttpParams httpParams, final String requestCode) {
        ApiService longTimeoutService = ApiClientLongTimeout.getInstance().getApiService();
        // This writes into the caller's own HttpParams map and replaces any moduleType already
        // there, so a reused HttpParams keeps the value.
        httpParams.getMap().put("moduleType", "clockInModule");
        String mapJson = new Gson().toJson(ECodeUtils.encryptionCode(httpParams.getMap()));
        Observable<Response<List<UploadBean>>> observable = longTimeoutService.uploadFiles(ApiUrls.UPLOAD_URL, list, mapJson);
        ResponseObserver<Response<List<UploadBean>>> observer = new ResponseObserver<Response<List<UploadBean>>>() {
            @Override
            public void onSuccess(Response<List<UploadBean>> result) {
                if (isViewAttached()) {
                    getView().showResult(result.module, requestCode);
                }
            }

            @Override
            public void onError(ApiException e) {
                if (isViewAttached()) {
                    ToastUtils.show(e.getDisplayMessage());
                    // Errors always report the fixed code codeUploadPhotoError, whatever
                    // requestCode was passed, so a view must match that string rather than its own
                    // tag.
                    getView().showError("codeUploadPhotoError");
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached())
                    getView().showError("");
            }
        };
        ApiClientLongTimeout.subscribeWithDialog(observable, null, observer);
    }
}

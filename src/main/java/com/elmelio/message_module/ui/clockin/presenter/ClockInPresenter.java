/*
 * Presenter for the clock-in screen. Each method builds an HttpParams request, encrypts its map
 * with ECodeUtils.encryptionCode, sends it through an ApiService call with one of ApiClient's
 * subscribe helpers, and reports back to the attached view. Results go to showResult(module,
 * code), where the code string tells the view which request answered. Failures either reach
 * showError or are only toasted, depending on the method. Methods that show a dialog call
 * getView().getDialog() when the request is made, so the view must be attached at that point.
 */
package com.elmelio.message_module.ui.clockin.presenter;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.EmpAttendancePeriodBean;
import com.elmelio.network_library.model.checkin.OldTeamBean;
import com.elmelio.network_library.model.clockin.ClockPageDetailBean;
import com.elmelio.network_library.model.clockin.ClockSetBean;
import com.elmelio.network_library.model.clockin.GetAttendanceApplyBean;
import com.elmelio.network_library.model.clockin.GridClockDetailBean;
import com.elmelio.network_library.model.clockin.InitiativeClockBean;
import com.elmelio.network_library.model.clockin.OvertimePhotoListBean;
import com.elmelio.network_library.model.people.GetWaitingForApproveCountBean;
import com.elmelio.network_library.model.people.ProcessApproveBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public class ClockInPresenter extends BasePresenter<IClockInContract.View>
        implements IClockInContract.Presenter {
    /**
     * Fetched once in the constructor. Some methods use it, while others ask
     * ApiClient.getInstance() for the service again on each call.
     */
    private ApiService service;
    /**
     * Fixed result codes for getEmpAttendancePeriod, which takes no code argument. The view
     * compares the code it receives in showResult or showError against these public constants.
     */
    public static final String codeEmpAttendancePeriod = "codeEmpAttendancePeriod";
    public static final String codeEmpAttendancePeriodError = "codeEmpAttendancePeriodError";

    /**
     * Code passed to showResult when addEmpAttendanceRecord succeeds. Its failures report an empty
     * string or the error's display message instead.
     */
    public static final String codeAddEmpAttendanceRecord = "codeAddEmpAttendanceRecord";

    public ClockInPresenter() {
        service = ApiClient.getInstance().getApiService();
    }


    /**
     * Sends only what HttpParams builds for OLD_TEAM_URL; the caller's code is used just to tag
     * the result. An error is both toasted and passed as its display message to showError.
     */
    @Override
    public void getUserOldTeam(String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.OLD_TEAM_URL);
        ApiClient.subscribeWithDialog(
                ApiClient.getInstance().getApiService().postOldTeam(
                        ApiUrls.OLD_TEAM_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<OldTeamBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        // Responses arrive asynchronously and the view may have been detached by
                        // then, so each callback checks first before it calls getView().
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<OldTeamBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }

                });
    }

    @Override
    public void getClockSet(Map map, String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.SALARY_URL);
        // Salary-gateway requests all go to SALARY_URL. The backend path is sent in intfMethod and
        // the caller's map, passed to JSON.toJSONString, is sent as intfParam. The whole params map
        // then goes through ECodeUtils.encryptionCode.
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/salary/app/userClockSet/getClockSet");
        // Uses plain subscribe with no dialog, so the settings load without a blocking progress
        // indicator.
        ApiClient.subscribe(service.queryClockSet(ApiUrls.SALARY_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<ClockSetBean>>() {

                    @Override
                    public void onSuccess(Response<ClockSetBean> response) {

                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            // The empty string tells the view only that something failed, not
                            // which request it was; the readable message has already been toasted.
                            getView().showError("");
                        }
                    }
                });
    }

    /**
     * Same gateway envelope as getClockSet but with the save path, and a dialog is shown. The
     * reply is untyped, so the view learns of success only from the code it gets back.
     */
    @Override
    public void setClockSet(Map map, String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.SALARY_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/salary/app/userClockSet/setClockSet");
        ApiClient.subscribeWithDialog(
                service.postClockSet(ApiUrls.SALARY_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<Object> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }
                });
    }

    @Override
    public void uploadPhoto(MultipartBody.Part body, HttpParams httpParams, String code) {
        // The caller supplies the full HttpParams. After encryption, its map is turned into a JSON
        // string with Gson and sent next to the multipart file part to UPLOAD_URL.
        ApiService apiService = ApiClient.getInstance().getApiService();
        String json = new Gson().toJson(ECodeUtils.encryptionCode(httpParams.getMap()));
        ApiClient.subscribeWithDialog(apiService.uploadFile(ApiUrls.UPLOAD_URL, body, json),
                getView().getDialog(),
                new ResponseObserver<Response<List<UploadBean>>>() {

                    @Override
                    public void onSuccess(Response<List<UploadBean>> response) {

                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }

                    // The no-argument failure path reports an empty string, while onError below
                    // reports a fixed marker, so the view can tell the two outcomes apart.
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
                            // This literal is not one of the class constants, so a view that
                            // matches it must use the same spelling.
                            getView().showError("codeUploadPhotoError");
                        }
                    }
                });
    }

    @Override
    public void getEmpAttendancePeriod(HttpParams httpParams) {
        // The caller prepares HttpParams for EMP_ATTENDANCE_PERIOD_URL itself, and this method
        // only encrypts and sends them.
        ApiClient.subscribeWithDialog(
                ApiClient.getInstance().getApiService().fetchEmpAttendancePeriod(
                        ApiUrls.EMP_ATTENDANCE_PERIOD_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<EmpAttendancePeriodBean>>() {


                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            // Both failure paths report the same constant, so the view handles a
                            // failed period load in one place whatever the cause.
                            getView().showError(codeEmpAttendancePeriodError);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(codeEmpAttendancePeriodError);
                        }
                    }

                    @Override
                    public void onSuccess(Response<EmpAttendancePeriodBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, codeEmpAttendancePeriod);
                        }
                    }
                });
    }

    @Override
    public void addEmpAttendanceRecord(HttpParams httpParams) {
        // As with getEmpAttendancePeriod, the request map comes fully built from the caller.
        ApiClient.subscribeWithDialog(
                ApiClient.getInstance().getApiService().postEmpAttendanceRecord(
                        ApiUrls.ADD_EMP_ATTENDANCE_RECORD_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            // Unlike onFailure below, this passes the readable message to
                            // showError, so the view gets text here and an empty string there.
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
                    public void onSuccess(Response<Object> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, codeAddEmpAttendanceRecord);
                        }
                    }
                });
    }

    @Override
    public void overtimePhotoList(Map map, boolean showDialog, String code) {
        // The code argument serves three roles: the HttpParams key, the request URL and the result
        // code. Callers therefore pass an endpoint URL as code.
        HttpParams httpParams = new HttpParams(code);
        // The caller's entries are merged into whatever HttpParams created, and a caller key with
        // the same name replaces the built-in value.
        httpParams.getMap().putAll(map);
        ApiClient.subscribeWithDialog(
                service.postOvertimePhotoList(code, ECodeUtils.encryptionCode(httpParams.getMap())),
                showDialog ? getView().getDialog() : null,
                new ResponseObserver<Response<List<OvertimePhotoListBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<OvertimePhotoListBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }
                });
    }

    //获取审批记录
    @Override
    public void processApprove(Map map, String code, boolean showDialog) {
        // Gateway call with the processApprove path. The result is a list of ProcessApproveBean,
        // tagged with the caller's code, and the dialog is optional.
        HttpParams httpParams = new HttpParams(ApiUrls.SALARY_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/salary/app/processApprove");
        ApiClient.subscribeWithDialog(
                ApiClient.getInstance().getApiService().postProcessApproveList(
                        ApiUrls.SALARY_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                showDialog ? getView().getDialog() : null,
                new ResponseObserver<Response<List<ProcessApproveBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<ProcessApproveBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }
                });
    }

    @Override
    public void getAttendanceApplyList(String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.SALARY_URL);
        // No intfParam is put, so the request carries only intfMethod plus whatever HttpParams
        // adds for SALARY_URL.
        httpParams.put("intfMethod", "/salary/app/processApprove/getAttendanceApplyList");
        ApiClient.subscribeWithDialog(
                service.postAttendanceApplyList(ApiUrls.SALARY_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<List<GetAttendanceApplyBean>>>() {


                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<GetAttendanceApplyBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }
                });
    }

    //获取待审数量

    @Override
    public void getAttendanceWaitingCount(Map map, String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.SALARY_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/salary/app/processApprove/getAttendanceWaitingCount");
        // Runs without a dialog, so the count can update quietly in the background.
        ApiClient.subscribe(
                ApiClient.getInstance().getApiService().fetchWaitingApproveCount(
                        ApiUrls.SALARY_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<GetWaitingForApproveCountBean>>() {
                    @Override
                    public void onSuccess(Response<GetWaitingForApproveCountBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            // Failure is only toasted and never reaches showError, so the view
                            // keeps whatever count it last showed.
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }
                });
    }

    //主动打卡
    @Override
    public void getInitiativeClock(Map map, String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.SALARY_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/salary/app/timeClockController/initiativeClock");
        // The dialog is always shown here because this call records a clock-in rather than reading
        // data.
        ApiClient.subscribeWithDialog(
                service.queryInitiativeClock(ApiUrls.SALARY_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                getView().getDialog(),
                new ResponseObserver<Response<InitiativeClockBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onFailure(Response<Object> result) {
                        if (isViewAttached()) {
                            // For the two codes matched first, the caller's map is changed in
                            // place: an intfCode entry is added and the whole map goes to
                            // showError as JSON. For example, a map holding key a=1 with code
                            // SALARY_66 yields a JSON object with both a and intfCode. The map
                            // must therefore be mutable, and the caller sees the added key
                            // afterwards.
                            if (!StringUtils.isEmpty(result.getIntfCode())
                                    && StringUtils.equals("SALARY_66", result.getIntfCode())) {
                                map.put("intfCode", "SALARY_66");
                                getView().showError(JSON.toJSONString(map));
                            } else if (!StringUtils.isEmpty(result.getIntfCode())
                                    && StringUtils.equals("SALARY_68", result.getIntfCode())) {
                                map.put("intfCode", "SALARY_68");
                                getView().showError(JSON.toJSONString(map));
                            } else if (!StringUtils.isEmpty(result.getIntfCode())
                                    && StringUtils.equals("SALARY_500", result.getIntfCode())) {
                                //toast提示
                                if (!StringUtils.isEmpty(result.getCodedes())) {
                                    // The empty-string prefix turns the value into a String for
                                    // ToastUtils.show.
                                    ToastUtils.show("" + result.getCodedes());
                                }
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Response<InitiativeClockBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }
                });
    }

    @Override
    public void getClockPageDetail(Map map, String code, boolean showDialog) {
        HttpParams httpParams = new HttpParams(ApiUrls.SALARY_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/salary/app/timeClockController/getClockPageDetail");
        // subscribeWithToast takes showDialog as its last argument, so the caller decides whether
        // a dialog is shown.
        ApiClient.subscribeWithToast(
                service.queryClockPageDetail(ApiUrls.SALARY_URL,
                        ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<ClockPageDetailBean>>() {
                    @Override
                    public void onSuccess(Response<ClockPageDetailBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onFailure(String intfCode,String intfMsg) {
                        if(isViewAttached()){
                                // String concatenation turns a null message into the text "null"
                                // rather than an empty toast.
                                ToastUtils.show(""+ intfMsg);
                        }
                    }
                }, showDialog);
    }


    @Override

    public void getGridClockDetail(Map map, String code, boolean showDialog) {
        // Same shape as getClockPageDetail, differing only in the intfMethod path and the result
        // type.
        HttpParams httpParams = new HttpParams(ApiUrls.SALARY_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/salary/app/timeClockController/getGridClockDetail");
        ApiClient.subscribeWithToast(
                service.postGridClockDetail(ApiUrls.SALARY_URL, ECodeUtils.encryptionCode(httpParams.getMap())),
                new BaseResponseObserver<Response<GridClockDetailBean>>() {
                    @Override
                    public void onSuccess(Response<GridClockDetailBean> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, code);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (isViewAttached()) {
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onFailure(String intfCode,String intfMsg) {
                        if(isViewAttached()){
                            ToastUtils.show(""+ intfMsg);
                        }
                    }
                }, showDialog);
    }




}

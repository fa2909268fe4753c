/*
 * Turns each attendance, clock-in, overtime and upload request from the view into a network call,
 * and sends the outcome back to that view. A caller passes an HttpParams or a plain Map. The map
 * goes through ECodeUtils.encryptionCode and into an ApiService method together with an ApiUrls
 * endpoint, and the call is subscribed through ApiClient or ApiClientLongTimeout, with or without
 * a dialog. On success the callbacks hand response.module to showResult, tagged with a code string
 * that lets the view tell the results apart. Errors go to a toast and showError. Many methods send
 * everything through ApiUrls.COMMON_INTF, placing the backend path in intfMethod and the caller's
 * map, as JSON, in intfParam.
 */
package com.elmelio.home_module.ui.attendance.presenter;

import android.content.Context;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.ApproverListBean;
import com.elmelio.network_library.model.ClockRegisterDayCountBean;
import com.elmelio.network_library.model.ClockRegisterDayListBean;
import com.elmelio.network_library.model.ClockRegisterMonthListBean;
import com.elmelio.network_library.model.EmpAttendanceDetailBean;
import com.elmelio.network_library.model.EmpAttendancePeriodBean;
import com.elmelio.network_library.model.EmpMonthAttendanceListBean;
import com.elmelio.network_library.model.OvertimeCountBean;
import com.elmelio.network_library.model.OvertimeDetailBean;
import com.elmelio.network_library.model.OvertimeListBean;
import com.elmelio.network_library.model.OvertimeStatCalendarBean;
import com.elmelio.network_library.model.OvertimeStatDetailBean;
import com.elmelio.network_library.model.OvertimeStatListBean;
import com.elmelio.network_library.model.OvertimeStatSummaryBean;
import com.elmelio.network_library.model.OvertimeStatisticAnalysisBean;
import com.elmelio.network_library.model.OvertimeStatisticListBean;
import com.elmelio.network_library.model.OvertimeStatisticSummaryBean;
import com.elmelio.network_library.model.OvertimeTypeBean;
import com.elmelio.network_library.model.PersonApproveOvertimeSalaryBean;
import com.elmelio.network_library.model.ProjectOrgListBean;
import com.elmelio.network_library.model.PunchStatisticCountBean;
import com.elmelio.network_library.model.PunchStatisticListBean;
import com.elmelio.network_library.model.RegisterCalendarBean;
import com.elmelio.network_library.model.RegisterLogListBean;
import com.elmelio.network_library.model.RegisterOrgStatisticListBean;
import com.elmelio.network_library.model.RegisterSignStatusBean;
import com.elmelio.network_library.model.RegisterStatisticListBean;
import com.elmelio.network_library.model.RegisterStatisticSummaryBean;
import com.elmelio.network_library.model.RegisterStatusSecondBean;
import com.elmelio.network_library.model.RegisterStatusStatisticListBean;
import com.elmelio.network_library.model.SingleOrgEmpListBean;
import com.elmelio.network_library.model.attendances.GetAuthOrgClockMapBean;
import com.elmelio.network_library.model.attendances.GetDayStatusListBean;
import com.elmelio.network_library.model.attendances.GetMonthPointStaticViewBean;
import com.elmelio.network_library.model.attendances.GetMonthUnPointDayListBean;
import com.elmelio.network_library.model.attendances.GetOrgRegisterStaticListBean;
import com.elmelio.network_library.model.attendances.GetRegisterStaticChartBean;
import com.elmelio.network_library.model.attendances.NewGetRegisterStatusCountBean;
import com.elmelio.network_library.model.attendances.OvertimeGetEmpPhotoBean;
import com.elmelio.network_library.model.attendances.PersonOvertimeSalaryListBean;
import com.elmelio.network_library.model.attendances.PersonOvertimeTotalSalaryListBean;
import com.elmelio.network_library.model.attendances.SelectHisByDateBean;
import com.elmelio.network_library.model.clockin.GetMonthClockEmployeeListBean;
import com.elmelio.network_library.model.clockin.GetPointOrgStaticListBean;
import com.elmelio.network_library.model.home.GetClockDailyStatisticsListBean;
import com.elmelio.network_library.model.home.attendance.GetClockDailyStatisticsBean;
import com.elmelio.network_library.model.home.attendance.GetClockMonthStatisticsBean;
import com.elmelio.network_library.model.home.attendance.GetOrgNotPointDateBean;
import com.elmelio.network_library.model.home.attendance.GetOrgProcessNumBean;
import com.elmelio.network_library.model.home.attendance.GetRegisterCalendarPeriodBean;
import com.elmelio.network_library.model.home.attendance.GetRegisterOrgListBean;
import com.elmelio.network_library.model.home.attendance.GetRegisterStatusOrgBean;
import com.elmelio.network_library.model.home.attendance.GetSignAuthOrgListBean;
import com.elmelio.network_library.model.home.attendance.GetSignCalendarViewBean;
import com.elmelio.network_library.model.home.attendance.PointAddClockListBean;
import com.elmelio.network_library.model.substitute.OvertimePointLeaveBean;
import com.elmelio.network_library.model.substitute.OvertimePostEmpListBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.response.Response;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * getView() and isViewAttached() come from BasePresenter, typed to the contract's View. The view
 * must provide getDialog(), getDialog(String), showResult(Object, String) and the one- and
 * two-argument showError used below. Every response callback checks isViewAttached() before it
 * touches the view, because a reply can arrive after the screen has gone.
 */
public class AttendancePresenter extends BasePresenter<IAttendanceContract.View> implements IAttendanceContract.Presenter {

    private Context context;

    /**
     * One ApiService, taken from the ApiClient singleton when the presenter is built. The
     * COMMON_INTF methods and the punch-statistic methods share it. Most other methods call
     * ApiClient.getInstance().getApiService() again on each request, and uploadPhoto hides this
     * field behind a local variable of the same name.
     */
    private ApiService service = ApiClient.getInstance().getApiService();

    public AttendancePresenter(Context context) {
    }

    public AttendancePresenter() {
        this(null);
    }

    /**
     * Each result code is a string equal to its own constant name. It is passed as the second
     * argument of showResult, so a view that serves several requests can switch on it. Constants
     * with an Error suffix are passed to showError instead, as the error text itself.
     */
    public static final String codeEmpMonthAttendanceList = "codeEmpMonthAttendanceList";
    public static final java.lang.String codeAddEmpAttendanceRecord = "codeAddEmpAttendanceRecord";
    public static final java.lang.String codeEmpAttendanceDetail = "codeEmpAttendanceDetail";
    /**
     * Used by getEmpAttendancePeriod as the only text it sends to showError, on both the failure
     * path and the error path. The server's own message reaches the user only through the toast.
     */
    public static final java.lang.String codeEmpAttendancePeriodError = "codeEmpAttendancePeriodError";
    public static final java.lang.String codeEmpAttendancePeriod = "codeEmpAttendancePeriod";
    public static final java.lang.String codeRegisterDayList = "codeRegisterDayList";
    public static final java.lang.String codeRegisterDayCount = "codeRegisterDayCount";
    public static final java.lang.String codeRegisterMonthList = "codeRegisterMonthList";
    public static final java.lang.String codeRegisterCalendar = "codeRegisterCalendar";
    public static final java.lang.String codeOvertimeCount = "codeOvertimeCount";
    public static final java.lang.String codeGetOvertimeList = "codeGetOvertimeList";
    public static final java.lang.String codeGetOvertimeDetail = "codeGetOvertimeDetail";
    public static final java.lang.String codeGetApproverList = "codeGetApproverList";
    public static final java.lang.String codeGetSingleOrgEmpList = "codeGetSingleOrgEmpList";
    public static final java.lang.String codeAddOvertime = "codeAddOvertime";
    public static final java.lang.String codeWithdrawOvertime = "codeWithdrawOvertime";
    public static final java.lang.String codeDiscardOvertime = "codeDiscardOvertime";
    public static final java.lang.String codeFilingOvertime = "codeFilingOvertime";
    public static final java.lang.String codeApproveOvertime = "codeApproveOvertime";
    public static final java.lang.String codeReapplyOvertime = "codeReapplyOvertime";
    public static final java.lang.String codeRegisterSignStatus = "codeRegisterSignStatus";
    public static final java.lang.String codeRegisterPointList = "codeRegisterPointList";
    /**
     * Sent as the whole error text when getRegisterPointList fails with no exception. On an
     * ApiException it becomes a prefix in front of the display message, so the view can match the
     * failure with startsWith whichever path was taken.
     */
    public static final java.lang.String codeRegisterPointListError = "codeRegisterPointListError";
    public static final java.lang.String codeSaveOvertime = "codeSaveOvertime";
    public static final java.lang.String codeOvertimeStatSummary = "codeOvertimeStatSummary";
    public static final java.lang.String codeOvertimeStatList = "codeOvertimeStatList";
    public static final java.lang.String codeOvertimeStatDetail = "codeOvertimeStatDetail";
    public static final java.lang.String codeOvertimeStatCalendar = "codeOvertimeStatCalendar";

    /**
     * Shared by both getOvertimeList overloads and by getApproverList for their no-argument
     * onFailure. A view that checks showError text against this value reacts the same way to a
     * failed approver lookup and a failed overtime list.
     */
    public static final java.lang.String codeGetOvertimeListError = "codeGetOvertimeListError";
    public static final java.lang.String codeList = "codeList";
    public static final java.lang.String codeAddPeoplePoint = "codeAddPeoplePoint";
    public static final java.lang.String codeSubmitPeoplePoint = "codeSubmitPeoplePoint";
    public static final java.lang.String codeUpdatePeoplePoint = "codeUpdatePeoplePoint";
    public static final java.lang.String codeGetOvertimeType = "codeGetOvertimeType";
    public static final java.lang.String codeRegisterOrgStatisticList = "codeRegisterOrgStatisticList";
    public static final java.lang.String codeRegisterStatisticList = "codeRegisterStatisticList";
    public static final java.lang.String codeRegisterStatisticSummary = "codeRegisterStatisticSummary";
    public static final java.lang.String codeRegisterStatusStatisticList = "codeRegisterStatusStatisticList";
    public static final java.lang.String codeOvertimeStatisticAnalysis = "codeOvertimeStatisticAnalysis";
    public static final java.lang.String codeOvertimeStatisticList = "codeOvertimeStatisticList";
    public static final java.lang.String codeOvertimeStatisticSummary = "codeOvertimeStatisticSummary";

    /**
     * 员工月考勤列表
     *
     * @param params
     */
    @Override
    public void getEmpMonthAttendanceList(HttpParams params) {
        // Request pattern used by most methods below. The params map is run through
        // ECodeUtils.encryptionCode and passed to the ApiService method with its endpoint. The
        // observable, the view's default dialog and a ResponseObserver go to
        // ApiClient.subscribeWithDialog. getView() is dereferenced here without a check, so this
        // call needs an attached view.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().fetchEmpMonthAttendance(ApiUrls.EMP_MONTH_ATTENDANCE_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<EmpMonthAttendanceListBean>>>() {
            // A failure without an exception reaches the view as an empty error string, and no
            // toast is shown. A view that tells failures apart by text cannot tell this one from
            // other empty-string failures.
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }

            }

            // The display message is both toasted and handed to showError, so the view gets the
            // same text that the user sees.
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            // response.module is passed on without change, here as a List of
            // EmpMonthAttendanceListBean, tagged codeEmpMonthAttendanceList.
            @Override
            public void onSuccess(Response<List<EmpMonthAttendanceListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeEmpMonthAttendanceList);
                }
            }
        });
    }

    /**
     * 添加打卡登记
     */
    @Override
    public void addEmpAttendanceRecord(HttpParams params) {
        // The response is typed Response<Object>, so the view receives response.module untyped
        // under codeAddEmpAttendanceRecord. The callbacks match those of
        // getEmpMonthAttendanceList.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().addEmpAttendanceRecord(ApiUrls.ADD_EMP_ATTENDANCE_RECORD, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<java.lang.Object>>() {
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }

            }

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<java.lang.Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeAddEmpAttendanceRecord);
                }
            }
        });
    }

    /**
     * 查询打卡登记详情
     */
    @Override
    public void getEmpDayAttendanceDetail(HttpParams params) {
        // Same flow as the other queries. The result here is a single EmpAttendanceDetailBean, not
        // a list, tagged codeEmpAttendanceDetail.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryEmpAttendanceDetail(ApiUrls.EMP_DAY_ATTENDANCE_DETAIL, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<EmpAttendanceDetailBean>>() {
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }

            }

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<EmpAttendanceDetailBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeEmpAttendanceDetail);
                }
            }
        });
    }

    /**
     * 项目所有组织
     *
     * @param params
     */
    @Override
    public void getProjectOrgList(HttpParams params, String code) {
        // The result code comes from the caller, so one endpoint can feed several screens, and
        // each screen uses its own tag to pick the result out. The dialog is asked for with a
        // fixed message string through getDialog(String), not the default getDialog().
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryProjectOrgs(ApiUrls.PROJECT_ORG_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog("加载中..."), new ResponseObserver<Response<List<ProjectOrgListBean>>>() {
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<ProjectOrgListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    /**
     * Builds its own HttpParams for the endpoint and copies every entry of the caller's raw Map
     * into it with putAll. A caller key with the same name as an entry HttpParams already holds
     * replaces that entry. Only onError and onSuccess are overridden, so a failure without an
     * exception takes ResponseObserver's own handling.
     */
    @Override
    public void getOvertimePointLeave(Map param, String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.OVERTIME_POINT_LEAVE);
        httpParams.getMap().putAll(param);
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postOvertimePointLeave(ApiUrls.OVERTIME_POINT_LEAVE, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog("加载中..."), new ResponseObserver<Response<OvertimePointLeaveBean>>() {

            // On an ApiException only a toast appears. showError is not called, so a view that
            // waits on showError to stop a spinner or reset state gets no signal from this
            // request.
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<OvertimePointLeaveBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    /**
     * Same shape as getOvertimePointLeave: the caller's Map is merged into a fresh HttpParams, the
     * default dialog is used, errors only toast, and the list result goes out under the caller's
     * code.
     */
    @Override
    public void getOvertimePostEmpList(Map param, String code) {
        HttpParams httpParams = new HttpParams(ApiUrls.OVERTIME_POST_EMP_LIST);
        httpParams.getMap().putAll(param);
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().fetchOvertimePostEmps(ApiUrls.OVERTIME_POST_EMP_LIST, ECodeUtils.encryptionCode(httpParams.getMap())), getView().getDialog(), new ResponseObserver<Response<List<OvertimePostEmpListBean>>>() {

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<OvertimePostEmpListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    /**
     * 获取加班列表
     *
     * @param params
     */
    @Override
    public void getOvertimeList(HttpParams params) {
        // getView() is null-checked before getDialog() is asked for. Without a view the request is
        // still sent, with a null dialog, and the guarded callbacks then drop the reply. onFailure
        // reports codeGetOvertimeListError instead of an empty string.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().fetchOvertimeList(ApiUrls.OVERTIME_LIST, ECodeUtils.encryptionCode(params.getMap())), null == getView() ? null : getView().getDialog(), new ResponseObserver<Response<List<OvertimeListBean>>>() {
            // Sends the constant codeGetOvertimeListError as the error text, so the view can match
            // it exactly, for example to end a pull-to-refresh or to undo a page-number increment.
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError(codeGetOvertimeListError);
                }

            }

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<OvertimeListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeGetOvertimeList);
                }
            }
        });
    }

    /**
     * 获取加班详情
     *
     * @param params
     */
    @Override
    public void getOvertimeDetail(HttpParams params) {
        // Only onError and onSuccess are overridden here, so a failure without an exception takes
        // ResponseObserver's own handling and the view gets no showError from it.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postOvertimeDetail(ApiUrls.OVERTIME_DETAIL, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<OvertimeDetailBean>>() {

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<OvertimeDetailBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeGetOvertimeDetail);
                }
            }
        });
    }

    /**
     * 获取加班详情
     *
     * @param params
     */
    @Override
    public void getOvertimeDetails(HttpParams params) {
        // Calls the same postOvertimeDetail service method as getOvertimeDetail, but with the
        // OVERTIME_DETAILS endpoint. The result carries the same codeGetOvertimeDetail tag, so the
        // view handles both replies in one branch and cannot tell which endpoint answered.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postOvertimeDetail(ApiUrls.OVERTIME_DETAILS, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<OvertimeDetailBean>>() {

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<OvertimeDetailBean> response) {
                if (isViewAttached()) {
                    // Logs the result code and the view's toString() at error level before
                    // dispatch. This is diagnostic output only and does not affect the result.
                    MLog.e("=============" + codeGetOvertimeDetail + "============" + getView());
                    getView().showResult(response.module, codeGetOvertimeDetail);
                }
            }
        });
    }

    /**
     * 获取加班类型
     *
     * @param params
     */
    @Override
    public void getOvertimeType(HttpParams params) {
        // Loads the overtime type list with the custom-message dialog and tags it
        // codeGetOvertimeType. There is no onFailure override, so only ApiException errors reach
        // showError.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryOvertimeTypes(ApiUrls.OVERTIME_TYPE, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog("加载中..."), new ResponseObserver<Response<List<OvertimeTypeBean>>>() {

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<OvertimeTypeBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeGetOvertimeType);
                }
            }
        });
    }

    /**
     * 获取登记审批用户
     *
     * @param params
     */
    @Override
    public void getApproverList(HttpParams params) {
        // The approver list is fetched with the default dialog and tagged codeGetApproverList. Its
        // failure text is the constant also used by the overtime list, see onFailure below.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postApproverList(ApiUrls.APPROVER_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<ApproverListBean>>>() {

            // Reuses codeGetOvertimeListError, not a code of its own. A view running both requests
            // gets the same showError text whichever one failed.
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError(codeGetOvertimeListError);
                }
            }

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<ApproverListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeGetApproverList);
                }
            }
        });
    }

    /**
     * 获取员工打卡登记日列表数据
     *
     * @param params
     */
    @Override
    public void getRegisterDayList(HttpParams params) {
        // Like getOvertimeList, the dialog lookup is null-safe, so the day list can be requested
        // while no view is attached. The reply is then dropped by the isViewAttached checks.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryClockRegisterDayList(ApiUrls.REGISTER_DAY_LIST, ECodeUtils.encryptionCode(params.getMap())), null == getView() ? null : getView().getDialog(), new ResponseObserver<Response<List<ClockRegisterDayListBean>>>() {
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }

            }

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<ClockRegisterDayListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeRegisterDayList);
                }
            }
        });
    }

    /**
     * 打卡统计
     *
     * @param params
     */
    @Override
    public void registerOrgStatisticList(HttpParams params) {
        // First of three register statistic queries. Each uses its own endpoint, ApiService method
        // and tag: REGISTER_ORG_STATISTIC_LIST with codeRegisterOrgStatisticList. There is no
        // onFailure override.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().registerOrgStatisticList(ApiUrls.REGISTER_ORG_STATISTIC_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<RegisterOrgStatisticListBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<RegisterOrgStatisticListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeRegisterOrgStatisticList);
                }
            }
        });
    }

    /**
     * 打卡统计
     *
     * @param params
     */
    @Override
    public void registerStatusStatisticList(HttpParams params) {
        // Status-grouped statistics from REGISTER_STATUS_STATISTIC_LIST, returned as a list tagged
        // codeRegisterStatusStatisticList.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryRegisterStatusStatisticList(ApiUrls.REGISTER_STATUS_STATISTIC_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<RegisterStatusStatisticListBean>>>() {

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<RegisterStatusStatisticListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeRegisterStatusStatisticList);
                }
            }
        });
    }

    /**
     * 打卡统计
     *
     * @param params
     */
    @Override
    public void registerStatisticList(HttpParams params) {
        // Plain statistic list from REGISTER_STATISTIC_LIST, tagged codeRegisterStatisticList. It
        // follows the default-dialog pattern, and errors are both toasted and sent to showError.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postRegisterStatisticList(ApiUrls.REGISTER_STATISTIC_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<RegisterStatisticListBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<RegisterStatisticListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeRegisterStatisticList);
                }
            }
        });
    }

    /**
     * 加班统计汇总
     *
     * @param params
     */
    @Override
    public void overtimeStatisticSummary(HttpParams params) {
        // Returns a List of OvertimeStatisticSummaryBean under codeOvertimeStatisticSummary.
        // overtimeStatSummary, further down, instead returns one OvertimeStatSummaryBean under a
        // different tag, so the two results need separate view handling.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postOvertimeStatisticSummaryList(ApiUrls.OVERTIME_STATISTIC_SUMMARY, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<OvertimeStatisticSummaryBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<OvertimeStatisticSummaryBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeOvertimeStatisticSummary);
                }
            }
        });
    }

    /**
     * 获取登记日组织下人员数据
     *
     * @param params
     */
    @Override
    public void getSingleOrgEmpList(HttpParams params) {
        // This overload always tags its result codeGetSingleOrgEmpList and uses the custom-message
        // dialog. The overload that takes a code uses the default dialog and the caller's tag.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postSingleOrgEmpList(ApiUrls.SINGLE_ORG_EMP_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog("加载中..."), new ResponseObserver<Response<List<SingleOrgEmpListBean>>>() {

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<SingleOrgEmpListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeGetSingleOrgEmpList);
                }
            }
        });
    }

    @Override
    public void getRegisterMonthList(HttpParams params) {
        // Month list of clock registrations, requested through fetchClockRegisterMonths. onFailure
        // sends an empty error, onError sends the display message, and success is tagged
        // codeRegisterMonthList.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().fetchClockRegisterMonths(ApiUrls.REGISTER_MONTH_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<ClockRegisterMonthListBean>>>() {
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }

            }

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<ClockRegisterMonthListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeRegisterMonthList);
                }
            }
        });
    }

    /**
     * 获取打卡登记状态
     *
     * @param params
     */
    @Override
    public void getRegisterSignStatus(HttpParams params) {
        // Loads a single RegisterSignStatusBean. Both failure paths reach showError, an empty
        // string or the display message, so the view can always leave its loading state.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryRegisterSignStatus(ApiUrls.REGISTER_SIGN_STATUS, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<RegisterSignStatusBean>>() {
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }

            }

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<RegisterSignStatusBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeRegisterSignStatus);
                }
            }
        });
    }

    /**
     * 获取打卡点统计列表
     *
     * @param params
     */
    @Override
    public void getRegisterPointList(HttpParams params) {
        // Calls postClockRegisterDayList with the REGISTER_POINT_LIST endpoint, so the beans have
        // the same type as getRegisterDayList's. The tag is codeRegisterPointList rather than
        // codeRegisterDayList, so both can share an adapter but arrive under different codes.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postClockRegisterDayList(ApiUrls.REGISTER_POINT_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<ClockRegisterDayListBean>>>() {

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError(codeRegisterPointListError);
                }
            }

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    // Prefixes the display message with the error constant. A display message of
                    // "Timeout" reaches the view as "codeRegisterPointListErrorTimeout".
                    // startsWith identifies the request, and
                    // substring(codeRegisterPointListError.length()) gives back "Timeout".
                    getView().showError(codeRegisterPointListError + t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<ClockRegisterDayListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeRegisterPointList);
                }
            }
        });
    }

    /**
     * 获取考勤周期
     *
     * @param params
     */
    @Override
    public void getEmpAttendancePeriod(HttpParams params) {
        // The attendance period is loaded as one bean tagged codeEmpAttendancePeriod. Both failure
        // callbacks report only the error constant.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().fetchEmpAttendancePeriod(ApiUrls.EMP_ATTENDANCE_PERIOD, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<EmpAttendancePeriodBean>>() {
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError(codeEmpAttendancePeriodError);
                }

            }

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    // The display message has already been toasted, so the view gets only the
                    // fixed constant and does not need to parse server text.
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

    /**
     * 获取登记日历
     *
     * @param params
     */
    @Override
    public void getRegisterCalendar(HttpParams params) {
        // Fetches one RegisterCalendarBean tagged codeRegisterCalendar. Failures send an empty
        // string and errors send the display message.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().fetchRegisterCalendar(ApiUrls.REGISTER_CALENDAR, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<RegisterCalendarBean>>() {
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<RegisterCalendarBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeRegisterCalendar);
                }
            }
        });
    }

    /**
     * 获取打卡登记当日统计数据
     *
     * @param params
     */
    @Override
    public void getRegisterDayCount(HttpParams params) {
        // A null dialog is passed, so this count request runs without the dialog flow. The method
        // also does not dereference getView() before subscribing, so it can be started while no
        // view is attached.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryClockRegisterDayCount(ApiUrls.REGISTER_DAY_COUNT, ECodeUtils.encryptionCode(params.getMap())), null, new ResponseObserver<Response<ClockRegisterDayCountBean>>() {
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }

            }

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<ClockRegisterDayCountBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeRegisterDayCount);
                }
            }
        });
    }

    /**
     * 查询加班次数统计
     *
     * @param params
     */
    @Override
    public void getOvertimeCount(HttpParams params) {
        // Like getRegisterDayCount, it runs with a null dialog and reads the view only inside
        // guarded callbacks. The result is a single OvertimeCountBean tagged codeOvertimeCount.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryOvertimeCount(ApiUrls.OVERTIME_COUNT, ECodeUtils.encryptionCode(params.getMap())), null, new ResponseObserver<Response<OvertimeCountBean>>() {
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }

            }

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<OvertimeCountBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeOvertimeCount);
                }
            }
        });
    }

    /**
     * 创建加班
     *
     * @param params
     */
    @Override
    public void addOvertime(HttpParams params) {
        // Overrides the onFailure(Response) variant, which receives the failed response, so the
        // handler can branch on its code and description.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().addOvertime(ApiUrls.ADD_OVERTIME, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {

            @Override
            public void onFailure(Response<Object> response) {
                if (isViewAttached()) {
                    // A response code of exactly 202199 sends the description to the two-argument
                    // showError with codeAddOvertime, so the view can react to this case
                    // specifically. Any other code is only toasted. The leading "" turns a null
                    // description into the text "null" instead of passing null.
                    if (response.getCode() == 202199) {
                        getView().showError(response.getCodedes(), codeAddOvertime);
                    } else {
                        ToastUtils.show("" + response.getCodedes());
                    }
                }
            }

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    // Logs a fixed marker at error level before forwarding the success. This is
                    // diagnostic only.
                    MLog.e("：：：onSuccess当前错误码：：：");
                    getView().showResult(response.module, codeAddOvertime);
                }
            }
        });
    }

    @Override
    public void addOvertimes(HttpParams params) {
        // The observable is still built from ApiClient's service; only the subscribe helper comes
        // from ApiClientLongTimeout. It posts to ADD_OVERTIMES and reuses codeAddOvertime for both
        // the 202199 error and success, so the view handles single and batch creation in the same
        // branches.
        ApiClientLongTimeout.subscribeWithDialog(ApiClient.getInstance().getApiService().addOvertime(ApiUrls.ADD_OVERTIMES, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {

            @Override
            public void onFailure(Response<Object> response) {
                if (isViewAttached()) {
                    if (response.getCode() == 202199) {
                        getView().showError(response.getCodedes(), codeAddOvertime);
                    } else {
                        ToastUtils.show("" + response.getCodedes());
                    }
                }
            }

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    MLog.e("：：：onSuccess当前错误码：：：");
                    getView().showResult(response.module, codeAddOvertime);
                }
            }
        });
    }

    /**
     * 撤回加班
     *
     * @param params
     */
    @Override
    public void withdrawOvertime(HttpParams params) {
        // Withdraws through the WITHDRAW_OVERTIME endpoint and tags success codeWithdrawOvertime.
        // There is no onFailure override, so only ApiException errors reach showError.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().withdrawOvertime(ApiUrls.WITHDRAW_OVERTIME, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeWithdrawOvertime);
                }
            }
        });
    }

    /**
     * 废弃加班
     *
     * @param params
     */
    @Override
    public void discardOvertime(HttpParams params) {
        // Discard request, with the same callback shape as withdrawOvertime, tagged
        // codeDiscardOvertime on success.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().discardOvertime(ApiUrls.DISCARD_OVERTIME, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeDiscardOvertime);
                }
            }
        });
    }

    /**
     * 归档加班
     *
     * @param params
     */
    @Override
    public void filingOvertime(HttpParams params) {
        // Filing goes through the ApiService method submitRecord with the FILING_OVERTIME
        // endpoint. The view receives codeFilingOvertime on success.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().submitRecord(ApiUrls.FILING_OVERTIME, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeFilingOvertime);
                }
            }
        });
    }

    /**
     * 审批
     *
     * @param params
     */
    @Override
    public void approveOvertime(HttpParams params) {
        // Sends the approval through approveOvertime and tags success codeApproveOvertime. Errors
        // are toasted and passed to showError.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().approveOvertime(ApiUrls.APPROVE_OVERTIME, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeApproveOvertime);
                }
            }
        });
    }

    /**
     * 重新申请
     *
     * @param params
     */
    @Override
    public void reapplyOvertime(HttpParams params) {
        // Reapplication treats the 202199 response code the same way addOvertime does, but pairs
        // the description with codeReapplyOvertime, so the view can tell which operation the
        // server rejected.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().reapplyOvertime(ApiUrls.REAPPLY_OVERTIME, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            // Code 202199 goes to showError with the codeReapplyOvertime tag. Any other failing
            // code only produces a toast with the description text.
            @Override
            public void onFailure(Response<Object> response) {
                if (isViewAttached()) {
                    if (response.getCode() == 202199) {
                        getView().showError(response.getCodedes(), codeReapplyOvertime);
                    } else {
                        ToastUtils.show("" + response.getCodedes());
                    }
                }
            }

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeReapplyOvertime);
                }
            }
        });
    }

    @Override
    public void reapplyOvertimes(HttpParams params) {
        // Batch reapplication: subscribed through ApiClientLongTimeout to REAPPLY_OVERTIMES, with
        // the observable from ApiClient's service. The error and success tags are the same
        // codeReapplyOvertime as the single variant.
        ApiClientLongTimeout.subscribeWithDialog(ApiClient.getInstance().getApiService().reapplyOvertime(ApiUrls.REAPPLY_OVERTIMES, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            // Same branching as reapplyOvertime: 202199 goes to the tagged showError, and every
            // other code becomes a toast only.
            @Override
            public void onFailure(Response<Object> response) {
                if (isViewAttached()) {
                    if (response.getCode() == 202199) {
                        getView().showError(response.getCodedes(), codeReapplyOvertime);
                    } else {
                        ToastUtils.show("" + response.getCodedes());
                    }
                }
            }

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeReapplyOvertime);
                }
            }
        });
    }

    /**
     * 保存加班
     *
     * @param params
     */
    @Override
    public void saveOvertime(HttpParams params) {
        // Saving follows the same 202199 rule as adding and reapplying, with codeSaveOvertime as
        // the tag for both the special failure and success.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().saveOvertime(ApiUrls.SAVE_OVERTIME, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            // When the response code is 202199, the description goes to showError with
            // codeSaveOvertime. Any other failing code is shown only as a toast.
            @Override
            public void onFailure(Response<Object> response) {
                if (isViewAttached()) {
                    if (response.getCode() == 202199) {
                        getView().showError(response.getCodedes(), codeSaveOvertime);
                    } else {
                        ToastUtils.show("" + response.getCodedes());
                    }
                }
            }

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeSaveOvertime);
                }
            }
        });
    }

    @Override
    public void saveOvertimes(HttpParams params) {
        // The batch save uses SAVE_OVERTIMES and the long-timeout subscribe helper, and shares
        // codeSaveOvertime with saveOvertime for every outcome.
        ApiClientLongTimeout.subscribeWithDialog(ApiClient.getInstance().getApiService().saveOvertime(ApiUrls.SAVE_OVERTIMES, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<Object>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            // Same branching as saveOvertime: the 202199 code goes to the tagged showError, and
            // anything else becomes a toast.
            @Override
            public void onFailure(Response<Object> response) {
                if (isViewAttached()) {
                    if (response.getCode() == 202199) {
                        getView().showError(response.getCodedes(), codeSaveOvertime);
                    } else {
                        ToastUtils.show("" + response.getCodedes());
                    }
                }
            }

            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeSaveOvertime);
                }
            }
        });
    }

    /**
     * Calendar form of overtime statistics, returned as a list tagged codeOvertimeStatCalendar.
     */
    @Override
    public void overtimeStatCalendar(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().overtimeStatCalendarList(ApiUrls.OVERTIME_STAT_CALENDAR, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<OvertimeStatCalendarBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<OvertimeStatCalendarBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeOvertimeStatCalendar);
                }
            }
        });
    }

    /**
     * Detail rows of overtime statistics, as a list tagged codeOvertimeStatDetail.
     */
    @Override
    public void overtimeStatDetail(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryOvertimeStatDetails(ApiUrls.OVERTIME_STAT_DETAIL, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<OvertimeStatDetailBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<OvertimeStatDetailBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeOvertimeStatDetail);
                }
            }
        });
    }

    /**
     * List form of overtime statistics, tagged codeOvertimeStatList. The error handling matches
     * the other stat queries.
     */
    @Override
    public void overtimeStatList(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryOvertimeStatList(ApiUrls.OVERTIME_STAT_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<OvertimeStatListBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<OvertimeStatListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeOvertimeStatList);
                }
            }
        });
    }

    /**
     * Returns a single OvertimeStatSummaryBean, not a list, tagged codeOvertimeStatSummary.
     */
    @Override
    public void overtimeStatSummary(HttpParams params) {
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postOvertimeStatSummary(ApiUrls.OVERTIME_STAT_SUMMARY, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<OvertimeStatSummaryBean>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<OvertimeStatSummaryBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeOvertimeStatSummary);
                }
            }
        });
    }

    @Override
    public void getDayStatusList(Map map, String code) {
        // Gateway pattern used by many methods below. The HttpParams are built for the COMMON_INTF
        // endpoint, and the caller's map is turned into one JSON string in intfParam. A map
        // {orgId=5, month="2"} is sent as the single value {"orgId":5,"month":"2"}, not as
        // separate fields. intfMethod names the backend path.
        HttpParams params = new HttpParams(ApiUrls.COMMON_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/timeStat/getDayStatusList");
        // Uses the shared service field rather than looking the service up again. The caller's
        // code tags the list of day statuses.
        ApiClient.subscribeWithDialog(service.postDayStatusList(ApiUrls.COMMON_INTF, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<GetDayStatusListBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<GetDayStatusListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void selectHisByDate(Map map, String code) {
        // Same COMMON_INTF packing as getDayStatusList, with a different intfMethod. The single
        // SelectHisByDateBean is tagged with the caller's code.
        HttpParams params = new HttpParams(ApiUrls.COMMON_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/timeClockController/selectHisByDate");
        ApiClient.subscribeWithDialog(service.querySelectHisByDate(ApiUrls.COMMON_INTF, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<SelectHisByDateBean>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<SelectHisByDateBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void getNormalRegisterDetailView(Map map, String code) {

    }

    /**
     * 添加人工打卡暂存
     *
     * @param params
     */
    @Override
    public void addPeoplePoint(HttpParams params) {
        // Stores a manual clock-in draft. Failures without an exception send an empty error, and
        // success is tagged codeAddPeoplePoint.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().addPeoplePoint(ApiUrls.ADD_PEOPLE_POINT, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<java.lang.Object>>() {
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }

            }

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<java.lang.Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeAddPeoplePoint);
                }
            }
        });
    }

    /**
     * 提交人工打卡数据
     *
     * @param params
     */
    @Override
    public void submitPeoplePoint(HttpParams params) {
        // Submits the manual clock-in data through its own endpoint. The callbacks match
        // addPeoplePoint, and success is tagged codeSubmitPeoplePoint.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().submitPeoplePoint(ApiUrls.SUBMIT_PEOPLE_POINT, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<java.lang.Object>>() {
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }

            }

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<java.lang.Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeSubmitPeoplePoint);
                }
            }
        });
    }

    /**
     * 修改人工打卡暂存
     *
     * @param params
     */
    @Override
    public void updatePeoplePoint(HttpParams params) {
        // Updates a stored manual clock-in draft and reports success under codeUpdatePeoplePoint,
        // with the usual empty-string failure and display-message error handling.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().updatePeoplePoint(ApiUrls.UPDATE_PEOPLE_POINT, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<java.lang.Object>>() {
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }

            }

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<java.lang.Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeUpdatePeoplePoint);
                }
            }
        });
    }

    @Override
    public void getSignAuthOrgList(Map map, String code) {
        HttpParams params = new HttpParams(ApiUrls.COMMON_INTF);
        params.put("intfMethod", "/salary/app/registerPoint/getSignAuthOrgList");
        // Copies the caller's map into a new HashMap, so the removal below does not change the map
        // the caller still holds.
        Map paramMap = new HashMap();
        paramMap.putAll(map);
        // registerDate is dropped from the copy only, so this request never sends it even when the
        // caller's shared map carries it for other requests.
        paramMap.remove("registerDate");
        params.put("intfParam", JSON.toJSONString(paramMap));
        // Uses ApiClient.subscribe with a BaseResponseObserver, so no dialog is involved.
        // getView() is not read before subscribing either, so the call can be made without an
        // attached view.
        ApiClient.subscribe(service.postSignAuthOrgList(ApiUrls.COMMON_INTF, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<GetSignAuthOrgListBean>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<GetSignAuthOrgListBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void getRegisterStaticChart(Map map, String code) {
        // Chart data through COMMON_INTF, returned as a list tagged with the caller's code. The
        // default dialog is taken straight from getView().
        HttpParams params = new HttpParams(ApiUrls.COMMON_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/registerPoint/getRegisterStaticChart");
        ApiClient.subscribeWithDialog(service.fetchRegisterStaticChart(ApiUrls.COMMON_INTF, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<GetRegisterStaticChartBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<GetRegisterStaticChartBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void getRegisterStatusCountList(Map map, String code) {
        // Register status counts through COMMON_INTF. The list of NewGetRegisterStatusCountBean
        // goes out under the caller's code.
        HttpParams params = new HttpParams(ApiUrls.COMMON_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/registerPoint/getRegisterStatusCountList");
        ApiClient.subscribeWithDialog(service.queryNewRegisterStatusCounts(ApiUrls.COMMON_INTF, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<NewGetRegisterStatusCountBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<NewGetRegisterStatusCountBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void getClockMonthStatistics(Map map, String code) {
        // Monthly clock statistics through COMMON_INTF, returned as one
        // GetClockMonthStatisticsBean under the caller's code.
        HttpParams params = new HttpParams(ApiUrls.COMMON_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/registerPoint/getClockMonthStatistics");
        ApiClient.subscribeWithDialog(service.postClockMonthStatistics(ApiUrls.COMMON_INTF, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<GetClockMonthStatisticsBean>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<GetClockMonthStatisticsBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void getMonthPointStaticView(Map map, String code) {
        // The intfMethod ends in getMonthPointStaticViewNew, not the name of this method. A null
        // dialog is passed, so no view is needed to start the request.
        HttpParams params = new HttpParams(ApiUrls.COMMON_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/registerPoint/getMonthPointStaticViewNew");
        ApiClient.subscribeWithDialog(service.queryMonthPointStatic(ApiUrls.COMMON_INTF, ECodeUtils.encryptionCode(params.getMap())), null, new ResponseObserver<Response<GetMonthPointStaticViewBean>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<GetMonthPointStaticViewBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void getMonthUnPointDayList(Map map, String code) {
        // Days in a month without clock-in records, fetched through COMMON_INTF with the default
        // dialog and tagged with the caller's code.
        HttpParams params = new HttpParams(ApiUrls.COMMON_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/registerPoint/getMonthUnPointDayList");
        ApiClient.subscribeWithDialog(service.fetchMonthUnPointDays(ApiUrls.COMMON_INTF, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<GetMonthUnPointDayListBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<GetMonthUnPointDayListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void getRegisterOrgList(Map map, String code) {
        // Org list for registration through COMMON_INTF. The list is tagged with the caller's
        // code, and errors are toasted and sent to showError.
        HttpParams params = new HttpParams(ApiUrls.COMMON_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/registerPoint/getRegisterOrgList");
        ApiClient.subscribeWithDialog(service.postRegisterOrgList(ApiUrls.COMMON_INTF, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<GetRegisterOrgListBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<GetRegisterOrgListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void getOrgRegisterStaticList(Map map, String code) {
        // Per-org register statistics through COMMON_INTF, with the default dialog.
        HttpParams params = new HttpParams(ApiUrls.COMMON_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/registerPoint/getOrgRegisterStaticList");
        ApiClient.subscribeWithDialog(service.postOrgRegisterStaticList(ApiUrls.COMMON_INTF, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<GetOrgRegisterStaticListBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<GetOrgRegisterStaticListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void getPointOrgStaticList(Map map, String code) {
        // Runs with a null dialog, and the result is a single GetPointOrgStaticListBean despite
        // the List in its name. It is tagged with the caller's code.
        HttpParams params = new HttpParams(ApiUrls.COMMON_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/registerPoint/getPointOrgStaticList");
        ApiClient.subscribeWithDialog(service.postPointOrgStatic(ApiUrls.COMMON_INTF, ECodeUtils.encryptionCode(params.getMap())), null, new ResponseObserver<Response<GetPointOrgStaticListBean>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<GetPointOrgStaticListBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void getOrgProcessNum(Map map, String code) {
        // Org process counts through COMMON_INTF with no dialog. getView() is read only inside
        // guarded callbacks.
        HttpParams params = new HttpParams(ApiUrls.COMMON_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/registerPoint/getOrgProcessNum");
        ApiClient.subscribeWithDialog(service.queryOrgProcessNum(ApiUrls.COMMON_INTF, ECodeUtils.encryptionCode(params.getMap())), null, new ResponseObserver<Response<GetOrgProcessNumBean>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<GetOrgProcessNumBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void getOrgNotPointDate(Map map, String code) {
        // Org dates without clock-in, fetched through COMMON_INTF with a null dialog and tagged
        // with the caller's code.
        HttpParams params = new HttpParams(ApiUrls.COMMON_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/registerPoint/getOrgNotPointDate");
        ApiClient.subscribeWithDialog(service.postOrgNotPointDate(ApiUrls.COMMON_INTF, ECodeUtils.encryptionCode(params.getMap())), null, new ResponseObserver<Response<GetOrgNotPointDateBean>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<GetOrgNotPointDateBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void getRegisterCalendarPeriod(Map map, String code, boolean isShow) {
        // Returns before building any request when no view is attached. Nothing is sent then, and
        // the later getView() call in the dialog choice cannot meet a missing view.
        if (!isViewAttached())
            return;

        HttpParams params = new HttpParams(ApiUrls.COMMON_INTF);
        params.put("intfMethod", "/salary/app/registerPoint/getRegisterCalendarPeriod");
        params.put("intfParam", JSON.toJSONString(map));
        // isShow chooses between the view's default dialog and null, so callers can refresh the
        // calendar in the background without the dialog flow.
        ApiClient.subscribeWithDialog(service.queryRegisterCalendarPeriod(ApiUrls.COMMON_INTF, ECodeUtils.encryptionCode(params.getMap())), isShow ? getView().getDialog() : null, new ResponseObserver<Response<GetRegisterCalendarPeriodBean>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<GetRegisterCalendarPeriodBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void getPointStatusOrgList(Map map, String code, boolean isShowDialog) {
        HttpParams params = new HttpParams(ApiUrls.COMMON_INTF);
        params.put("intfMethod", "/salary/app/registerPoint/getPointStatusOrgList");
        params.put("intfParam", JSON.toJSONString(map));
        // The dialog is requested only when isShowDialog is true and getView() is non-null. With
        // no view, or with isShowDialog false, the request is still sent with a null dialog.
        ApiClient.subscribeWithDialog(service.queryRegisterStatusOrgList(ApiUrls.COMMON_INTF, ECodeUtils.encryptionCode(params.getMap())), isShowDialog && null != getView() ? getView().getDialog() : null, new ResponseObserver<Response<List<GetRegisterStatusOrgBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                // The only failure handler here that calls super first, so ResponseObserver's own
                // failure handling runs before the empty error reaches the view.
                super.onFailure();
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<GetRegisterStatusOrgBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void getClockDailyStatisticsList(Map map, boolean isShow, String code) {
        HttpParams params = new HttpParams(ApiUrls.COMMON_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/registerPoint/getClockDailyStatisticsList");
        // With isShow true, getView() is dereferenced without a check, so that mode needs an
        // attached view. With isShow false, no dialog is passed.
        ApiClient.subscribeWithDialog(service.postClockDailyStatistics(ApiUrls.COMMON_INTF, ECodeUtils.encryptionCode(params.getMap())), isShow ? getView().getDialog() : null, new ResponseObserver<Response<List<GetClockDailyStatisticsListBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<GetClockDailyStatisticsListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void getPointAddClockList(Map map, String code) {
        HttpParams params = new HttpParams(ApiUrls.COMMON_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/registerPoint/getPointAddClockList");
        // Clock-in supplement list through COMMON_INTF, with the default dialog and the caller's
        // code.
        ApiClient.subscribeWithDialog(service.queryPointAddClockList(ApiUrls.COMMON_INTF, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<PointAddClockListBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<PointAddClockListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void getClockDailyStatistics(Map map, String code){
        HttpParams params = new HttpParams(ApiUrls.COMMON_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/registerPoint/getClockDailyStatistics");
        // Daily clock statistics for one day through COMMON_INTF, with a null dialog, returned as
        // a single bean.
        ApiClient.subscribeWithDialog(service.queryClockDailyStatistics(ApiUrls.COMMON_INTF, ECodeUtils.encryptionCode(params.getMap())), null, new ResponseObserver<Response<GetClockDailyStatisticsBean>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<GetClockDailyStatisticsBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void confirmOrgMonthSignView(Map map, String code) {
        // Sends the confirmOrgMonthSignView backend path but reuses the querySignCalendarView
        // service method and GetSignCalendarViewBean. The reply is therefore parsed the same way
        // as getSignCalendarView's, and only intfMethod and the caller's tag differ.
        HttpParams params = new HttpParams(ApiUrls.COMMON_INTF);
        params.put("intfMethod", "/salary/app/registerPoint/confirmOrgMonthSignView");
        params.put("intfParam", JSON.toJSONString(map));
        ApiClient.subscribeWithDialog(service.querySignCalendarView(ApiUrls.COMMON_INTF, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<GetSignCalendarViewBean>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<GetSignCalendarViewBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void getSignCalendarView(Map map, String code) {
        // Calendar view of sign-ins through COMMON_INTF. The bean type is shared with
        // confirmOrgMonthSignView above.
        HttpParams params = new HttpParams(ApiUrls.COMMON_INTF);
        params.put("intfMethod", "/salary/app/registerPoint/getSignCalendarView");
        params.put("intfParam", JSON.toJSONString(map));
        ApiClient.subscribeWithDialog(service.querySignCalendarView(ApiUrls.COMMON_INTF, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<GetSignCalendarViewBean>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<GetSignCalendarViewBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void getAuthOrgClockMap(Map map, String code) {
        // Clock-in map data for the orgs the user may view, returned as one GetAuthOrgClockMapBean
        // tagged with the caller's code.
        HttpParams params = new HttpParams(ApiUrls.COMMON_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/registerPoint/getAuthOrgClockMap");
        ApiClient.subscribeWithDialog(service.postAuthOrgClockMap(ApiUrls.COMMON_INTF, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<GetAuthOrgClockMapBean>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<GetAuthOrgClockMapBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void getMonthClockEmployeeList(Map map, String code, boolean isShow) {
        HttpParams params = new HttpParams(ApiUrls.COMMON_INTF);
        params.put("intfParam", JSON.toJSONString(map));
        params.put("intfMethod", "/salary/app/registerPoint/getMonthClockEmployeeList");
        // Same isShow rule as getClockDailyStatisticsList: true dereferences getView() to get the
        // default dialog, false passes null and the request runs without one.
        ApiClient.subscribeWithDialog(service.queryMonthClockEmployeeList(ApiUrls.COMMON_INTF, ECodeUtils.encryptionCode(params.getMap())), isShow ? getView().getDialog() : null, new ResponseObserver<Response<List<GetMonthClockEmployeeListBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<GetMonthClockEmployeeListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void punchStatisticCount(HttpParams params) {
        // Uses plain subscribe with no dialog, and tags the result with the literal
        // "punchStatisticCount" rather than a constant. A view must match that exact string.
        ApiClient.subscribe(service.queryPunchStatisticCount(ApiUrls.PUNCH_STATISTIC_COUNT, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<PunchStatisticCountBean>>() {


            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<PunchStatisticCountBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, "punchStatisticCount");
                }
            }
        });
    }

    @Override
    public void punchStatisticList(HttpParams params) {
        // Punch statistic list with the default dialog, tagged with the literal
        // "punchStatisticList".
        ApiClient.subscribeWithDialog(service.postPunchStatistics(ApiUrls.PUNCH_STATISTIC_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<PunchStatisticListBean>>>() {


            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<PunchStatisticListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, "punchStatisticList");
                }
            }
        });
    }

    @Override
    public void punchStatisticLists(HttpParams params) {
        // Same endpoint, service method and tag as punchStatisticList, but subscribed with no
        // dialog, so the view cannot tell which variant produced a result.
        ApiClient.subscribe(service.postPunchStatistics(ApiUrls.PUNCH_STATISTIC_LIST, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<List<PunchStatisticListBean>>>() {


            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<PunchStatisticListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, "punchStatisticList");
                }
            }
        });
    }

    @Override
    public void getOvertimeGetEmpPhoto(Map map, String code) {
        // The caller's Map is merged into a fresh HttpParams for OVERTIME_GET_EMP_PHOTO. On an
        // ApiException only a toast appears, so the view is not sent a showError.
        HttpParams params = new HttpParams(ApiUrls.OVERTIME_GET_EMP_PHOTO);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().fetchOvertimeEmpPhotos(ApiUrls.OVERTIME_GET_EMP_PHOTO, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog("加载中..."), new ResponseObserver<Response<List<OvertimeGetEmpPhotoBean>>>() {

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<OvertimeGetEmpPhotoBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void overtimeStatisticList(HttpParams params) {
        // Overtime statistic list, tagged codeOvertimeStatisticList. Errors are toasted and
        // forwarded to showError.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postOvertimeStatisticList(ApiUrls.OVERTIME_STATISTIC_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<OvertimeStatisticListBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<OvertimeStatisticListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeOvertimeStatisticList);
                }
            }
        });
    }

    @Override
    public void overtimeStatisticAnalysis(HttpParams params) {
        // Overtime statistic analysis, returned as a list tagged codeOvertimeStatisticAnalysis.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postOvertimeStatisticAnalysisList(ApiUrls.OVERTIME_STATISTIC_ANALYSIS, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<OvertimeStatisticAnalysisBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<OvertimeStatisticAnalysisBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeOvertimeStatisticAnalysis);
                }
            }
        });

    }

    @Override
    public void personOvertimeSalaryList(Map map, String code) {
        // The caller's Map is copied into a new HttpParams for the salary list endpoint. Errors
        // produce a toast only, and success is tagged with the caller's code.
        HttpParams params = new HttpParams(ApiUrls.PERSON_OVERTIME_SALARY_LIST);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postPersonOvertimeSalaryList(ApiUrls.PERSON_OVERTIME_SALARY_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<PersonOvertimeSalaryListBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<PersonOvertimeSalaryListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void personApproveOvertimeSalary(String code) {
        // The HttpParams hold only what the constructor places for the endpoint; no caller data is
        // added. The request goes out through plain subscribe with no dialog, and errors only
        // toast.
        HttpParams params = new HttpParams(ApiUrls.PERSON_APPROVE_OVERTIME_SALARY);
        ApiClient.subscribe(ApiClient.getInstance().getApiService().postPersonApproveOvertimeSalary(ApiUrls.PERSON_APPROVE_OVERTIME_SALARY, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<PersonApproveOvertimeSalaryBean>>() {


            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<PersonApproveOvertimeSalaryBean> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void personOvertimeTotalSalaryList(Map map, String code) {
        // Total overtime salary list: the caller's Map is merged, the default dialog is used,
        // errors only toast, and the list goes out under the caller's code.
        HttpParams params = new HttpParams(ApiUrls.PERSON_OVERTIME_TOTAL_SALARY_LIST);
        params.getMap().putAll(map);
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryPersonOvertimeSalaries(ApiUrls.PERSON_OVERTIME_TOTAL_SALARY_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<PersonOvertimeTotalSalaryListBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<PersonOvertimeTotalSalaryListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void registerStatisticSummary(HttpParams params) {
        // Register statistic summary, as a list tagged codeRegisterStatisticSummary.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postRegisterStatisticSummaryList(ApiUrls.REGISTER_STATISTIC_SUMMARY, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<RegisterStatisticSummaryBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<RegisterStatisticSummaryBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeRegisterStatisticSummary);
                }
            }
        });
    }

    @Override
    public void getRegisterStatusSecond(HttpParams params, String code) {
        // Secondary register status list with the default dialog, tagged with the caller's code.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryRegisterStatusSeconds(ApiUrls.REGISTER_STATUS_SECOND, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<RegisterStatusSecondBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<RegisterStatusSecondBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void uploadPhoto(MultipartBody.Part filePart, HttpParams datas, String type) {
        // A local ApiService that hides the shared field of the same name. It comes from
        // ApiClient, while uploadPhotos takes its service from ApiClientLongTimeout.
        ApiService service = ApiClient.getInstance().getApiService();
        // Writes moduleType into the caller's HttpParams map itself. If the same HttpParams is
        // reused for another request, it still carries this entry.
        datas.getMap().put("moduleType", "clockInModule");
        // The encoded map is turned into a JSON string with Gson and sent next to the file part,
        // rather than as separate form fields.
        String json = new Gson().toJson(ECodeUtils.encryptionCode(datas.getMap()));
        ApiClient.subscribeWithDialog(service.uploadFile(ApiUrls.UPLOAD_FILE, filePart, json), getView().getDialog(),
                new ResponseObserver<Response<List<UploadBean>>>() {

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(ApiException t) {
                        if (isViewAttached()) {
                            ToastUtils.show(t.getDisplayMessage());
                            // The view receives the fixed text "codeUploadPhotoError" rather than
                            // the server message, which is only toasted. On success the upload
                            // list is tagged with the caller's type argument.
                            getView().showError("codeUploadPhotoError");
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<UploadBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }
                });
    }

    @Override
    public void uploadPhotos(List<MultipartBody.Part> part, HttpParams datas, String type) {
        // Both the service and the subscribe helper come from ApiClientLongTimeout, and no dialog
        // is passed, so the multi-part upload runs without the view's dialog.
        ApiService service = ApiClientLongTimeout.getInstance().getApiService();
        datas.getMap().put("moduleType", "clockInModule");
        String json = new Gson().toJson(ECodeUtils.encryptionCode(datas.getMap()));
        ApiClientLongTimeout.subscribeWithDialog(service.uploadFiles(ApiUrls.UPLOAD_FILE, part, json), null,
                new ResponseObserver<Response<List<UploadBean>>>() {

                    @Override
                    public void onFailure() {
                        if (isViewAttached()) {
                            getView().showError("");
                        }
                    }

                    @Override
                    public void onError(ApiException t) {
                        if (isViewAttached()) {
                            ToastUtils.show(t.getDisplayMessage());
                            // Same fixed error text as uploadPhoto, so the view handles single and
                            // multiple upload failures in one branch.
                            getView().showError("codeUploadPhotoError");
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<UploadBean>> response) {
                        if (isViewAttached()) {
                            getView().showResult(response.module, type);
                        }
                    }
                });
    }

    @Override
    public void getOvertimeList(HttpParams params, boolean isShow) {
        // Overload that lets the caller suppress the dialog. A dialog is requested only when
        // isShow is true and a view exists. The failure text and success tag match the
        // one-argument getOvertimeList.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().fetchOvertimeList(ApiUrls.OVERTIME_LIST, ECodeUtils.encryptionCode(params.getMap())), isShow && null != getView() ? getView().getDialog() : null, new ResponseObserver<Response<List<OvertimeListBean>>>() {
            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError(codeGetOvertimeListError);
                }

            }

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(Response<List<OvertimeListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, codeGetOvertimeList);
                }
            }
        });
    }

    @Override
    public void getSingleOrgEmpList(HttpParams params, String code) {
        // Same endpoint as getSingleOrgEmpList(HttpParams), but with the default dialog, and the
        // result is tagged with the caller's code rather than codeGetSingleOrgEmpList.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postSingleOrgEmpList(ApiUrls.SINGLE_ORG_EMP_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<SingleOrgEmpListBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<SingleOrgEmpListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    @Override
    public void getRegisterLogList(HttpParams params, String code) {
        // Register log list with the default dialog. Errors send the display message, failures
        // without an exception send an empty string, and success uses the caller's code.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postRegisterLogList(ApiUrls.REGISTER_LOG_LIST, ECodeUtils.encryptionCode(params.getMap())), getView().getDialog(), new ResponseObserver<Response<List<RegisterLogListBean>>>() {
            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<RegisterLogListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }

    /**
     * Holds the Disposable of each request started by getRegisterLogLists, so that the next call
     * can cancel it. Only that method reads or changes the list.
     */
    private List<Disposable> disposables = new ArrayList<>();

    @Override
    public void getRegisterLogLists(HttpParams params, String code) {
        // cancel requests still running from earlier calls
        for (int i = 0; i < disposables.size(); i++) {
            // In RxJava, disposing stops a pending request from delivering further events. An
            // older log reply that has not arrived yet therefore cannot reach showResult after a
            // newer query has been sent.
            disposables.get(i).dispose();
        }
        // Clearing after disposal keeps only the new request's handle in the list, so it does not
        // grow with every call.
        disposables.clear();
        // Plain subscribe with no dialog, fitting a list that may be queried again in quick
        // succession, for example while a filter changes.
        ApiClient.subscribe(ApiClient.getInstance().getApiService().postRegisterLogList(ApiUrls.REGISTER_LOG_LIST, ECodeUtils.encryptionCode(params.getMap())), new BaseResponseObserver<Response<List<RegisterLogListBean>>>() {
            @Override
            public void onDisposable(Disposable d) {
                // super runs first, then the handle is stored. If getRegisterLogLists is called
                // twice and the first reply has not arrived, the second call disposes the first
                // handle, so only the second query's result reaches the view.
                super.onDisposable(d);
                disposables.add(d);
            }

            @Override
            public void onError(ApiException t) {
                if (isViewAttached()) {
                    ToastUtils.show(t.getDisplayMessage());
                    getView().showError(t.getDisplayMessage());
                }
            }

            @Override
            public void onFailure() {
                if (isViewAttached()) {
                    getView().showError("");
                }
            }

            @Override
            public void onSuccess(Response<List<RegisterLogListBean>> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, code);
                }
            }
        });
    }
}

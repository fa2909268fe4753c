/*
 * Declares the MVP contract for the attendance screens: clocking, overtime, substitute work, roll
 * call and statistics. A screen builds HttpParams around an ApiUrls address, or a Map with a code,
 * and calls a Presenter method. The answer comes back through the View's showResult(data, tag),
 * which screens switch on; failures come through showError. For example, ClockStatisticsFragment
 * calls registerStatisticSummary and listens for "codeRegisterStatisticSummary". The presenter
 * attaches to a View through IPresenter, and shown screens call it only after setup.
 */
package com.elmelio.home_module.ui.attendance.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;
import java.util.List;
import java.util.Map;
import okhttp3.MultipartBody;

/**
 * 考勤：打卡、加班、代班、统计。Answers come back through the view's showResult(data, code), code naming the request.
 */
public interface IAttendanceContract {

    /**
     * Adds only showError to IBaseView; because it defaults to doing nothing, a screen that does
     * not override it ignores failures.
     */
    interface View extends IBaseView {
        /**
         * A failed request, code naming it.
         */
        default void showError(String msg, String code) {
        }
    }

    /**
     * Every method returns void; each result reaches the view later, not the caller.
     */
    interface Presenter extends IPresenter<View> {
        void getEmpMonthAttendanceList(HttpParams params);
        void addEmpAttendanceRecord(HttpParams params);
        void getEmpDayAttendanceDetail(HttpParams params);
        /**
         * Map-based methods and some HttpParams ones take the code explicitly, so the caller picks
         * the tag its showResult will see.
         */
        void getProjectOrgList(HttpParams params, String code);
        void getOvertimePointLeave(Map param, String code);
        void getOvertimePostEmpList(Map param, String code);
        /**
         * Overloaded by getOvertimeList(params, isShow) further down; the two differ only in the
         * boolean flag.
         */
        void getOvertimeList(HttpParams params);
        void getOvertimeDetail(HttpParams params);
        void getOvertimeDetails(HttpParams params);
        void getOvertimeType(HttpParams params);
        void getApproverList(HttpParams params);
        void getRegisterDayList(HttpParams params);
        void registerOrgStatisticList(HttpParams params);
        void registerStatusStatisticList(HttpParams params);
        void registerStatisticList(HttpParams params);
        void overtimeStatisticSummary(HttpParams params);
        /**
         * Overloaded with a code variant below, for screens that need their own tag for this list.
         */
        void getSingleOrgEmpList(HttpParams params);
        void getRegisterMonthList(HttpParams params);
        void getRegisterSignStatus(HttpParams params);
        void getRegisterPointList(HttpParams params);
        void getEmpAttendancePeriod(HttpParams params);
        void getRegisterCalendar(HttpParams params);
        void getRegisterDayCount(HttpParams params);
        void getOvertimeCount(HttpParams params);
        /**
         * Plural methods sit beside singular ones (addOvertime/addOvertimes, reapply, save); each
         * pair takes the same HttpParams type, so the URL and fields in the params decide what is
         * sent.
         */
        void addOvertime(HttpParams params);
        void addOvertimes(HttpParams params);
        void withdrawOvertime(HttpParams params);
        void discardOvertime(HttpParams params);
        void filingOvertime(HttpParams params);
        void approveOvertime(HttpParams params);
        void reapplyOvertime(HttpParams params);
        void reapplyOvertimes(HttpParams params);
        void saveOvertime(HttpParams params);
        void saveOvertimes(HttpParams params);
        void overtimeStatCalendar(HttpParams params);
        void overtimeStatDetail(HttpParams params);
        void overtimeStatList(HttpParams params);
        void overtimeStatSummary(HttpParams params);
        void getDayStatusList(Map map, String code);
        void selectHisByDate(Map map, String code);
        void getNormalRegisterDetailView(Map map, String code);
        void addPeoplePoint(HttpParams params);
        void submitPeoplePoint(HttpParams params);
        void updatePeoplePoint(HttpParams params);
        void getSignAuthOrgList(Map map, String code);
        void getRegisterStaticChart(Map map, String code);
        void getRegisterStatusCountList(Map map, String code);
        void getClockMonthStatistics(Map map, String code);
        void getMonthPointStaticView(Map map, String code);
        void getMonthUnPointDayList(Map map, String code);
        void getRegisterOrgList(Map map, String code);
        void getOrgRegisterStaticList(Map map, String code);
        void getPointOrgStaticList(Map map, String code);
        void getOrgProcessNum(Map map, String code);
        void getOrgNotPointDate(Map map, String code);
        /**
         * The trailing boolean flags here and in getPointStatusOrgList and
         * getMonthClockEmployeeList are passed through per call.
         */
        void getRegisterCalendarPeriod(Map map, String code, boolean isShow);
        void getPointStatusOrgList(Map map, String code, boolean isShowDialog);
        /**
         * In this method the boolean comes before the code, unlike the other flagged methods, so
         * arguments must be ordered with care.
         */
        void getClockDailyStatisticsList(Map map, boolean isShow, String code);
        void getPointAddClockList(Map map, String code);
        void getClockDailyStatistics(Map map, String code);
        void confirmOrgMonthSignView(Map map, String code);
        void getSignCalendarView(Map map, String code);
        void getAuthOrgClockMap(Map map, String code);
        void getMonthClockEmployeeList(Map map, String code, boolean isShow);
        /**
         * punchStatisticList and punchStatisticLists are both used with PUNCH_STATISTIC_LIST
         * params by the punched and unpunched pages.
         */
        void punchStatisticCount(HttpParams params);
        void punchStatisticList(HttpParams params);
        void punchStatisticLists(HttpParams params);
        void getOvertimeGetEmpPhoto(Map map, String code);
        void overtimeStatisticList(HttpParams params);
        void overtimeStatisticAnalysis(HttpParams params);
        void personOvertimeSalaryList(Map map, String code);
        /**
         * Takes only a code and no parameters.
         */
        void personApproveOvertimeSalary(String code);
        void personOvertimeTotalSalaryList(Map map, String code);
        /**
         * ClockStatisticsFragment uses this with a yyyy-MM searchDate and reads the second entry
         * of the returned list.
         */
        void registerStatisticSummary(HttpParams params);
        void getRegisterStatusSecond(HttpParams params, String code);
        /**
         * Uploads one multipart file with extra form data; the type string is passed through with
         * the request.
         */
        void uploadPhoto(MultipartBody.Part filePart, HttpParams datas, String type);
        /**
         * Takes a list of multipart files for multi-photo uploads, with the same data and type
         * arguments as uploadPhoto.
         */
        void uploadPhotos(List<MultipartBody.Part> part, HttpParams datas, String type);
        void getOvertimeList(HttpParams params, boolean isShow);
        void getSingleOrgEmpList(HttpParams params, String code);
        /**
         * A singular and plural pair, each with its own caller-chosen code.
         */
        void getRegisterLogList(HttpParams params, String code);
        void getRegisterLogLists(HttpParams params, String code);
    }
}

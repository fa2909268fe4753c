/*
 * Declares the MVP contract for the home screens. View adds nothing to IBaseView, and Presenter
 * lists the home page requests. Most methods take a code string to identify the request, and many
 * also take a Map of request fields. Several add a boolean whose meaning is left to the presenter
 * implementation.
 */
package com.elmelio.home_module.ui.home.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Contract between the home screens and HomePresenter. Each request takes a code that comes back
 * with the result through showResult, so one view can tell the replies apart.
 */
public interface IHomeContract {

    /**
     * An empty extension, so replies reach the view only through what IBaseView already declares.
     */
    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {
        void getDriverVehList(String ecode);
        /**
         * Argument order varies: methods that take a Map put it first and the code second, while
         * getPersonCard, getUserBindVeh and getUserInfo take only a code.
         */
        void getInitiativeClock(Map map, String eCode);
        void getIsGroupLeader(String ecode);
        void getClockPageDetail(Map map, String eCode, boolean isShowDialog);
        void selectDailyAlarmList(String eCode, boolean dialog);
        void getGridClockDetail(Map map, String eCode);
        void getMiniProgramAdvertising(String eCode);
        void getFrontPageProjectRank(String eCode);
        void postProfileUpdate(Map map, String eCode);
        void getPersonCard(String code, boolean b);
        void getHomePageMenu(String eCode);
        void getHomePageMenuModel(String eCode);
        void getClockRecordList(Map map, String eCode, boolean isShowDialog);
        void getClockRecordListByPosition(Map map, String eCode, boolean isShowDialog);
        void getDailyReportInfoMethod(String eCode);
        void getDayStatusList(Map map, String eCode, boolean isShowDialog);
        void getEmpCountInfo(Map map, String eCode, boolean isShowDialog);
        void getHomePageMenuCount(List<String> menuCodeList, String eCode);
        void getHomeStatistics(Map map, String eCode, boolean isShowDialog);
        void getHomePageModel(String eCode);
        void getInspectionCount(Map map, String eCode, boolean b);
        void getOrgRegion(Map map, String eCode, boolean isShowDialog);
        void selectHisByDate(Map map, String eCode, boolean isShowDialog);
        void setOrCancelDefaultProject(Map map, String eCode);
        void getTimeCountInfo(Map map, String eCode, boolean isShowDialog);
        void getSnowWorkEventList(Map map, String eCode);
        void getOilUse(String eCode);
        /**
         * Two overloads: one takes a HashMap of fields plus the code, and the other takes only the
         * code.
         */
        void getProjectIdGroupList(HashMap<String, Object> map, String eCode);
        void getProjectIdGroupList(String code);
        void getUserBindVeh(String code);
        void getUserInfo(String code);
        void addUserBindVeh(Map map, String code);
        /**
         * uploadPhoto, addEmpDefaultVeh and addVisitCount take no code string, unlike the other
         * methods of this contract.
         */
        void uploadPhoto(MultipartBody.Part part);
        void addEmpDefaultVeh(HttpParams params);
        void addVisitCount(String advertisingId);
        void getToDoModule(String eCode);
        void getToBeReadModule(String eCode);
        void getVehOilTodayList(Map map, String eCode, boolean isShowDialog);
        void getVehOilAndAlarm(String vbiId, String eCode);
        void getSingleTimeCountInfo(Map map, String eCode, boolean isShowDialog);
        void selectRegisterCount(String eCode);
    }
}

/*
 * MVP contract for the clock-in screen. View declares nothing of its own, so the presenter talks
 * to it only through methods inherited from IBaseView. Presenter lists the requests; most take a
 * code that is echoed back to tell results apart.
 */
package com.elmelio.message_module.ui.clockin.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import java.util.Map;

import okhttp3.MultipartBody;

public interface IClockInContract {

    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {

        void getUserOldTeam(String code);

        void getClockSet(Map map, String code);

        void setClockSet(Map map, String code);

        void uploadPhoto(MultipartBody.Part body, HttpParams httpParams, String code);

        /**
         * These two take a ready HttpParams and no code; the presenter tags their results with its
         * own constants.
         */
        void getEmpAttendancePeriod(HttpParams httpParams);

        void addEmpAttendanceRecord(HttpParams httpParams);

        void overtimePhotoList(Map map, boolean showDialog, String code);

        //获取审批记录
        void processApprove(Map map, String code, boolean showDialog);
        //获取考勤申请列表
        void getAttendanceApplyList(String code);
        //获取待审数量
        void getAttendanceWaitingCount(Map map, String code);

        //主动打卡
        void getInitiativeClock(Map map, String code);

        void getClockPageDetail(Map map, String code, boolean showDialog);

        void getGridClockDetail(Map map, String code, boolean showDialog);
    }

}

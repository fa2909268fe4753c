/*
 * Declares the contract between the notice screen and its presenter. The view side adds nothing to
 * IBaseView, and the presenter side lists the requests the screen can start. No request returns a
 * value; each answers asynchronously through the view.
 */
package com.elmelio.message_module.ui.notice.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import java.util.Map;

public interface INoticeContract {
    /**
     * Empty: results reach the screen only through the IBaseView methods the presenter calls.
     */
    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {
        void getCarType(HttpParams params);

        void getEmpLocations(HttpParams params);

        void getFacilityLists(HttpParams params);

        void getNoticeList(String code);// 获取通告列表

        void getProcessCenterListCount(HttpParams params);//工作流实例数量

        void selectAlarmCount(String code);//查询报警实例数量信息

        void selectAlarmRemindModelCountList(Map<String, Object> map, String code);//查询报警提醒实例数据量列表

        void selectAlarmRemindModelList(Map<String, Object> map, String code);//查询所有报警实例信息

        void selectAlarmTypeList(String code);//查询报警类型字典

        void vehicleOverview(HttpParams params);
    }
}

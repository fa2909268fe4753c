/*
 * Declares the view and presenter pair for the navigation screen. The presenter offers four
 * queries: the driver's vehicles, facilities, today's trajectory and the current task route. Each
 * takes request parameters and a code string that the implementation hands back with the result,
 * so the view can tell responses apart. The view adds nothing to IBaseView.
 */
package com.elmelio.home_module.ui.navigation.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.Map;

public interface INavigationContract {
    /**
     * [view]
     */
    interface View extends IBaseView {

    }

    /**
     * [presenter]
     */
    interface Presenter extends IPresenter<INavigationContract.View> {

        /**
         * 查询司机所在车辆列表
         */
        void getDriverVehList(Map<String, Object> params, String code);
        /**
         * 选址详情
         */
        void getFacilityList(Map<String, Object> params, String code);
        /**
         * 车辆今日轨迹
         */
        void getTodayTrajectory(Map<String, Object> params, String code);

        /**
         * 车辆当前任务执行路线
         */
        void getVehicleTaskPlanLine(Map<String, Object> params, String code);

    }
}

/*
 * Defines the contract for the operating-state reminder screen. The presenter side issues twelve
 * server queries, and ten of them take caller-built HttpParams. The view side receives what the
 * presenter reports back.
 */
package com.elmelio.home_module.ui.operate1.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

/**
 *
 *         运行状态提醒Contract
 */
public interface IOperateStateContract {

    /**
     * Each method starts an asynchronous request and returns nothing. The outcome arrives later
     * through the View, so callers must read results in the view rather than from the call.
     */
    interface Presenter extends IPresenter<View> {

        /**
         * 获取分享页面链接
         */
        public void getSharePageUrl(HttpParams params);

        /**
         * 车辆可选分组子系统查询
         */
        void getVehSubsystemList();

        /**
         * 查询车型
         */
        void queryCarType();

        /**
         * 获取单车详细警报信息
         */
        void singleVehicleAlarmList(HttpParams params);

        /**
         * 获取单车详细工况信息
         */
        void singleVehicleDutyList(HttpParams params);

        /**
         * 获取单车运行数据列表信息
         */
        void singleVehicleOperationList(HttpParams params);

        /**
         * 根据条件查询全部车警报次数
         */
        void vehicleAlarmStatisticsCount(HttpParams params);

        /**
         * 根据条件查询全部车辆警报列表
         */
        void vehicleAlarmStatisticsList(HttpParams params);

        /**
         * 根据条件查询全部车辆工况统计数量
         */
        void vehicleDutyStatisticsCount(HttpParams params);

        /**
         * 根据条件查询全部车辆工况统计列表
         */
        void vehicleDutyStatisticsList(HttpParams params);

        /**
         * 根据筛选条件获取批量车辆统计指标
         */
        void vehicleOperationStatisticsCount(HttpParams params);

        /**
         * 根据筛选条件获取批量车辆信息列表
         */
        void vehicleOperationStatisticsList(HttpParams params);

    }

    /**
     * Declares no members of its own, so every callback the presenter uses on it, such as
     * showResult, showError and getDialog, must come from IBaseView.
     */
    interface View extends IBaseView {

    }


}

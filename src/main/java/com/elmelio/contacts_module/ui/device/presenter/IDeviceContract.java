/*
 * Pairs the device view with its presenter: each presenter method takes an HttpParams request and
 * answers through the view's showResult, tagged with a code from DevicePresenter.
 */
package com.elmelio.contacts_module.ui.device.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

public interface IDeviceContract {
    /**
     * Adds nothing to IBaseView; DevicePresenter uses only showResult, showError and getDialog.
     */
    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {
        /**
         * 设备详情
         */
        void getCarInfo(HttpParams httpParams);

        /**
         * 获取 作业状态
         */
        void getVehWork(HttpParams httpParams);

        /**
         * 获取 告警信息
         */
        void getVehAlarm(HttpParams httpParams);

        /**
         * 获取 设备异常
         */
        void getVehEquipment(HttpParams httpParams);

        /**
         * 添加关注
         */
        void addAttention(HttpParams httpParams);

        /**
         * 查询日报
         */
        void vehicleDutyDaily(HttpParams httpParams);
    }
}

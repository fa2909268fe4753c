/*
 * Declares the main screen's presenter operations over a view that adds nothing to IBaseView. Most
 * take a caller-built HttpParams; a few take a single string or a boolean, and uploadPhoto takes
 * one OkHttp multipart part plus an employee string. Several names come in pairs that differ only
 * by a trailing s, such as getVehList and getVehLists, and the interface itself does not fix how
 * the two members of a pair differ.
 */
package com.elmelio.home_module.ui.demo.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import okhttp3.MultipartBody;

public interface IMainContract {


    /**
     * Empty, so anything a presenter calls on this view must come from IBaseView.
     */
    interface View extends IBaseView {
    }

    /**
     * Typed to this contract's View, so a presenter implementing it is bound to the main screen's
     * view type.
     */
    interface Presenter extends IPresenter<View> {


        /**
         * 检测是否登录
         */
        void checkLogin(String telphone);

        /**
         * 主页数据
         */
        void getMainData(HttpParams params);

        /**
         * 获取车辆列表
         */
        void getVehList(HttpParams params);

        /**
         * 获取车辆列表
         */
        void getVehLists(HttpParams params);

        /**
         * 获取车辆子系统列表
         */
        void getVehSubsystemList(boolean isCar);

        /**
         * 获取司机车辆列表
         */
        void getDriverVehList(HttpParams params);

        /**
         * 获取人员位置
         */
        void getEmpLocation(HttpParams params);

        /**
         * 获取人员位置
         */
        void getEmpLocations(HttpParams params);

        /**
         * 获取设施列表
         */
        void getFacilityList(HttpParams params);

        /**
         * 获取设施列表
         */
        void getFacilityLists(HttpParams params);

        /**
         * 获取处理中心列表数量
         */
        void getProcessCenterListCount(HttpParams params);


        /**
         * 获取工作人员列表
         */
        void getEmployeeList(HttpParams params);

        /**
         * 获取通知列表
         */
        void getNoticeList(String employeeGuId);

        /**
         * 添加关注
         */
        void addAttention(HttpParams params);

        /**
         * 上传照片
         *
         * @param parts    part文件
         * @param employee employee
         */
        void uploadPhoto(MultipartBody.Part parts, String employee);

        /**
         * 车辆类型查询
         */
        void getCarType(HttpParams httpParams);

        /**
         * 车辆类型查询
         */
        void getCarTypes(HttpParams httpParams);

        /**
         * 车辆总览列表查询
         */
        void vehicleOverview(HttpParams httpParams);

        /**
         * 增加访问次数
         */
        void addVisitCount(String guId);
    
        /**
         * 添加用户活跃记录
         */
        void addUserActiveRecord(HttpParams httpParams);
    }
}

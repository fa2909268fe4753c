package com.elmelio.home_module.ui.todo.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import java.util.Map;

public interface ITodoContract {

    interface View extends IBaseView {

    }

    /**
     * Most operations take an eCode that the presenter hands back with the result.
     * getProcessCenterListCount is overloaded: the HttpParams-only form reports under a fixed
     * constant instead of an eCode. pass and reject take an interfaceCode that selects which
     * server path is called.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * @方法：获取可新增流程列表
         **/
        void getAddableProcessList(String eCode);

        /**
         * @方法：查询合同信息
         **/
        void getContractInfo(Map<String, Object> params, String eCode);

        /**
         * @方法：根据条件查询合同封停状态列表
         **/
        void getContractLockContrast(Map params, String eCode);

        /**
         * @方法：根据用户、查询类型获取待办列表
         **/
        void getProcessCenterList(Map params, boolean showDialog, String eCode);

        /**
         * @方法：工作信息统计
         **/
        void getProcessCenterListCount(HttpParams params);

        /**
         * @方法：查询流程详情
         **/
        void getProcessDetail(Map params, String eCode);

        /**
         * @方法：获取流程所有类型列表
         **/
        void getProcessEventTypeGroup(String eCode);

        /**
         * @方法：获取用户可发起的流程列表
         **/
        void getUserProcessTypeGroup(String eCode);

        /**
         * @方法：[公共接口2] - 根据审核通过接口名称、通过业务参数调用该公共类调用相应接口
         **/
        void pass(Map params, String interfaceCode, String eCode);

        /**
         * @方法：[公共接口2] - 根据拒绝接口名称、通过业务参数调用该公共类调用相应接口
         **/
        void reject(Map params, String interfaceCode, String eCode);

        /**
         * @方法：查询危作业类型选择列表
         **/
        void selectDangerworkTypeSelector(Map params, String eCode);

        /**
         * @方法：根据危作业类型查询说明
         **/
        void selectExplainByDangerworkType(Map params, String eCode);

        /**
         * @方法：工作信息统计
         **/
        void getProcessCenterListCount(HttpParams params, String eCode);
    }
}

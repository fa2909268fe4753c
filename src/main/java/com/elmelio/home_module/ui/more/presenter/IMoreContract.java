/*
 * Declares the calls a second menu screen can make on its presenter; the View adds no methods to
 * IBaseView. Each call carries a String type, which a caller such as FunctionActivity sets to an
 * ApiUrls constant. The caller then compares it with the action string in showResult(Object,
 * String) to know which answer arrived.
 */
package com.elmelio.home_module.ui.more.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * Pairs the second menu screens with their presenter. Every request hands its result back to the
 * view tagged with the caller's type.
 */
public interface IMoreContract {
    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {
        void addCustomerMenuMethod(Map<String, Object> map, String type);

        void getCarDutyToady(String type);

        void getEmpCountListByEmp(String type, boolean isShowDialog);

        void getEmpCountListByImportantJod(String type, boolean isShowDialog);

        void getEventCount(String type);

        void getHomePageMenuCount(List<String> menuCodeList, String type);

        void getHomeWarningCount(String type);

        void getInspectionCount(Map<String, Object> map, String type, boolean isShowDialog);

        void getLargeMaintain(String type);

        void getLcIngEventList(Map<String, Object> params, String type, boolean isSHowLoadDialog);

        void getLcWgEventCount(Map<String, Object> params, String type);

        void getMaintainTotalInfo(String type);

        void getOilUse(String type);

        void getOvertimeBudgetChart(String type);

        /**
         * The three project statistics calls take the project id between the type and a boolean
         * flag.
         */
        void getProjectEmpStatistics(String type,String projectId, boolean isLoading);

        void getProjectGroupStatistics(String type, String projectId, boolean isLoading);

        void getProjectIdGroupList(String type);

        void getProjectInspectedStatistics(String type, String projectId, boolean isLoading);

        void getSettlementHomeReport(String type);

        void getUserMenuModel(String type);

        void homeOvertimeStatic(String type);

        void isLcManager(String type, boolean isShowDialog);

        void selectRegisterCount(String type);

        /**
         * The last four overloads repeat requests declared above with an extra projectId; the
         * shorter forms take the type alone.
         */
        void getCarDutyToady(String type, String projectId);

        void getHomeWarningCount(String type, String projectId);

        void getMaintainTotalInfo(String type, String projectId);

        void getOilUse(String type, String projectId);
    }
}

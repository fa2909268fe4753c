/*
 * Pairs a view and a presenter for the operations-management workbench. The view receives results
 * and errors, and the presenter has one request method per backend operation. Each request method
 * takes the parameters to send plus an ecode string. OperatingPresenter hands that ecode back with
 * the result, so one view can tell the replies apart.
 */
package com.elmelio.message_module.ui.operate.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import java.util.Map;

public interface IOperatingContract {
    /**
     * Adds nothing to IBaseView; OperatingPresenter relies on it for getDialog, showResult and
     * showError.
     */
    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<IOperatingContract.View> {
        /**
         * 信息管理-工作台-运营管理-项目运营日报表列表
         */
        void getProjectReportList(HttpParams httpParams, String ecode);

        /**
         * 信息管理-工作台-运营管理-投放回款列表
         */
        void getProjectPayBackList(HttpParams httpParams, String ecode);

        /**
         * 信息管理-工作台-运营管理-项目收益列表
         */
        void getProfitDataList(HttpParams httpParams, String ecode);

        /**
         * 信息管理-工作台-运营管理-项目运营日报表-查看
         */
        void getIcProjectReportDetail(HttpParams httpParams, String ecode);

        /**
         * 信息管理-工作台-运营管理-项目运营日报表-编辑
         */
        void getIcProjectUpdate(HttpParams httpParams, String ecode);

        /**
         * 信息管理-工作台-运营管理-删除项目运营日报表
         */
        void getIcProjectDelete(HttpParams httpParams, String ecode);

        /**
         * 信息管理-工作台-运营管理-获取最后一次的运营日报表
         */
        void getLastData(HttpParams httpParams, String ecode);

        /**
         * 信息管理-工作台-运营管理-获取库存融资列表
         */
        void getFinanceList(HttpParams httpParams, String ecode);

        void addProjectIncome(HttpParams httpParams, String ecode);

        void addProjectPayBack(HttpParams httpParams, String ecode);

        void updateProjectPayBack(HttpParams httpParams, String ecode);

        void deleteProjectPayBack(HttpParams httpParams, String ecode);

        /**
         * Unlike the other methods, this one takes a raw Map, which the presenter copies into new
         * HttpParams built from ecode.
         */
        void evaluatePublishNewsDetail(Map map, String ecode);

        void getPaybackRecordList(HttpParams httpParams, String ecode);

        void getProjectPayBackDetails(HttpParams httpParams, String ecode);
    }
}

/*
 * Declares the view and presenter pair for index queries. The view adds nothing to IBaseView, so
 * results come back through the callbacks it inherits. The presenter exposes one request per
 * query, and each one is fed by the caller's HttpParams except the car-type lookup.
 */
package com.elmelio.home_module.ui.operationindexanalysis.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

public interface IIndexContract {
    interface View extends IBaseView {}
    /**
     * Every method returns nothing, so each reply has to reach the screen through the View this
     * presenter is bound to via IPresenter.
     */
    interface Presenter extends IPresenter<IIndexContract.View> {
        //查询指数汇总信息
        void queryIndexAnalysis(HttpParams httpParams);
        //查询清运指数走势图
        void queryIndexTransferChart(HttpParams httpParams);
        //查询清运指数详细数据
        void queryIndexTransferDetail(HttpParams httpParams);
        //查询清运指数列表
        void queryIndexTransferList(HttpParams httpParams);

        //查询用油指数走势图
        void queryIndexOilChart(HttpParams httpParams);
        //查询用油指数列表
        void queryIndexOilList(HttpParams httpParams);
        //查询用油指数详细数据
        void queryIndexOilDetail(HttpParams httpParams);

        //查询清洗指数走势图
        void queryIndexWashChart(HttpParams httpParams);
        //查询清洗指数详细数据
        void queryIndexWashDetail(HttpParams httpParams);
        //查询清洗指数列表
        void queryIndexWashList(HttpParams httpParams);

        //查询7日内的考勤信息
        void querySevenTrendAttendance(HttpParams httpParams);

        //获取分享的url
        void getSharePageUrl(HttpParams httpParams);

        //查询车辆类型
        void queryCarType();
    }
}

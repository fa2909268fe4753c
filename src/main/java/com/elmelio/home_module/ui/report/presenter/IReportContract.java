/*
 * Pairs a report view with a presenter whose methods each start one fetch of an analysis dataset
 * from the given request parameters; in ReportPresenter the plain methods show a loading dialog,
 * and the plural-named ones cancel earlier plural requests instead.
 */
package com.elmelio.home_module.ui.report.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

/**
 * 报表
 */
public interface IReportContract {

    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {

        //获取数据 1.分析-考勤率
        void getDataAttRate(HttpParams params);

        void getDataAttRate1(HttpParams params);

        void getDataAttRates(HttpParams params);

        //获取数据 2.分析-工时率
        void getDataWorkRate(HttpParams params);

        void getDataWorkRates(HttpParams params);

        //获取数据 3.分析-告警
        void getDataAlarm(HttpParams params);
        void getDataAlarms(HttpParams params);

        void getDataAlarm1(HttpParams params);

        //获取数据 4.Ec
        void getDataEc(HttpParams params);

        void getDataEcs(HttpParams params);

    }
}

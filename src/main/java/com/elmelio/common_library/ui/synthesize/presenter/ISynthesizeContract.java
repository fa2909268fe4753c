/*
 * Declares the pairing of the synthesize screen and its presenter: an empty view type, and a
 * presenter that starts each request, most of them from caller-supplied HttpParams.
 */
package com.elmelio.common_library.ui.synthesize.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

/**
 * 合成界面
 */

public interface ISynthesizeContract {

    /**
     * Every callback the presenter uses, such as showResult, showError and getDialog, comes from
     * IBaseView or its parents.
     */
    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<ISynthesizeContract.View> {

        // 添加关注
        void addAttention(HttpParams httpParams);

        // 获得车辆列表
        void getVehList(HttpParams httpParams);

        // 获得车辆列表，先取消之前未完成的请求
        void getVehLists(HttpParams httpParams);

        // 获取系统小项
        void getVehSubsystemList();

        // 获得补漏信息
        void oilAddLeak(HttpParams httpParams);

        // 获得耗油量
        void oilConsume(HttpParams httpParams);

        // 油耗趋势
        void oilConsumeTrend(HttpParams httpParams);

        // 获得单油耗信息
        void singleOilConsume(HttpParams httpParams);
    }
}

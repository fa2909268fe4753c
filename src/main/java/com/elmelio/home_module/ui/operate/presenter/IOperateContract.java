/*
 * Defines the contract between the operation screen and its presenter: the view adds nothing to
 * IBaseView, and the presenter takes HttpParams for three data requests plus a tab index.
 */
package com.elmelio.home_module.ui.operate.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

public interface IOperateContract {
    interface View extends IBaseView {

    }

    interface Presenter extends IPresenter<View> {
        void getDataRank(HttpParams params);

        void getCarType(HttpParams params);

        void getDataUseAnalyze(HttpParams params);

        void setTabPosition(int position);
    }
}

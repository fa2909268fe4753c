/*
 * Declares the MVP pairing for the service screens. The View adds nothing beyond IBaseView. The
 * Presenter has one request method per query, and apart from getCustomerService each one takes
 * prebuilt HttpParams.
 */
package com.elmelio.home_module.ui.service.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

public interface IServiceContract {
    /**
     * The getDialog, showResult and showError calls that ServicePresenter makes on its view all
     * come from IBaseView, because nothing is declared here.
     */
    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {
        void getCustomerService(String code);

        void getDataAttRate(HttpParams httpParams);

        void getDataAttRate1(HttpParams httpParams);

        void getDataAttRates(HttpParams httpParams);

        void getDataWorkRate(HttpParams httpParams);

        void getDataWorkRates(HttpParams httpParams);

        void getDataAlarm(HttpParams httpParams);

        void getDataAlarm1(HttpParams httpParams);

        void getDataAlarms(HttpParams httpParams);

        void getDataEc(HttpParams httpParams);

        void getDataEcs(HttpParams httpParams);
    }
}

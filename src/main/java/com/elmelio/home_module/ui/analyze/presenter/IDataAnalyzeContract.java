/*
 * Defines the presenter requests the analysis screen can make and the view type that receives
 * them. The view adds nothing beyond IBaseView, whose showResult and showError carry every reply.
 */
package com.elmelio.home_module.ui.analyze.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

public interface IDataAnalyzeContract {
    interface Presenter extends IPresenter<View> {
        void getSharePageUrl(HttpParams param);

        /**
         * Takes no parameters, because the presenter builds the request itself.
         */
        void getVehSubsystemList();

        void vehicleAlarmStat(HttpParams param);

        void vehicleAlarmStatisticsList(HttpParams param);

        void vehicleAttRate(HttpParams param);

        void vehicleDutyStatisticsList(HttpParams param);

        void vehicleUse(HttpParams param);

    }

    interface View extends IBaseView {

    }
}

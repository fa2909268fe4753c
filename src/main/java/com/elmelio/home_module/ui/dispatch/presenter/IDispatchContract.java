package com.elmelio.home_module.ui.dispatch.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

/**
 * for : 车辆调度. Results reach the view through showResult: "1" vehicles, "2" facilities, "3"
 * fences; the search variants answer "codeCars" and "codeFacilitys".
 */
public interface IDispatchContract {

    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<IDispatchContract.View> {

        void getCar(HttpParams params);

        /**
         * As getCar, for the search list: no dialog, and an earlier search still pending is
         * cancelled.
         */
        void getCars(HttpParams params);

        void getFacility(HttpParams params);

        void getFacilitys(HttpParams params);

        void getRail(HttpParams params);

        void getFenceByVeh(HttpParams params);
    }
}

/*
 * Declares the view and presenter sides of a car-business screen. The view adds nothing to
 * IBaseView. The presenter has four list requests, three of which also take a parameter map and a
 * loading flag.
 */
package com.elmelio.home_module.ui.alert.car_business.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.Map;

/**
 * 车务待办（年检、保险、保养）列表。Each call hands its url back to showResult with the rows.
 */
public interface ICarBusinessContract {
    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {

        /**
         * Takes only the url, with no parameter map and no loading flag, unlike the other three
         * requests.
         */
        void getVehSubsystemList(String url);

        void getInspectionList(Map<String, Object> map, String url, boolean isShowLoading);

        void getProjectInsuranceExceedList(Map<String, Object> map, String url, boolean isShowLoading);

        void getProjectKeepExceedList(Map<String, Object> map, String url, boolean isShowLoading);
    }
}

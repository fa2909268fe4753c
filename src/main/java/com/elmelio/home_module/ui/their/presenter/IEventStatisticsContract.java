/*
 * Declares the event-statistics requests: two list queries taking a String-to-Object HashMap, and
 * a condition query taking only the action.
 */
package com.elmelio.home_module.ui.their.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.HashMap;

public interface IEventStatisticsContract {

     interface Presenter extends IPresenter<View> {
          void getEventStatisticList(HashMap<String, Object> paramsMap, String action);
          void getEventStatisticCountList(HashMap<String, Object> paramsMap, String action);
          void getEventCondition(String action);
     }

     /**
      * Empty; everything the presenter calls on it comes through IBaseView.
      */
     interface View extends IBaseView{

     }

}

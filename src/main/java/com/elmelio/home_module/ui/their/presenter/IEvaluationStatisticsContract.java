/*
 * Declares the evaluation-statistics requests: three take only the action, while the daily-score
 * and statistics requests also take a raw Map of parameters.
 */
package com.elmelio.home_module.ui.their.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.Map;

public interface IEvaluationStatisticsContract {

     interface Presenter extends IPresenter<View> {
          void getQualityEvaluateTypeSelector(String action);
          void getQualityCheckSelector(String action);
          void getDailyEvaluateScore(Map paramsMap, String action);
          void getQualityProjectLocalSelector(String action);
          void getQualityStaticList(Map paramsMap, String action);
     }

     /**
      * Adds nothing to IBaseView, which supplies everything the presenter calls.
      */
     interface View extends IBaseView{

     }

}

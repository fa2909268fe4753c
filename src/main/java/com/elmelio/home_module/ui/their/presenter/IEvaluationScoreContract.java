/*
 * Declares the requests an evaluation-score presenter offers, each taking a parameter map and the
 * action string that is echoed back with its result.
 */
package com.elmelio.home_module.ui.their.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.Map;

public interface IEvaluationScoreContract {

     interface Presenter extends IPresenter<View> {
          void evaluateScoreBarChart(Map paramsMap, String action);
          void evaluateTypeScoreList(Map paramsMap, String action);
          void evaluateProjectRankList(Map paramsMap, String action);
          void evaluateAreaOrgRankList(Map paramsMap, String action);
          void getQualityCheckSelector(Map paramsMap, String action);
     }

     /**
      * Empty; the showResult, showError and getDialog calls a presenter makes are inherited
      * through IBaseView.
      */
     interface View extends IBaseView{
     }

}

/*
 * Copies the publishId, publishPeriod, projectId and projectName string extras from the launch
 * intent of an EvaluationScoreWithoutChartActivity into its public fields of the same names; the
 * activity calls ARouter inject first thing in initEventAndData, and a missing extra leaves its
 * field null.
 */
package com.elmelio.home_module.ui.their.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EvaluationScoreWithoutChartActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EvaluationScoreWithoutChartActivity substitute = (EvaluationScoreWithoutChartActivity)target;
    substitute.publishId = substitute.getIntent().getStringExtra("publishId");
    substitute.publishPeriod = substitute.getIntent().getStringExtra("publishPeriod");
    substitute.projectId = substitute.getIntent().getStringExtra("projectId");
    substitute.projectName = substitute.getIntent().getStringExtra("projectName");
  }
}

/*
 * Copies the publishId, publishPeriod and projectId string extras from the launch intent of an
 * EvaluationScoreRankingActivity into its public fields of the same names; the activity calls
 * ARouter inject before reading them, and a missing extra leaves its field null.
 */
package com.elmelio.home_module.ui.their.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EvaluationScoreRankingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EvaluationScoreRankingActivity substitute = (EvaluationScoreRankingActivity)target;
    substitute.publishId = substitute.getIntent().getStringExtra("publishId");
    substitute.publishPeriod = substitute.getIntent().getStringExtra("publishPeriod");
    substitute.projectId = substitute.getIntent().getStringExtra("projectId");
  }
}

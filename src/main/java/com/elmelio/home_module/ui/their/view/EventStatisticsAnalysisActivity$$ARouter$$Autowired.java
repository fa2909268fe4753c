/*
 * Fills EventStatisticsAnalysisActivity's launch arguments from its intent when ARouter injection
 * runs: dateType from the int extra "dateType", keeping its current value when the extra is
 * absent, and dataJson from the string extra "data", which is null when absent.
 */
package com.elmelio.home_module.ui.their.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EventStatisticsAnalysisActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EventStatisticsAnalysisActivity substitute = (EventStatisticsAnalysisActivity)target;
    substitute.dateType = substitute.getIntent().getIntExtra("dateType", substitute.dateType);
    substitute.dataJson = substitute.getIntent().getStringExtra("data");
  }
}

/*
 * Fills the statistics activity's routed field from its launch intent: inject looks up the
 * router's serialization service, casts the target, and reads the "position" int extra, keeping
 * the field's current value when the extra is absent.
 */
package com.elmelio.home_module.ui.attendance.view.punch;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PunchStatisticsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PunchStatisticsActivity substitute = (PunchStatisticsActivity)target;
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}

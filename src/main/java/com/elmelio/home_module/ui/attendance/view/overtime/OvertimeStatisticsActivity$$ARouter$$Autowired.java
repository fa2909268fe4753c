package com.elmelio.home_module.ui.attendance.view.overtime;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills OvertimeStatisticsActivity's showChildPosition from the intent extra of the same name. When
 * the extra is absent, the field's current value is kept.
 */
public class OvertimeStatisticsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OvertimeStatisticsActivity substitute = (OvertimeStatisticsActivity)target;
    substitute.showChildPosition = substitute.getIntent().getIntExtra("showChildPosition", substitute.showChildPosition);
  }
}

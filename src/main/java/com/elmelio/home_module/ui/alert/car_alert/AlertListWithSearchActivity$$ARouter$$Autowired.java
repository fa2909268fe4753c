/*
 * Fills AlertListWithSearchActivity's date range and alarm model fields from string extras of the
 * intent that started it.
 */
package com.elmelio.home_module.ui.alert.car_alert;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlertListWithSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AlertListWithSearchActivity substitute = (AlertListWithSearchActivity)target;
    // getStringExtra yields null for a missing key, so any of these four fields can stay null.
    substitute.startDate = substitute.getIntent().getStringExtra("startDate");
    substitute.endDate = substitute.getIntent().getStringExtra("endDate");
    substitute.alarmRemindModel = substitute.getIntent().getStringExtra("alarmRemindModel");
    substitute.alarmRemindModelName = substitute.getIntent().getStringExtra("alarmRemindModelName");
  }
}

/*
 * Copies the launching intent's string extras "alarmRemindModel" and "alarmRemindModelName" into
 * the same-named fields of a CarBusinessOverActivity when ARouter injection runs on it.
 */
package com.elmelio.home_module.ui.alert.car_business.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarBusinessOverActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes target is a CarBusinessOverActivity; any other object throws a
    // ClassCastException here.
    CarBusinessOverActivity substitute = (CarBusinessOverActivity)target;
    substitute.alarmRemindModel = substitute.getIntent().getStringExtra("alarmRemindModel");
    substitute.alarmRemindModelName = substitute.getIntent().getStringExtra("alarmRemindModelName");
  }
}

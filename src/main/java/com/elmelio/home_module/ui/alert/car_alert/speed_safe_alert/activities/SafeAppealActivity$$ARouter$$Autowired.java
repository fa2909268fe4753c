/*
 * Copies the launching Intent's string extras into the matching fields of a SafeAppealActivity
 * each time ARouter injection runs, using each field's annotation name as the extra key.
 */
package com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SafeAppealActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a SafeAppealActivity; any other object fails this cast with a
    // ClassCastException.
    SafeAppealActivity substitute = (SafeAppealActivity)target;
    substitute.alarmId = substitute.getIntent().getStringExtra("alarmId");
    substitute.projectId = substitute.getIntent().getStringExtra("projectId");
    substitute.alarmRemindModel = substitute.getIntent().getStringExtra("alarmRemindModel");
    substitute.alarmRemindModelName = substitute.getIntent().getStringExtra("alarmRemindModelName");
    // The extra key comes from the annotation name, so "alarmSourceType" fills the field
    // sourceType.
    substitute.sourceType = substitute.getIntent().getStringExtra("alarmSourceType");
  }
}

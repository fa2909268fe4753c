/*
 * Copies the string extras of the activity's launching intent into the matching fields of the
 * SpeedAlertAppealActivity passed to inject. Those fields hold their values only once inject has
 * run.
 */
package com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SpeedAlertAppealActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SpeedAlertAppealActivity substitute = (SpeedAlertAppealActivity)target;
    substitute.alarmId = substitute.getIntent().getStringExtra("alarmId");
    substitute.projectId = substitute.getIntent().getStringExtra("projectId");
    substitute.alarmRemindModel = substitute.getIntent().getStringExtra("alarmRemindModel");
    substitute.alarmRemindModelName = substitute.getIntent().getStringExtra("alarmRemindModelName");
    // The extra key alarmSourceType is not the same as the field name sourceType, so renaming
    // either side breaks the link.
    substitute.sourceType = substitute.getIntent().getStringExtra("alarmSourceType");
  }
}

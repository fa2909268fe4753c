/*
 * Copies the activity's launch-intent extras into its fields when ARouter injects it. Five string
 * extras are read by key, and one boolean read-only flag is read the same way.
 */
package com.elmelio.home_module.ui.alert.car_alert.safe_equipment;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class SafeEquipmentAlertDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SafeEquipmentAlertDetailsActivity substitute = (SafeEquipmentAlertDetailsActivity)target;
    substitute.alarmId = substitute.getIntent().getStringExtra("alarmId");
    substitute.projectId = substitute.getIntent().getStringExtra("projectId");
    substitute.alarmRemindModel = substitute.getIntent().getStringExtra("alarmRemindModel");
    substitute.alarmRemindModelName = substitute.getIntent().getStringExtra("alarmRemindModelName");
    // The extra key "alarmSourceType" differs from the field name sourceType, so a caller must use
    // the key, not the field name.
    substitute.sourceType = substitute.getIntent().getStringExtra("alarmSourceType");
    // The default passed is the field's current value (false from its initializer), so a missing
    // extra leaves readOnly unchanged rather than forcing it.
    substitute.readOnly = substitute.getIntent().getBooleanExtra("readOnlyMode", substitute.readOnly);
  }
}

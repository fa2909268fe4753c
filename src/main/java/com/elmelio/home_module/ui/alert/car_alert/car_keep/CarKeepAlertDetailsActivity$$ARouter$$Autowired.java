/*
 * Copies intent extras into the car detail activity's fields when ARouter.inject is called on it.
 * alarmId, projectId, alarmRemindModel and alarmRemindModelName use their own keys, sourceType
 * comes from alarmSourceType, and readOnly comes from readOnlyMode.
 */
package com.elmelio.home_module.ui.alert.car_alert.car_keep;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarKeepAlertDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarKeepAlertDetailsActivity substitute = (CarKeepAlertDetailsActivity)target;
    substitute.alarmId = substitute.getIntent().getStringExtra("alarmId");
    substitute.projectId = substitute.getIntent().getStringExtra("projectId");
    substitute.alarmRemindModel = substitute.getIntent().getStringExtra("alarmRemindModel");
    substitute.alarmRemindModelName = substitute.getIntent().getStringExtra("alarmRemindModelName");
    substitute.sourceType = substitute.getIntent().getStringExtra("alarmSourceType");
    // The field's current value is the default, so readOnly stays false when the readOnlyMode
    // extra is absent.
    substitute.readOnly = substitute.getIntent().getBooleanExtra("readOnlyMode", substitute.readOnly);
  }
}

/*
 * Fills the speed alert details activity's routing fields from the Intent that started it. It runs
 * when ARouter.getInstance().inject is called on that activity, and it reads one extra per field.
 */
package com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SpeedAlertDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SpeedAlertDetailsActivity substitute = (SpeedAlertDetailsActivity)target;
    substitute.alarmId = substitute.getIntent().getStringExtra("alarmId");
    substitute.projectId = substitute.getIntent().getStringExtra("projectId");
    substitute.alarmRemindModel = substitute.getIntent().getStringExtra("alarmRemindModel");
    substitute.alarmRemindModelName = substitute.getIntent().getStringExtra("alarmRemindModelName");
    // The extra is read under the key "alarmSourceType", not "sourceType", so senders must use
    // that key.
    substitute.sourceType = substitute.getIntent().getStringExtra("alarmSourceType");
    // When the extra is absent, readOnly keeps the value it already holds, which is false for a
    // fresh instance.
    substitute.readOnly = substitute.getIntent().getBooleanExtra("readOnlyMode", substitute.readOnly);
  }
}

/*
 * Copies the launch intent's extras into the matching fields of AbnormalDetailsActivity when
 * ARouter injection runs on it, so the activity can read its alarm id, project, remind model and
 * source type.
 */
package com.elmelio.home_module.ui.alert.car_alert.abnormal;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class AbnormalDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looks up ARouter's serialization service first, although only plain string and boolean
    // extras are read below.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AbnormalDetailsActivity substitute = (AbnormalDetailsActivity)target;
    substitute.alarmId = substitute.getIntent().getStringExtra("alarmId");
    substitute.projectId = substitute.getIntent().getStringExtra("projectId");
    substitute.alarmRemindModel = substitute.getIntent().getStringExtra("alarmRemindModel");
    substitute.alarmRemindModelName = substitute.getIntent().getStringExtra("alarmRemindModelName");
    // The extra key is "alarmSourceType", while the field it fills is sourceType.
    substitute.sourceType = substitute.getIntent().getStringExtra("alarmSourceType");
    // If "readOnlyMode" is absent, readOnly keeps whatever value the field already had.
    substitute.readOnly = substitute.getIntent().getBooleanExtra("readOnlyMode", substitute.readOnly);
  }
}

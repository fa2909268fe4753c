/*
 * Copies the launching Intent's string extras into the compliance details activity's fields, one
 * extra per field, so inject must run before any of those fields is read.
 */
package com.elmelio.home_module.ui.alert.car_alert.compliance;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ComplianceRemindDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ComplianceRemindDetailsActivity substitute = (ComplianceRemindDetailsActivity)target;
    substitute.alarmId = substitute.getIntent().getStringExtra("alarmId");
    substitute.projectId = substitute.getIntent().getStringExtra("projectId");
    substitute.alarmRemindModel = substitute.getIntent().getStringExtra("alarmRemindModel");
    substitute.alarmRemindModelName = substitute.getIntent().getStringExtra("alarmRemindModelName");
    // The extra key is alarmSourceType while the field is sourceType, so callers must use that
    // key; an absent extra leaves the field null.
    substitute.sourceType = substitute.getIntent().getStringExtra("alarmSourceType");
  }
}

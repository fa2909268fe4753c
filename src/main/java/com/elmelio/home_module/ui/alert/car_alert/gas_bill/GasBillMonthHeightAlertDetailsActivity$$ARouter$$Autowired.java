/*
 * Copies the launching Intent's extras into the gas bill alert activity's fields: five strings,
 * plus the read-only flag that decides whether the feedback and transfer controls are shown.
 */
package com.elmelio.home_module.ui.alert.car_alert.gas_bill;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GasBillMonthHeightAlertDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GasBillMonthHeightAlertDetailsActivity substitute = (GasBillMonthHeightAlertDetailsActivity)target;
    substitute.alarmId = substitute.getIntent().getStringExtra("alarmId");
    substitute.projectId = substitute.getIntent().getStringExtra("projectId");
    substitute.alarmRemindModel = substitute.getIntent().getStringExtra("alarmRemindModel");
    substitute.alarmRemindModelName = substitute.getIntent().getStringExtra("alarmRemindModelName");
    substitute.sourceType = substitute.getIntent().getStringExtra("alarmSourceType");
    // The field is passed as the default, so when readOnlyMode is absent the flag keeps its
    // current value, which is false unless set earlier; the key differs from the field name.
    substitute.readOnly = substitute.getIntent().getBooleanExtra("readOnlyMode", substitute.readOnly);
  }
}

/*
 * Fills the detail activity's launch fields from its Intent extras when ARouter's inject is called
 * on it. Each string extra is copied as-is, so a key that was not passed leaves the field null.
 */
package com.elmelio.home_module.ui.alert.car_alert.anomaly_special;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AnomalySpecialDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AnomalySpecialDetailsActivity substitute = (AnomalySpecialDetailsActivity)target;
    substitute.alarmId = substitute.getIntent().getStringExtra("alarmId");
    substitute.projectId = substitute.getIntent().getStringExtra("projectId");
    substitute.alarmRemindModel = substitute.getIntent().getStringExtra("alarmRemindModel");
    substitute.alarmRemindModelName = substitute.getIntent().getStringExtra("alarmRemindModelName");
    // The extra key alarmSourceType differs from the field name sourceType, so a caller must use
    // the key.
    substitute.sourceType = substitute.getIntent().getStringExtra("alarmSourceType");
    // The field's current value, false, is the fallback, so readOnly stays false unless
    // readOnlyMode is passed.
    substitute.readOnly = substitute.getIntent().getBooleanExtra("readOnlyMode", substitute.readOnly);
  }
}

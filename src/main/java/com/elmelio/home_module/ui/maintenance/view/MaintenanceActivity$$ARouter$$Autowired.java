/*
 * Copies the "type" string extra from the launching Intent into MaintenanceActivity.type when
 * ARouter injection is run on that activity. If the extra is absent, getStringExtra returns null
 * and replaces the "0" default.
 */
package com.elmelio.home_module.ui.maintenance.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MaintenanceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MaintenanceActivity substitute = (MaintenanceActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
  }
}

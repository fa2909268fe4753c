/*
 * Copies the "ordId" string extra from the launching Intent into MaintenanceApplyActivity.ordId
 * when ARouter injection runs on that activity; a missing extra gives null.
 */
package com.elmelio.home_module.ui.maintenance.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MaintenanceApplyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MaintenanceApplyActivity substitute = (MaintenanceApplyActivity)target;
    substitute.ordId = substitute.getIntent().getStringExtra("ordId");
  }
}

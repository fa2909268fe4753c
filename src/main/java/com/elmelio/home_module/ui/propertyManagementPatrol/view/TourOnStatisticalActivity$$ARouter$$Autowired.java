/*
 * Sets the target activity's proGroupId from the "proGroupId" string extra and sortMode from the
 * "sortMode" boolean extra when ARouter injects it. A missing sortMode keeps the field's current
 * value, while a missing proGroupId gives null.
 */
package com.elmelio.home_module.ui.propertyManagementPatrol.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TourOnStatisticalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TourOnStatisticalActivity substitute = (TourOnStatisticalActivity)target;
    substitute.proGroupId = substitute.getIntent().getStringExtra("proGroupId");
    substitute.sortMode = substitute.getIntent().getBooleanExtra("sortMode", substitute.sortMode);
  }
}

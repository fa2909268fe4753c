/*
 * Copies string extras from the target activity's launch intent into its package-visible fields
 * when ARouter injects it. The target must be a PatrolDetailsActivity or the cast fails, and an
 * extra that was not sent leaves its field null.
 */
package com.elmelio.home_module.ui.propertyManagementPatrol.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PatrolDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PatrolDetailsActivity substitute = (PatrolDetailsActivity)target;
    // Each key here must match the extra name the caller puts, because isStart later copies these
    // fields into the request map.
    substitute.dateType = substitute.getIntent().getStringExtra("dateType");
    substitute.searchDate = substitute.getIntent().getStringExtra("searchDate");
    substitute.proGroupId = substitute.getIntent().getStringExtra("proGroupId");
    substitute.areasId = substitute.getIntent().getStringExtra("areasId");
    substitute.startTime = substitute.getIntent().getStringExtra("startTime");
    substitute.endTime = substitute.getIntent().getStringExtra("endTime");
  }
}

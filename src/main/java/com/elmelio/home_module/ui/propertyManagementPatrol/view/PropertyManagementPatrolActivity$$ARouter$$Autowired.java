/*
 * Sets the target activity's name field from the "name" extra and its workGroupId field from the
 * "id" extra of its launch intent when ARouter injects it. An extra that was not sent leaves its
 * field null, and the target must be a PropertyManagementPatrolActivity.
 */
package com.elmelio.home_module.ui.propertyManagementPatrol.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PropertyManagementPatrolActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PropertyManagementPatrolActivity substitute = (PropertyManagementPatrolActivity)target;
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.workGroupId = substitute.getIntent().getStringExtra("id");
  }
}

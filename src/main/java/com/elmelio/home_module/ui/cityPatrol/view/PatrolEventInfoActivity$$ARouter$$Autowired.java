/*
 * Copies the launching Intent's "eventId" string extra into a PatrolEventInfoActivity's eventId
 * field when ARouter injects into it, after storing the router's SerializationService in a field;
 * any other target fails the cast.
 */
package com.elmelio.home_module.ui.cityPatrol.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PatrolEventInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PatrolEventInfoActivity substitute = (PatrolEventInfoActivity)target;
    substitute.eventId = substitute.getIntent().getStringExtra("eventId");
  }
}

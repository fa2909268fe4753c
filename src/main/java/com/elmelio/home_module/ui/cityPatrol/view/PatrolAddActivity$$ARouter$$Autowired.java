/*
 * Generated ARouter injector for PatrolAddActivity. inject looks up the serialization service,
 * then copies the launching Intent's "eventId" string extra into the activity's eventId field. The
 * field becomes null when the extra is absent.
 */
package com.elmelio.home_module.ui.cityPatrol.view;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PatrolAddActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PatrolAddActivity substitute = (PatrolAddActivity)target;
    substitute.eventId = substitute.getIntent().getStringExtra("eventId");
  }
}

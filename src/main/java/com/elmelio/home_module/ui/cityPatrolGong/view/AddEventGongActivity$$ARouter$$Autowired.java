/*
 * ARouter injector for AddEventGongActivity: it looks up the SerializationService provider, then
 * casts the target and copies the launching intent's "eventId" string extra into its eventId
 * field.
 */
package com.elmelio.home_module.ui.cityPatrolGong.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddEventGongActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddEventGongActivity substitute = (AddEventGongActivity)target;
    substitute.eventId = substitute.getIntent().getStringExtra("eventId");
  }
}

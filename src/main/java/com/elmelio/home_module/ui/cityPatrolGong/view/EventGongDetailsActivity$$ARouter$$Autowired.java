/*
 * ARouter injector for EventGongDetailsActivity: inject fetches a SerializationService from
 * ARouter, casts the target to that activity and copies its launching Intent's "eventId" string
 * extra into the eventId field.
 */
package com.elmelio.home_module.ui.cityPatrolGong.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EventGongDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EventGongDetailsActivity substitute = (EventGongDetailsActivity)target;
    substitute.eventId = substitute.getIntent().getStringExtra("eventId");
  }
}

/*
 * Copies the "orgId" and "orgName" string extras of the target activity's launching intent into
 * its fields when ARouter injects into it, which ClockCalendarSignActivity requests through
 * ARouter.getInstance().inject(this); an absent extra leaves its field null.
 */
package com.elmelio.home_module.ui.attendance.view.clock;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ClockCalendarSignActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClockCalendarSignActivity substitute = (ClockCalendarSignActivity)target;
    substitute.orgId = substitute.getIntent().getStringExtra("orgId");
    substitute.orgName = substitute.getIntent().getStringExtra("orgName");
  }
}

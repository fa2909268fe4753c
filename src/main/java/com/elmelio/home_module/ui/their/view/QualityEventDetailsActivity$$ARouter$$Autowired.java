/*
 * Copies the "eventId" string extra from the target activity's launching intent into its eventId
 * field when ARouter injects it. The target must be a QualityEventDetailsActivity, because it is
 * cast without a check.
 */
package com.elmelio.home_module.ui.their.view;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class QualityEventDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QualityEventDetailsActivity substitute = (QualityEventDetailsActivity)target;
    substitute.eventId = substitute.getIntent().getStringExtra("eventId");
  }
}

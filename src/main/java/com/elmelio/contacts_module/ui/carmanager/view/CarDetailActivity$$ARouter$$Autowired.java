/*
 * Fills CarDetailActivity's vbiId and bean2Json from the launching Intent's string extras of the
 * same names, or null when an extra is absent. The activity triggers it with ARouter.inject before
 * it reads either field.
 */
package com.elmelio.contacts_module.ui.carmanager.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarDetailActivity substitute = (CarDetailActivity)target;
    substitute.vbiId = substitute.getIntent().getStringExtra("vbiId");
    substitute.bean2Json = substitute.getIntent().getStringExtra("bean2Json");
  }
}

/*
 * Copies the "position" intent extra into CarTransferActivity when the activity calls ARouter's
 * inject on itself.
 */
package com.elmelio.message_module.ui.carTransfer;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the intent extra "position" (the tab to open) into the activity.
 */
public class CarTransferActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarTransferActivity substitute = (CarTransferActivity)target;
    // Null when the extra is absent, which the activity treats as the first tab.
    substitute.position = substitute.getIntent().getStringExtra("position");
  }
}

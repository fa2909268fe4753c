/*
 * Copies the launching Intent's extras into an OcrCameraXActivity. The int "type" keeps the
 * field's current value when absent. "obtainResultType" becomes null when absent, and onResult
 * treats that as a request for an event-bus result.
 */
package com.elmelio.contacts_module.ui.personnel.view;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class OcrCameraXActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OcrCameraXActivity substitute = (OcrCameraXActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.obtainResultType = substitute.getIntent().getStringExtra("obtainResultType");
   }
}

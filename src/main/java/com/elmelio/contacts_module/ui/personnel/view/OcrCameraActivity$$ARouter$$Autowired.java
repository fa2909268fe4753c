/*
 * Copies the launching Intent's extras into the OcrCameraActivity passed to inject. The int extra
 * "type" sets its type field, and when that extra is absent the field keeps its current value.
 */
package com.elmelio.contacts_module.ui.personnel.view;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class OcrCameraActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OcrCameraActivity substitute = (OcrCameraActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}

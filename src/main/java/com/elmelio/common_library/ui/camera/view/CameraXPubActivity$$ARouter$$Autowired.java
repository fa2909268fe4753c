/*
 * Populates a CameraXPubActivity from its launching intent when ARouter injects it. typeTag,
 * setType and eventTag keep their current field values when their extras are absent. moduleType is
 * always replaced by getStringExtra's result, which is null when "moduleType" is missing.
 */
package com.elmelio.common_library.ui.camera.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CameraXPubActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CameraXPubActivity substitute = (CameraXPubActivity)target;
    substitute.typeTag = substitute.getIntent().getIntExtra("typeTag", substitute.typeTag);
    substitute.setType = substitute.getIntent().getIntExtra("setType", substitute.setType);
    substitute.moduleType = substitute.getIntent().getStringExtra("moduleType");
    substitute.eventTag = substitute.getIntent().getIntExtra("eventTag", substitute.eventTag);
  }
}

/*
 * Copies launch extras into CameraClockInActivity fields when ARouter injects it. "typeTag" is
 * read as an int that keeps the field's current value when the extra is absent, and "source" is
 * read as a string that becomes null when absent.
 */
package com.elmelio.common_library.ui.camera.view;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Automatic generation
 */
public class CameraClockInActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CameraClockInActivity substitute = (CameraClockInActivity)target;
    substitute.typeTag = substitute.getIntent().getIntExtra("typeTag", substitute.typeTag);
    substitute.source = substitute.getIntent().getStringExtra("source");
  }
}

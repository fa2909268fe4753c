package com.elmelio.common_library.ui.camera.view;

import c.a.a.a.c.a_2;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Automatic generation
 */
public class CameraClockInActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = a_2.c().g(SerializationService.class);
    CameraClockInActivity substitute = (CameraClockInActivity)target;
    // A missing extra keeps the field's default of 1.
    substitute.typeTag = substitute.getIntent().getIntExtra("typeTag", substitute.typeTag);
    // A missing extra leaves source null, which takes the non-home event path.
    substitute.source = substitute.getIntent().getStringExtra("source");
  }
}

/*
 * Copies the "setType" int extra from the launching intent into a DoodleSetActivity's setType
 * field when ARouter injects it. An absent extra keeps the field's current value, initially 0.
 */
package com.elmelio.common_library.ui.camera.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DoodleSetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if the target is not a DoodleSetActivity.
    DoodleSetActivity substitute = (DoodleSetActivity)target;
    substitute.setType = substitute.getIntent().getIntExtra("setType", substitute.setType);

  }
}

/*
 * Fills PictureSetActivity's cameraTag from its launch intent when ARouter injects it. The extra
 * is read as a boolean, and the field keeps its current value when the extra is absent.
 */
package com.elmelio.home_module.ui.pictures.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PictureSetActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PictureSetActivity substitute = (PictureSetActivity)target;
    substitute.cameraTag = substitute.getIntent().getBooleanExtra("cameraTag", substitute.cameraTag);
  }
}

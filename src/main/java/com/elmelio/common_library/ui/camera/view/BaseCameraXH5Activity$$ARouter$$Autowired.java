package com.elmelio.common_library.ui.camera.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BaseCameraXH5Activity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  /**
   * Copies the route's extras into the activity fields. A missing int or boolean extra keeps the
   * field's current value, and a missing string becomes null.
   */
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BaseCameraXH5Activity substitute = (BaseCameraXH5Activity)target;
    substitute.cameraType = substitute.getIntent().getStringExtra("cameraType");
    substitute.evaluateGroupName = substitute.getIntent().getStringExtra("evaluateGroupName");
    substitute.evaluateEmpNum = substitute.getIntent().getStringExtra("evaluateEmpNum");
    substitute.uuid = substitute.getIntent().getStringExtra("uuid");
    substitute.isContinuous = substitute.getIntent().getBooleanExtra("isContinuous", substitute.isContinuous);
    substitute.max = substitute.getIntent().getIntExtra("max", substitute.max);
    substitute.moduleType = substitute.getIntent().getStringExtra("moduleType");
    substitute.uploadUrl = substitute.getIntent().getStringExtra("uploadUrl");
  }
}

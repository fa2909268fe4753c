package com.elmelio.home_module.ui.attendance.view.overtime;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills OvertimeDetailActivity's processId and processInstanceId from the intent extras of the
 * same names. An absent extra yields null.
 */
public class OvertimeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OvertimeDetailActivity substitute = (OvertimeDetailActivity)target;
    substitute.processId = substitute.getIntent().getStringExtra("processId");
    substitute.processInstanceId = substitute.getIntent().getStringExtra("processInstanceId");
  }
}

package com.elmelio.home_module.ui.attendance.view.overtime;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills OvertimeDetailToActivity's circulated, perusalId and differentDealFlag from the intent
 * extras of the same names (its superclass's injector fills the process ids). An absent extra
 * yields null.
 */
public class OvertimeDetailToActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OvertimeDetailToActivity substitute = (OvertimeDetailToActivity)target;
    substitute.circulated = substitute.getIntent().getStringExtra("circulated");
    substitute.perusalId = substitute.getIntent().getStringExtra("perusalId");
    substitute.differentDealFlag = substitute.getIntent().getStringExtra("differentDealFlag");
  }
}

/*
 * ARouter injector: inject casts the target to OperationPayBackAddActivity and fills its public
 * refresh and uuid fields from string extras of the same names.
 */
package com.elmelio.message_module.ui.operate.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies the intent extras "refresh" and "uuid" into the activity.
 */
public class OperationPayBackAddActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast fails for any other target type, so this injector applies only to that activity.
    OperationPayBackAddActivity substitute = (OperationPayBackAddActivity)target;
    substitute.refresh = substitute.getIntent().getStringExtra("refresh");
    substitute.uuid = substitute.getIntent().getStringExtra("uuid");
  }
}

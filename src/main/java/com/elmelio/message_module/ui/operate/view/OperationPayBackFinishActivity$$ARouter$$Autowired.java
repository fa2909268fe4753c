/*
 * Reads the string extras "refresh", "uuid" and "Id" from the detail screen's launching intent
 * into its refresh, uuid and payBackId fields. This takes effect when that screen calls
 * ARouter.getInstance().inject(this).
 */
package com.elmelio.message_module.ui.operate.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OperationPayBackFinishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OperationPayBackFinishActivity substitute = (OperationPayBackFinishActivity)target;
    substitute.refresh = substitute.getIntent().getStringExtra("refresh");
    substitute.uuid = substitute.getIntent().getStringExtra("uuid");
    // The key "Id" is the same key this screen forwards to the edit screen.
    substitute.payBackId = substitute.getIntent().getStringExtra("Id");
  }
}

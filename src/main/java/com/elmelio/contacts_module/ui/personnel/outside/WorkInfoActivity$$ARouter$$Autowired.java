/*
 * Injects launch extras into a WorkInfoActivity: inject looks up the serialization service through
 * the router, then copies the "employeeId" string extra of the target's intent into its employeeId
 * field.
 */
package com.elmelio.contacts_module.ui.personnel.outside;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WorkInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WorkInfoActivity substitute = (WorkInfoActivity)target;
    substitute.employeeId = substitute.getIntent().getStringExtra("employeeId"); }
}

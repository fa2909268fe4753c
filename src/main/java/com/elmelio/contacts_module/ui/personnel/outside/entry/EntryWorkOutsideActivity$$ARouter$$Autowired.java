/*
 * Fills EntryWorkOutsideActivity's employeeId field from the "employeeId" string extra of its
 * launching intent when ARouter injection runs on that activity; a missing extra leaves the field
 * null.
 */
package com.elmelio.contacts_module.ui.personnel.outside.entry;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EntryWorkOutsideActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EntryWorkOutsideActivity substitute = (EntryWorkOutsideActivity)target;
    substitute.employeeId = substitute.getIntent().getStringExtra("employeeId");
  }
}

/*
 * Copies the launching Intent's "employeeId" string extra into EntryWorkInsideActivity.employeeId
 * when ARouter injects the activity. The SerializationService is looked up on each inject, but
 * this String field is read straight from the extra.
 */
package com.elmelio.contacts_module.ui.personnel.inside.entry;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class EntryWorkInsideActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EntryWorkInsideActivity substitute = (EntryWorkInsideActivity)target;
    substitute.employeeId = substitute.getIntent().getStringExtra("employeeId");
  }
}

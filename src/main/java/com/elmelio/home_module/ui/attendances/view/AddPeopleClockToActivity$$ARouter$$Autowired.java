/*
 * Copies the launch extras into an AddPeopleClockToActivity when the router's inject is called
 * with it. The date, organisation id and organisation name are read as strings, and the auth, edit
 * and info flags as booleans.
 */
package com.elmelio.home_module.ui.attendances.view;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class AddPeopleClockToActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddPeopleClockToActivity substitute = (AddPeopleClockToActivity)target;
    substitute.registerDate = substitute.getIntent().getStringExtra("registerDate");
    // Boolean extras fall back to the field's current value when absent, whereas a missing string
    // extra yields null and replaces the empty-string initializer.
    substitute.hasAuth = substitute.getIntent().getBooleanExtra("hasAuth", substitute.hasAuth);
    substitute.editTag = substitute.getIntent().getBooleanExtra("editTag", substitute.editTag);
    substitute.infoTag = substitute.getIntent().getBooleanExtra("infoTag", substitute.infoTag);
    substitute.orgId = substitute.getIntent().getStringExtra("orgId");
    substitute.orgName = substitute.getIntent().getStringExtra("orgName");
  }
}

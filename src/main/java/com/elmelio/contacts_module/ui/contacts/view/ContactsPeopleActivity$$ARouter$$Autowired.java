/*
 * Runs when ARouter injects into a ContactsPeopleActivity: it looks up the serialization service,
 * then copies the launching intent's "orgId" string extra into the activity's orgId field.
 */
package com.elmelio.contacts_module.ui.contacts.view;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ContactsPeopleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContactsPeopleActivity substitute = (ContactsPeopleActivity)target;
    // This is null when the intent has no such extra, and isStart then skips the parent-chain
    // request.
    substitute.orgId = substitute.getIntent().getStringExtra("orgId");
  }
}

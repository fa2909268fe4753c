/*
 * Copies the launching intent's "mode" string extra into the public mode field of a
 * PersonnelTransferActivity when ARouter injects into it; the target passed to inject must be that
 * activity, or the cast throws.
 */
package com.elmelio.contacts_module.ui.personnel.inside;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonnelTransferActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonnelTransferActivity substitute = (PersonnelTransferActivity)target;
    substitute.mode = substitute.getIntent().getStringExtra("mode");
  }
}

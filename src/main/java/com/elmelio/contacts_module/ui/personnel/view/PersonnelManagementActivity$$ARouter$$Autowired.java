/*
 * Fills PersonnelManagementActivity.tag from the launching intent's "tag" int extra, after looking
 * up a SerializationService through ARouter.
 */
package com.elmelio.contacts_module.ui.personnel.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonnelManagementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonnelManagementActivity substitute = (PersonnelManagementActivity)target;
    // The field's current value is passed as the default, so a missing extra leaves tag unchanged.
    substitute.tag = substitute.getIntent().getIntExtra("tag", substitute.tag);
  }
}

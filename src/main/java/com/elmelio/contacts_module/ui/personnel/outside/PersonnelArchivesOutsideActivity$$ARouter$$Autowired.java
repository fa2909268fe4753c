/*
 * Copies launch extras from the target activity's Intent into its fields when ARouter injection
 * runs. employeeId is read as a string, and typeTag is read as an int that keeps its current value
 * when the extra is absent.
 */
package com.elmelio.contacts_module.ui.personnel.outside;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonnelArchivesOutsideActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonnelArchivesOutsideActivity substitute = (PersonnelArchivesOutsideActivity)target;
    substitute.employeeId = substitute.getIntent().getStringExtra("employeeId");
    substitute.typeTag = substitute.getIntent().getIntExtra("typeTag", substitute.typeTag);
  }
}

/*
 * Copies the "employeeId" and "typeTag" extras from the target activity's launching intent into
 * its fields when ARouter injection runs for that activity.
 */
package com.elmelio.contacts_module.ui.personnel.inside;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonnelArchivesInsideActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonnelArchivesInsideActivity substitute = (PersonnelArchivesInsideActivity)target;
    substitute.employeeId = substitute.getIntent().getStringExtra("employeeId");
    // getIntExtra falls back to the field's current value, so when there is no "typeTag" extra,
    // typeTag keeps its initializer of 1.
    substitute.typeTag = substitute.getIntent().getIntExtra("typeTag", substitute.typeTag);
  }
}

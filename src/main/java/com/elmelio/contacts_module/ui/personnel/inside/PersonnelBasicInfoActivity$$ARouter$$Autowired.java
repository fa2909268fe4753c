/*
 * When ARouter injects a PersonnelBasicInfoActivity, this copies the "employeeId" string extra
 * from the launching Intent into the activity's employeeId field.
 */
package com.elmelio.contacts_module.ui.personnel.inside;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class PersonnelBasicInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonnelBasicInfoActivity substitute = (PersonnelBasicInfoActivity)target;
    // The field is null when the extra is missing, and isStart then skips the detail request.
    substitute.employeeId = substitute.getIntent().getStringExtra("employeeId");
  }
}

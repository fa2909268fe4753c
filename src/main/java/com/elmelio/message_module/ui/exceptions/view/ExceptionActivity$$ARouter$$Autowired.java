/*
 * Fills the activity's permissionCode field from the launching intent's "permissionCode" string
 * extra, after looking up the router's serialization service. Any target that is not an
 * ExceptionActivity fails the cast.
 */
package com.elmelio.message_module.ui.exceptions.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExceptionActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ExceptionActivity substitute = (ExceptionActivity)target;
    substitute.permissionCode = substitute.getIntent().getStringExtra("permissionCode");
  }
}

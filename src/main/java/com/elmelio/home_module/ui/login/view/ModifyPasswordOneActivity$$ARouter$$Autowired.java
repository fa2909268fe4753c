/*
 * Copies the "mode" string extra from the launching intent into the public mode field of a
 * ModifyPasswordOneActivity when ARouter injects into it.
 */
package com.elmelio.home_module.ui.login.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyPasswordOneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyPasswordOneActivity substitute = (ModifyPasswordOneActivity)target;
    // Stays null when the intent has no "mode" extra, so the activity then takes its
    // non-"modifyPassword" paths.
    substitute.mode = substitute.getIntent().getStringExtra(""
        + "mode");
  }
}

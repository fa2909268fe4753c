/*
 * Copies the mode, phone, code and smsId string extras from the launching intent into the matching
 * public fields of a ModifyPasswordTwoActivity during ARouter injection.
 */
package com.elmelio.home_module.ui.login.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyPasswordTwoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyPasswordTwoActivity substitute = (ModifyPasswordTwoActivity)target;
    substitute.mode = substitute.getIntent().getStringExtra(""
        + "mode");
    substitute.phone = substitute.getIntent().getStringExtra(""
        + "phone");
    substitute.code = substitute.getIntent().getStringExtra(""
        + "code");
    // Each field stays null when its extra is absent. ModifyPasswordTwoActivity checks phone, code
    // and smsId itself before sending anything.
    substitute.smsId = substitute.getIntent().getStringExtra("smsId" +
        "");
  }
}

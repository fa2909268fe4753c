/*
 * Copies the "code" string extra from a MySalaryActivity's launching intent into its code field,
 * when ARouter's inject(this) is called with that activity as the target.
 */
package com.elmelio.home_module.ui.mysalary.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MySalaryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a MySalaryActivity, or this cast throws ClassCastException.
    MySalaryActivity substitute = (MySalaryActivity)target;
    substitute.code = substitute.getIntent().getStringExtra("code");
  }
}

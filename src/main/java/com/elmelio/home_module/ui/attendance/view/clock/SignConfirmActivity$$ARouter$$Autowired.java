/*
 * Copies the launching intent's extras into SignConfirmActivity's fields when ARouter.inject is
 * called on it: three strings read by their keys and hasAuth as a boolean.
 */
package com.elmelio.home_module.ui.attendance.view.clock;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignConfirmActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignConfirmActivity substitute = (SignConfirmActivity)target;
    substitute.searchMonth = substitute.getIntent().getStringExtra("searchMonth");
    substitute.orgId = substitute.getIntent().getStringExtra("orgId");
    substitute.orgName = substitute.getIntent().getStringExtra("orgName");
    // Passing the field's current value as the default leaves hasAuth unchanged (false unless
    // already set) when the intent has no such extra.
    substitute.hasAuth = substitute.getIntent().getBooleanExtra("hasAuth", substitute.hasAuth);
  }
}

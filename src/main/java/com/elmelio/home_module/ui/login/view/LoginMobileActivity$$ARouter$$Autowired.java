/*
 * Copies the "mode" and "phone" string extras from the launching intent into LoginMobileActivity's
 * package-private fields when ARouter's inject is called on it.
 */
package com.elmelio.home_module.ui.login.view;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class LoginMobileActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginMobileActivity substitute = (LoginMobileActivity)target;
    substitute.mode = substitute.getIntent().getStringExtra("mode");
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}

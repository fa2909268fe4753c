/*
 * Copies the int extra "tag" from the launching intent into TheirActivity.tag when the router
 * injects the activity. If the extra is absent, the field keeps its current value.
 */
package com.elmelio.home_module.ui.their.view;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Injects the router extras into {@link TheirActivity}. */
public class TheirActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looks up the router's serialization service, though inject reads only one int extra.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TheirActivity substitute = (TheirActivity)target;
    substitute.tag = substitute.getIntent().getIntExtra("tag", substitute.tag);

  }
}

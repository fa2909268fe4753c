/*
 * Copies launch extras from the target activity's intent into its fields. The two boolean extras
 * fall back to the fields' current values, so a missing extra keeps the defaults declared in
 * SingleFragmentActivity.
 */
package com.elmelio.common_library.ui.base;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SingleFragmentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SingleFragmentActivity substitute = (SingleFragmentActivity)target;
    substitute.showToolbarVisibility = substitute.getIntent().getBooleanExtra("showToolbarVisibility", substitute.showToolbarVisibility);
    // fragmentPath has no fallback: a missing extra sets it to null.
    substitute.fragmentPath = substitute.getIntent().getStringExtra("fragmentPath");
    substitute.showBackButton = substitute.getIntent().getBooleanExtra("showBackButton", substitute.showBackButton);
  }
}

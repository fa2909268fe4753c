/*
 * Copies the "gridId" string extra from the launching intent into a GridWorkDetailsActivity's
 * gridId field during ARouter injection.
 */
package com.elmelio.location_module.ui.location.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GridWorkDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GridWorkDetailsActivity substitute = (GridWorkDetailsActivity)target;
    // When the extra is absent, gridId becomes null.
    substitute.gridId = substitute.getIntent().getStringExtra("gridId");
  }
}

/*
 * Fills OilManageActivity's public showAdd field from the launching intent's "showAdd" string
 * extra when ARouter injects that activity, after first fetching the router's SerializationService
 * into its own field.
 */
package com.elmelio.home_module.ui.refuel.view;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class OilManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OilManageActivity substitute = (OilManageActivity)target;
    substitute.showAdd = substitute.getIntent().getStringExtra("showAdd");
  }
}

/*
 * Copies the int extra "tag" from the launching intent into CarCheckActivity.tag. If the extra is
 * missing, the field keeps its current value. It first looks up ARouter's SerializationService.
 */
package com.elmelio.home_module.ui.upkeep.view;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CarCheckActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarCheckActivity substitute = (CarCheckActivity)target;
    substitute.tag = substitute.getIntent().getIntExtra("tag", substitute.tag);
  }
}

/*
 * Copies the launching Intent's showAdd string extra into CarMangerActivity.showAdd, or null when
 * it is absent. The activity runs this through ARouter.inject and then hides the add button only
 * when the value is "0".
 */
package com.elmelio.contacts_module.ui.carmanager.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CarMangerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CarMangerActivity substitute = (CarMangerActivity)target;
    substitute.showAdd = substitute.getIntent().getStringExtra("showAdd");
  }
}

/*
 * Fills the activity's tag field from the launching intent's int extra named "tag", and keeps the
 * field's current value when that extra is absent. Before that it looks up the serialization
 * service through the router.
 */
package com.elmelio.home_module.ui.navigation.view;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class NavigationActivity$$ARouter$$Autowired implements ISyringe {

  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NavigationActivity substitute = (NavigationActivity)target;
    substitute.tag = substitute.getIntent().getIntExtra("tag", substitute.tag);

  }
}

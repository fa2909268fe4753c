/*
 * Fills the fragment's showTabPosition field from its argument bundle when ARouter injection runs
 * on an EventManagerFragment. It also looks up ARouter's SerializationService before the field is
 * read.
 */
package com.elmelio.home_module.ui.cityPatrolGong.fragments;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class EventManagerFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    EventManagerFragment substitute = (EventManagerFragment)target;
    // Bundle.getInt returns 0 when the key is absent, so a fragment opened without this argument
    // starts on the first tab.
    substitute.showTabPosition = substitute.getArguments().getInt("showTabPosition");
  }
}

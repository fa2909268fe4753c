/*
 * Fills a PatrolMapActivity's eventTag field from the launching Intent when ARouter injection runs
 * on that activity.
 */
package com.elmelio.home_module.ui.cityPatrol.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PatrolMapActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PatrolMapActivity substitute = (PatrolMapActivity)target;
    // Passing the field as the default keeps its current value, -1 in the activity, when the
    // Intent has no "eventTag" extra.
    substitute.eventTag = substitute.getIntent().getIntExtra("eventTag", substitute.eventTag);
    
  }
}

/*
 * Fills CheckInMapActivity's id and keyWord from the launching intent's string extras "id" and
 * "keyWord".
 */
package com.elmelio.home_module.ui.attendances.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CheckInMapActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CheckInMapActivity substitute = (CheckInMapActivity)target;
    // getStringExtra returns null when the extra is absent, which overwrites the activity's
    // default of an empty id.
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.keyWord = substitute.getIntent().getStringExtra("keyWord");
  }
}

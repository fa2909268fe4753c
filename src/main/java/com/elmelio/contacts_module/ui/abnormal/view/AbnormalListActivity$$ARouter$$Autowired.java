/*
 * Generated ARouter injector for AbnormalListActivity. When inject is called, it looks up the
 * SerializationService and copies the intent's "alarmTypeId" string extra into the activity's
 * alarmTypeId field, which is null if the extra is missing.
 */
package com.elmelio.contacts_module.ui.abnormal.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AbnormalListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AbnormalListActivity substitute = (AbnormalListActivity)target;
    substitute.alarmTypeId = substitute.getIntent().getStringExtra("alarmTypeId");
  }
}

/*
 * Copies the eventId and eventCode string extras from the launching Intent into the matching
 * fields of LcEventCountListActivity. The activity starts this by calling ARouter's inject on
 * itself.
 */
package com.elmelio.lc_library.ui.list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LcEventCountListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if the target is not a LcEventCountListActivity.
    LcEventCountListActivity substitute = (LcEventCountListActivity)target;
    // getStringExtra returns null when the extra is absent, so both fields can end up null.
    substitute.eventId = substitute.getIntent().getStringExtra("eventId");
    substitute.eventCode = substitute.getIntent().getStringExtra("eventCode");
  }
}

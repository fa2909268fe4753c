/*
 * Copies the string extras of PeopleTrackActivity's launch Intent into its four @Autowired fields
 * when ARouter runs injection for that activity.
 */
package com.elmelio.contacts_module.ui.track.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PeopleTrackActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a PeopleTrackActivity or the cast throws; extras missing from the Intent
    // leave their field null.
    PeopleTrackActivity substitute = (PeopleTrackActivity)target;
    substitute.employeeId = substitute.getIntent().getStringExtra("employeeId");
    substitute.mLat = substitute.getIntent().getStringExtra("lat");
    substitute.mLng = substitute.getIntent().getStringExtra("lng");
    substitute.overTimeDate = substitute.getIntent().getStringExtra("overTimeDate");
  }
}

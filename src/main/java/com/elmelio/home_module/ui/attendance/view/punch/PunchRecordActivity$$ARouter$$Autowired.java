/*
 * Looks up the SerializationService through ARouter, then copies four string extras from the
 * target PunchRecordActivity's launching intent into its orgId, userCode, searchMonth and workDate
 * fields. An extra that is absent leaves its field null.
 */
package com.elmelio.home_module.ui.attendance.view.punch;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PunchRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PunchRecordActivity substitute = (PunchRecordActivity)target;
    substitute.orgId = substitute.getIntent().getStringExtra("orgId");
    substitute.userCode = substitute.getIntent().getStringExtra("userCode");
    substitute.searchMonth = substitute.getIntent().getStringExtra("searchMonth");
    substitute.workDate = substitute.getIntent().getStringExtra("workDate");
  }
}

/*
 * Fills the route parameters of a ReportDetailActivity from the Intent that started it, one extra
 * per field with the same key as the field name. ReportDetailActivity calls ARouter inject on
 * itself, which runs this before it reads those fields.
 */
package com.elmelio.message_module.ui.daily.view;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class ReportDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportDetailActivity substitute = (ReportDetailActivity)target;
    substitute.id = substitute.getIntent().getStringExtra("id");
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.time = substitute.getIntent().getStringExtra("time");
    substitute.startDate = substitute.getIntent().getStringExtra("startDate");
    substitute.endTime = substitute.getIntent().getStringExtra("endTime");
    substitute.readStatus = substitute.getIntent().getStringExtra("readStatus");
    // The string extras become null when a key is absent, but this int keeps the field's current
    // value (0 by default) as its fallback.
    substitute.noUpDown = substitute.getIntent().getIntExtra("noUpDown", substitute.noUpDown);
  }
}

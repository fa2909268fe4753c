/*
 * Copies launch-intent extras into a PictureListActivity: the start and end date strings, plus the
 * type and max ints. When an extra is absent, the int fields keep their current values, while the
 * date fields take whatever getStringExtra returns (null).
 */
package com.elmelio.home_module.ui.pictures.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PictureListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PictureListActivity substitute = (PictureListActivity)target;
    substitute.newStartDate = substitute.getIntent().getStringExtra("startDate");
    substitute.newEndDate = substitute.getIntent().getStringExtra("endDate");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.max = substitute.getIntent().getIntExtra("max", substitute.max);
  }
}

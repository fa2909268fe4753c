/*
 * Copies the intent extras "pageIndex", "vbiId", "tag" and "time" into the DeviceDetailActivity
 * fields when the activity runs ARouter injection on itself.
 */
package com.elmelio.contacts_module.ui.device.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DeviceDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DeviceDetailActivity substitute = (DeviceDetailActivity)target;
    // When an int extra is absent, the field keeps its current value; when a string extra is
    // absent, the field becomes null.
    substitute.pageIndex = substitute.getIntent().getIntExtra("pageIndex", substitute.pageIndex);
    substitute.vbiId = substitute.getIntent().getStringExtra("vbiId");
    substitute.tag = substitute.getIntent().getIntExtra("tag", substitute.tag);
    substitute.queryTime = substitute.getIntent().getStringExtra("time");
  }
}

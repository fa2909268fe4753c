/*
 * Copies the "refresh", "Id" and "uuid" intent extras into the refresh, id and uuid fields of a
 * ProjectIncomeDetailActivity when ARouter injects into it. The record id is read from the key
 * "Id" with a capital I, so a caller that puts "id" leaves the field null.
 */
package com.elmelio.message_module.ui.operate.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ProjectIncomeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProjectIncomeDetailActivity substitute = (ProjectIncomeDetailActivity)target;
    substitute.refresh = substitute.getIntent().getStringExtra("refresh");
    substitute.id = substitute.getIntent().getStringExtra("Id");
    substitute.uuid = substitute.getIntent().getStringExtra("uuid");
  }
}

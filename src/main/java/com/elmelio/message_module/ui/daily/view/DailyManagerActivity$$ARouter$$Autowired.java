/*
 * Fills a DailyManagerActivity's public fields from the extras of the intent that started it, once
 * ARouter injection is run on that activity.
 */
package com.elmelio.message_module.ui.daily.view;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class DailyManagerActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DailyManagerActivity substitute = (DailyManagerActivity)target;
    substitute.showPosition = substitute.getIntent().getStringExtra("showPosition");
    // readFlag keeps its current value as the default when the extra is absent, while the string
    // fields become null.
    substitute.readFlag = substitute.getIntent().getBooleanExtra("readFlag", substitute.readFlag);
    // The record id is read from the extra key "Id", not "recordId".
    substitute.recordId = substitute.getIntent().getStringExtra("Id");
    substitute.realName = substitute.getIntent().getStringExtra("realName");
  }
}

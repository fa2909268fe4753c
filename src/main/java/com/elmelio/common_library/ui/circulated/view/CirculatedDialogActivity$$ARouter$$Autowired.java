/*
 * Fills the activity's processId and businessKey from the string extras of the same names on its
 * launching intent, and a missing extra leaves the field null. The activity's findView calls it
 * through ARouter.getInstance().inject.
 */
package com.elmelio.common_library.ui.circulated.view;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CirculatedDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CirculatedDialogActivity substitute = (CirculatedDialogActivity)target;
    substitute.processId = substitute.getIntent().getStringExtra("processId");
    substitute.businessKey = substitute.getIntent().getStringExtra("businessKey");
  }
}

/*
 * Fills the four JSON string fields of InstructionsMapActivity from the string extras of its
 * launching Intent that have the same names, when ARouter.inject is called on the activity.
 */
package com.elmelio.home_module.ui.instructions.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InstructionsMapActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InstructionsMapActivity substitute = (InstructionsMapActivity)target;
    // Each key must match the extra name the caller put; a missing key leaves the field null,
    // which the activity treats as no data.
    substitute.workerGridInfoList = substitute.getIntent().getStringExtra("workerGridInfoList");
    substitute.postList = substitute.getIntent().getStringExtra("postList");
    substitute.sceneList = substitute.getIntent().getStringExtra("sceneList");
    substitute.postId = substitute.getIntent().getStringExtra("postId");
  }
}

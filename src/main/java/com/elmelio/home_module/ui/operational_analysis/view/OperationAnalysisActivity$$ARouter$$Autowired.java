/*
 * Copies the int extra "tag" from the launching intent into the activity's public tag field,
 * keeping the field's current value when that extra is absent.
 */
package com.elmelio.home_module.ui.operational_analysis.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OperationAnalysisActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetched through ARouter on each injection; the tag copy below does not read it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OperationAnalysisActivity substitute = (OperationAnalysisActivity)target;
    substitute.tag = substitute.getIntent().getIntExtra("tag", substitute.tag);
  }
}

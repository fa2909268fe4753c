/*
 * Copies the route extras from the target activity's launching Intent into its public fields when
 * ARouter injection runs. A missing string extra sets the field to null, while a missing boolean
 * extra keeps the field's current value.
 */
package com.elmelio.home_module.ui.attendances.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddPeopleClocksActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddPeopleClocksActivity substitute = (AddPeopleClocksActivity)target;
    substitute.registerDate = substitute.getIntent().getStringExtra("registerDate");
    // Passing the field as the default keeps its initializer value when the caller did not send
    // this extra.
    substitute.hasAuth = substitute.getIntent().getBooleanExtra("hasAuth", substitute.hasAuth);
    substitute.editTag = substitute.getIntent().getBooleanExtra("editTag", substitute.editTag);
    substitute.infoTag = substitute.getIntent().getBooleanExtra("infoTag", substitute.infoTag);
    substitute.orgId = substitute.getIntent().getStringExtra("orgId");
    substitute.orgName = substitute.getIntent().getStringExtra("orgName");
  }
}

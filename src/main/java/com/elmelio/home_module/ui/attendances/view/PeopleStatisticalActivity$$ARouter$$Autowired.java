/*
 * Copies the extras of the intent that opened PeopleStatisticalActivity into its public routed
 * fields when the activity calls ARouter's inject.
 */
package com.elmelio.home_module.ui.attendances.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

/**
 * Fills PeopleStatisticalActivity's routed fields from the intent extras of the same names. An
 * absent extra keeps the field's value.
 */
public class PeopleStatisticalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PeopleStatisticalActivity substitute = (PeopleStatisticalActivity)target;
    // Only type falls back to its current value (1) when missing; orgId and workDate become null.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.orgId = substitute.getIntent().getStringExtra("orgId");
    substitute.workDate = substitute.getIntent().getStringExtra("workDate");
    // Unchecked cast: the extra must hold a serialized list of strings, and a missing one leaves
    // orgIdList null.
    substitute.orgIdList = (List<String>) substitute.getIntent().getSerializableExtra("orgIdList");
  }
}

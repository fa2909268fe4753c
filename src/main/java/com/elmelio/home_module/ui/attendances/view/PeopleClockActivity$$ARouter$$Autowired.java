/*
 * Copies the extras of the intent that opened PeopleClockActivity into its public routed fields
 * when the activity calls ARouter's inject, before those fields are read.
 */
package com.elmelio.home_module.ui.attendances.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

/**
 * Fills PeopleClockActivity's routed fields from the intent extras of the same names. An absent
 * extra keeps the field's value.
 */
public class PeopleClockActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PeopleClockActivity substitute = (PeopleClockActivity)target;
    // getStringExtra gives null for a missing extra, so registerDate, orgId, orgName and remark
    // lose their "" defaults when not passed.
    substitute.registerDate = substitute.getIntent().getStringExtra("registerDate");
    // The boolean and int reads fall back to the current field value, so hasAuth stays false and
    // modelType stays 1 when not passed.
    substitute.hasAuth = substitute.getIntent().getBooleanExtra("hasAuth", substitute.hasAuth);
    substitute.orgId = substitute.getIntent().getStringExtra("orgId");
    substitute.orgName = substitute.getIntent().getStringExtra("orgName");
    substitute.remark = substitute.getIntent().getStringExtra("remark");
    // Unchecked cast, so the extra must hold a serialized list of strings; a missing extra gives
    // null.
    substitute.checkImgUrl = (List<String>) substitute.getIntent().getSerializableExtra("checkImgUrl");
    substitute.modelType = substitute.getIntent().getIntExtra("modelType", substitute.modelType);
  }
}

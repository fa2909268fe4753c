/*
 * When ARouter injects the target, copies the intent extras searchProjectId, searchMonth and
 * orgIdList into the matching fields of the activity. The target must be a
 * ClockStatisticAnalyzeInSideActivity with an intent set. Missing extras leave the fields null.
 */
package com.elmelio.home_module.ui.attendance.view.clock;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class ClockStatisticAnalyzeInSideActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ClockStatisticAnalyzeInSideActivity substitute = (ClockStatisticAnalyzeInSideActivity)target;
    substitute.searchProjectId = substitute.getIntent().getStringExtra("searchProjectId");
    substitute.searchMonth = substitute.getIntent().getStringExtra("searchMonth");
    // The list extra is read as a Serializable and cast to an ArrayList of strings.
    substitute.orgIdList = (ArrayList<String>) substitute.getIntent().getSerializableExtra("orgIdList");
  }
}

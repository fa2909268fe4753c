/*
 * Copies the launching Intent's extras into PatrolAreaActivity's package-private fields when
 * ARouter.inject is called on that activity. The three strings are read by key. evaluateGroupList
 * is read as a Serializable and cast to a list of strings. A missing extra leaves its field null.
 */
package com.elmelio.home_module.ui.patrolarea.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class PatrolAreaActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PatrolAreaActivity substitute = (PatrolAreaActivity)target;
    substitute.evaluateGroupId = substitute.getIntent().getStringExtra("evaluateGroupId");
    substitute.mLat = substitute.getIntent().getStringExtra("mLat");
    substitute.mLon = substitute.getIntent().getStringExtra("mLon");
    substitute.evaluateGroupList = (ArrayList<String>)substitute.getIntent().getSerializableExtra("evaluateGroupList");
  }
}

/*
 * Copies the launching Intent's extras into the public fields of AddSafeExaminationToEventActivity
 * when ARouter injection runs for that activity, so the screen can read its mode, ids and flags as
 * ordinary fields.
 */
package com.elmelio.message_module.ui.safe.view;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class AddSafeExaminationToEventActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is fetched on every inject call, although the fields below are
    // read directly from the Intent.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddSafeExaminationToEventActivity substitute = (AddSafeExaminationToEventActivity)target;
    // Each extra is looked up under the same key as the field name; a missing extra leaves the
    // field null.
    substitute.eventId = substitute.getIntent().getStringExtra("eventId");
    substitute.mode = substitute.getIntent().getStringExtra("mode");
    substitute.selfCheckId = substitute.getIntent().getStringExtra("selfCheckId");
    // The cast holds only if the sender put an ArrayList of strings under this key.
    substitute.mainDetailIds = (java.util.ArrayList<java.lang.String>) substitute.getIntent().getSerializableExtra("mainDetailIds");
    substitute.dealFlag = substitute.getIntent().getStringExtra("dealFlag");
    substitute.refresh = substitute.getIntent().getStringExtra("refresh");
    substitute.uuid = substitute.getIntent().getStringExtra("uuid");
    substitute.LIST = substitute.getIntent().getStringExtra("LIST");
  }
}

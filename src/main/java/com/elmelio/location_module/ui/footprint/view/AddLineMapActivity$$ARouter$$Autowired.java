/*
 * Reads the "Bundle" parcelable extra from the AddLineMapActivity's launch intent and assigns it
 * to the activity's bundle field, after looking up the router's SerializationService.
 */
package com.elmelio.location_module.ui.footprint.view;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class AddLineMapActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddLineMapActivity substitute = (AddLineMapActivity)target;
    substitute.bundle = substitute.getIntent().getParcelableExtra("Bundle");
  }
}

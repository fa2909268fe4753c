/*
 * Copies the launch Intent's extras "lat", "lon", "address", "Bundle", "sourceType" and
 * "submitType" into the matching fields of the AddPointActivity given as target. For the number
 * and boolean extras, the field's current value is the fallback, so a field's declared default
 * survives a missing extra.
 */
package com.elmelio.location_module.ui.footprint.view;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddPointActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AddPointActivity substitute = (AddPointActivity)target;
    substitute.lat = substitute.getIntent().getDoubleExtra("lat", substitute.lat);
    substitute.lon = substitute.getIntent().getDoubleExtra("lon", substitute.lon);
    // The string extra has no fallback, so a missing "address" sets the field to null.
    substitute.address = substitute.getIntent().getStringExtra("address");
    substitute.bundle = (Bundle) substitute.getIntent().getParcelableExtra("Bundle");
    substitute.sourceType = substitute.getIntent().getBooleanExtra("sourceType", substitute.sourceType);
    substitute.submitType = substitute.getIntent().getIntExtra("submitType", substitute.submitType);
  }
}

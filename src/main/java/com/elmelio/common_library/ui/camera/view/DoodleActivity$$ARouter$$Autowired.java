/*
 * Copies the launch Intent's extras into the package-visible fields of a DoodleActivity, one extra
 * per field, each keyed by its field's name. It runs when the activity calls ARouter's inject at
 * the start of initEventAndData, so the fields are filled before the drawing canvas is built from
 * path.
 */
package com.elmelio.common_library.ui.camera.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class DoodleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DoodleActivity substitute = (DoodleActivity)target;
    substitute.path = substitute.getIntent().getStringExtra("path");
    // Int extras fall back to the field's current value, so an absent eventTag stays -1 and an
    // absent sensorNumber stays 0. Absent string extras come back null and replace the field's
    // empty-string default.
    substitute.eventTag = substitute.getIntent().getIntExtra("eventTag", substitute.eventTag);
    substitute.time = substitute.getIntent().getStringExtra("time");
    substitute.position = substitute.getIntent().getStringExtra("position");
    substitute.address = substitute.getIntent().getStringExtra("address");
    substitute.uuid = substitute.getIntent().getStringExtra("uuid");
    substitute.sensorNumber = substitute.getIntent().getIntExtra("sensorNumber", substitute.sensorNumber);
    substitute.clockTag = substitute.getIntent().getIntExtra("clockTag", substitute.clockTag);
    substitute.lat = substitute.getIntent().getStringExtra("lat");
    substitute.lon = substitute.getIntent().getStringExtra("lon");
    substitute.areasId = substitute.getIntent().getStringExtra("areasId");
    substitute.checkTaskId = substitute.getIntent().getStringExtra("checkTaskId");
    // The list arrives as a Serializable extra and is cast without a check. If the extra is absent
    // the field becomes null, and uploadPhotos tests for that before adding it.
    substitute.qualityGroupList = (ArrayList<String>)substitute.getIntent().getSerializableExtra("qualityGroupList");
    substitute.source = substitute.getIntent().getStringExtra("source");
    substitute.cameraType = substitute.getIntent().getStringExtra("cameraType");
    substitute.watermarkTime = substitute.getIntent().getStringExtra("watermarkTime");
    substitute.photoTime = substitute.getIntent().getStringExtra("photoTime");
    substitute.moduleType = substitute.getIntent().getStringExtra("moduleType");
  }
}

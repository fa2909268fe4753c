package com.alibaba.android.arouter.routes;

import c.a.a.a.b.c.a_2;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.e;
import com.baidu.ocr.ui.camera.CameraActivity;

import java.util.Map;

public class ARouter$$Group$$ocr implements e {
  @Override
  public void loadInto(Map<String, a_2> atlas) {
    // This is the only route whose class lies outside the com.elmelio packages; its group is "ocr".
    atlas.put("/ocr/CameraActivity", a_2.a(RouteType.ACTIVITY, CameraActivity.class, "/ocr/cameraactivity", "ocr", null, -1, Integer.MIN_VALUE));
  }
}

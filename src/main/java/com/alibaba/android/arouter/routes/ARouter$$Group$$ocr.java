package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.baidu.ocr.ui.camera.CameraActivity;

import java.util.Map;

public class ARouter$$Group$$ocr implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // This is the only route whose class lies outside the com.elmelio packages; its group is "ocr".
    atlas.put("/ocr/CameraActivity", RouteMeta.build(RouteType.ACTIVITY, CameraActivity.class, "/ocr/cameraactivity", "ocr", null, -1, Integer.MIN_VALUE));
  }
}

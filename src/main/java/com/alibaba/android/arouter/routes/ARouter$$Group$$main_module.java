/*
 * Adds the single "main_module" route to a caller-supplied map: key "/main_module/mainActivity",
 * resolving to MainActivity as an activity with no declared extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elmelio.main_module.ui.main.view.MainActivity;

import java.util.Map;

public class ARouter$$Group$$main_module implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main_module/mainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main_module/mainactivity", "main_module", null, -1, Integer.MIN_VALUE));
  }
}

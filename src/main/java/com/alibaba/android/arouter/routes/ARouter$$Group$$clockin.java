/*
 * Adds one FRAGMENT route in group "clockin" to the caller's map; the key keeps its mixed case
 * while the path stored in RouteMeta is lower-cased, so only the exact key
 * "/clockin/punchClockInFragment" finds it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elmelio.message_module.ui.clockin.view.fragments.PunchClockInFragment;

import java.util.Map;

public class ARouter$$Group$$clockin implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/clockin/punchClockInFragment", RouteMeta.build(RouteType.FRAGMENT, PunchClockInFragment.class, "/clockin/punchclockinfragment", "clockin", null, -1, -2147483648));
  }
}

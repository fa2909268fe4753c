/*
 * Fills a caller-supplied map with the five routes of the "longcheng" group, all of them
 * activities. Each is keyed by its path and described by a RouteMeta with the target class,
 * lowercased path, group name and fixed priority and extra arguments. Only the first entry
 * declares extras; the other four pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elmelio.lc_library.ui.list.LcEventCountListActivity;
import com.elmelio.lc_library.ui.list.LcEventListActivity;
import com.elmelio.lc_library.ui.map.view.add.LcMapAddEventActivity;
import com.elmelio.lc_library.ui.map.view.realtime.LcMapNavigationActivity;
import com.elmelio.lc_library.ui.map.view.realtime.LcMapRealtimeActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$longcheng implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "eventCode" and "eventId" carry the same type code, so both are declared as the same kind of
    // value. The anonymous HashMap subclass is built anew on every call to loadInto.
    atlas.put("/longcheng/LcEventCountListActivity", RouteMeta.build(RouteType.ACTIVITY, LcEventCountListActivity.class, "/longcheng/lceventcountlistactivity", "longcheng", new HashMap<String, Integer>() {{put("eventCode", 8); put("eventId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/longcheng/LcEventListActivity", RouteMeta.build(RouteType.ACTIVITY, LcEventListActivity.class, "/longcheng/lceventlistactivity", "longcheng", null, -1, Integer.MIN_VALUE));
    atlas.put("/longcheng/LcMapAddEventActivity", RouteMeta.build(RouteType.ACTIVITY, LcMapAddEventActivity.class, "/longcheng/lcmapaddeventactivity", "longcheng", null, -1, Integer.MIN_VALUE));
    atlas.put("/longcheng/LcMapNavigationActivity", RouteMeta.build(RouteType.ACTIVITY, LcMapNavigationActivity.class, "/longcheng/lcmapnavigationactivity", "longcheng", null, -1, Integer.MIN_VALUE));
    atlas.put("/longcheng/LcMapRealtimeActivity", RouteMeta.build(RouteType.ACTIVITY, LcMapRealtimeActivity.class, "/longcheng/lcmaprealtimeactivity", "longcheng", null, -1, Integer.MIN_VALUE));
  }
}

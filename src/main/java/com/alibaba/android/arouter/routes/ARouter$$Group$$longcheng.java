package com.alibaba.android.arouter.routes;

import c.a.a.a.b.c.a_2;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.e;
import com.elmelio.lc_library.ui.list.LcEventCountListActivity;
import com.elmelio.lc_library.ui.list.LcEventListActivity;
import com.elmelio.lc_library.ui.map.view.add.LcMapAddEventActivity;
import com.elmelio.lc_library.ui.map.view.realtime.LcMapNavigationActivity;
import com.elmelio.lc_library.ui.map.view.realtime.LcMapRealtimeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes of the "longcheng" group. Every path starts with "/longcheng/" and the fourth argument
 * repeats that group name.
 */
public class ARouter$$Group$$longcheng implements e {
  @Override
  public void loadInto(Map<String, a_2> atlas) {
    // Both extras carry the same integer code. A null map on the other entries means no extras are
    // declared for that route.
    atlas.put("/longcheng/LcEventCountListActivity", a_2.a(RouteType.ACTIVITY, LcEventCountListActivity.class, "/longcheng/lceventcountlistactivity", "longcheng", new HashMap<String, Integer>() {{put("eventCode", 8); put("eventId", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/longcheng/LcEventListActivity", a_2.a(RouteType.ACTIVITY, LcEventListActivity.class, "/longcheng/lceventlistactivity", "longcheng", null, -1, Integer.MIN_VALUE));
    atlas.put("/longcheng/LcMapAddEventActivity", a_2.a(RouteType.ACTIVITY, LcMapAddEventActivity.class, "/longcheng/lcmapaddeventactivity", "longcheng", null, -1, Integer.MIN_VALUE));
    atlas.put("/longcheng/LcMapNavigationActivity", a_2.a(RouteType.ACTIVITY, LcMapNavigationActivity.class, "/longcheng/lcmapnavigationactivity", "longcheng", null, -1, Integer.MIN_VALUE));
    atlas.put("/longcheng/LcMapRealtimeActivity", a_2.a(RouteType.ACTIVITY, LcMapRealtimeActivity.class, "/longcheng/lcmaprealtimeactivity", "longcheng", null, -1, Integer.MIN_VALUE));
  }
}

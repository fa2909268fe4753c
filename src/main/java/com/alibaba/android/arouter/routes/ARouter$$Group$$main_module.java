package com.alibaba.android.arouter.routes;

import c.a.a.a.b.c.a_2;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.e;
import com.elmelio.main_module.ui.main.view.MainActivity;

import java.util.Map;

/**
 * Single route of the "main_module" group; the underscore is part of the group name.
 */
public class ARouter$$Group$$main_module implements e {
  @Override
  public void loadInto(Map<String, a_2> atlas) {
    atlas.put("/main_module/mainActivity", a_2.a(RouteType.ACTIVITY, MainActivity.class, "/main_module/mainactivity", "main_module", null, -1, Integer.MIN_VALUE));
  }
}

/*
 * Puts three route groups of this module into the root map, one entry per group name, so paths
 * starting with any of the three resolve once BaseApplication registers them.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$message_module implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("clockin", ARouter$$Group$$clockin.class);
    routes.put("toboread", ARouter$$Group$$toboread.class);
  }
}

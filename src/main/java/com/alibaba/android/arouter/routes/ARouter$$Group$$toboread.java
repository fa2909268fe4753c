/*
 * Adds one fragment route to a caller-supplied map. It sits under group "toboread" with key
 * "/toboread/toBeReadFragment", resolves to ToBeReadFragment and declares no extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.elmelio.message_module.ui.toboread.view.ToBeReadFragment;

import java.util.Map;

public class ARouter$$Group$$toboread implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/toboread/toBeReadFragment", RouteMeta.build(RouteType.FRAGMENT, ToBeReadFragment.class, "/toboread/tobereadfragment", "toboread", null, -1, Integer.MIN_VALUE));
  }
}

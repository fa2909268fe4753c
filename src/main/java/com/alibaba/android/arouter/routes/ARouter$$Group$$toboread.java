package com.alibaba.android.arouter.routes;

import c.a.a.a.b.c.a_2;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.template.e;
import com.elmelio.message_module.ui.toboread.view.ToBeReadFragment;

import java.util.Map;

/**
 * The group "toboread" keeps that spelling in the key and the group argument, even though the
 * class is ToBeReadFragment.
 */
public class ARouter$$Group$$toboread implements e {
  @Override
  public void loadInto(Map<String, a_2> atlas) {
    atlas.put("/toboread/toBeReadFragment", a_2.a(RouteType.FRAGMENT, ToBeReadFragment.class, "/toboread/tobereadfragment", "toboread", null, -1, Integer.MIN_VALUE));
  }
}

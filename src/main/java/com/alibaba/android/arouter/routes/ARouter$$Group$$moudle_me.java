/*
 * Registers the moudle_me group, which is separate from module_me despite the similar name, with
 * one fragment route for MeFragment. Navigating by this path yields a fragment object rather than
 * starting an activity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selsalor.jzgx.patients.moudle_me.fragment.MeFragment;

import java.util.Map;

public class ARouter$$Group$$moudle_me implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/moudle_me/fragment/MeFragment", RouteMeta.build(RouteType.FRAGMENT, MeFragment.class, "/moudle_me/fragment/mefragment", "moudle_me", null, -1, -2147483648));
  }
}

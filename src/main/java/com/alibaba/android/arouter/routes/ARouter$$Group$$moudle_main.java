/*
 * Registers the moudle_main group's only route. Its path ends in MainActivity but its destination
 * class is HomeActivity, so navigating to that path starts HomeActivity.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selsalor.jzgx.patients.HomeActivity;

import java.util.Map;

/**
 * 主页
 */
public class ARouter$$Group$$moudle_main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/moudle_main/MainActivity", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/moudle_main/mainactivity", "moudle_main", null, -1, -2147483648));
  }
}

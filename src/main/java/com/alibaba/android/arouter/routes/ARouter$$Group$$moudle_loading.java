/*
 * Registers the two screens of the moudle_loading group, GuideActivity and SplashActivity, as
 * plain activity routes. Neither route declares typed extras, and both use priority -1 and the
 * Integer.MIN_VALUE extra value shared by every route in these groups.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selsalor.jzgx.patients.moudle_loading.GuideActivity;
import com.selsalor.jzgx.patients.moudle_loading.SplashActivity;

import java.util.Map;

/**
 * 第一次打开
 */
public class ARouter$$Group$$moudle_loading implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/moudle_loading/profile/GuideActivity", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/moudle_loading/profile/guideactivity", "moudle_loading", null, -1, -2147483648));
    atlas.put("/moudle_loading/profile/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/moudle_loading/profile/splashactivity", "moudle_loading", null, -1, -2147483648));
  }
}

/*
 * Registers the order screens of the module_order group. loadInto adds three activity routes and
 * one fragment route to the router's map, each keyed by its mixed-case path and carrying the
 * extras the screen reads. BaseOrderActivity declares the largest set of extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.selsalor.jzgx.patients.moudle_order.activity.OrderListActivity;
import com.selsalor.jzgx.patients.moudle_order.activity.PayOrderActivity;
import com.selsalor.jzgx.patients.moudle_order.base.BaseOrderActivity;
import com.selsalor.jzgx.patients.moudle_order.fragment.SubmitOrderFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的订单模块
 */
public class ARouter$$Group$$module_order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every extra here is typed 8, a String, except goodsDetails, which is 10, Parcelable. Values
    // that look numeric, such as priceDiscount, idOrder and idEmp, must therefore be passed as
    // text.
    atlas.put("/module_order/profile/BaseOrderActivity", RouteMeta.build(RouteType.ACTIVITY, BaseOrderActivity.class, "/module_order/profile/baseorderactivity", "module_order", new HashMap<String, Integer>() {{put("goodsDetails", 10); put("jobTitle", 8); put("nmEmp", 8); put("headerUrl", 8); put("dept", 8); put("title", 8); put("empIdentifier", 8); put("priceDiscount", 8); put("idOrder", 8); put("doctorName", 8); put("showFragment", 8); put("idSvsetSpec", 8); put("idEmp", 8); put("shopType", 8); put("hospital", 8); put("naCdHospital", 8); put("docAvator", 8); }}, -1, -2147483648));
    atlas.put("/module_order/profile/OrderListActivity", RouteMeta.build(RouteType.ACTIVITY, OrderListActivity.class, "/module_order/profile/orderlistactivity", "module_order", new HashMap<String, Integer>() {{put("nowPosition", 3); }}, -1, -2147483648));
    // payType is the only int here, type 3. money, idOrder and noOrder are Strings, so amounts and
    // order numbers arrive as text.
    atlas.put("/module_order/profile/PayOrderActivity", RouteMeta.build(RouteType.ACTIVITY, PayOrderActivity.class, "/module_order/profile/payorderactivity", "module_order", new HashMap<String, Integer>() {{put("idOrder", 8); put("docName", 8); put("payType", 3); put("money", 8); put("jobTitle", 8); put("noOrder", 8); put("typeName", 8); put("isWho", 8); put("idEmp", 8); put("empIdentifier", 8); put("naCdHospital", 8); put("docAvator", 8); }}, -1, -2147483648));
    // RouteType.FRAGMENT makes navigation to this path return a fragment instance instead of
    // starting an activity, so the caller must place it itself.
    atlas.put("/module_order/profile/SubmitOrderFragment", RouteMeta.build(RouteType.FRAGMENT, SubmitOrderFragment.class, "/module_order/profile/submitorderfragment", "module_order", null, -1, -2147483648));
  }
}

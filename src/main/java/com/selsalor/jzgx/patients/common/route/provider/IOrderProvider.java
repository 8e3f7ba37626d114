/*
 * Holds path keys for the order module's base, list and payment activities and its order
 * submission fragment, all under the module_order profile segment.
 */
package com.selsalor.jzgx.patients.common.route.provider;

/**
 * @Description: 订单模块Profile key
 */
public interface IOrderProvider{
    String ORDER_PROFILE_BASE_ORDER_ACTIVITY = "/module_order/profile/BaseOrderActivity";
    String ORDER_PROFILE_ORDER_LIST_ACTIVITY = "/module_order/profile/OrderListActivity";
    String ORDER_PROFILE_PAY_ORDER_ACTIVITY = "/module_order/profile/PayOrderActivity";
    String SUBMIT_ORDER_FRAGMENT = "/module_order/profile/SubmitOrderFragment";
}

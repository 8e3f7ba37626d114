/*
 * Holds path keys for the medicine order module's screens: order entry, delivery and its detail,
 * medicine detail, order confirmation, order detail and order list. Unlike several sibling
 * interfaces it does not extend IFragmentProvider, so it carries only these constants.
 */
package com.selsalor.jzgx.patients.common.route.provider;

/**
 * @Description: 药品订单模块Provider key
 */
public interface IMedicineOrderProvider{
    String MEDICINE_ORDER_ACTIVITY = "/moudle_medicine_order/order/MedicineOrderActivity";
    String MEDICINE_ORDER_DELIVERY_ACTIVITY = "/moudle_medicine_order/order/DeliveryActivity";
    String MEDICINE_ORDER_DELIVERY_DETAIL_ACTIVITY = "/moudle_medicine_order/order/DeliveryDetailActivity";
    String MEDICINE_DETAIL_ACTIVITY = "/moudle_medicine_order/order/MedicineDetailActivity";
    String MEDICINE_ORDER_CONFIRM_ACTIVITY = "/moudle_medicine_order/order/MedOrderConfirmActivity";
    String MEDICINE_ORDER_DETAIL_ACTIVITY = "/moudle_medicine_order/order/MedOrderDetailActivity";
    String MEDICINE_ORDER_LIST_ACTIVITY = "/moudle_medicine_order/order/MedOrderListActivity";

}

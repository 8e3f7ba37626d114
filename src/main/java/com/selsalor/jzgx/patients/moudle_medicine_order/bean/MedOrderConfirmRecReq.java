/*
 * Wraps one order id as the body that MedOrderApiService.confirmOrderRec posts, and idOrder stays
 * null until it is set.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.bean;

public class MedOrderConfirmRecReq {
    private String idOrder;

    public String getIdOrder() {
        return idOrder;
    }

    public void setIdOrder(String idOrder) {
        this.idOrder = idOrder;
    }
}

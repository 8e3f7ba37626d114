/*
 * Carries the body that MedOrderApiService.cancelOrder posts, as five String fields, each with a
 * plain getter and setter.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.bean;

public class MedOrderCancelReq {

    /**
     * No field is required or checked here, and a new instance starts with all five null. idOrder
     * and noOrder are independent, so a caller may set one, both or neither.
     */
    private String cancelType;
    private String desc;
    private String idOrder;
    private String noOrder;
    private String refundReason;

    public String getCancelType() {
        return cancelType;
    }

    public void setCancelType(String cancelType) {
        this.cancelType = cancelType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIdOrder() {
        return idOrder;
    }

    public void setIdOrder(String idOrder) {
        this.idOrder = idOrder;
    }

    public String getNoOrder() {
        return noOrder;
    }

    public void setNoOrder(String noOrder) {
        this.noOrder = noOrder;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }
}

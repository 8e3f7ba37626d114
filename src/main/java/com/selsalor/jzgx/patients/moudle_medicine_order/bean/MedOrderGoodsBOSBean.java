/*
 * Describes one goods line under an overall order as a mutable data holder with only getters and
 * setters and no checks. MedOrderListDetailEntity keeps a list of these in orderGoodsBOS, and each
 * line carries its own idOrder that nothing here compares with the parent's. Its fields match
 * OrderGoodListVOBean by name, but not all by type.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.bean;

public class MedOrderGoodsBOSBean {

        /*
        总订单下 具体的商品订单详情
            descOrderGoods: 用法用量
            fgBack: 退货标志
        */

    private String cdGoods;
    private String cdSpec;
    private String cdUint;
    private String descOrderGoods;
    /**
     * A String here but an Integer in OrderGoodListVOBean, so moving the value between the two
     * needs parsing or formatting.
     */
    private String feeBack;
    /**
     * Boxed, so an unset flag is null, and comparing it to an int literal unboxes it and throws
     * NullPointerException.
     */
    private Integer fgBack;
    private String fgEvaluated;
    private String goodIconUrl;
    private String idOrder;
    private String idOrderGoods;
    private String nmOrgFac;
    private String nmSv;
    /**
     * An Integer here but a String in OrderGoodListVOBean; when unset it is null, so multiplying
     * it by a parsed uintPrice fails on unboxing.
     */
    private Integer noGoods;
    /**
     * Stored as a String, not computed; nothing here checks that it equals uintPrice times
     * noGoods, so 3 items at a uintPrice of 12.50 need not carry a totalPrice of 37.50.
     */
    private String totalPrice;
    private String uintPrice;

    public String getIdOrderGoods() {
        return idOrderGoods;
    }

    public void setIdOrderGoods(String idOrderGoods) {
        this.idOrderGoods = idOrderGoods;
    }

    public String getIdOrder() {
        return idOrder;
    }

    public void setIdOrder(String idOrder) {
        this.idOrder = idOrder;
    }

    public String getNmSv() {
        return nmSv;
    }

    public void setNmSv(String nmSv) {
        this.nmSv = nmSv;
    }

    public String getGoodIconUrl() {
        return goodIconUrl;
    }

    public void setGoodIconUrl(String goodIconUrl) {
        this.goodIconUrl = goodIconUrl;
    }

    public String getCdSpec() {
        return cdSpec;
    }

    public void setCdSpec(String cdSpec) {
        this.cdSpec = cdSpec;
    }

    public String getNmOrgFac() {
        return nmOrgFac;
    }

    public void setNmOrgFac(String nmOrgFac) {
        this.nmOrgFac = nmOrgFac;
    }

    public String getCdGoods() {
        return cdGoods;
    }

    public void setCdGoods(String cdGoods) {
        this.cdGoods = cdGoods;
    }

    public Integer getNoGoods() {
        return noGoods;
    }

    public void setNoGoods(Integer noGoods) {
        this.noGoods = noGoods;
    }

    public String getCdUint() {
        return cdUint;
    }

    public void setCdUint(String cdUint) {
        this.cdUint = cdUint;
    }

    public String getUintPrice() {
        return uintPrice;
    }

    public void setUintPrice(String uintPrice) {
        this.uintPrice = uintPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getFgEvaluated() {
        return fgEvaluated;
    }

    public void setFgEvaluated(String fgEvaluated) {
        this.fgEvaluated = fgEvaluated;
    }

    public String getDescOrderGoods() {
        return descOrderGoods;
    }

    public void setDescOrderGoods(String descOrderGoods) {
        this.descOrderGoods = descOrderGoods;
    }

    public Integer getFgBack() {
        return fgBack;
    }

    public void setFgBack(Integer fgBack) {
        this.fgBack = fgBack;
    }

    public String getFeeBack() {
        return feeBack;
    }

    public void setFeeBack(String feeBack) {
        this.feeBack = feeBack;
    }
}

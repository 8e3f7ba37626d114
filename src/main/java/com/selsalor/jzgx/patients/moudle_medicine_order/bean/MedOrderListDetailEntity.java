/*
 * Holds the full detail of one medicine order as a mutable data holder. It stores order and
 * payment status codes, fees, cancellation and return data, and delivery progress. It also keeps
 * the receiving address as a nested MedOrderReceiveBOBean and the goods lines as a list of
 * MedOrderGoodsBOSBean. Getters and setters only store and return values, so the nested object and
 * the list are shared by reference, not copied. Nothing ties related fields together.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.bean;

import java.util.List;

public class MedOrderListDetailEntity {

    //总体订单 对象
    private String des;
    private String dtmOr;
    private String dtmPay;
    private String idOrder;
    private String idSvsetSpec;

    /**
     * Boxed, so an unset invoice type is null, not 0, and does not count as the first listed type.
     */
    private Integer invoiceTy;//开票类型， 0-个人 1-单位，
    private MedOrderReceiveBOBean orderReceiveBO;//收货地址

    private String payFee;
    /**
     * Both status codes are boxed, so an order whose status was never set reads as null, and
     * comparing the getter result with an int such as 11 unboxes it and throws
     * NullPointerException.
     */
    private Integer sdStatusOrder; //11(已接单),20(已发货),15(已收货),14(已退货),12(已完成),10(已取消)
    private Integer sdStatusPay; //11(待付款),20(已付款),15(付款失败),14(已退款),12(已完成),10(已取消)

    /**
     * All fee fields are Strings stored as given; this class never adds goodsFee and cfee or
     * checks them against totalFee or payFee, so callers must parse them before any arithmetic.
     */
    private String totalFee;
    private String cfee;

    /**
     * Primitive, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int idLogNo;
    //处方单号
    private String presNo;
    //获取到 商品列表
    private List<MedOrderGoodsBOSBean> orderGoodsBOS;

    private String backReason;
    private String dtmBackReq;
    private String feeBack;

    /**
     * desc is a separate field from des; setting one leaves the other unchanged.
     */
    private String desc;
    private String dtmCancel;
    private String desCancel;

    private String goodsFee;//商品费用
    /*
        0-待配货 1 -已出库  5-已签收
     */
    private int sdStateDelever;

    private String infoLogLatest;//最新 物流信息 , sdStateDelever为5时，该状态为 已签收

    /**
     * Kept apart from the noLog in orderReceiveBO; setting one does not update the other.
     */
    private String noLog;//物流单号

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getDtmOr() {
        return dtmOr;
    }

    public void setDtmOr(String dtmOr) {
        this.dtmOr = dtmOr;
    }

    public String getDtmPay() {
        return dtmPay;
    }

    public void setDtmPay(String dtmPay) {
        this.dtmPay = dtmPay;
    }

    public String getIdOrder() {
        return idOrder;
    }

    public void setIdOrder(String idOrder) {
        this.idOrder = idOrder;
    }

    public String getIdSvsetSpec() {
        return idSvsetSpec;
    }

    public void setIdSvsetSpec(String idSvsetSpec) {
        this.idSvsetSpec = idSvsetSpec;
    }

    public Integer getInvoiceTy() {
        return invoiceTy;
    }

    public void setInvoiceTy(Integer invoiceTy) {
        this.invoiceTy = invoiceTy;
    }

    /**
     * Returns null until setOrderReceiveBO is called, so a chained call such as
     * getOrderReceiveBO().getNoLog() throws NullPointerException on an entity without an address.
     */
    public MedOrderReceiveBOBean getOrderReceiveBO() {
        return orderReceiveBO;
    }

    public void setOrderReceiveBO(MedOrderReceiveBOBean orderReceiveBO) {
        this.orderReceiveBO = orderReceiveBO;
    }

    public String getPayFee() {
        return payFee;
    }

    public void setPayFee(String payFee) {
        this.payFee = payFee;
    }

    public Integer getSdStatusOrder() {
        return sdStatusOrder;
    }

    public void setSdStatusOrder(Integer sdStatusOrder) {
        this.sdStatusOrder = sdStatusOrder;
    }

    public Integer getSdStatusPay() {
        return sdStatusPay;
    }

    public void setSdStatusPay(Integer sdStatusPay) {
        this.sdStatusPay = sdStatusPay;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getCfee() {
        return cfee;
    }

    public void setCfee(String cfee) {
        this.cfee = cfee;
    }

    public int getIdLogNo() {
        return idLogNo;
    }

    public void setIdLogNo(int idLogNo) {
        this.idLogNo = idLogNo;
    }

    public String getPresNo() {
        return presNo;
    }

    public void setPresNo(String presNo) {
        this.presNo = presNo;
    }

    /**
     * Returns the list reference as set, not a copy, so changes made by a caller show through
     * here; it is null until setOrderGoodsBOS is called.
     */
    public List<MedOrderGoodsBOSBean> getOrderGoodsBOS() {
        return orderGoodsBOS;
    }

    public void setOrderGoodsBOS(List<MedOrderGoodsBOSBean> orderGoodsBOS) {
        this.orderGoodsBOS = orderGoodsBOS;
    }

    public String getBackReason() {
        return backReason;
    }

    public void setBackReason(String backReason) {
        this.backReason = backReason;
    }

    public String getDtmBackReq() {
        return dtmBackReq;
    }

    public void setDtmBackReq(String dtmBackReq) {
        this.dtmBackReq = dtmBackReq;
    }

    public String getFeeBack() {
        return feeBack;
    }

    public void setFeeBack(String feeBack) {
        this.feeBack = feeBack;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDtmCancel() {
        return dtmCancel;
    }

    public void setDtmCancel(String dtmCancel) {
        this.dtmCancel = dtmCancel;
    }

    public String getDesCancel() {
        return desCancel;
    }

    public void setDesCancel(String desCancel) {
        this.desCancel = desCancel;
    }

    public String getGoodsFee() {
        return goodsFee;
    }

    public void setGoodsFee(String goodsFee) {
        this.goodsFee = goodsFee;
    }

    public int getSdStateDelever() {
        return sdStateDelever;
    }

    public void setSdStateDelever(int sdStateDelever) {
        this.sdStateDelever = sdStateDelever;
    }

    public String getInfoLogLatest() {
        return infoLogLatest;
    }

    public void setInfoLogLatest(String infoLogLatest) {
        this.infoLogLatest = infoLogLatest;
    }

    public String getNoLog() {
        return noLog;
    }

    public void setNoLog(String noLog) {
        this.noLog = noLog;
    }
}

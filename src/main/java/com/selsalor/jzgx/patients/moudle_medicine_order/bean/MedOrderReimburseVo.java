/*
 * Holds one order record as plain mutable state with no logic: every field has a public getter
 * that returns it unchanged and a setter that stores the argument without checking or converting
 * it. All numbers use the Integer wrapper and all times and codes use String, so any field not yet
 * set reads as null. Several values appear twice, once as an sd field and once as a String field
 * with an na prefix. Nothing here keeps those pairs consistent, so a caller that changes one must
 * set the other as well.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.bean;

/**
 * The class has no constructors of its own, so the implicit no-argument one leaves every field
 * null until its setter is called.
 */
public class MedOrderReimburseVo {

    /**
     * These cd fields are opaque Strings; the class neither parses them nor compares them.
     */
    private String cdBdmd;
    private String cdSvs;
    private String cdTet;
    private String desCancel;
    /**
     * The dtm fields are Strings rather than date types, so their format is whatever the caller
     * stores, and no ordering between them (for example dtmCrt before dtmPay) is enforced.
     */
    private String dtmBack;
    private String dtmBackReq;
    private String dtmCancel;
    private String dtmCrt;
    private String dtmEdt;
    private String dtmFinash;
    private String dtmOr;
    private String dtmPay;
    /**
     * Integer wrappers, not int, so an unset value is null; auto-unboxing such a value into an int
     * throws NullPointerException.
     */
    private Integer feeBack;
    /**
     * The fg fields are Integer rather than boolean, so any integer value, or null, is accepted;
     * this class defines no set of allowed values.
     */
    private Integer fgCoupon;
    private Integer fgDelever;
    private Integer fgIntegral;
    private Integer idAccount;
    private Integer idActTheme;
    private Integer idEmp;
    private Integer idOrder;
    private String idSvsetSpec;
    /**
     * Each na-prefixed field has an unprefixed sd counterpart further down. The na form is always
     * String, while some sd forms are Integer, for example naSdStatusOrder against sdStatusOrder.
     */
    private String naSdBackReason;
    private String naSdChannelPay;
    private String naSdOrderCancelReason;
    private String naSdStateDelever;
    private String naSdStatusOrder;
    private String naSdTypePay;
    private String nmOrder;
    private String noOrder;
    /**
     * The rates are whole numbers; this class fixes no scale, so callers must agree on what a
     * value such as 95 means.
     */
    private Integer orDiscountRate;
    private Integer payCoupon;
    private Integer payCurrentFee;
    private Integer payDiscountRate;
    /**
     * The pay amounts are Integer, but totalFee below is a String, so arithmetic that mixes them
     * needs a parse step outside this class.
     */
    private Integer payFee;
    private Integer payFeeBack;
    private Integer payIntegral;
    private String sdBackReason;
    private String sdChannelPay;
    private String sdOrderCancelReason;
    /**
     * sdStateDelever and the sd status fields are Integer, while sdBackReason, sdChannelPay,
     * sdOrderCancelReason and sdTypePay are String; check the type before comparing against a
     * literal.
     */
    private Integer sdStateDelever;
    /**
     * sdStatusBack and sdStatusPay have no na-prefixed counterpart in this class.
     */
    private Integer sdStatusBack;
    private Integer sdStatusOrder;
    private Integer sdStatusPay;
    private String sdTypePay;
    /**
     * totalFee is not computed from payFee or the other amounts; it holds only what was last set,
     * and it may not be numeric text at all.
     */
    private String totalFee;
    private String tpOrder;
    /**
     * verNo is only stored; no method here increments or checks it.
     */
    private Integer verNo;

    /**
     * Returns the field as stored, or null if it was never set.
     */
    public String getCdBdmd() {
        return cdBdmd;
    }

    /**
     * Assigns directly with no null or format check; the last call wins.
     */
    public void setCdBdmd(String cdBdmd) {
        this.cdBdmd = cdBdmd;
    }

    public String getCdSvs() {
        return cdSvs;
    }

    public void setCdSvs(String cdSvs) {
        this.cdSvs = cdSvs;
    }

    public String getCdTet() {
        return cdTet;
    }

    public void setCdTet(String cdTet) {
        this.cdTet = cdTet;
    }

    public String getDesCancel() {
        return desCancel;
    }

    public void setDesCancel(String desCancel) {
        this.desCancel = desCancel;
    }

    public String getDtmBack() {
        return dtmBack;
    }

    public void setDtmBack(String dtmBack) {
        this.dtmBack = dtmBack;
    }

    public String getDtmBackReq() {
        return dtmBackReq;
    }

    public void setDtmBackReq(String dtmBackReq) {
        this.dtmBackReq = dtmBackReq;
    }

    public String getDtmCancel() {
        return dtmCancel;
    }

    public void setDtmCancel(String dtmCancel) {
        this.dtmCancel = dtmCancel;
    }

    public String getDtmCrt() {
        return dtmCrt;
    }

    public void setDtmCrt(String dtmCrt) {
        this.dtmCrt = dtmCrt;
    }

    public String getDtmEdt() {
        return dtmEdt;
    }

    public void setDtmEdt(String dtmEdt) {
        this.dtmEdt = dtmEdt;
    }

    public String getDtmFinash() {
        return dtmFinash;
    }

    public void setDtmFinash(String dtmFinash) {
        this.dtmFinash = dtmFinash;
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

    /**
     * Returns null when unset, so write "int x = getFeeBack()" only after a null check.
     */
    public Integer getFeeBack() {
        return feeBack;
    }

    public void setFeeBack(Integer feeBack) {
        this.feeBack = feeBack;
    }

    public Integer getFgCoupon() {
        return fgCoupon;
    }

    public void setFgCoupon(Integer fgCoupon) {
        this.fgCoupon = fgCoupon;
    }

    public Integer getFgDelever() {
        return fgDelever;
    }

    public void setFgDelever(Integer fgDelever) {
        this.fgDelever = fgDelever;
    }

    public Integer getFgIntegral() {
        return fgIntegral;
    }

    public void setFgIntegral(Integer fgIntegral) {
        this.fgIntegral = fgIntegral;
    }

    public Integer getIdAccount() {
        return idAccount;
    }

    public void setIdAccount(Integer idAccount) {
        this.idAccount = idAccount;
    }

    public Integer getIdActTheme() {
        return idActTheme;
    }

    public void setIdActTheme(Integer idActTheme) {
        this.idActTheme = idActTheme;
    }

    public Integer getIdEmp() {
        return idEmp;
    }

    public void setIdEmp(Integer idEmp) {
        this.idEmp = idEmp;
    }

    public Integer getIdOrder() {
        return idOrder;
    }

    public void setIdOrder(Integer idOrder) {
        this.idOrder = idOrder;
    }

    public String getIdSvsetSpec() {
        return idSvsetSpec;
    }

    public void setIdSvsetSpec(String idSvsetSpec) {
        this.idSvsetSpec = idSvsetSpec;
    }

    public String getNaSdBackReason() {
        return naSdBackReason;
    }

    public void setNaSdBackReason(String naSdBackReason) {
        this.naSdBackReason = naSdBackReason;
    }

    public String getNaSdChannelPay() {
        return naSdChannelPay;
    }

    public void setNaSdChannelPay(String naSdChannelPay) {
        this.naSdChannelPay = naSdChannelPay;
    }

    public String getNaSdOrderCancelReason() {
        return naSdOrderCancelReason;
    }

    public void setNaSdOrderCancelReason(String naSdOrderCancelReason) {
        this.naSdOrderCancelReason = naSdOrderCancelReason;
    }

    public String getNaSdStateDelever() {
        return naSdStateDelever;
    }

    public void setNaSdStateDelever(String naSdStateDelever) {
        this.naSdStateDelever = naSdStateDelever;
    }

    public String getNaSdStatusOrder() {
        return naSdStatusOrder;
    }

    public void setNaSdStatusOrder(String naSdStatusOrder) {
        this.naSdStatusOrder = naSdStatusOrder;
    }

    public String getNaSdTypePay() {
        return naSdTypePay;
    }

    public void setNaSdTypePay(String naSdTypePay) {
        this.naSdTypePay = naSdTypePay;
    }

    public String getNmOrder() {
        return nmOrder;
    }

    public void setNmOrder(String nmOrder) {
        this.nmOrder = nmOrder;
    }

    public String getNoOrder() {
        return noOrder;
    }

    public void setNoOrder(String noOrder) {
        this.noOrder = noOrder;
    }

    public Integer getOrDiscountRate() {
        return orDiscountRate;
    }

    public void setOrDiscountRate(Integer orDiscountRate) {
        this.orDiscountRate = orDiscountRate;
    }

    public Integer getPayCoupon() {
        return payCoupon;
    }

    public void setPayCoupon(Integer payCoupon) {
        this.payCoupon = payCoupon;
    }

    public Integer getPayCurrentFee() {
        return payCurrentFee;
    }

    public void setPayCurrentFee(Integer payCurrentFee) {
        this.payCurrentFee = payCurrentFee;
    }

    public Integer getPayDiscountRate() {
        return payDiscountRate;
    }

    public void setPayDiscountRate(Integer payDiscountRate) {
        this.payDiscountRate = payDiscountRate;
    }

    public Integer getPayFee() {
        return payFee;
    }

    public void setPayFee(Integer payFee) {
        this.payFee = payFee;
    }

    public Integer getPayFeeBack() {
        return payFeeBack;
    }

    public void setPayFeeBack(Integer payFeeBack) {
        this.payFeeBack = payFeeBack;
    }

    public Integer getPayIntegral() {
        return payIntegral;
    }

    public void setPayIntegral(Integer payIntegral) {
        this.payIntegral = payIntegral;
    }

    public String getSdBackReason() {
        return sdBackReason;
    }

    public void setSdBackReason(String sdBackReason) {
        this.sdBackReason = sdBackReason;
    }

    public String getSdChannelPay() {
        return sdChannelPay;
    }

    public void setSdChannelPay(String sdChannelPay) {
        this.sdChannelPay = sdChannelPay;
    }

    public String getSdOrderCancelReason() {
        return sdOrderCancelReason;
    }

    public void setSdOrderCancelReason(String sdOrderCancelReason) {
        this.sdOrderCancelReason = sdOrderCancelReason;
    }

    public Integer getSdStateDelever() {
        return sdStateDelever;
    }

    public void setSdStateDelever(Integer sdStateDelever) {
        this.sdStateDelever = sdStateDelever;
    }

    public Integer getSdStatusBack() {
        return sdStatusBack;
    }

    public void setSdStatusBack(Integer sdStatusBack) {
        this.sdStatusBack = sdStatusBack;
    }

    public Integer getSdStatusOrder() {
        return sdStatusOrder;
    }

    /**
     * Changing sdStatusOrder here leaves naSdStatusOrder untouched.
     */
    public void setSdStatusOrder(Integer sdStatusOrder) {
        this.sdStatusOrder = sdStatusOrder;
    }

    public Integer getSdStatusPay() {
        return sdStatusPay;
    }

    public void setSdStatusPay(Integer sdStatusPay) {
        this.sdStatusPay = sdStatusPay;
    }

    public String getSdTypePay() {
        return sdTypePay;
    }

    public void setSdTypePay(String sdTypePay) {
        this.sdTypePay = sdTypePay;
    }

    public String getTotalFee() {
        return totalFee;
    }

    /**
     * Accepts any String, including an empty or non-numeric one; nothing validates it as an
     * amount.
     */
    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getTpOrder() {
        return tpOrder;
    }

    public void setTpOrder(String tpOrder) {
        this.tpOrder = tpOrder;
    }

    public Integer getVerNo() {
        return verNo;
    }

    public void setVerNo(Integer verNo) {
        this.verNo = verNo;
    }
}

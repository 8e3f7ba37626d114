/*
 * Holds one order record as a flat bean: a private field per value, each exposed by a getter and
 * setter that return or store it unchanged, with no other logic. Times, amounts, rates and names
 * are Strings that pass through without parsing, while the status, flag and version values are
 * ints and read 0 when never set. Related values sit side by side in pairs, such as sdStatusOrder
 * and naSdStatusOrder, and each member of a pair is set on its own, so nothing keeps them in step.
 */
package com.selsalor.jzgx.patients.moudle_order.bean;

public class CreateServicePackageResponseEntity {

    /**
     * cdBdmd, cdSvs and cdTet are plain Strings; no lookup or validation of these codes happens in
     * this class.
     */
    private String cdBdmd;
    private String cdSvs;
    private String cdTet;
    private String desCancel;
    /**
     * All eight dtm fields are Strings, so comparing or ordering them needs parsing first, and no
     * rule here requires, say, dtmPay to be later than dtmCrt.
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
     * feeBack and payFeeBack are separate Strings; setting one leaves the other as it was.
     */
    private String feeBack;
    /**
     * fgCoupon, fgDelever and fgIntegral are ints, so a missing value reads 0, the same as an
     * explicit 0.
     */
    private int fgCoupon;
    private int fgDelever;
    private int fgIntegral;
    private String idAccount;
    private String idEmp;
    private String idOrder;
    private String idSvsetSpec;
    /**
     * Each naSd String sits beside an sd value further down (naSdStatusOrder beside sdStatusOrder,
     * for example), and the two are stored independently.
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
     * orDiscountRate and payDiscountRate are text; no arithmetic between rates and fees is done
     * here, so payCurrentFee is stored as given rather than derived.
     */
    private String orDiscountRate;
    private String payCoupon;
    private String payCurrentFee;
    private String payDiscountRate;
    /**
     * payFee, payCoupon, payIntegral and totalFee are separate Strings; none is computed from the
     * others in this class.
     */
    private String payFee;
    private String payFeeBack;
    private String payIntegral;
    /**
     * sdBackReason, sdChannelPay and sdOrderCancelReason are Strings, unlike sdStatusOrder and the
     * other status fields below, which are ints.
     */
    private String sdBackReason;
    private String sdChannelPay;
    private String sdOrderCancelReason;
    /**
     * sdStateDelever is an int while its partner naSdStateDelever is a String; an unset int reads
     * 0, an unset String reads null.
     */
    private int sdStateDelever;
    private int sdStatusBack;
    private int sdStatusOrder;
    private int sdStatusPay;
    /**
     * sdTypePay is a String although sdStatusPay beside it is an int, so changing either type
     * alters what an absent value reads as.
     */
    private String sdTypePay;
    private String totalFee;
    private String tpOrder;
    /**
     * verNo is an int that defaults to 0; nothing here increments it, so it changes only through
     * setVerNo.
     */
    private int verNo;

    public String getCdBdmd() {
        return cdBdmd;
    }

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
     * Returns feeBack only; payFeeBack is read through its own getter.
     */
    public String getFeeBack() {
        return feeBack;
    }

    public void setFeeBack(String feeBack) {
        this.feeBack = feeBack;
    }

    public int getFgCoupon() {
        return fgCoupon;
    }

    public void setFgCoupon(int fgCoupon) {
        this.fgCoupon = fgCoupon;
    }

    public int getFgDelever() {
        return fgDelever;
    }

    public void setFgDelever(int fgDelever) {
        this.fgDelever = fgDelever;
    }

    public int getFgIntegral() {
        return fgIntegral;
    }

    public void setFgIntegral(int fgIntegral) {
        this.fgIntegral = fgIntegral;
    }

    public String getIdAccount() {
        return idAccount;
    }

    public void setIdAccount(String idAccount) {
        this.idAccount = idAccount;
    }

    public String getIdEmp() {
        return idEmp;
    }

    public void setIdEmp(String idEmp) {
        this.idEmp = idEmp;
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

    /**
     * Returns the text partner of sdStateDelever as stored; it is not derived from
     * getSdStateDelever.
     */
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

    public String getOrDiscountRate() {
        return orDiscountRate;
    }

    public void setOrDiscountRate(String orDiscountRate) {
        this.orDiscountRate = orDiscountRate;
    }

    public String getPayCoupon() {
        return payCoupon;
    }

    public void setPayCoupon(String payCoupon) {
        this.payCoupon = payCoupon;
    }

    public String getPayCurrentFee() {
        return payCurrentFee;
    }

    public void setPayCurrentFee(String payCurrentFee) {
        this.payCurrentFee = payCurrentFee;
    }

    public String getPayDiscountRate() {
        return payDiscountRate;
    }

    public void setPayDiscountRate(String payDiscountRate) {
        this.payDiscountRate = payDiscountRate;
    }

    public String getPayFee() {
        return payFee;
    }

    public void setPayFee(String payFee) {
        this.payFee = payFee;
    }

    public String getPayFeeBack() {
        return payFeeBack;
    }

    public void setPayFeeBack(String payFeeBack) {
        this.payFeeBack = payFeeBack;
    }

    public String getPayIntegral() {
        return payIntegral;
    }

    public void setPayIntegral(String payIntegral) {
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

    /**
     * Returns 0 when the field was never set, since it is a primitive int.
     */
    public int getSdStateDelever() {
        return sdStateDelever;
    }

    public void setSdStateDelever(int sdStateDelever) {
        this.sdStateDelever = sdStateDelever;
    }

    public int getSdStatusBack() {
        return sdStatusBack;
    }

    public void setSdStatusBack(int sdStatusBack) {
        this.sdStatusBack = sdStatusBack;
    }

    /**
     * Returns the int as stored; it is not checked against naSdStatusOrder.
     */
    public int getSdStatusOrder() {
        return sdStatusOrder;
    }

    public void setSdStatusOrder(int sdStatusOrder) {
        this.sdStatusOrder = sdStatusOrder;
    }

    public int getSdStatusPay() {
        return sdStatusPay;
    }

    public void setSdStatusPay(int sdStatusPay) {
        this.sdStatusPay = sdStatusPay;
    }

    public String getSdTypePay() {
        return sdTypePay;
    }

    public void setSdTypePay(String sdTypePay) {
        this.sdTypePay = sdTypePay;
    }

    /**
     * Returns the stored text; it is not computed from payFee, payCoupon or payIntegral.
     */
    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getTpOrder() {
        return tpOrder;
    }

    /**
     * Stores the given text as is, null included.
     */
    public void setTpOrder(String tpOrder) {
        this.tpOrder = tpOrder;
    }

    /**
     * Returns 0 if setVerNo was never called.
     */
    public int getVerNo() {
        return verNo;
    }

    public void setVerNo(int verNo) {
        this.verNo = verNo;
    }
}

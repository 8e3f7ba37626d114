/*
 * Holds one created medicine order as a mutable bean with no logic of its own: each private field
 * has a public getter that returns it and a setter that overwrites it without any check. Every
 * field is a String or Integer object, so a new instance starts with all fields null. Callers must
 * null-check before unboxing or parsing. Amounts, one of the two rate fields and all timestamps
 * are kept as text, so any arithmetic or date comparison happens outside this class after parsing.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.bean;

/**
 * No constructor is declared, so only the implicit no-argument one exists and the fields are
 * filled one setter at a time.
 */
public class MedOrderCrtEntity {
    /**
     * idOrder is a String here, while the invoice bean in MedOrderCrtReq holds its idOrder as an
     * Integer, so copying between them needs a parse or a toString.
     */
    private  String idOrder ;
    private String noOrder ;
    private String nmOrder ;
    /**
     * Flags are Integer rather than int, so an unset flag stays null and stays distinct from 0;
     * unboxing it into an int while null throws NullPointerException.
     */
    private Integer fgDelever ;
    //是否使用优惠卷
    private Integer fgCoupon;
    //是否使用积分
    private Integer fgIntegral;
    //支付积分
    private String payIntegral;
    //支付优惠卷
    private String payCoupon;
    private String tpOrder ;
    /**
     * orDiscountRate is an Integer while payDiscountRate below is a String; nothing here links or
     * converts one to the other.
     */
    private Integer orDiscountRate ;
    private String cdSvs;
    private String idActTheme ;
    private String idSvsetSpec;
    /**
     * The fee fields are plain text, so a value such as "12.50" must be turned into a number, for
     * example with new BigDecimal("12.50"), before use; non-numeric text throws
     * NumberFormatException and null throws NullPointerException there.
     */
    private String payCurrentFee ;
    private String payFee ;
    private String payDiscountRate ;
    /**
     * feeBack is a String here, whereas each goods line in MedOrderCrtReq holds its feeBack as an
     * Integer.
     */
    private String feeBack ;
    private String payFeeBack ;
    private String totalFee ;
    private Integer idEmp ;
    /**
     * Several sd fields have a na-prefixed partner, such as sdTypePay and naSdTypePay; the setters
     * are independent, so changing one never updates the other and the pair can disagree.
     */
    private Integer sdStatusBack ;
    private Integer sdStateDelever ;
    private String sdTypePay ;
    private String naSdTypePay ;
    private String sdChannelPay;
    private String naSdChannelPay ;
    private String sdBackReason ;
    private String naSdBackReason ;
    private String sdOrderCancelReason ;
    private String naSdOrderCancelReason ;
    /**
     * sdStatusOrder has the partner naSdStatusOrder, but sdStatusPay and sdStatusBack have no na
     * field in this class.
     */
    private Integer sdStatusOrder ;
    private String naSdStatusOrder ;
    private Integer sdStatusPay ;
    /**
     * No format is enforced on the dtm timestamps; comparing them as strings orders them in time
     * only if every value uses the same fixed-width, most-significant-first layout.
     */
    private String dtmOr;
    private String dtmCrt ;
    private String dtmEdt ;
    private String dtmPay;
    private String dtmBack ;
    private String dtmBackReq ;
    /**
     * The accessors keep the spelling dtmFinash, so a property name derived from getDtmFinash or
     * setDtmFinash is dtmFinash as well.
     */
    private String dtmFinash;
    private String dtmCancel;
    private String desCancel;
    private String cdTet ;
    private String cdBdmd ;
    /**
     * verNo is only stored; nothing in this class increments or compares it.
     */
    private Integer verNo;
    private String idAccount ;
    /**
     * naSdStateDelever is declared apart from sdStateDelever, and the two are set independently.
     */
    private String naSdStateDelever ;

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

    public String getFeeBack() {
        return feeBack;
    }

    public void setFeeBack(String feeBack) {
        this.feeBack = feeBack;
    }

    /**
     * Returns the boxed flag as stored; assigning it to an int while it is null throws
     * NullPointerException.
     */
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

    public String getIdAccount() {
        return idAccount;
    }

    public void setIdAccount(String idAccount) {
        this.idAccount = idAccount;
    }

    public String getIdActTheme() {
        return idActTheme;
    }

    public void setIdActTheme(String idActTheme) {
        this.idActTheme = idActTheme;
    }

    public Integer getIdEmp() {
        return idEmp;
    }

    public void setIdEmp(Integer idEmp) {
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

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getTpOrder() {
        return tpOrder;
    }

    public void setTpOrder(String tpOrder) {
        this.tpOrder = tpOrder;
    }

    /**
     * Returns null until setVerNo has been called, since the field has no initial value.
     */
    public Integer getVerNo() {
        return verNo;
    }

    public void setVerNo(Integer verNo) {
        this.verNo = verNo;
    }
}

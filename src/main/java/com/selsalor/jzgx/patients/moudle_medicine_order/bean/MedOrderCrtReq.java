/*
 * Models the request body for creating a medicine order as nested mutable beans. The top-level
 * object carries order-wide values and references one coupon-and-points holder, one invoice
 * holder, one receiver holder and a list of goods lines. Only cdSvs starts non-null, preset to
 * "netGyOrder"; every other field, including each nested object and the list, stays null until a
 * setter assigns it, so a caller must create and attach each nested bean itself. Nothing here
 * validates values or cross-checks them, for instance totalFee against the goods lines'
 * totalPrice.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.bean;

import java.util.List;

/**
 * No constructor is declared, so a request is built with the implicit no-argument constructor and
 * then filled through the setters.
 */
public class MedOrderCrtReq {

    private String cdProtocol;
    /**
     * This is the only field with a starting value; setCdSvs replaces it, including with null. The
     * cdSvs field in MedOrderCrtEntity has no such default.
     */
    private String cdSvs="netGyOrder";
    /**
     * The nested beans are held by reference: each setter stores the object it is given, so later
     * changes to that object show through the matching getter.
     */
    private CouponAndPointsVOBean couponAndPointsVO;
    private DhmtcOrderInvoiceVOBean dhmtcOrderInvoiceVO;
    private DhmtcOrderReceiveVOBean dhmtcOrderReceiveVO;
    private String goodsTy;
    private String idSvsetSpec;
    /**
     * totalFee is free text set by the caller; it is not summed from the goods list.
     */
    private String totalFee;
    /**
     * The list is stored as given, with no copy, and null stays distinct from an empty list.
     */
    private List<DhmtcOrderGoodsListBean> dhmtcOrderGoodsList;

    public String getCdProtocol() {
        return cdProtocol;
    }

    public void setCdProtocol(String cdProtocol) {
        this.cdProtocol = cdProtocol;
    }

    public String getCdSvs() {
        return cdSvs;
    }

    public void setCdSvs(String cdSvs) {
        this.cdSvs = cdSvs;
    }

    public CouponAndPointsVOBean getCouponAndPointsVO() {
        return couponAndPointsVO;
    }

    public void setCouponAndPointsVO(CouponAndPointsVOBean couponAndPointsVO) {
        this.couponAndPointsVO = couponAndPointsVO;
    }

    public DhmtcOrderInvoiceVOBean getDhmtcOrderInvoiceVO() {
        return dhmtcOrderInvoiceVO;
    }

    public void setDhmtcOrderInvoiceVO(DhmtcOrderInvoiceVOBean dhmtcOrderInvoiceVO) {
        this.dhmtcOrderInvoiceVO = dhmtcOrderInvoiceVO;
    }

    public DhmtcOrderReceiveVOBean getDhmtcOrderReceiveVO() {
        return dhmtcOrderReceiveVO;
    }

    public void setDhmtcOrderReceiveVO(DhmtcOrderReceiveVOBean dhmtcOrderReceiveVO) {
        this.dhmtcOrderReceiveVO = dhmtcOrderReceiveVO;
    }

    public String getGoodsTy() {
        return goodsTy;
    }

    public void setGoodsTy(String goodsTy) {
        this.goodsTy = goodsTy;
    }

    public String getIdSvsetSpec() {
        return idSvsetSpec;
    }

    public void setIdSvsetSpec(String idSvsetSpec) {
        this.idSvsetSpec = idSvsetSpec;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    /**
     * Returns the same list instance that was set, so adding or removing elements through it
     * changes this request's goods lines.
     */
    public List<DhmtcOrderGoodsListBean> getDhmtcOrderGoodsList() {
        return dhmtcOrderGoodsList;
    }

    /**
     * Replaces the whole list reference; the previous list is no longer referenced by this
     * request.
     */
    public void setDhmtcOrderGoodsList(List<DhmtcOrderGoodsListBean> dhmtcOrderGoodsList) {
        this.dhmtcOrderGoodsList = dhmtcOrderGoodsList;
    }

    /**
     * Holds the coupon and points amounts as Integer, while MedOrderCrtEntity keeps payCoupon and
     * payIntegral as Strings.
     */
    public static class CouponAndPointsVOBean {

        private Integer payCoupon;
        private Integer payIntegral;

        public Integer getPayCoupon() {
            return payCoupon;
        }

        public void setPayCoupon(Integer payCoupon) {
            this.payCoupon = payCoupon;
        }

        public Integer getPayIntegral() {
            return payIntegral;
        }

        public void setPayIntegral(Integer payIntegral) {
            this.payIntegral = payIntegral;
        }
    }

    /**
     * Invoice details for the order. Its idOrder and idOrderInvoice are Integers, unlike the
     * String idOrder in the receiver bean and in the goods lines.
     */
    public static class DhmtcOrderInvoiceVOBean {

        private String cdBdmd;
        private String cdTet;
        private String descOrder;
        private String dtmCrt;
        private String dtmEdt;
        /**
         * The three fg fields are boxed Integers, so each can be null, 0 or any other value;
         * nothing limits them to 0 and 1.
         */
        private Integer fgEleInvoice;
        private Integer fgInvoiced;
        private Integer fgObsolete;
        private Integer idOrder;
        private Integer idOrderInvoice;
        private String nmInvoice;
        private String noInvoice;
        private Integer sdTpInvoice;
        /**
         * verNo is stored as given and never changed by this class.
         */
        private Integer verNo;

        public String getCdBdmd() {
            return cdBdmd;
        }

        public void setCdBdmd(String cdBdmd) {
            this.cdBdmd = cdBdmd;
        }

        public String getCdTet() {
            return cdTet;
        }

        public void setCdTet(String cdTet) {
            this.cdTet = cdTet;
        }

        public String getDescOrder() {
            return descOrder;
        }

        public void setDescOrder(String descOrder) {
            this.descOrder = descOrder;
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

        public Integer getFgEleInvoice() {
            return fgEleInvoice;
        }

        public void setFgEleInvoice(Integer fgEleInvoice) {
            this.fgEleInvoice = fgEleInvoice;
        }

        public Integer getFgInvoiced() {
            return fgInvoiced;
        }

        public void setFgInvoiced(Integer fgInvoiced) {
            this.fgInvoiced = fgInvoiced;
        }

        public Integer getFgObsolete() {
            return fgObsolete;
        }

        public void setFgObsolete(Integer fgObsolete) {
            this.fgObsolete = fgObsolete;
        }

        public Integer getIdOrder() {
            return idOrder;
        }

        public void setIdOrder(Integer idOrder) {
            this.idOrder = idOrder;
        }

        public Integer getIdOrderInvoice() {
            return idOrderInvoice;
        }

        public void setIdOrderInvoice(Integer idOrderInvoice) {
            this.idOrderInvoice = idOrderInvoice;
        }

        public String getNmInvoice() {
            return nmInvoice;
        }

        public void setNmInvoice(String nmInvoice) {
            this.nmInvoice = nmInvoice;
        }

        public String getNoInvoice() {
            return noInvoice;
        }

        public void setNoInvoice(String noInvoice) {
            this.noInvoice = noInvoice;
        }

        public Integer getSdTpInvoice() {
            return sdTpInvoice;
        }

        public void setSdTpInvoice(Integer sdTpInvoice) {
            this.sdTpInvoice = sdTpInvoice;
        }

        public Integer getVerNo() {
            return verNo;
        }

        public void setVerNo(Integer verNo) {
            this.verNo = verNo;
        }
    }

    /**
     * Receiver details for the order; every field is a String, so a postcode or phone number keeps
     * any leading zeros exactly as entered.
     */
    public static class DhmtcOrderReceiveVOBean {

        private String addrUsr;
        /**
         * idOrder here is a String, while the invoice bean above uses an Integer for its idOrder.
         */
        private String idOrder;
        private String nmUsr;
        private String phoneUsr;
        private String postcode;
        private String remark;
        private String telUsr;

        public String getAddrUsr() {
            return addrUsr;
        }

        public void setAddrUsr(String addrUsr) {
            this.addrUsr = addrUsr;
        }

        public String getIdOrder() {
            return idOrder;
        }

        public void setIdOrder(String idOrder) {
            this.idOrder = idOrder;
        }

        public String getNmUsr() {
            return nmUsr;
        }

        public void setNmUsr(String nmUsr) {
            this.nmUsr = nmUsr;
        }

        public String getPhoneUsr() {
            return phoneUsr;
        }

        public void setPhoneUsr(String phoneUsr) {
            this.phoneUsr = phoneUsr;
        }

        public String getPostcode() {
            return postcode;
        }

        public void setPostcode(String postcode) {
            this.postcode = postcode;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTelUsr() {
            return telUsr;
        }

        public void setTelUsr(String telUsr) {
            this.telUsr = telUsr;
        }
    }

    /**
     * One goods line of the order. The quantity noGoods is an Integer while uintPrice and
     * totalPrice are Strings, and totalPrice is not derived from them: with noGoods 3 and
     * uintPrice "2.50", totalPrice still holds whatever was set, not "7.50".
     */
    public static class DhmtcOrderGoodsListBean {

        private String cdSpec;
        private String cdBdmd;
        private String cdGoods;
        private String cdTet;
        private String cdUint;
        private String descOrderGoods;
        private String dtmCrt;
        private String dtmEdt;
        /**
         * feeBack is an Integer here but a String in MedOrderCrtEntity.
         */
        private Integer feeBack;
        private Integer fgBack;
        /**
         * fgEvaluated is a String, unlike fgBack and the other fg flags in these beans, which are
         * Integers.
         */
        private String fgEvaluated;
        private String iconGoods;
        private String idOrder;
        private String idOrderGoods;
        private String nmSv;
        private String nmOrgFac;
        /**
         * Unboxing a null noGoods into an int throws NullPointerException, so check it before
         * using it in arithmetic.
         */
        private Integer noGoods;
        private String totalPrice;
        private String uintPrice;
        private Integer verNo;

        public String getCdSpec() {
            return cdSpec;
        }

        public void setCdSpec(String cdSpec) {
            this.cdSpec = cdSpec;
        }

        public String getCdBdmd() {
            return cdBdmd;
        }

        public void setCdBdmd(String cdBdmd) {
            this.cdBdmd = cdBdmd;
        }

        public String getCdGoods() {
            return cdGoods;
        }

        public void setCdGoods(String cdGoods) {
            this.cdGoods = cdGoods;
        }

        public String getCdTet() {
            return cdTet;
        }

        public void setCdTet(String cdTet) {
            this.cdTet = cdTet;
        }

        public String getCdUint() {
            return cdUint;
        }

        public void setCdUint(String cdUint) {
            this.cdUint = cdUint;
        }

        public String getDescOrderGoods() {
            return descOrderGoods;
        }

        public void setDescOrderGoods(String descOrderGoods) {
            this.descOrderGoods = descOrderGoods;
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

        public Integer getFeeBack() {
            return feeBack;
        }

        public void setFeeBack(Integer feeBack) {
            this.feeBack = feeBack;
        }

        public Integer getFgBack() {
            return fgBack;
        }

        public void setFgBack(Integer fgBack) {
            this.fgBack = fgBack;
        }

        public String getFgEvaluated() {
            return fgEvaluated;
        }

        public void setFgEvaluated(String fgEvaluated) {
            this.fgEvaluated = fgEvaluated;
        }

        public String getIconGoods() {
            return iconGoods;
        }

        public void setIconGoods(String iconGoods) {
            this.iconGoods = iconGoods;
        }

        public String getIdOrder() {
            return idOrder;
        }

        public void setIdOrder(String idOrder) {
            this.idOrder = idOrder;
        }

        public String getIdOrderGoods() {
            return idOrderGoods;
        }

        public void setIdOrderGoods(String idOrderGoods) {
            this.idOrderGoods = idOrderGoods;
        }

        public String getNmSv() {
            return nmSv;
        }

        public void setNmSv(String nmSv) {
            this.nmSv = nmSv;
        }

        public Integer getNoGoods() {
            return noGoods;
        }

        public void setNoGoods(Integer noGoods) {
            this.noGoods = noGoods;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public String getUintPrice() {
            return uintPrice;
        }

        public void setUintPrice(String uintPrice) {
            this.uintPrice = uintPrice;
        }

        public Integer getVerNo() {
            return verNo;
        }

        public void setVerNo(Integer verNo) {
            this.verNo = verNo;
        }

        /**
         * These accessors sit after the ones for verNo rather than beside nmSv; their position has
         * no effect on behaviour.
         */
        public String getNmOrgFac() {
            return nmOrgFac;
        }

        public void setNmOrgFac(String nmOrgFac) {
            this.nmOrgFac = nmOrgFac;
        }
    }
}

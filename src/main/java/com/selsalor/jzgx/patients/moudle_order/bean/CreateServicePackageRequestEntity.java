/*
 * Carries request data as plain objects with no logic: the top-level class holds String values,
 * five nested bean references, a goods list and an Integer list, each read and written through one
 * getter and setter pair. The nested classes are static, so a caller can build each part on its
 * own, set it on the top-level object and then pass that object on as one unit. Nothing is checked
 * or defaulted: reference fields stay null and int fields stay 0 until set, and each setter stores
 * exactly what it receives, null included.
 */
package com.selsalor.jzgx.patients.moudle_order.bean;

import java.util.List;

public class CreateServicePackageRequestEntity {

    /**
     * Every top-level scalar is a String, so codes, ids and amounts pass through as given text
     * with no parsing or format check.
     */
    private String cdSignShare;
    private String cdSvs;
    /**
     * totalFee is held independently of the goods list and the coupon bean; no code here sums item
     * totalPrice values or subtracts payCoupon or payIntegral to derive it.
     */
    private String totalFee;
    private String sdUsrTp;
    /**
     * Each nested bean field starts null, so a getter called before its setter returns null and
     * callers must check before reading into it.
     */
    private BeneficiaryVOBean beneficiaryVO;
    private HiSysPernMedVOBean hiSysPernMedVO;
    private CouponAndPointsVOBean couponAndPointsVO;
    private DhmtcOrderReceiveVOBean dhmtcOrderReceiveVO;
    private DhmtcOrderInvoiceVOBean dhmtcOrderInvoiceVO;
    private String idEmp;
    private String idSvs;
    private String idSvsetSpec;
    private List<DhmtcOrderGoodsListBean> dhmtcOrderGoodsList;
    /**
     * Holds Integer elements while idEmp is a String, so matching an entry against idEmp needs a
     * conversion; for example idEmp "7" and element 7 are not equal via equals.
     */
    private List<Integer> idEmpInvited;

    public BeneficiaryVOBean getBeneficiaryVO() {
        return beneficiaryVO;
    }

    public void setBeneficiaryVO(BeneficiaryVOBean beneficiaryVO) {
        this.beneficiaryVO = beneficiaryVO;
    }

    public String getCdSignShare() {
        return cdSignShare;
    }

    public void setCdSignShare(String cdSignShare) {
        this.cdSignShare = cdSignShare;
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

    public HiSysPernMedVOBean getHiSysPernMedVO() {
        return hiSysPernMedVO;
    }

    public void setHiSysPernMedVO(HiSysPernMedVOBean hiSysPernMedVO) {
        this.hiSysPernMedVO = hiSysPernMedVO;
    }

    public String getIdEmp() {
        return idEmp;
    }

    public void setIdEmp(String idEmp) {
        this.idEmp = idEmp;
    }

    public String getIdSvs() {
        return idSvs;
    }

    public void setIdSvs(String idSvs) {
        this.idSvs = idSvs;
    }

    public String getIdSvsetSpec() {
        return idSvsetSpec;
    }

    public void setIdSvsetSpec(String idSvsetSpec) {
        this.idSvsetSpec = idSvsetSpec;
    }

    public String getSdUsrTp() {
        return sdUsrTp;
    }

    public void setSdUsrTp(String sdUsrTp) {
        this.sdUsrTp = sdUsrTp;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing goods through the result
     * changes this request.
     */
    public List<DhmtcOrderGoodsListBean> getDhmtcOrderGoodsList() {
        return dhmtcOrderGoodsList;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list are seen
     * here; passing null clears it.
     */
    public void setDhmtcOrderGoodsList(List<DhmtcOrderGoodsListBean> dhmtcOrderGoodsList) {
        this.dhmtcOrderGoodsList = dhmtcOrderGoodsList;
    }

    public List<Integer> getIdEmpInvited() {
        return idEmpInvited;
    }

    /**
     * Same sharing as the goods list: the list object is stored as given, and an empty list stays
     * distinct from null.
     */
    public void setIdEmpInvited(List<Integer> idEmpInvited) {
        this.idEmpInvited = idEmpInvited;
    }

    /**
     * Static nested class, built with new CreateServicePackageRequestEntity.BeneficiaryVOBean()
     * and no outer instance; attach it through setBeneficiaryVO.
     */
    public static class BeneficiaryVOBean {

        private String idPern;
        private String nmPern;
        private String nmSex;
        /**
         * age is a String here but an int in HiSysPernMedVOBean, so copying from this class to
         * that one needs Integer.parseInt, which throws NumberFormatException on null or
         * non-numeric text.
         */
        private String age;
        private String comTele;
        /**
         * idAccount exists only in this bean; HiSysPernMedVOBean has idPernMed in its place and no
         * account field.
         */
        private String idAccount;

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getComTele() {
            return comTele;
        }

        public void setComTele(String comTele) {
            this.comTele = comTele;
        }

        public String getIdAccount() {
            return idAccount;
        }

        public void setIdAccount(String idAccount) {
            this.idAccount = idAccount;
        }

        public String getIdPern() {
            return idPern;
        }

        public void setIdPern(String idPern) {
            this.idPern = idPern;
        }

        public String getNmPern() {
            return nmPern;
        }

        public void setNmPern(String nmPern) {
            this.nmPern = nmPern;
        }

        public String getNmSex() {
            return nmSex;
        }

        public void setNmSex(String nmSex) {
            this.nmSex = nmSex;
        }

    }

    /**
     * Has the same name, sex and phone fields as BeneficiaryVOBean, but each bean keeps its own
     * values, so setting one leaves the other unchanged.
     */
    public static class HiSysPernMedVOBean {

        private String idPernMed;
        private String nmPern;
        private String nmSex;
        /**
         * Primitive int: an unset age reads as 0, which cannot be told apart from an age
         * explicitly set to 0.
         */
        private int age;
        private String comTele;

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getComTele() {
            return comTele;
        }

        public void setComTele(String comTele) {
            this.comTele = comTele;
        }

        public String getIdPernMed() {
            return idPernMed;
        }

        public void setIdPernMed(String idPernMed) {
            this.idPernMed = idPernMed;
        }

        public String getNmPern() {
            return nmPern;
        }

        public void setNmPern(String nmPern) {
            this.nmPern = nmPern;
        }

        public String getNmSex() {
            return nmSex;
        }

        public void setNmSex(String nmSex) {
            this.nmSex = nmSex;
        }
    }

    /**
     * Both values are Strings with no bound check against totalFee, and nothing here stops them
     * from being negative or larger than it.
     */
    public static class CouponAndPointsVOBean {

        private String payCoupon;
        private String payIntegral;

        public String getPayCoupon() {
            return payCoupon;
        }

        public void setPayCoupon(String payCoupon) {
            this.payCoupon = payCoupon;
        }

        public String getPayIntegral() {
            return payIntegral;
        }

        public void setPayIntegral(String payIntegral) {
            this.payIntegral = payIntegral;
        }

    }

    /**
     * Has its own idOrder, separate from DhmtcOrderInvoiceVOBean's idOrder; no code here keeps the
     * two equal, so a caller filling both must set each.
     */
    public static class DhmtcOrderReceiveVOBean {

        private String nmUsr;
        /**
         * phoneUsr and telUsr are two independent Strings; setting one does not fill the other.
         */
        private String phoneUsr;
        private String addrUsr;
        private String postcode;
        private String telUsr;
        private String remark;
        private String idOrder;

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
     * The four int fields (sdTpInvoice, fgEleInvoice, fgInvoiced, fgObsolete) default to 0, while
     * the five String fields default to null.
     */
    public static class DhmtcOrderInvoiceVOBean {

        private int sdTpInvoice;
        private String descOrder;
        private String nmInvoice;
        private String noInvoice;
        /**
         * The three fg setters accept any int value unchanged; no range is enforced in this class.
         */
        private int fgEleInvoice;
        private int fgInvoiced;
        private int fgObsolete;
        private String idOrderInvoice;
        private String idOrder;

        public String getDescOrder() {
            return descOrder;
        }

        public void setDescOrder(String descOrder) {
            this.descOrder = descOrder;
        }

        public int getFgEleInvoice() {
            return fgEleInvoice;
        }

        public void setFgEleInvoice(int fgEleInvoice) {
            this.fgEleInvoice = fgEleInvoice;
        }

        public int getFgInvoiced() {
            return fgInvoiced;
        }

        public void setFgInvoiced(int fgInvoiced) {
            this.fgInvoiced = fgInvoiced;
        }

        public int getFgObsolete() {
            return fgObsolete;
        }

        public void setFgObsolete(int fgObsolete) {
            this.fgObsolete = fgObsolete;
        }

        public String getIdOrder() {
            return idOrder;
        }

        public void setIdOrder(String idOrder) {
            this.idOrder = idOrder;
        }

        public String getIdOrderInvoice() {
            return idOrderInvoice;
        }

        public void setIdOrderInvoice(String idOrderInvoice) {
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

        public int getSdTpInvoice() {
            return sdTpInvoice;
        }

        public void setSdTpInvoice(int sdTpInvoice) {
            this.sdTpInvoice = sdTpInvoice;
        }
    }

    /**
     * One element of dhmtcOrderGoodsList; totalPrice is stored as given rather than computed, so
     * with noGoods 3 and uintPrice "10.00" it holds whatever the caller set, not necessarily
     * "30.00".
     */
    public static class DhmtcOrderGoodsListBean {

        private String cdGoods;
        private String cdUint;
        private String descOrderGoods;
        private String goodIconUrl;
        private String nmSv;
        /**
         * An int that defaults to 0; setNoGoods accepts any value, negative included.
         */
        private int noGoods;
        private String totalPrice;
        private String uintPrice;

        public String getCdGoods() {
            return cdGoods;
        }

        public void setCdGoods(String cdGoods) {
            this.cdGoods = cdGoods;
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

        public String getGoodIconUrl() {
            return goodIconUrl;
        }

        public void setGoodIconUrl(String goodIconUrl) {
            this.goodIconUrl = goodIconUrl;
        }

        public String getNmSv() {
            return nmSv;
        }

        public void setNmSv(String nmSv) {
            this.nmSv = nmSv;
        }

        public int getNoGoods() {
            return noGoods;
        }

        public void setNoGoods(int noGoods) {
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
    }
}

/*
 * Groups a prescription-level record with a list of per-medicine detail rows, all as plain mutable
 * fields and accessors with no logic. Prices and dosages are Strings, while counts and day totals
 * are Integer and may be null. The outer idMedpres and the idMedpres in each detail row are
 * separate fields, and nothing links or synchronises them.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.bean;

import java.util.List;

public class MedPlanEntity {

    private String idMedpres;
    /**
     * priceAll and cfee are stored Strings; neither is recomputed from the detail rows' price or
     * feePrice.
     */
    private String priceAll;
    /**
     * The list reference is stored and returned as is: it may be null, and changes made through a
     * reference obtained from the getter or passed to the setter show up in this bean.
     */
    private List<PayMedcinelDetailVosBean> payMedcinelDetailVos;
    private String presNo;
    private String cfee;

    public String getIdMedpres() {
        return idMedpres;
    }

    public void setIdMedpres(String idMedpres) {
        this.idMedpres = idMedpres;
    }

    public String getPriceAll() {
        return priceAll;
    }

    public void setPriceAll(String priceAll) {
        this.priceAll = priceAll;
    }

    public List<PayMedcinelDetailVosBean> getPayMedcinelDetailVos() {
        return payMedcinelDetailVos;
    }

    public void setPayMedcinelDetailVos(List<PayMedcinelDetailVosBean> payMedcinelDetailVos) {
        this.payMedcinelDetailVos = payMedcinelDetailVos;
    }

    public String getPresNo() {
        return presNo;
    }

    public void setPresNo(String presNo) {
        this.presNo = presNo;
    }

    public String getCfee() {
        return cfee;
    }

    public void setCfee(String cfee) {
        this.cfee = cfee;
    }

    /**
     * Static nested class, so a row holds no reference to an enclosing MedPlanEntity and can be
     * created on its own.
     */
    public static class PayMedcinelDetailVosBean {
        /**
         * ifDisappear is a String, not a boolean, and is never interpreted here.
         */
        private String ifDisappear;
        /**
         * The upper-case field name yields the accessor pair getCDGoods/setCDGoods.
         */
        private String CDGoods;
        private String admission;
        /**
         * count and inventory are independent Integers; nothing checks that count fits within
         * inventory or that either is non-negative.
         */
        private Integer count;
        private String dosage;// 每次剂量
        private String dosageTotal;// 总剂量
        private String drname;  // 药品名称
        private String drunit;  // 剂量单位
        private String feePrice;  // 单次总价
        private String icon;  // 药品图标
        private String idMedicineChannel;
        private String idMedpres;
        private Integer inventory;
        private String orgName;   // 药品生产厂家
        /**
         * price, feePrice and dosageTotal are Strings; none is derived from count, dosage or
         * useDays.
         */
        private String price;
        private String standardDesc;
        private Integer useDays;  // 总服药天数
        private String trname; // 药品名称后缀   片  盒  瓶 

        public String getTrname() {
            return trname;
        }

        public void setTrname(String trname) {
            this.trname = trname;
        }

        public String getCDGoods() {
            return CDGoods;
        }

        public void setCDGoods(String CDGoods) {
            this.CDGoods = CDGoods;
        }

        public String getAdmission() {
            return admission;
        }

        public void setAdmission(String admission) {
            this.admission = admission;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public String getDosage() {
            return dosage;
        }

        public void setDosage(String dosage) {
            this.dosage = dosage;
        }

        public String getDosageTotal() {
            return dosageTotal;
        }

        public void setDosageTotal(String dosageTotal) {
            this.dosageTotal = dosageTotal;
        }

        public String getDrname() {
            return drname;
        }

        public void setDrname(String drname) {
            this.drname = drname;
        }

        public String getDrunit() {
            return drunit;
        }

        public void setDrunit(String drunit) {
            this.drunit = drunit;
        }

        public String getFeePrice() {
            return feePrice;
        }

        public void setFeePrice(String feePrice) {
            this.feePrice = feePrice;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIdMedicineChannel() {
            return idMedicineChannel;
        }

        public void setIdMedicineChannel(String idMedicineChannel) {
            this.idMedicineChannel = idMedicineChannel;
        }

        /**
         * The getter for idMedpres is here, but its setter appears further down, after setUseDays.
         */
        public String getIdMedpres() {
            return idMedpres;
        }

        public Integer getInventory() {
            return inventory;
        }

        public void setInventory(Integer inventory) {
            this.inventory = inventory;
        }

        public String getOrgName() {
            return orgName;
        }

        public void setOrgName(String orgName) {
            this.orgName = orgName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStandardDesc() {
            return standardDesc;
        }

        public void setStandardDesc(String standardDesc) {
            this.standardDesc = standardDesc;
        }

        public Integer getUseDays() {
            return useDays;
        }

        public void setUseDays(Integer useDays) {
            this.useDays = useDays;
        }

        /**
         * This row's idMedpres is set independently of the enclosing prescription's idMedpres.
         */
        public void setIdMedpres(String idMedpres) {
            this.idMedpres = idMedpres;
        }

        public String getIfDisappear() {
            return ifDisappear;
        }

        public void setIfDisappear(String ifDisappear) {
            this.ifDisappear = ifDisappear;
        }
    }
}
